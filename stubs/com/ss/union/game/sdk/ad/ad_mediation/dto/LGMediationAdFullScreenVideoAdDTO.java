// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK.
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdFullScreenVideoAdDTO extends LGMediationAdBaseConfigAdDTO {
    public String userID;
    public int videoPlayOrientation;
}
