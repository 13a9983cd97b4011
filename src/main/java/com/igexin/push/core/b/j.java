/*
 * A task whose a() passes f.L, converted with String.valueOf, under key 11 to h.a().a.
 */
package com.igexin.push.core.b;

class j extends com.igexin.push.b.d {
    final h a;

    j(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 11, String.valueOf(com.igexin.push.core.f.L));
    }
}
