// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK.
package com.ss.union.game.sdk.ad.ad_mediation.dto;

import android.content.Context;

public class LGMediationAdBaseConfigAdDTO {
    public Context context;
    public String codeID;
    public boolean isPopDownLoadWindow;

    public static class ExpectedImageSize {
        public final int width;
        public final int height;

        public ExpectedImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
