/*
 * A task whose a() makes three calls on one instance from h.a(), passing f.z under key 2, then
 * h.a(core, String.valueOf(f.r)) under key 1, then h.a(core, f.s) under key 20. After those three
 * calls it invokes h() on the core passed to the constructor.
 */
package com.igexin.push.core.b;

class y extends com.igexin.push.b.d {
    final h a;

    y(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h instance = h.a();
        instance.a(d, 2, com.igexin.push.core.f.z);
        instance.b(d, 1, h.a(this.a, String.valueOf(com.igexin.push.core.f.r)));
        instance.b(d, 20, h.a(this.a, com.igexin.push.core.f.s));
        this.a.h();
    }
}
