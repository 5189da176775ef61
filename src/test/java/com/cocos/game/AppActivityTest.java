/*
 * Drives AppActivity under Robolectric through its network check, SDK start-up, reward and banner
 * ads, privacy window and lifecycle, and checks the results in the log, since the stubs log each
 * SDK, wrapper and script-bridge call they receive. Each test launches through Start, which idles
 * the main looper until start-up is done. It then calls AppActivity's static entry points and
 * waits on the shared log with waitFor. AppActivity keeps its ads and flags in static fields, so a
 * @Before step clears them. Reflection sets or reads those fields by name when a test needs an ad
 * in place without loading it.
 */
package com.cocos.game;

import static com.cocos.game.Start.launch;
import static com.cocos.game.Start.log;
import static com.cocos.game.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2340dp-mdpi")
public class AppActivityTest {
    /**
     * The tag and line start that the bridge stub logs for every evalString. The script function
     * and its arguments follow it, as in videoCallBack(0, "finish").
     */
    private static final String BRIDGE = "CocosJavascriptJavaBridge: window[\"AndroidPlatform\"].";

    /** The activity's fields are static: each test starts with them cleared. */
    @Before
    public void clearStaticFields() throws Exception {
        // getDeclaredFields sees only fields declared on AppActivity itself, not on its
        // superclasses. A non-final static primitive other than boolean would make set(null, null)
        // throw IllegalArgumentException, so every such primitive must be a boolean. Final fields
        // are left alone.
        for (Field field : AppActivity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? false : null);
            }
        }
    }

    /**
     * Finds the field only among those declared on AppActivity itself, ignoring private access. An
     * unknown name throws NoSuchFieldException.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = AppActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Read in the same way as setStatic. Field.get returns a boolean field boxed as Boolean.
     */
    private static Object getStatic(String name) throws Exception {
        Field field = AppActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * text is a regular expression, because String.split takes one, and matches never overlap. The
     * -1 limit keeps trailing empty parts, so a match at the very end still counts: "a X b X"
     * split on "X" gives three parts, so the count is 2. With the default limit the last part
     * would be dropped and the count would be 1.
     */
    private static int count(String text) {
        return log().split(text, -1).length - 1;
    }

    @Test
    public void startChecksTheNetworkThenStartsTheSdk() {
        AppActivity activity = launch().get();
        assertEquals("com.cocos.game", activity.getPackageName());
        // The wrapper's init line shows that start-up got past the network check.
        assertTrue(log().contains("SDKWrapper: init\n"));
        // Nothing has been put into AppLog's stub config here, so the logged group is default.
        assertTrue(log().contains("AppActivity: abResult = {\"group\":\"default\"}\n"));
    }

    @Test
    public void startWithNoNetworkShowsTheDialogAndNoSdkStartUp() {
        // The activity is built directly rather than through launch, because launch waits for an
        // abResult line that must not appear here. A host under .invalid, a domain reserved never
        // to resolve, is set only for this launch. The finally block runs whether or not the
        // dialog appears in time.
        String host = System.setProperty("ping.host", "no-such-host.invalid");
        try {
            Robolectric.buildActivity(AppActivity.class).setup();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            System.setProperty("ping.host", host);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("请检查网络连接", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // No ab config line was logged, so start-up stopped at the dialog.
        assertFalse(log().contains("ab config get"));
    }

    @Test
    public void sdkStartUpLogsTheAbConfigThatAppLogHolds() throws Exception {
        // AppLog's stub keeps one static JSONObject, which the @Before step does not clear, so the
        // entry is removed in finally. launch has already waited for abResult by then, so the
        // entry is read before it is removed. LGSDKCore's stub passes the whole object, as a
        // string, to the ab-config listener.
        AppLog.getAbConfigs().put("test_target", new JSONObject().put("group", "b"));
        try {
            launch();
        } finally {
            AppLog.getAbConfigs().remove("test_target");
        }
        assertTrue(log().contains("AppActivity: abResult = {\"group\":\"b\"}\n"));
    }

    @Test
    public void rewardVideoReportsFinishAfterTheVerifiedReward() {
        launch();
        // The stub service answers on the main looper: first the load, then the cache in a later
        // post. Its show plays the video at once, calling show, complete, verify and close in that
        // order. The int reward amount is passed as a float, so 1 prints as 1.0.
        AppActivity.loadAd("reward-1", 1);
        waitFor(() -> log().contains(BRIDGE + "videoCallBack"));
        // The three lines are matched as one block, so they must be logged back to back: verify,
        // close, then the script's finish call.
        assertTrue(log().contains("AppActivity: RewardVideoAd verify:true amount:1.0 name:金币\n"
                + "AppActivity: RewardVideoAd onRewardedAdClosed\n"
                + BRIDGE + "videoCallBack(0, \"finish\")\n"));
    }

    @Test
    public void rewardVideoShowFailureReachesTheScriptWithItsCodeAndQuotedText() {
        // finish() marks the activity as finishing, so the stub's show fails with code 40002 and a
        // message that puts the code id in double quotes. In the script call each of those quotes
        // carries a backslash, which keeps the JavaScript string literal closed.
        launch().get().finish();
        AppActivity.loadAd("reward-1", 1);
        waitFor(() -> log().contains(BRIDGE + "videoCallBack"));
        assertTrue(log().contains(BRIDGE + "videoCallBack(40002, \"RewardVideoAd onRewardedAdShowFail code = 40002"
                + "---message = code id \\\"reward-1\\\": no live activity to show in\")\n"));
    }

    @Test
    public void aLoadErrorIsLoggedAndFreesTheNextLoad() {
        launch();
        // An empty code id makes the stub service call onError with 40001 instead of loading.
        AppActivity.loadAd("", 1);
        waitFor(() -> log().contains("RewardVideoAd code:"));
        assertTrue(log().contains("AppActivity: RewardVideoAd code:40001,message:no code id\n"));
        // This load reaches the finish callback only if the failed load no longer blocks new
        // loads.
        AppActivity.loadAd("reward-1", 1);
        waitFor(() -> log().contains(BRIDGE + "videoCallBack(0, \"finish\")"));
    }

    @Test
    public void rewardAndBannerLoadsShareOnePendingFlag() {
        launch();
        AppActivity.loadAd("reward-1", 1);
        // This banner request comes while the reward load is still pending. banner-1 never appears
        // in the log, which shows the request was dropped.
        AppActivity.loadBannerAd("banner-1");
        waitFor(() -> log().contains("videoCallBack"));
        AppActivity.loadBannerAd("banner-2");
        // Here the order is reversed: reward-2 comes while banner-2 is pending.
        AppActivity.loadAd("reward-2", 1);
        waitFor(() -> log().contains("onBannerAdLoad"));
        assertFalse(log().contains("banner-1"));
        // idle() runs every due task, including those posted meanwhile. So if reward-2 had been
        // accepted, its load would be logged by the time onBannerAdLoad is seen. A count of 1
        // shows it was dropped.
        assertEquals(1, count("onRewardVideoAdLoad"));
    }

    @Test
    public void hideAdDestroysTheHeldRewardAdAndAlwaysCallsTheScript() throws Exception {
        launch();
        // The ad is built and cached by hand, so isReady starts true without a load. Nothing shows
        // this ad, so isReady can only turn false through destroy.
        LGMediationAdRewardVideoAd ad = new LGMediationAdRewardVideoAd(new LGMediationAdRewardVideoAdDTO());
        ad.cache();
        setStatic("rewardVideoAd", ad);
        AppActivity.hideAd();
        // The second call finds the field already null and must still call the script, which gives
        // two testCallback(-1) lines in a row.
        AppActivity.hideAd();
        waitFor(() -> log().contains(BRIDGE + "testCallback(-1)\n" + BRIDGE + "testCallback(-1)\n"));
        assertFalse(ad.isReady());
        assertNull(getStatic("rewardVideoAd"));
    }

    @Test
    public void bannerShowsBottomCentredAndASecondIsNotShownWhileOneIsUp() {
        launch();
        AppActivity.loadBannerAd("banner-1");
        waitFor(() -> log().contains("BannerAd onAdShow"));
        // The qualifiers give a 1080 by 2340 dp screen at mdpi, one pixel per dp. A 900x350 banner
        // centred along the bottom edge sits at left (1080 - 900) / 2 = 90 and top 2340 - 350 =
        // 1990.
        assertTrue(log().contains("LGMediationAdBannerAd: banner banner-1 900x350 placed at left 90, top 1990\n"));
        AppActivity.loadBannerAd("banner-2");
        // banner-2 loads, as its second onBannerAdLoad line shows. While banner-1 is up, neither
        // that load nor showBannerActivity places it.
        waitFor(() -> count("onBannerAdLoad") == 2);
        AppActivity.showBannerActivity();
        assertFalse(log().contains("banner banner-2 900x350 placed"));
    }

    @Test
    public void hideBannerAdRemovesTheBannerAndTheNextLoadedOneShows() {
        launch();
        AppActivity.loadBannerAd("banner-1");
        waitFor(() -> log().contains("BannerAd onAdShow"));
        AppActivity.loadBannerAd("banner-2");
        waitFor(() -> count("onBannerAdLoad") == 2);
        AppActivity.hideBannerAd();
        // The banner stub logs "removed" only for a banner it had shown.
        assertTrue(log().contains("banner banner-1 removed\n"));
        // After the hide, a new load places its banner at the same bottom-centre position.
        AppActivity.loadBannerAd("banner-3");
        waitFor(() -> log().contains("banner banner-3 900x350 placed at left 90, top 1990"));
    }

    @Test
    public void showPpswOpensThePrivacySettingsWindow() {
        launch();
        AppActivity.showPPSW();
        // The privacy stub calls onShow and then onClose straight away, so the two lines are
        // expected back to back.
        assertTrue(log().contains("AppActivity: onShow\nAppActivity: onClose\n"));
    }

    @Test
    public void everyLifecycleOverrideForwardsToTheWrapper() {
        ActivityController<AppActivity> controller = launch();
        AppActivity activity = controller.get();
        // restart() after stop() brings onRestart and then onStart again.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.saveInstanceState(new Bundle()).restoreInstanceState(new Bundle());
        // These four have no controller step, so they are called on the activity directly.
        activity.onActivityResult(1, 0, null);
        activity.onConfigurationChanged(new Configuration());
        activity.onLowMemory();
        activity.onBackPressed();
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKWrapper")) {
            calls.add(item.msg);
        }
        // containsAll ignores order and repeats; onPause and onStop each occur twice here. The
        // list itself is the failure message, so a miss shows what was logged.
        assertTrue(calls.toString(), calls.containsAll(Arrays.asList("init", "onActivityResult", "onBackPressed",
                "onConfigurationChanged", "onDestroy", "onLowMemory", "onNewIntent", "onPause", "onRestart",
                "onRestoreInstanceState", "onResume", "onSaveInstanceState", "onStart", "onStop")));
    }

    @Test
    public void theTaskRootsOnDestroyReleasesTheHeldAds() throws Exception {
        ActivityController<AppActivity> controller = launch();
        AppActivity.loadBannerAd("banner-1");
        waitFor(() -> log().contains("BannerAd onAdShow"));
        // The reward ad is cached, so it starts ready. The full-screen stub is ready from
        // construction. So both ads showing not ready afterwards can only come from destroy.
        LGMediationAdRewardVideoAd reward = new LGMediationAdRewardVideoAd(new LGMediationAdRewardVideoAdDTO());
        reward.cache();
        LGMediationAdFullScreenVideoAd fullScreen =
                new LGMediationAdFullScreenVideoAd(new LGMediationAdFullScreenVideoAdDTO());
        setStatic("rewardVideoAd", reward);
        setStatic("fullScreenVideoAd", fullScreen);
        // Destroying the task root is what releases the held ads and clears the fields.
        controller.pause().stop().destroy();
        assertTrue(log().contains("banner banner-1 removed"));
        assertFalse(reward.isReady() || fullScreen.isReady());
        assertNull(getStatic("bannerAd"));
        assertNull(getStatic("rewardVideoAd"));
        assertNull(getStatic("fullScreenVideoAd"));
        // Field.get boxes the boolean field, hence the cast.
        assertFalse((Boolean) getStatic("isShowingAd"));
    }

    @Test
    public void anInstanceThatIsNotTheTaskRootSkipsSetUpAndTearDown() {
        // The root is paused so that the second instance becomes the resumed one.
        ActivityController<AppActivity> root = launch().pause();
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Set before setup, so it already holds while onCreate runs.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        AppActivity.loadBannerAd("banner-1");
        waitFor(() -> log().contains("BannerAd onAdShow"));
        // The second instance is finished and paused and the root resumed, so the root is back on
        // top before the second is stopped and destroyed.
        controller.get().finish();
        controller.pause();
        root.resume();
        controller.stop().destroy();
        // A single init, no wrapper onDestroy and no banner removal show that the non-root
        // instance set nothing up and tore nothing down, so the banner stays in place.
        assertEquals(1, count("SDKWrapper: init"));
        assertFalse(log().contains("SDKWrapper: onDestroy"));
        assertFalse(log().contains("removed"));
        // The root, back on top, is where the next ad shows.
        AppActivity.loadAd("reward-1", 1);
        waitFor(() -> log().contains(BRIDGE + "videoCallBack"));
        // finish, rather than a 40002 show failure, shows that the ad went to the resumed root and
        // not to the finished instance.
        assertTrue(log().contains(BRIDGE + "videoCallBack(0, \"finish\")"));
    }
}
