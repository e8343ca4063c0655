package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the game engine's script bridge: scripts are logged under its name. */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
