/*
 * Runs GET and POST requests on a shared cached thread pool and delivers each result to a listener
 * on the main looper. get folds the parameters into the query string and wraps its i listener in
 * an h, so both methods go through send. send runs request on the pool and posts onSuccess or
 * onFailed through the main-looper Handler. request opens the connection, writes any body, rejects
 * status codes outside 2xx and reads the whole body as UTF-8.
 */
package com.obsadex.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobvista.msdk.base.common.net.CommonRequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain HTTP GET/POST with HttpURLConnection. The work runs on a background thread and the result
 * (response body, or failure message) reaches the listener on the main thread.
 */
public class g {
    /**
     * Static, so every g instance shares one pool; a cached pool creates threads as needed and
     * reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Applied separately to the connect and to each read, so a slow response can take longer than
     * 15 s overall.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Handler main = new Handler(Looper.getMainLooper());

    public g(Context context) {
    }

    public void get(String url, CommonRequestParams params, final i listener) {
        String query = params == null ? "" : params.toQuery();
        // GET passes a null body so request writes nothing; a null listener stays null and send
        // then posts no callback.
        send(query.isEmpty() ? url : url + "?" + query, "GET", null, listener == null ? null : new h() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String error) {
                listener.onFailed(error);
            }
        });
    }

    public void post(String url, CommonRequestParams params, h listener) {
        // POST always has a body: with null params it is "", which still sets doOutput and sends a
        // zero-length form.
        send(url, "POST", params == null ? "" : params.toQuery(), listener);
    }

    /** Runs the request off the main thread and hands its answer to listener on the main thread. */
    private void send(String url, String method, String body, h listener) {
        EXECUTOR.execute(() -> {
            try {
                String result = request(url, method, body);
                if (listener != null) main.post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                // getMessage() can be null; String.valueOf turns that into the text "null", so
                // onFailed always receives a string.
                String msg = String.valueOf(e.getMessage());
                if (listener != null) main.post(() -> listener.onFailed(msg));
            }
        });
    }

    /** Sends the request and returns the body; a non-2xx status throws. */
    private static String request(String url, String method, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = conn.getResponseCode();
            // For example, 204 passes, while 302 or 404 throw "HTTP 404", and that text reaches
            // onFailed.
            if (code < 200 || code >= 300) {
                throw new Exception("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return buf.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs on both success and failure, so every connection is released.
            conn.disconnect();
        }
    }
}
