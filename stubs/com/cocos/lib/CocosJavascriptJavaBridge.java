// Stand-in for the game engine's script bridge, not the engine: no script runs here, so the line is logged.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.d("CocosJavascriptJavaBridge", value);
    }
}
