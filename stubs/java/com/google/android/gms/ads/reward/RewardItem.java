// Plain stand-in for Google Mobile Ads (stubs/): the reward handed to onRewarded.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
