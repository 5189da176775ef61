// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK.
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String channel, String packageName, String version, String gameID);

    void onInitFailed(int errorCode, String message);
}
