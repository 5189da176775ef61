/*
 * Hosts the Cocos game activity, gates SDK start-up on a one-shot ping, and loads and shows
 * reward, banner and full-screen video ads for the script layer. In onCreate, a task-root instance
 * initializes SDKWrapper and starts a background ping. The ping's exit status reaches
 * NetworkHandler on the main thread: status 0 runs initSDK, and any other status shows a blocking
 * dialog whose button ends the process. The ad methods share static state: the current activity as
 * context, one held ad object per kind, and loading and showing flags. Each flag is set after a
 * load request and cleared by that request's callbacks. Results go back to the script on the game
 * thread through window AndroidPlatform functions. Lifecycle events are forwarded to SDKWrapper,
 * and onDestroy releases any ads still held.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

import org.json.JSONObject;

public class AppActivity extends CocosActivity {
    private static final String TAG = AppActivity.class.getSimpleName();
    /**
     * Most recent instance, set in onCreate and onResume and cleared in onDestroy only while it
     * still points at the destroyed instance. The static ad methods and the network dialog use it
     * as their context, so calling them before any onCreate passes a null context.
     */
    private static Activity activity = null;

    /**
     * Shared by the reward and banner paths. While either request is pending, loadAd,
     * loadBannerAd, showAd and showBannerActivity all return at once. It is set after a load
     * request is issued and cleared by that request's load, cache or error callback.
     */
    private static boolean isLoadingAd = false;
    /**
     * Tracks only the banner, and is true while one is on screen. It is set by showBannerActivity
     * and cleared by hideBannerAd, onDestroy and the banner's close and show-fail callbacks. It
     * keeps a second loaded banner from replacing or re-showing the one that is up.
     */
    private static boolean isShowingAd = false;
    /**
     * Pending flag for full-screen loads only, independent of isLoadingAd, so a full-screen load
     * can run alongside a reward or banner load.
     */
    private static boolean isLoadingVideoAd = false;

    /**
     * Each held ad is set by its load callback and set back to null when it ends, fails, is hidden
     * or the activity is destroyed, so null means nothing to show or release.
     */
    private static LGMediationAdBannerAd bannerAd = null;
    private static LGMediationAdRewardVideoAd rewardVideoAd = null;
    private static LGMediationAdFullScreenVideoAd fullScreenVideoAd = null;

    /**
     * Created with the activity, so the no-argument Handler binds to the main thread's looper;
     * handleMessage therefore runs on the main thread, where the dialog may be built.
     */
    private NetworkHandler networkHandler = new NetworkHandler();


    // Initializes the SDK when the connectivity check succeeded, otherwise asks the user to check the network and exits
    private class NetworkHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what carries the ping exit status: 0 means a reply came back, and any nonzero status
            // leads to the dialog instead of initialization.
            if (msg.what == 0) {
                initSDK();
            } else {
                // The dialog cannot be cancelled and its one button ends the process, so on this
                // path the SDK is never initialized.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示")
                        .setMessage("请检查网络连接")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        }).show();
            }
        }
    }


    /**
     * Destroys the held reward video, if any, then reports -1 to the script's testCallback on the
     * game thread. The report is sent whether or not an ad was held.
     */
    public static void hideAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        CocosHelper.runOnGameThread(() ->
                CocosJavascriptJavaBridge.evalString(String.format("window[\"AndroidPlatform\"].testCallback(%d)", -1))
        );
    }

    /**
     * Removes a held banner and clears isShowingAd so showBannerActivity can show the next one;
     * with no banner held, isShowingAd is left untouched.
     */
    public static void hideBannerAd() {
        if (bannerAd != null) {
            bannerAd.remove();
            bannerAd = null;
            isShowingAd = false;
        }
    }

    /**
     * Registers the anti-addiction, real-name and A/B config callbacks before LGSDKCore.init is
     * called, and is reached only from NetworkHandler after a ping with status 0.
     */
    private void initSDK() {
        // Register the global anti-addiction callback, which will be called after the anti-addiction system is triggered
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override public void onTriggerAntiAddiction() {
                Log.d(TAG, "onTriggerAntiAddiction");
                // Ends the whole process, not just this activity, as soon as the SDK reports the
                // trigger.
                System.exit(0);
            }
        });
        // Failures are only logged and success does nothing, so the game keeps running whatever
        // the real-name outcome.
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            // Real-name authentication failure callback
            @Override public void onFail(int errCode, String msg) {
                Log.d(TAG,
                        "onFail errorCode : "
                                + errCode
                                + "--errorMsg = "
                                + msg);
            }

            // Real-name authentication success callback
            @Override public void onSuccess(boolean realName, boolean adult,
                                            LGRealNameRewardInfo rewardInfo) {
            }
        });

        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {
            @Override public void onRemoteAbConfigGet(boolean changed, String abConfigText) {
                Log.d(TAG, "ab config get. changed = " + changed + " abConfig = " + abConfigText);
                // Fallback for AppLog.getAbConfig, {"group":"default"}, returned for the key when
                // no remote value is found.
                JSONObject defaultJsonObject = new JSONObject();
                // JSONObject.put declares the checked JSONException, hence the try; if it were
                // thrown, the fallback would stay an empty object.
                try {
                    defaultJsonObject.put("group", "default");
                } catch (Throwable e1) {
                }
                JSONObject abResultJson = AppLog.getAbConfig("test_target", defaultJsonObject);
                // A null result is logged as an empty string rather than the text null.
                String abResult = abResultJson != null ? abResultJson.toString() : "";
                Log.d(TAG, "abResult = " + abResult);
            }
        });
        // SDK initialization
        LGSDKCore.init(getApplicationContext(), new LGSdkInitCallback() {
            // An init failure is only logged; nothing retries it and the game keeps running.
            @Override public void onInitFailed(int errorCode, String message) {
                Log.d(TAG, "sdk init failed, code = " + errorCode + " message = " + message);
            }

            @Override
            public void onInitSuccess(String channel, String packageName, String version, String gameID) {
            }
        });
    }

    /**
     * Loads a reward video and shows it as soon as it is ready, when onRewardVideoAdLoad or
     * onRewardVideoCached fires. Results reach the script through videoCallBack.
     */
    public static void loadAd(String codeID, int videoPlayOrientation) {
        // A call made while a reward or banner load is pending is dropped, not queued, and the
        // script gets no callback for it.
        if (isLoadingAd) return;
        //Create LGMediationAdRewardVideoAdDTO
        LGMediationAdRewardVideoAdDTO adDTO = new LGMediationAdRewardVideoAdDTO();
        //Set context
        adDTO.context = activity;
        //Set codeID
        adDTO.codeID = codeID;
        //Set userID
        adDTO.userID = "user123";
        //Set rewardName
        adDTO.rewardName = "金币";
        //Set rewardAmount
        adDTO.rewardAmount = 1;
        //Set video orientation
        adDTO.videoPlayOrientation = videoPlayOrientation;
        //Set mediaExtraKey
        adDTO.mediaExtraKey = "media_key";
        //Set mediaExtra
        adDTO.mediaExtra = "media_extra";
        //Set isPopDownLoadWindow
        adDTO.isPopDownLoadWindow = true;

        LGAdManager.getMediationAdService().loadRewardVideoAd(
                activity, adDTO,
                new LGMediationAdService.MediationRewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Loading failed
                        isLoadingAd = false;
                        Log.d(TAG, "RewardVideoAd code:" + code + ",message:" + message);
                    }

                    // Loaded successfully, show it right away
                    @Override
                    public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
                        // Cleared before showAd is called, because showAd returns without showing
                        // while isLoadingAd is true.
                        isLoadingAd = false;
                        Log.d(TAG, "onRewardVideoAdLoad");
                        rewardVideoAd = ad;
                        // showAd also checks isReady, so an ad that is not ready here stays in
                        // rewardVideoAd until onRewardVideoCached shows it.
                        showAd();
                    }

                    @Override
                    public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
                        // An ad that was not ready when it loaded is shown once it is cached.
                        isLoadingAd = false;
                        Log.d(TAG, "onRewardVideoCached");
                        rewardVideoAd = ad;
                        showAd();
                    }
                });
        // Set after the request is issued; each of the listener's three callbacks clears it again.
        isLoadingAd = true;
    }

    /**
     * Loads a 900x350 native banner and shows it at the bottom centre once it arrives. Because it
     * shares isLoadingAd with loadAd, it is ignored while a reward load is pending.
     */
    public static void loadBannerAd(String codeID) {
        if (isLoadingAd) return;
        LGMediationAdNativeBannerAdDTO adDTO = new LGMediationAdNativeBannerAdDTO();
        //Set context
        adDTO.context = activity;
        //Set codeID
        adDTO.codeID = codeID;
        //Set isPopDownLoadWindow
        adDTO.isPopDownLoadWindow = true;
        //Set allowShowCloseBtn
        adDTO.allowShowCloseBtn = true;
        //Set expectedImageSize
        adDTO.expectedImageSize =
                new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(900, 350);
        // Load banner ads
        LGAdManager.getMediationAdService().loadBannerAd(
                activity,
                adDTO, new LGMediationAdService.MediationBannerAdListener() {
                    @Override
                    public void onBannerAdLoad(LGMediationAdBannerAd mediationBannerAd) {
                        Log.d(TAG, "onBannerAdLoad");
                        // A banner that is up stays held, so hideBannerAd can still remove it.
                        if (!isShowingAd) bannerAd = mediationBannerAd;
                        // Must be cleared before showBannerActivity, which returns early
                        // otherwise. While a banner is already showing, that call returns too and
                        // the new banner is dropped.
                        isLoadingAd = false;
                        showBannerActivity();
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG, "load banner error code: " + code + " message: " + message);
                        // No retry is made; the next loadBannerAd call starts over.
                        isLoadingAd = false;
                    }
                }
        );
        isLoadingAd = true;
    }

    /**
     * Loads a full-screen video into fullScreenVideoAd without showing it; showVideoAd displays it
     * later. It uses this instance as context, not the static activity.
     */
    private void loadVideoAd(String codeID, int videoPlayOrientation) {
        if (isLoadingVideoAd) return;
        //Create LGMediationAdFullScreenVideoAdDTO
        LGMediationAdFullScreenVideoAdDTO adDTO = new LGMediationAdFullScreenVideoAdDTO();
        //Set context
        adDTO.context = this;
        //Set codeID
        adDTO.codeID = codeID;
        //Set video orientation
        adDTO.videoPlayOrientation = videoPlayOrientation;
        //Set userID
        adDTO.userID = "user123";
        //Set isPopDownLoadWindow
        adDTO.isPopDownLoadWindow = true;

        LGAdManager.getMediationAdService().loadFullScreenVideoAd(
                this, adDTO,
                new LGMediationAdService.MediationFullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        isLoadingVideoAd = false;
                        // Loading failed
                        Log.d(TAG, "FullVideoAd onError: code:" + code + ",message:" + message);
                    }

                    @Override
                    public void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad) {
                        isLoadingVideoAd = false;
                        Log.d(TAG, "FullVideoAd onFullVideoAdLoad");
                        // Only stored, unlike the reward path, which shows from its load callback.
                        fullScreenVideoAd = ad;
                    }

                    @Override
                    public void onFullVideoCached(LGMediationAdFullScreenVideoAd ad) {
                        isLoadingVideoAd = false;
                        Log.d(TAG, "FullVideoAd onFullVideoCached");
                        fullScreenVideoAd = ad;
                    }
                }
        );
        // Cleared again by whichever of the three listener callbacks fires.
        isLoadingVideoAd = true;
    }

    /**
     * Shows the held reward video only when no reward or banner load is pending and the ad reports
     * ready; otherwise it does nothing and leaves rewardVideoAd in place. Outcomes reach the
     * script through videoCallBack: (0,"finish") on verify, (0,"skipped") on skip, (-1,"error") on
     * a video error, and the code with text on a show failure.
     */
    private static void showAd() {
        if (isLoadingAd) return;
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            // The callback is attached before showRewardVideoAd is called, so events from the
            // showing ad reach it.
            rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
                @Override
                public void onRewardClick() {
                    Log.d(TAG, "RewardVideoAd onRewardClick");
                }

                @Override
                public void onRewardVerify(boolean verified, float amount, String name) {
                    Log.d(TAG, "RewardVideoAd verify:" + verified + " amount:" + amount + " name:" + name);

                    // Only this callback reports success; onRewardedAdClosed and onVideoComplete
                    // just drop the reference without telling the script.
                    rewardVideoAd = null;
                    CocosHelper.runOnGameThread(() ->
                            CocosJavascriptJavaBridge.evalString("window[\"AndroidPlatform\"].videoCallBack(0, \"finish\")")
                    );
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.d(TAG, "RewardVideoAd onRewardedAdClosed");
                    rewardVideoAd = null;
                }

                @Override
                public void onRewardedAdShow() {
                    Log.d(TAG, "RewardVideoAd onRewardedAdShow");
                }

                @Override
                public void onRewardedAdShowFail(int code, String message) {
                    String errorText = "RewardVideoAd onRewardedAdShowFail code = " + code + "---message = " + message;
                    Log.d(TAG, errorText);
                    // For code 1001 and message timeout, the script runs videoCallBack(1001,
                    // "RewardVideoAd onRewardedAdShowFail code = 1001---message = timeout").
                    rewardVideoAd = null;
                    // The text is passed to the script as a quoted, escaped string literal
                    CocosHelper.runOnGameThread(() ->
                            CocosJavascriptJavaBridge.evalString(String.format("window[\"AndroidPlatform\"].videoCallBack(%d, %s)", code, JSONObject.quote(errorText)))
                    );
                }

                @Override
                public void onSkippedVideo() {
                    Log.d(TAG, "RewardVideoAd onSkippedVideo");
                    // A skip still reports status 0; the script can tell it from a finish only by
                    // the text "skipped".
                    rewardVideoAd = null;
                    CocosHelper.runOnGameThread(() ->
                            CocosJavascriptJavaBridge.evalString("window[\"AndroidPlatform\"].videoCallBack(0, \"skipped\")")
                    );
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "RewardVideoAd onVideoComplete");
                    rewardVideoAd = null;
                }

                @Override
                public void onVideoError() {
                    Log.d(TAG, "RewardVideoAd onVideoError");
                    // Unlike a skip, a playback error reports status -1.
                    rewardVideoAd = null;
                    CocosHelper.runOnGameThread(() ->
                            CocosJavascriptJavaBridge.evalString("window[\"AndroidPlatform\"].videoCallBack(-1, \"error\")")
                    );
                }
            });

            // Display advertisements
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    /**
     * Shows the held banner at the bottom centre of the screen. It returns without effect while a
     * load is pending, when no banner is held, or when one is already up.
     */
    public static void showBannerActivity() {
        if (isLoadingAd) return;
        if (bannerAd == null) return;
        if (isShowingAd) return;
        // Set ad display monitoring
        bannerAd.setInteractionCallback(new LGMediationAdBannerAd.InteractionCallback() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "BannerAd onAdClicked");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "BannerAd onAdClosed");
                bannerAd = null;
                isShowingAd = false;
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "BannerAd onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "BannerAd onAdOpened");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "BannerAd onAdShow");
            }

            @Override
            public void onAdShowFail(int code, String message) {
                bannerAd = null;
                isShowingAd = false;
                Log.d(TAG,
                        "BannerAd onAdShowFail code = "
                                + code
                                + "---message = "
                                + message);
            }
        });
        // Metrics come from the system Resources in pixels, not from this activity's own
        // resources.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int screenW = metrics.widthPixels;
        int screenH = metrics.heightPixels;
        // Matches the 900x350 expectedImageSize requested in loadBannerAd.
        int bannerWidth = 900;
        int bannerHeight = 350;
        int margins = 0;

        // On a 1080x2340 screen, top = 2340 - 350 - 0 = 1990 and left = (1080 - 900) / 2 = 90. A
        // screen narrower than 900 gives a negative left, e.g. (720 - 900) / 2 = -90.
        int bannerTop = screenH - bannerHeight - margins;
        int bannerLeft = (screenW - bannerWidth) / 2;
        //Here is the top left coordinate of the ad
        bannerAd.show(activity, bannerLeft, bannerTop);
        // Set right after show is requested; onAdShowFail and onAdClosed clear it again together
        // with the banner.
        isShowingAd = true;
    }

    /**
     * Opens the SDK's personal privacy settings window; its show and close events are only logged.
     */
    public static void showPPSW() {
        LGSDKDevKit.getPersonalProtectionService()
                .openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
                                                      @Override public void onShow() {
                                                          Log.d(TAG, "onShow");
                                                      }

                                                      @Override public void onClose() {
                                                          Log.d(TAG, "onClose");
                                                      }
                                                  }
                );
    }

    /**
     * Displays the full-screen video stored by loadVideoAd when no full-screen load is pending and
     * the ad reports ready. Unlike the reward path, it sends nothing to the script. Every callback
     * except onFullVideoAdShow drops the reference.
     */
    private void showVideoAd() {
        if (isLoadingVideoAd) return;
        if (fullScreenVideoAd != null && fullScreenVideoAd.isReady()) {
            fullScreenVideoAd.setInteractionCallback(new LGMediationAdFullScreenVideoAd.InteractionCallback() {
                @Override
                public void onFullVideoAdClick() {
                    Log.d(TAG, "FullVideoAd onFullVideoAdClick");
                    fullScreenVideoAd = null;
                }

                @Override
                public void onFullVideoAdClosed() {
                    Log.d(TAG, "FullVideoAd onFullVideoAdClosed");
                    fullScreenVideoAd = null;
                }

                @Override
                public void onFullVideoAdShow() {
                    Log.d(TAG, "FullVideoAd onFullVideoAdShow");
                }

                @Override
                public void onFullVideoAdShowFail(int code, String message) {
                    fullScreenVideoAd = null;
                    Log.d(TAG,
                            "FullVideoAd onFullVideoAdShowFail code = "
                                    + code
                                    + "--message = "
                                    + message);
                }

                @Override
                public void onSkippedVideo() {
                    Log.d(TAG, "FullVideoAd onSkippedVideo");
                    fullScreenVideoAd = null;
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "FullVideoAd onVideoComplete");
                    fullScreenVideoAd = null;
                }

                @Override
                public void onVideoError() {
                    Log.d(TAG, "FullVideoAd onVideoError");
                    fullScreenVideoAd = null;
                }
            });
            // Display advertisements
            fullScreenVideoAd.showFullScreenVideoAd(this);
        }
    }

    /**
     * Runs one ping on a new thread, keeping the blocking wait off the main thread, and posts the
     * exit status to the handler as msg.what. The host comes from the ping.host system property,
     * with a fixed default.
     */
    public void isNetworkOnline(NetworkHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process ping = Runtime.getRuntime().exec("ping -c 1 " + System.getProperty("ping.host", "www.baidu.com"));
                    // waitFor blocks this worker thread until ping exits, then returns the exit
                    // status.
                    int netState = ping.waitFor();
                    Message message = new Message();
                    // Delivered through sendMessage, so handleMessage runs on the handler's
                    // thread, not on this worker.
                    message.what = netState;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // On an exception, such as the command failing to start, no message is sent,
                    // so neither initSDK nor the dialog runs.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each lifecycle override passes its event and arguments on to SDKWrapper.shared(). Some
        // do so before the framework's own handling and some after, as each override orders it.
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the task-root check, so even a secondary instance becomes the static context.
        activity = this;
        // An instance that is not its task's root stops here and skips SDKWrapper init and the
        // network check; its onDestroy skips teardown to match.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().init(this);
        // The SDK is not initialized until this ping's result arrives through networkHandler.
        isNetworkOnline(networkHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer instance has taken the slot, so destroying an old instance
        // leaves a live one as context.
        if (activity == this) activity = null;
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();

        // Releases each ad still held and resets isShowingAd, so a later root instance in the same
        // process finds no stale ad objects.
        if (bannerAd != null) {
            bannerAd.remove();
            bannerAd = null;
            isShowingAd = false;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.destroy();
            fullScreenVideoAd = null;
        }
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The instance on top is the context of the static ad methods and the network dialog.
        activity = this;
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The wrapper writes to outState before super saves the framework's state.
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Here the wrapper hears of the stop after the framework's handling, while onStart tells
        // it before.
        SDKWrapper.shared().onStop();
    }
}
