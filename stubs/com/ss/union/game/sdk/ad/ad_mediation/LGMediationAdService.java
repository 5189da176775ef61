// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK: no ad network is asked; a load answers later on the main looper, from the code id it is given; a reward video is cached after it loads.
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

public class LGMediationAdService {
    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface MediationRewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);
    }

    public interface MediationBannerAdListener extends ErrorListener {
        void onBannerAdLoad(LGMediationAdBannerAd ad);
    }

    public interface MediationFullScreenVideoAdListener extends ErrorListener {
        void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad);

        void onFullVideoCached(LGMediationAdFullScreenVideoAd ad);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadRewardVideoAd(Activity activity, LGMediationAdRewardVideoAdDTO dto, MediationRewardVideoAdListener listener) {
        LGMediationAdRewardVideoAd ad = new LGMediationAdRewardVideoAd(dto);
        answer(dto, listener, () -> {
            listener.onRewardVideoAdLoad(ad);
            mainHandler.post(() -> {
                ad.cache();
                listener.onRewardVideoCached(ad);
            });
        });
    }

    public void loadBannerAd(Activity activity, LGMediationAdNativeBannerAdDTO dto, MediationBannerAdListener listener) {
        answer(dto, listener, () -> listener.onBannerAdLoad(new LGMediationAdBannerAd(dto)));
    }

    public void loadFullScreenVideoAd(Activity activity, LGMediationAdFullScreenVideoAdDTO dto, MediationFullScreenVideoAdListener listener) {
        // A full-screen load never reports onFullVideoCached here, though the real SDK reports it
        // once the video has downloaded.
        answer(dto, listener, () -> listener.onFullVideoAdLoad(new LGMediationAdFullScreenVideoAd(dto)));
    }

    private void answer(LGMediationAdBaseConfigAdDTO dto, ErrorListener listener, Runnable load) {
        mainHandler.post(() -> {
            // Only an empty code id fails a load here, always with code 40001; the real SDK can
            // also fail when the network returns no ad.
            if (TextUtils.isEmpty(dto.codeID)) {
                listener.onError(40001, "no code id");
            } else {
                load.run();
            }
        });
    }
}
