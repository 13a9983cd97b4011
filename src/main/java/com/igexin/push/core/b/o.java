/*
 * A task whose a() passes f.U, converted with String.valueOf, under key 18 to h.a().a.
 */
package com.igexin.push.core.b;

class o extends com.igexin.push.b.d {
    final h a;

    o(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 18, String.valueOf(com.igexin.push.core.f.U));
    }
}
