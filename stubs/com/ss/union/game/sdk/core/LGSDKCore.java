// Stand-in for the ad, anti-addiction and A/B-config SDK, not the SDK: start-up answers later on the main looper, and the A/B config handed on is the one AppLog holds.
package com.ss.union.game.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.util.ArrayList;
import java.util.List;

public class LGSDKCore {
    private static final List<AppLogAbConfigGetListener> abConfigGetListeners = new ArrayList<>();

    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
        abConfigGetListeners.add(listener);
    }

    public static void init(Context context, LGSdkInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onInitSuccess("", context.getPackageName(), "", "");
            for (AppLogAbConfigGetListener listener : abConfigGetListeners) {
                listener.onRemoteAbConfigGet(false, AppLog.getAbConfigs().toString());
            }
        });
    }
}
