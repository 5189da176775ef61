// Stand-in for the game engine's activity base class, not the engine: no render loop or script runs here.
package com.cocos.lib;

import android.app.Activity;

/**
 * An empty subclass, so AppActivity's super calls reach Activity alone. The engine's CocosActivity
 * sets up its native engine and render surface in onCreate.
 */
public class CocosActivity extends Activity {
}
