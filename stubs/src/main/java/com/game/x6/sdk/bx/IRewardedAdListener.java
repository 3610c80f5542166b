// Stand-in for the U8BX ad SDK's reward video listener (the ad service is not rebuilt here).
package com.game.x6.sdk.bx;

public interface IRewardedAdListener extends IAdListener {
    void onReward(String name, int num);
}
