// Stand-in for the channel SDK's entry point: it keeps what the game gives it and does nothing more.
package com.benyq.vrgrb.brik;

import android.app.Activity;

public class S {
	static F config;
	static String appId;
	static String appKey;

	public static void c(Activity activity, F cfg) {
		config = cfg;
	}

	public static void smt(Activity activity, String id, String key) {
		appId = id;
		appKey = key;
	}
}
