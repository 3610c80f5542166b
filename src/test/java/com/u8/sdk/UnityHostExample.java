package com.u8.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: starts the launcher activity, then calls GameAdWrapper's methods by name, as
 * AndroidJavaObject.Call does, in the order given by the system property "calls".
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        // Sends the log to stdout, so every message Unity would receive is printed.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(U8UnityContext.class).setup();
        String calls = System.getProperty("calls",
                "initAd,showSplashAd,showBannerAd,showPopupAd,loadRewardVideoAd,showRewardVideoAdForLoad,showRewardVideoAd");
        for(String name : calls.split(",")) {
            // Only public no-argument methods can be called; a name that has none throws
            // NoSuchMethodException.
            GameAdWrapper.class.getMethod(name.trim()).invoke(GameAdWrapper.getInstance());
        }
    }
}
