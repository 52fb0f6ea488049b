// Working replacement of Mobvista's CommonRequestParams (stubs/).
package com.mobvista.msdk.base.common.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CommonRequestParams {
    private final List<String[]> entries = new ArrayList<>();

    public void add(String key, String value) {
        entries.add(new String[]{key, value});
    }

    /** The params as application/x-www-form-urlencoded text, "" when empty. */
    public String toQuery() {
        StringBuilder sb = new StringBuilder();
        for (String[] e : entries) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e[0] == null ? "" : e[0], StandardCharsets.UTF_8));
            sb.append('=');
            sb.append(URLEncoder.encode(e[1] == null ? "" : e[1], StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
