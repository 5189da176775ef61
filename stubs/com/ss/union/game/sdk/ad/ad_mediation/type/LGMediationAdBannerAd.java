// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK: nothing is drawn here; the banner logs where it is placed and when removed, and no user closes it.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.util.Log;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;

public class LGMediationAdBannerAd {
    public interface InteractionCallback {
        void onAdClicked();

        void onAdClosed();

        void onAdLeftApplication();

        void onAdOpened();

        void onAdShow();

        void onAdShowFail(int code, String message);
    }

    private static final String TAG = "LGMediationAdBannerAd";
    private final LGMediationAdNativeBannerAdDTO dto;
    private InteractionCallback callback;
    private boolean shown = false;

    public LGMediationAdBannerAd(LGMediationAdNativeBannerAdDTO dto) {
        this.dto = dto;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, int left, int top) {
        if (activity == null || activity.isFinishing()) {
            callback.onAdShowFail(40002, "code id \"" + dto.codeID + "\": no live activity to show in");
            return;
        }
        Log.d(TAG, "banner " + dto.codeID + " " + dto.expectedImageSize.width + "x" + dto.expectedImageSize.height
                + " placed at left " + left + ", top " + top);
        shown = true;
        // Show reports onAdShow at once and never reports onAdClicked or onAdOpened, which the
        // real banner reports when the user taps it.
        callback.onAdShow();
    }

    public void remove() {
        if (!shown) return;
        shown = false;
        Log.d(TAG, "banner " + dto.codeID + " removed");
    }
}
