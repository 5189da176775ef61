// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK: no window is drawn here; it is shown and closed at once.
package com.ss.union.game.sdk.core.personalProtection;

public class LGPersonalProtectionService {
    public void openPersonalPrivacySettingWindow(LGPersonalWindowCallback callback) {
        callback.onShow();
        callback.onClose();
    }
}
