// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK: no reward is granted here.
package com.ss.union.game.sdk.core.realName.entity;

public class LGRealNameRewardInfo {
}
