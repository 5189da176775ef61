// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK: no A/B config is fetched here, so the one it holds stays empty.
package com.bytedance.applog;

import org.json.JSONObject;

public class AppLog {
    private static final JSONObject abConfigs = new JSONObject();

    public static JSONObject getAbConfigs() {
        return abConfigs;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getAbConfig(String key, T defaultValue) {
        Object value = abConfigs.opt(key);
        return value != null ? (T) value : defaultValue;
    }
}
