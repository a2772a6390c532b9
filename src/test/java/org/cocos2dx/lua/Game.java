/*
 * Shared test helpers. start and stop take AppActivity through Robolectric's whole lifecycle. The
 * log readers recover what the app reported from Robolectric's captured log. waitFor and run
 * alternate real sleeps with main-looper idling, so work on other threads can post its results
 * back. The Lua readers rely on the bridge logging each call under its tag as name(arguments).
 */
package org.cocos2dx.lua;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: starting the game as the launcher does, and reading what reached Lua. */
final class Game {
	private Game() {
	}

	static ActivityController<AppActivity> start() {
		// setup runs create, start and resume and makes the activity visible, as a launch would.
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	static void stop(ActivityController<AppActivity> game) {
		game.pause().stop().destroy();
	}

	/** Sets the manifest's meta-data value that the next start reads. */
	static void setMetaData(String key, int value) {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// Edits the shadowed package info in place, so only later starts read the value, and it
		// stays for the rest of the test.
		shadowOf(pm).getInternalMutablePackageInfo("com.mf.jzjb.m4399").applicationInfo.metaData.putInt(key, value);
	}

	/** The arguments that the Lua function got, oldest first. */
	static List<String> lua(String function) {
		List<String> args = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			if (item.msg.startsWith(function + "(")) {
				// Strips the name, its opening parenthesis and the last character:
				// PayCallBack(1013^1^x) gives 1013^1^x.
				args.add(item.msg.substring(function.length() + 1, item.msg.length() - 1));
			}
		}
		return args;
	}

	static String lastLua(String function) {
		List<String> args = lua(function);
		return args.isEmpty() ? null : args.get(args.size() - 1);
	}

	static int logged(String tag, String msg) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Exact match, unlike lua, which matches a prefix.
			if (item.msg.equals(msg)) {
				n++;
			}
		}
		return n;
	}

	static int interstitials() {
		return logged("theKezi", "interstitial shown");
	}

	/** Runs the main looper while the game's timers run, until the condition holds (30 s at most). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 300 rounds of 100 ms sleep give the 30 s bound; the condition is checked after each
		// idle, before sleeping.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(100);
		}
		fail("the game did not get there in 30 s");
	}

	/** Lets the game's timers run for the given time. */
	static void run(long millis) throws InterruptedException {
		// Runs in 100 ms steps, so 1000 gives 10 rounds and 150 gives 2.
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** AdGift's button, once it has been added to the activity. */
	static ViewGroup giftArea(Activity act) {
		ViewGroup content = act.findViewById(android.R.id.content);
		return content.getChildCount() == 0 ? null : (ViewGroup) content.getChildAt(0);
	}

	static boolean giftShown(Activity act) {
		ViewGroup area = giftArea(act);
		return area != null && area.getVisibility() == View.VISIBLE;
	}
}
