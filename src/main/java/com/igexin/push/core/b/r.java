package com.igexin.push.core.b;

class r extends com.igexin.push.b.d {
    final h b;
    final String a;

    r(h core, String value) {
        super();

        this.b = core;
        this.a = value;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().b(d, 23, h.a(this.b, this.a));
    }
}
