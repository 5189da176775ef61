// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK: no video plays here; an ad is ready once cached, and a shown ad is watched to the end and its reward verified.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;

public class LGMediationAdRewardVideoAd {
    public interface InteractionCallback {
        void onRewardClick();

        void onRewardVerify(boolean verified, float amount, String name);

        void onRewardedAdClosed();

        void onRewardedAdShow();

        void onRewardedAdShowFail(int code, String message);

        void onSkippedVideo();

        void onVideoComplete();

        void onVideoError();
    }

    private final LGMediationAdRewardVideoAdDTO dto;
    private InteractionCallback callback;
    private boolean ready = false;

    public LGMediationAdRewardVideoAd(LGMediationAdRewardVideoAdDTO dto) {
        this.dto = dto;
    }

    /** Called by the stand-in service when the video is cached. */
    public void cache() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            callback.onRewardedAdShowFail(40002, "code id \"" + dto.codeID + "\": no live activity to show in");
            return;
        }
        ready = false;
        callback.onRewardedAdShow();
        callback.onVideoComplete();
        callback.onRewardVerify(true, dto.rewardAmount, dto.rewardName);
        callback.onRewardedAdClosed();
    }

    public void destroy() {
        ready = false;
    }
}
