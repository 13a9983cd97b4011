/*
 * A task that stores a long in its constructor; a() passes that value as a decimal string under
 * key 21 to h.a().a.
 */
package com.igexin.push.core.b;

class ad extends com.igexin.push.b.d {
    final h b;
    final long a;

    ad(h core, long value) {
        super();

        this.b = core;
        this.a = value;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 21, String.valueOf(this.a));
    }
}
