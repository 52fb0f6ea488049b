// Plain stand-in for Google Mobile Ads (stubs/): hands out one shared rewarded video ad that loads
// for a non-empty unit id, fails with code 3 otherwise, and rewards "coins" x1 when shown to its end.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {

    private static RewardedVideoAd rewardedVideoAd;

    /** Stand-in addition: the user closes the next video before its end, so no reward comes. */
    public static boolean userSkips;

    private MobileAds() {
    }

    /**
     * Empty here, so no setup happens, whereas the real initialize starts the Mobile Ads SDK with
     * the application id.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new StandInRewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    private static final class StandInRewardedVideoAd implements RewardedVideoAd {

        private static final int ERROR_CODE_NO_FILL = 3;

        private volatile RewardedVideoAdListener listener;
        private volatile boolean loaded;
        private volatile boolean paused;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            final boolean ok = adUnitId != null && !adUnitId.isEmpty();
            final RewardedVideoAdListener current = listener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        loaded = true;
                        if (current != null) {
                            current.onRewardedVideoAdLoaded();
                        }
                    } else if (current != null) {
                        current.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            final RewardedVideoAdListener current = listener;
            // Nothing is played: opened, started, rewarded (unless userSkips) and closed all fire
            // in one main-looper task, with a fixed reward of one coin rather than one set up for
            // the ad unit.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (current != null) {
                        current.onRewardedVideoAdOpened();
                        current.onRewardedVideoStarted();
                    }
                    if (current != null && !userSkips) {
                        current.onRewarded(new RewardItem() {
                            @Override
                            public String getType() {
                                return "coins";
                            }

                            @Override
                            public int getAmount() {
                                return 1;
                            }
                        });
                    }
                    loaded = false;
                    if (current != null) {
                        current.onRewardedVideoAdClosed();
                    }
                }
            });
        }

        @Override
        public void pause(Context context) {
            paused = true;
        }

        @Override
        public void resume(Context context) {
            paused = false;
        }

        @Override
        public boolean isPaused() {
            return paused;
        }
    }
}
