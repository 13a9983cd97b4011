/*
 * A task whose a() passes f.P, converted with String.valueOf, under key 15 to h.a().a.
 */
package com.igexin.push.core.b;

class l extends com.igexin.push.b.d {
    final h a;

    l(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 15, String.valueOf(com.igexin.push.core.f.P));
    }
}
