// Working replacement of Mobvista's CommonBase64Util (stubs/).
package com.mobvista.msdk.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class CommonBase64Util {
    /** Base64 (NO_WRAP) of the UTF-8 bytes; "" for null. */
    public static String newBase64Encode(String s) {
        if (s == null) return "";
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
