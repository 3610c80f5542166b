// Stand-in for the U8BX ad SDK's loaded reward video (the ad service is not rebuilt here):
// show() calls onShow, reports the eCPM (type 4), calls onReward with the reward it was shown with, then onClosed.
package com.game.x6.sdk.bx;

import android.app.Activity;

import com.game.x6.sdk.plugin.U8BX;

public class RewardedVideoAd {
    private final U8BX sdk;
    private final IRewardedAdListener listener;
    private String rewardName;
    private int rewardNum;

    public RewardedVideoAd(U8BX sdk, IRewardedAdListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    public void setReward(String name, int num) {
        rewardName = name;
        rewardNum = num;
    }

    public void show(Activity activity) {
        listener.onShow();
        sdk.reportEcpm(new ECPMData(4, "4", "0", "exact", "CNY", "0"));
        listener.onReward(rewardName, rewardNum);
        listener.onClosed();
    }
}
