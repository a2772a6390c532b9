// Stand-in for the Cocos2d-x Lua bridge: it runs no Lua; each call is logged (function name and argument)
// so that a run shows what the Lua side gets.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(TAG, luaFunctionName + "(" + value + ")");
		return 0;
	}

	/**
	 * Ignores the id here, while the engine's version frees that Lua function reference natively.
	 */
	public static int releaseLuaFunction(int luaFunctionId) {
		return 0;
	}
}
