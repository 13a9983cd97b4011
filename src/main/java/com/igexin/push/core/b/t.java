/*
 * A task whose a() passes f.H, converted with String.valueOf, under key 6 to h.a().a.
 */
package com.igexin.push.core.b;

class t extends com.igexin.push.b.d {
    final h a;

    t(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 6, String.valueOf(com.igexin.push.core.f.H));
    }
}
