package com.igexin.push.core.b;

import com.igexin.push.util.c;

class aa extends com.igexin.push.b.d {
    final h a;

    aa(h core) {
        super();

        this.a = core;
    }

    @Override // com.igexin.push.b.d
    public void a() {
        // The code-2 call runs before the length check, so it happens even when c.e() is skipped.
        h.a().a(d, 2, com.igexin.push.core.f.z);
        String current = c.c();
        // Refresh when the current value is missing or too short
        if (current == null || current.length() <= 5) {
            c.e();
        }

    }
}
