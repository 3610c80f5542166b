// Stand-in for the U8BX ad SDK (the ad service is not rebuilt here): it serves no real ads.
// Before init() every ad asked for fails through onFailed. After it, a shown ad calls onLoaded and onShow,
// reports its eCPM (1 splash, 2 banner, 3 popup, 4 reward video) to the eCPM listener, then calls onClosed.
package com.game.x6.sdk.plugin;

import android.util.Log;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IECPMListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;

public class U8BX {
    private static final String TAG = "U8BX";

    public static U8BX instance;

    private boolean inited;
    private IECPMListener ecpmListener;
    private IAdListener popupListener;
    private RewardedVideoAd rewardAd;

    public static U8BX getInstance() {
        if(instance == null) {
            instance = new U8BX();
        }
        return instance;
    }

    public void init() {
        Log.d(TAG, "init: no real ads are served");
        inited = true;
    }

    public void setEcpmListener(IECPMListener listener) {
        ecpmListener = listener;
    }

    public void reportEcpm(ECPMData data) {
        if(ecpmListener != null) {
            ecpmListener.onECPMInfo(data);
        }
    }

    public void showSplashAd(IAdListener listener) {
        if(load(listener)) {
            show(1, listener);
        }
    }

    public void showBannerAd(int pos, IAdListener listener) {
        if(load(listener)) {
            show(2, listener);
        }
    }

    public void loadPopupAd(IAdListener listener) {
        popupListener = load(listener) ? listener : null;
    }

    public void showPopupAd() {
        if(popupListener != null) {
            show(3, popupListener);
        }
    }

    public RewardedVideoAd loadRewardVideoAd(IRewardedAdListener listener) {
        rewardAd = load(listener) ? new RewardedVideoAd(this, listener) : null;
        return rewardAd;
    }

    public void showRewardVideoAd(String name, int num) {
        if(rewardAd != null) {
            rewardAd.setReward(name, num);
            rewardAd.show(null);
        }
    }

    private boolean load(IAdListener listener) {
        if(!inited) {
            listener.onFailed(-1, "U8BX is not initialised");
            return false;
        }
        listener.onLoaded();
        return true;
    }

    private void show(int adType, IAdListener listener) {
        listener.onShow();
        reportEcpm(new ECPMData(adType, String.valueOf(adType), "0", "exact", "CNY", "0"));
        listener.onClosed();
    }
}
