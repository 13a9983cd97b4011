/*
 * A task whose a() passes the inherited d, the key 13 and f.O to h.a().a.
 */
package com.igexin.push.core.b;

class k extends com.igexin.push.b.d {
    final h a;

    k(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 13, com.igexin.push.core.f.O);
    }
}
