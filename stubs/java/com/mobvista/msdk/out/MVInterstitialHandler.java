// Plain stand-in of Mobvista's MVInterstitialHandler (stubs/).
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MVInterstitialHandler {
    private final String unitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialListener listener;
    private boolean ready;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
        Object id = properties == null ? null : properties.get("unit_id");
        this.unitId = id == null ? null : id.toString();
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched; readiness rests only on a non-empty unit id.
     */
    public void preload() {
        main.post(() -> {
            if (unitId != null && !unitId.isEmpty()) {
                ready = true;
                if (listener != null) listener.onInterstitialLoadSuccess();
            } else if (listener != null) {
                listener.onInterstitialLoadFail("empty unit id");
            }
        });
    }

    public void show() {
        // No ad is displayed; show success and closed fire together.
        main.post(() -> {
            if (ready) {
                ready = false;
                if (listener != null) {
                    listener.onInterstitialShowSuccess();
                    listener.onInterstitialClosed();
                }
            } else if (listener != null) {
                listener.onInterstitialShowFail("not ready");
            }
        });
    }
}
