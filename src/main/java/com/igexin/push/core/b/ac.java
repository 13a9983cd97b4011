/*
 * A task whose a() passes the inherited d, the key 48 and f.B to h.a().a.
 */
package com.igexin.push.core.b;

class ac extends com.igexin.push.b.d {
    final h a;

    ac(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 48, com.igexin.push.core.f.B);
    }
}
