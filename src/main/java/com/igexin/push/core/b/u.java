/*
 * A task whose a() passes f.aC, converted with String.valueOf, under key 47 to h.a().a.
 */
package com.igexin.push.core.b;

class u extends com.igexin.push.b.d {
    final h a;

    u(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 47, String.valueOf(com.igexin.push.core.f.aC));
    }
}
