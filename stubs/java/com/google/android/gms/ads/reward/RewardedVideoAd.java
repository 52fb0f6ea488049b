// Plain stand-in for Google Mobile Ads (stubs/): the shared rewarded video ad from MobileAds.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest adRequest);

    boolean isLoaded();

    void show();

    void pause(Context context);

    void resume(Context context);

    /** Stand-in addition: true between pause and resume, so a host can check the lifecycle. */
    boolean isPaused();
}
