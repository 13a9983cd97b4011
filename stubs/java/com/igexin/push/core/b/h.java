// Stands in for a Getui SDK internal, com.igexin.push.core.b.h: the SDK's config store, one shared
// instance; values are kept in memory by code.
package com.igexin.push.core.b;

import com.igexin.push.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

public class h {
    private static final h instance = new h();
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public static h a() {
        return instance;
    }

    static byte[] a(h core, String value) {
        return value == null ? null : EncryptUtils.getBytesEncrypted(value.getBytes());
    }

    public void a(Object store, int code, String value) {
        values.put(code, value);
    }

    public void b(Object store, int code, byte[] value) {
        values.put(code, value);
    }

    void h() {
    }
}
