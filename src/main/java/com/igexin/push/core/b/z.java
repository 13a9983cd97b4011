/*
 * A task whose a() passes two values to h.a().b: first key 1 with f.r converted to a string,
 * turned into bytes with the default charset and run through EncryptUtils.getBytesEncrypted, then
 * key 20 with h.a(core, f.s). It calls c.a() last.
 */
package com.igexin.push.core.b;

import com.igexin.push.util.EncryptUtils;
import com.igexin.push.util.c;

class z extends com.igexin.push.b.d {
    final h a;

    z(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        h.a().b(d, 1, EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.f.r).getBytes()));
        h.a().b(d, 20, h.a(this.a, com.igexin.push.core.f.s));
        c.a();
    }
}
