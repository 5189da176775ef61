// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK.
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdNativeBannerAdDTO extends LGMediationAdBaseConfigAdDTO {
    public boolean allowShowCloseBtn;
    public ExpectedImageSize expectedImageSize;
}
