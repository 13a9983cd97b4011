/*
 * A task whose a() passes f.Q, converted with String.valueOf, under key 16 to h.a().a.
 */
package com.igexin.push.core.b;

class m extends com.igexin.push.b.d {
    final h a;

    m(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 16, String.valueOf(com.igexin.push.core.f.Q));
    }
}
