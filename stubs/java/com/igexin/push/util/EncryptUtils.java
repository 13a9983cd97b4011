// Stands in for a Getui SDK internal, com.igexin.push.util.EncryptUtils; the stand-in stores bytes as given.
package com.igexin.push.util;

public class EncryptUtils {
    public static byte[] getBytesEncrypted(byte[] data) {
        return data.clone();
    }
}
