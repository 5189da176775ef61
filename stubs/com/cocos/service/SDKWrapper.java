// Stand-in for the game engine's SDK wrapper, not the engine: it has no SDKs to pass calls on to, so it logs each call.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    private static final SDKWrapper SHARED = new SDKWrapper();

    public static SDKWrapper shared() {
        return SHARED;
    }

    private void called(String method) {
        Log.d("SDKWrapper", method);
    }

    public void init(Context context) { called("init"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { called("onActivityResult"); }
    public void onBackPressed() { called("onBackPressed"); }
    public void onConfigurationChanged(Configuration newConfig) { called("onConfigurationChanged"); }
    public void onDestroy() { called("onDestroy"); }
    public void onLowMemory() { called("onLowMemory"); }
    public void onNewIntent(Intent intent) { called("onNewIntent"); }
    public void onPause() { called("onPause"); }
    public void onRestart() { called("onRestart"); }
    public void onRestoreInstanceState(Bundle savedInstanceState) { called("onRestoreInstanceState"); }
    public void onResume() { called("onResume"); }
    public void onSaveInstanceState(Bundle outState) { called("onSaveInstanceState"); }
    public void onStart() { called("onStart"); }
    public void onStop() { called("onStop"); }
}
