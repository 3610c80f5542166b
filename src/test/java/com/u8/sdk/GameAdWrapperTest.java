/*
 * Tests GameAdWrapper by reading back what reached Unity, since UnityPlayer.UnitySendMessage logs
 * each message under the tag "UnityPlayer". unityReceived turns those log lines into
 * "adType:eventType" strings. Each test resets both singletons, starts the launcher activity,
 * drives the wrapper and compares the resulting event list. The expected orders follow U8BX: every
 * load fails before init(), and afterwards a shown ad reports its eCPM between onShow and
 * onClosed.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.plugin.U8BX;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameAdWrapperTest {
    /**
     * RewardedVideoAd.show adds onReward after the eCPM report and before onClosed, so reward
     * videos get one more event than the other types.
     */
    private static final List<String> REWARD_VIDEO_SHOWN = Arrays.asList("rewardVideo:onLoaded", "rewardVideo:onShow",
            "rewardVideo:onECPMInfo", "rewardVideo:onReward", "rewardVideo:onClosed");

    private GameAdWrapper wrapper;

    @Before
    public void setUp() {
        // Clearing both static instances stops an init() flag or a stored reward ad from one test
        // leaking into the next; getInstance then builds fresh objects.
        GameAdWrapper.instance = null;
        U8BX.instance = null;
        // Makes U8UnityContext.getCurrConext non-null before the wrapper is obtained.
        Robolectric.buildActivity(U8UnityContext.class).setup();
        wrapper = GameAdWrapper.getInstance();
    }

    /** What Unity received, as "adType:eventType", after checking the target and the params rule. */
    private List<String> unityReceived() throws Exception {
        List<String> events = new ArrayList<>();
        for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // The limit of 3 keeps any spaces inside the JSON in the last part, because the
            // message is gameObject, method and JSON joined by single spaces.
            String[] parts = item.msg.split(" ", 3);
            assertEquals("(u8sdk_callback)", parts[0]);
            assertEquals("OnAdResult", parts[1]);
            JSONObject json = new JSONObject(parts[2]);
            String eventType = json.getString("eventType");
            // Only eCPM reports may carry params, and those must have all five keys; any other
            // event must have no params at all.
            if(eventType.equals("onECPMInfo")) {
                JSONObject params = json.getJSONObject("params");
                for(String key : new String[] {"adPosID", "ecpm", "ecpmPrecision", "currency", "ecpmLevel"}) {
                    assertTrue(key, params.has(key));
                }
            } else {
                assertFalse(json.has("params"));
            }
            events.add(json.getString("adType") + ":" + eventType);
        }
        return events;
    }

    private static List<String> shown(String adType) {
        return Arrays.asList(adType + ":onLoaded", adType + ":onShow", adType + ":onECPMInfo", adType + ":onClosed");
    }

    @Test
    public void initAdSendsEachEcpmReportUnderItsAdType() throws Exception {
        wrapper.initAd();
        wrapper.showSplashAd();
        wrapper.showBannerAd();
        wrapper.showPopupAd();
        wrapper.showRewardVideoAd();
        List<String> ecpm = new ArrayList<>();
        for(String event : unityReceived()) {
            if(event.endsWith(":onECPMInfo")) {
                ecpm.add(event);
            }
        }
        assertEquals(Arrays.asList("splash:onECPMInfo", "banner:onECPMInfo", "popup:onECPMInfo",
                "rewardVideo:onECPMInfo"), ecpm);
    }

    @Test
    public void ecpmOfNativeIsSentAndOfUnknownTypeOrNullIsNot() throws Exception {
        wrapper.initAd();
        // U8BX.reportEcpm hands null and every type to the listener unchanged, so it is the
        // wrapper's listener that must drop null and type 9 yet forward type 5 as native.
        U8BX.getInstance().reportEcpm(null);
        U8BX.getInstance().reportEcpm(new ECPMData(9, "9", "1", "exact", "CNY", "1"));
        U8BX.getInstance().reportEcpm(new ECPMData(5, "5", "1", "exact", "CNY", "1"));
        assertEquals(Arrays.asList("native:onECPMInfo"), unityReceived());
    }

    @Test
    public void showSplashAdSendsSplashEvents() throws Exception {
        wrapper.initAd();
        wrapper.showSplashAd();
        assertEquals(shown("splash"), unityReceived());
    }

    @Test
    public void showBannerAdSendsBannerEvents() throws Exception {
        wrapper.initAd();
        wrapper.showBannerAd();
        assertEquals(shown("banner"), unityReceived());
    }

    @Test
    public void showPopupAdSendsPopupEvents() throws Exception {
        wrapper.initAd();
        wrapper.showPopupAd();
        assertEquals(shown("popup"), unityReceived());
    }

    @Test
    public void loadRewardVideoAdLoadsAndShowsWithReward() throws Exception {
        wrapper.initAd();
        wrapper.loadRewardVideoAd();
        assertEquals(REWARD_VIDEO_SHOWN, unityReceived());
    }

    @Test
    public void showRewardVideoAdLoadsAndShowsWithReward() throws Exception {
        wrapper.initAd();
        wrapper.showRewardVideoAd();
        assertEquals(REWARD_VIDEO_SHOWN, unityReceived());
    }

    @Test
    public void showRewardVideoAdForLoadShowsTheLoadedAdAgain() throws Exception {
        wrapper.initAd();
        wrapper.loadRewardVideoAd();
        // Clearing the log drops the load events, so the expected list starts at onShow: showing
        // the stored reward ad again does not call load, hence no onLoaded.
        ShadowLog.clear();
        wrapper.showRewardVideoAdForLoad();
        assertEquals(REWARD_VIDEO_SHOWN.subList(1, 5), unityReceived());
    }

    @Test
    public void adsAskedForBeforeInitAdFailAndNothingLoadedShowsNothing() throws Exception {
        // Before init() no reward ad has been stored, so this sends nothing.
        wrapper.showRewardVideoAdForLoad();
        assertEquals(Arrays.asList(), unityReceived());
        wrapper.showSplashAd();
        wrapper.showBannerAd();
        wrapper.showPopupAd();
        // The failed load leaves U8BX's reward ad null, so the next call adds no event and
        // rewardVideo:onFailed appears only once.
        wrapper.loadRewardVideoAd();
        wrapper.showRewardVideoAdForLoad();
        assertEquals(Arrays.asList("splash:onFailed", "banner:onFailed", "popup:onFailed", "rewardVideo:onFailed"),
                unityReceived());
    }
}
