// Stands in for a Getui SDK internal, com.igexin.push.util.c: holds a locally made id that the first
// commit's tasks read (c()) and renew when missing or too short (e()).
package com.igexin.push.util;

import java.util.UUID;

public class c {
    private static String value;

    public static String c() {
        return value;
    }

    public static void e() {
        value = UUID.randomUUID().toString().replace("-", "");
    }

    public static void a() {
    }
}
