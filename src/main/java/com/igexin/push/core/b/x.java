/*
 * A task that stores a string in its constructor; a() passes it unchanged under key 3 to h.a().a.
 */
package com.igexin.push.core.b;

class x extends com.igexin.push.b.d {
    final h b;
    final String a;

    x(h core, String value) {
        super();

        this.b = core;
        this.a = value;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 3, this.a);
    }
}
