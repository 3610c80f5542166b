/*
 * Bridges the U8BX ad SDK to a Unity game. Unity-side calls start splash, popup, banner and
 * rewarded video ads, and each SDK ad event is turned into a JSON string that sendCallbackToUnity
 * posts to a Unity GameObject. A lazily created singleton holds the only shared state: the
 * rewarded ad handle from loadRewardVideoAd, which showRewardVideoAdForLoad later shows. initAd is
 * the only method that calls init on the SDK and registers the eCPM listener. The splash, popup,
 * banner and stored-reward show paths post their SDK calls to the UI thread, while
 * loadRewardVideoAd and showRewardVideoAd call the SDK on the caller's thread.
 */
package com.u8.sdk;

import android.util.Log;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IECPMListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.U8BX;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class GameAdWrapper {
    private final String TAG = "GameAdWrapper";

    /**
     * The instance is created on the first getInstance call with a plain null check and no
     * locking. It stays null until then, and because the field is public it can also be read
     * directly.
     */
    public static GameAdWrapper instance;
    public static GameAdWrapper getInstance() {
        if(instance == null) {
            instance = new GameAdWrapper();
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private GameAdWrapper() {}

    /**
     * Initializes U8BX, then registers one listener that forwards eCPM data to Unity under the
     * same adType names the show methods use.
     */
    public void initAd() {
        Log.d("U8SDK", "u8sdk ad init called.");
        U8BX.getInstance().init();

        U8BX.getInstance().setEcpmListener(new IECPMListener() {
            @Override
            public void onECPMInfo(ECPMData ecpmData) {
                // Null data is logged and dropped, so Unity gets no onECPMInfo event for it.
                if (ecpmData == null) {
                    Log.e(TAG, "onECPMInfo called. but data is null");
                    return;
                }

                //到Unity
                try {
                    JSONObject data = new JSONObject();
                    data.put("adPosID", ecpmData.getAdPosID());
                    data.put("ecpm", ecpmData.getEcpm());//价格
                    data.put("ecpmPrecision",ecpmData.getEcpmPrecision());
                    data.put("currency",ecpmData.getCurrency());
                    data.put("ecpmLevel",ecpmData.getEcpmLevel());
                    // Routes by the numeric ad type: 1 splash, 2 banner, 3 popup, 4 rewardVideo, 5
                    // native. Any other code builds the JSON but sends nothing. For example, type
                    // 2 sends {"adType":"banner","eventType":"onECPMInfo","params":{adPosID, ecpm,
                    // ecpmPrecision, currency, ecpmLevel}}.
                    switch (ecpmData.getAdType()){
                        case 1:
                            //开屏广告
                            sendCallbackToUnity("splash", "onECPMInfo", data);
                            break;

                        case 2:
                            sendCallbackToUnity("banner", "onECPMInfo", data);
                            break;

                        case 3:
                            sendCallbackToUnity("popup", "onECPMInfo", data);
                            break;
                        case 4:
                            sendCallbackToUnity("rewardVideo", "onECPMInfo", data);
                            break;
                        case 5:
                            sendCallbackToUnity("native", "onECPMInfo", data);
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Every splash event reaches Unity with null params, so Unity sees only adType and eventType.
     * The failure code and message go only to the log.
     */
    public void showSplashAd() {
        Log.d("U8SDK", "u8sdk splash ad called.");

        // The SDK call is posted to the UI thread of the context returned by
        // U8UnityContext.getCurrConext(), not run on the calling thread.
        U8UnityContext.getCurrConext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8BX.getInstance().showSplashAd(new IAdListener() {
                    @Override
                    public void onFailed(int code, String msg) {
                        Log.e(TAG, "splash ad failed. code:" + code + ";msg:" + msg);
                        //到Unity
                        sendCallbackToUnity("splash", "onFailed", null);
                    }

                    @Override
                    public void onLoaded() {
                        //到Unity
                        sendCallbackToUnity("splash", "onLoaded", null);
                    }

                    @Override
                    public void onShow() {
                        //到Unity
                        sendCallbackToUnity("splash", "onShow", null);
                    }

                    @Override
                    public void onClicked() {
                        //到Unity
                        sendCallbackToUnity("splash", "onClicked", null);
                    }

                    @Override
                    public void onClosed() {
                        //到Unity
                        sendCallbackToUnity("splash", "onClosed", null);
                    }

                    @Override
                    public void onSkip() {
                        //到Unity
                        sendCallbackToUnity("splash", "onSkip", null);
                    }
                });
            }
        });
    }

    /**
     * Registers the popup listener through loadPopupAd, then requests showPopupAd in the same
     * UI-thread task without waiting for onLoaded. Events use adType "popup", matching eCPM type
     * code 3.
     */
    public void showPopupAd() {
        Log.d("U8SDK", "u8sdk popup ad called.");
        U8UnityContext.getCurrConext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8BX.getInstance().loadPopupAd(new IAdListener() {
                    @Override
                    public void onFailed(int code, String msg) {
                        Log.e(TAG, "pop ad failed. code:" + code + ";msg:" + msg);
                        //到Unity
                        sendCallbackToUnity("popup", "onFailed", null);
                    }

                    @Override
                    public void onLoaded() {
                        //到Unity
                        sendCallbackToUnity("popup", "onLoaded", null);
                    }

                    @Override
                    public void onShow() {
                        //到Unity
                        sendCallbackToUnity("popup", "onShow", null);
                    }

                    @Override
                    public void onClicked() {
                        //到Unity
                        sendCallbackToUnity("popup", "onClicked", null);
                    }

                    @Override
                    public void onClosed() {
                        //到Unity
                        sendCallbackToUnity("popup", "onClosed", null);
                    }

                    @Override
                    public void onSkip() {
                        //到Unity
                        sendCallbackToUnity("popup", "onSkip", null);
                    }
                });
                // Runs right after loadPopupAd, so the listener and load request are always issued
                // before the show request.
                U8BX.getInstance().showPopupAd();
            }
        });
    }

    /**
     * Banner events use adType "banner", the same name the eCPM listener uses for type code 2. The
     * first showBannerAd argument is fixed at 2 for every request.
     */
    public void showBannerAd() {
        Log.d("U8SDK", "u8sdk banner ad called.");
        U8UnityContext.getCurrConext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8BX.getInstance().showBannerAd(2, new IAdListener() {
                    @Override
                    public void onFailed(int code, String msg) {
                        Log.e(TAG, "banner ad failed. code:" + code + ";msg:" + msg);
                        //到Unity
                        sendCallbackToUnity("banner", "onFailed", null);
                    }

                    @Override
                    public void onLoaded() {
                        //到Unity
                        sendCallbackToUnity("banner", "onLoaded", null);
                    }

                    @Override
                    public void onShow() {
                        //到Unity
                        sendCallbackToUnity("banner", "onShow", null);
                    }

                    @Override
                    public void onClicked() {
                        //到Unity
                        sendCallbackToUnity("banner", "onClicked", null);
                    }

                    @Override
                    public void onClosed() {
                        //到Unity
                        sendCallbackToUnity("banner", "onClosed", null);
                    }

                    @Override
                    public void onSkip() {
                        //到Unity
                        sendCallbackToUnity("banner", "onSkip", null);
                    }
                });
            }
        });
    }

    /**
     * Keeps the RewardedVideoAd returned by the load in lastRewardAd for showRewardVideoAdForLoad.
     * It then also calls showRewardVideoAd on the SDK directly, all on the caller's thread rather
     * than the UI thread.
     */
    public void loadRewardVideoAd() {
        Log.d("U8SDK", "u8sdk reward video ad load called.");
        lastRewardAd = U8BX.getInstance().loadRewardVideoAd(new IRewardedAdListener() {
            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "reward ad load failed. code:" + code + ";msg:" + msg);
                //到Unity
                sendCallbackToUnity("rewardVideo", "onFailed", null);
            }

            @Override
            public void onLoaded() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onLoaded", null);

                // onLoaded only notifies Unity and logs; it does not show the ad itself.
                Log.d("U8SDK", "reward video custom show");
            }

            @Override
            public void onShow() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onShow", null);
            }

            @Override
            public void onClicked() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onClicked", null);
            }

            @Override
            public void onClosed() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onClosed", null);
            }

            @Override
            public void onSkip() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onSkip", null);
            }

            // The reward name and count are not forwarded; Unity gets only an onReward event with
            // no params.
            @Override
            public void onReward(String name, int num) {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onReward", null);
            }
        });
        // Passes a fixed string and the number 5 to the SDK show call, the same values
        // showRewardVideoAd uses.
        U8BX.getInstance().showRewardVideoAd("关卡药匙", 5);
    }
    /**
     * Null until loadRewardVideoAd runs, and replaced by each later call. It is written on the
     * caller's thread and read on the UI thread in showRewardVideoAdForLoad.
     */
    private RewardedVideoAd lastRewardAd;

    /**
     * Shows the stored rewarded ad on the UI thread. If loadRewardVideoAd has not run yet, it does
     * nothing and Unity receives no callback. Repeated calls pass the same handle to show again.
     */
    public void showRewardVideoAdForLoad(){
        U8UnityContext.getCurrConext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(lastRewardAd != null){
                    lastRewardAd.show(U8UnityContext.getCurrConext());

                }
            }
        });
    }

    /**
     * Uses the same listener events as loadRewardVideoAd but discards the returned handle, so
     * lastRewardAd is left unchanged.
     */
    public void showRewardVideoAd() {
        Log.d("U8SDK", "u8sdk reward video ad called.");
        U8BX.getInstance().loadRewardVideoAd(new IRewardedAdListener() {
            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "reward ad load failed. code:" + code + ";msg:" + msg);
                //到Unity
                sendCallbackToUnity("rewardVideo", "onFailed", null);
            }

            @Override
            public void onLoaded() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onLoaded", null);
            }

            @Override
            public void onShow() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onShow", null);
            }

            @Override
            public void onClicked() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onClicked", null);
            }

            @Override
            public void onClosed() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onClosed", null);
            }

            @Override
            public void onSkip() {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onSkip", null);
            }

            @Override
            public void onReward(String name, int num) {
                //到Unity
                sendCallbackToUnity("rewardVideo", "onReward", null);
            }
        });
        U8BX.getInstance().showRewardVideoAd("关卡药匙", 5);
    }

    /**
     * Wraps one event as {"adType":…,"eventType":…} and nests params as a JSON object only when it
     * is non-null. It then sends the string to the Unity GameObject "(u8sdk_callback)", method
     * OnAdResult. For example, ("popup","onClosed",null) sends
     * {"adType":"popup","eventType":"onClosed"}. A GameObject with exactly that name must exist on
     * the Unity side.
     */
    public void sendCallbackToUnity(String adType, String eventType, JSONObject params) {
        JSONObject result = new JSONObject();
        try {
            result.put("adType", adType);
            result.put("eventType", eventType);
            if(params != null)
                result.put("params", params);

            Log.d(TAG, "sendCallbackToUnity for ad :" + result.toString());
            UnityPlayer.UnitySendMessage("(u8sdk_callback)", "OnAdResult", result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
