// Stands in for a Getui SDK internal, com.igexin.push.core.f: the SDK's runtime values, as the first
// commit's com.igexin.push.core.b tasks read them.
package com.igexin.push.core;

public class f {
    public static String s;
    public static String z;
    public static String A;
    public static String B;
    public static String O;
    public static long r;
    public static long H;
    public static long L;
    public static long P;
    public static long Q;
    public static long S;
    public static long U;
    public static long aC;
}
