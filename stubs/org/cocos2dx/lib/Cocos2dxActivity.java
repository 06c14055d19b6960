package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): a plain Activity,
 * so that the game's main activity can extend it and run without the engine's GL view.
 */
public class Cocos2dxActivity extends Activity {
}
