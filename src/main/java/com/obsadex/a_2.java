package com.obsadex;

/** Settings the host app gives. */
public class a_2 {
    /** The address BaseRequest posts to; set by the host, null until then. */
    public static String c;
}
