/*
 * Checks AppActivity's gift button through reset_myad and the day counts kept in the default
 * preferences. A fresh start with reset_myad(1, 9, 9, 3, true) shows the button, and its first ad
 * rewards. With today's stored click count at 1, the button stays hidden at first and under
 * reset_myad(1, 9, 1, 2, true). Under 1, 9, 2, 2 it shows: a cancel or the first OK only brings
 * the fail panel, and the next OK rewards. An ad click then raises the count to 2 and hides the
 * button. A stored day other than today resets both counts.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mf.jzjb.m4399.R;
import com.theKezi.decode;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** AdGift's button, fed by AppActivity's ad (com.quaneno.ad.innerad). */
@RunWith(RobolectricTestRunner.class)
public class GiftButtonTest {
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Clicks the gift button, then the given button of the panel that it opens. */
	private static void choose(AppActivity act, int button) {
		// The gift area's first child is the button that opens the panel.
		Game.giftArea(act).getChildAt(0).performClick();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		// Confirms that the latest dialog is the gift panel before clicking in it.
		assertNotNull(panel.findViewById(R.id.btn_ok));
		panel.findViewById(button).performClick();
	}

	private static boolean failPanelShown() {
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		return panel.isShowing() && panel.findViewById(R.id.btn_fail_ok) != null;
	}

	@Test
	public void theButtonAppearsOnceOpenAndReadyAndItsFirstAdRewards() throws Exception {
		ActivityController<AppActivity> game = Game.start();
		AppActivity act = game.get();
		act.reset_myad(1, 9, 9, 3, true);
		Game.waitFor(() -> Game.giftShown(act));

		choose(act, R.id.btn_ok);
		assertEquals(1, Game.logged("theKezi", "video shown"));
		assertTrue(Game.lastLua("PayCallBack").matches("100[14]\\^1\\^.*"));
		Game.stop(game);
	}

	@Test
	public void theButtonKeepsToItsLimitsAndRewardsEveryGiftNumthAd() throws Exception {
		// Written in the format the game stores under ltimlandarel, so the preset counts are taken
		// as today's; aNewDayStartsTheCountsAgain stores another value and they reset.
		String today = new SimpleDateFormat("yyyy:MM,dd").format(new Date());
		prefs().edit().putString("ltimlandarel", today).putInt("click_num_landarel", 1)
				.putBoolean("first_ad_landarel", false).commit();
		ActivityController<AppActivity> game = Game.start();
		AppActivity act = game.get();
		Game.waitFor(() -> Game.logged("theKezi", "video loaded") > 0);
		Game.run(1000);
		assertFalse("closed", Game.giftShown(act));
		act.reset_myad(1, 9, 1, 2, true);
		Game.run(1000);
		assertFalse("today's clicks used up", Game.giftShown(act));

		act.reset_myad(1, 9, 2, 2, true);
		Game.waitFor(() -> Game.giftShown(act));
		choose(act, R.id.btn_cancel);
		assertTrue(failPanelShown());
		Game.waitFor(() -> Game.giftShown(act));
		choose(act, R.id.btn_ok);
		assertTrue(failPanelShown());
		// Neither the cancel nor the first OK rewarded; only the next OK does.
		assertEquals(0, Game.lua("PayCallBack").size());
		Game.waitFor(() -> Game.giftShown(act));
		choose(act, R.id.btn_ok);
		assertEquals(1, Game.lua("PayCallBack").size());

		// a click on the ad uses up the day's second click
		decode.clickAD();
		// Counted first, so the wait is for the load that follows the click.
		int loads = Game.logged("theKezi", "video loaded");
		Game.waitFor(() -> Game.logged("theKezi", "video loaded") > loads);
		Game.run(1000);
		assertFalse(Game.giftShown(act));
		assertEquals(2, prefs().getInt("click_num_landarel", 0));
		Game.stop(game);
	}

	@Test
	public void aNewDayStartsTheCountsAgain() {
		// "00" is not a date in that format, so the game treats the counts as belonging to another
		// day.
		prefs().edit().putString("ltimlandarel", "00").putInt("click_num_landarel", 500)
				.putInt("show_num_landarel", 10).commit();
		Game.stop(Game.start());
		assertEquals(0, prefs().getInt("click_num_landarel", -1));
		assertEquals(0, prefs().getInt("show_num_landarel", -1));
	}
}
