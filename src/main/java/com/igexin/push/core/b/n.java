/*
 * A task whose a() passes f.S, converted with String.valueOf, under key 17 to h.a().a.
 */
package com.igexin.push.core.b;

class n extends com.igexin.push.b.d {
    final h a;

    n(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 17, String.valueOf(com.igexin.push.core.f.S));
    }
}
