// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK: no video plays here; a shown ad is watched to the end.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;

public class LGMediationAdFullScreenVideoAd {
    public interface InteractionCallback {
        void onFullVideoAdClick();

        void onFullVideoAdClosed();

        void onFullVideoAdShow();

        void onFullVideoAdShowFail(int code, String message);

        void onSkippedVideo();

        void onVideoComplete();

        void onVideoError();
    }

    private final LGMediationAdFullScreenVideoAdDTO dto;
    private InteractionCallback callback;
    /**
     * The ad is ready as soon as it is built, since no video is fetched here, while a real
     * full-screen ad is ready only once its video has loaded.
     */
    private boolean ready = true;

    public LGMediationAdFullScreenVideoAd(LGMediationAdFullScreenVideoAdDTO dto) {
        this.dto = dto;
    }

    public boolean isReady() {
        return ready;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            callback.onFullVideoAdShowFail(40002, "code id \"" + dto.codeID + "\": no live activity to show in");
            return;
        }
        ready = false;
        callback.onFullVideoAdShow();
        callback.onVideoComplete();
        callback.onFullVideoAdClosed();
    }

    public void destroy() {
        ready = false;
    }
}
