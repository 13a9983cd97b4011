/*
 * A task holding a core, a flag and a string, whose a() passes the result of h.a(core, string) to
 * h.a().b.
 */
package com.igexin.push.core.b;

class w extends com.igexin.push.b.d {
    final h c;
    final boolean a;
    final String b;

    w(h core, boolean flag, String value) {
        super();

        this.c = core;
        this.a = flag;
        this.b = value;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        // The flag picks the key: true sends the value under 50, false under 49.
        h.a().b(d, this.a ? 50 : 49, h.a(this.c, this.b));
    }
}
