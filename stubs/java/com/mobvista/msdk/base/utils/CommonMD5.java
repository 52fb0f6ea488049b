// Working replacement of Mobvista's CommonMD5 (stubs/).
package com.mobvista.msdk.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CommonMD5 {
    /** Lowercase hex MD5 of the UTF-8 bytes; "" on failure. */
    public static String getMD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
