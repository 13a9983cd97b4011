/*
 * A task whose a() passes the inherited d, the key 46 and f.A to h.a().a.
 */
package com.igexin.push.core.b;

class ab extends com.igexin.push.b.d {
    final h a;

    ab(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 46, com.igexin.push.core.f.A);
    }
}
