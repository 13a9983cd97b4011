/*
 * A task holding a core and a string; a() passes the result of h.a(core, string) under key 31 to
 * h.a().b.
 */
package com.igexin.push.core.b;

class p extends com.igexin.push.b.d {
    final h b;
    final String a;

    p(h core, String value) {
        super();

        this.b = core;
        this.a = value;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().b(d, 31, h.a(this.b, this.a));
    }
}
