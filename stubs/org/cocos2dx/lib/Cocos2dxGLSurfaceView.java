// Stand-in for the Cocos2d-x engine's GL view: it renders nothing and logs the engine calls it gets.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxGLSurfaceView {
	public static void onclosedown() {
		Log.i("Cocos2dxGLSurfaceView", "onclosedown");
	}
}
