// Plain stand-in for Google Mobile Ads (stubs/): a non-empty unit id loads, an empty one fails
// with code 3; show() opens and closes. Callbacks are posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private volatile String adUnitId;
    private volatile AdListener adListener;
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the real SDK, no ad is fetched: the result depends only on a non-empty unit id, and
     * the request is ignored.
     */
    public void loadAd(AdRequest adRequest) {
        final boolean ok = adUnitId != null && !adUnitId.isEmpty();
        final AdListener current = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    loaded = true;
                    if (current != null) {
                        current.onAdLoaded();
                    }
                } else if (current != null) {
                    current.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        final AdListener current = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = false;
                if (current != null) {
                    current.onAdOpened();
                    current.onAdClosed();
                }
            }
        });
    }
}
