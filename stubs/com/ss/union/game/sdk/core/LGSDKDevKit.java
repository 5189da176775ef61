// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK.
package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.personalProtection.LGPersonalProtectionService;
import com.ss.union.game.sdk.core.realName.LGRealNameManager;

public class LGSDKDevKit {
    private static final LGRealNameManager realNameManager = new LGRealNameManager();
    private static final LGPersonalProtectionService personalProtectionService = new LGPersonalProtectionService();

    public static LGRealNameManager getRealNameManager() {
        return realNameManager;
    }

    public static LGPersonalProtectionService getPersonalProtectionService() {
        return personalProtectionService;
    }
}
