/*
 * A task that stores a boolean in its constructor; a() passes it as the string "true" or "false"
 * under key 40 to h.a().a.
 */
package com.igexin.push.core.b;

class v extends com.igexin.push.b.d {
    final h b;
    final boolean a;

    v(h core, boolean flag) {
        super();

        this.b = core;
        this.a = flag;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().a(d, 40, String.valueOf(this.a));
    }
}
