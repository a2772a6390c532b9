/*
 * Calls the static entry points that Lua uses and reads the results from the log. The media code
 * reflects a channelId meta-data once it is set. buyConfigSetting and SetActiveInfor report
 * through PayCallBack and ActiveCallBack. Pause and level events show interstitials. A failed
 * DoPay logs onclosedown only after the gift-pack screen was opened.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** What Lua calls on the started game. */
@RunWith(RobolectricTestRunner.class)
public class LuaCallsTest {
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void queriesAndCallbacksCarryTheChannelAndItsOperatorType() {
		// The first start has no channelId, so the media code carries 0 and 4399 in those places.
		Game.stop(Game.start());
		assertEquals("TPCP^1^1^1^1^1^1^0^0^ ^0^4399^1", AppActivity.GetMediaCode());

		Game.setMetaData("channelId", 6819030);
		ActivityController<AppActivity> game = Game.start();
		assertEquals("TPCP^1^1^1^1^1^1^0^0^ ^1^6819030^1", AppActivity.GetMediaCode());
		AppActivity.buyConfigSetting();
		AppActivity.SetActiveInfor("7^1");
		idle();
		assertEquals("5082242^0^1^1^1^1^1^1^0^0^ ^1", Game.lastLua("PayCallBack"));
		// SetActiveInfor's argument comes back unchanged.
		assertEquals("7^1", Game.lastLua("ActiveCallBack"));
		Game.stop(game);
	}

	@Test
	public void eventsShowAdsAndTheGiftScreenClosesOnAFailedPurchase() {
		ActivityController<AppActivity> game = Game.start();
		int ads = Game.interstitials();
		AppActivity.Event("pause", "main", "1");
		AppActivity.LevelInfo("3", 1);
		idle();
		assertEquals(ads + 1, Game.interstitials());
		// A LevelInfo with 0 still shows one more interstitial.
		AppActivity.LevelInfo("3", 0);
		idle();
		assertEquals(ads + 2, Game.interstitials());

		AppActivity.DoPay("1008", "1", false, false, 0);
		idle();
		assertEquals(0, Game.logged("Cocos2dxGLSurfaceView", "onclosedown"));
		// 礼包界面 names the gift-pack screen; once it is open, a failed DoPay closes it.
		AppActivity.Event("open", "礼包界面", "1");
		AppActivity.DoPay("1008", "2", false, false, 0);
		idle();
		assertEquals(1, Game.logged("Cocos2dxGLSurfaceView", "onclosedown"));

		AppActivity.OnMoerGame();
		idle();
		Game.stop(game);
	}

	@Test
	public void exitClosesTheGameOnTheNextTick() throws Exception {
		ActivityController<AppActivity> game = Game.start();
		game.get().Exit();
		// Exit finishes the activity on a later tick rather than at once, so the test waits.
		Game.waitFor(() -> game.get().isFinishing());
		Game.stop(game);
	}
}
