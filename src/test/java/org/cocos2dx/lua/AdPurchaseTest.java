/*
 * Runs DoPay's ad path with mmf_decode set to 1. The first nine asks toast that the ad is not
 * ready, and the tenth opens the panel. Refusing there reports failure, while watching shows one
 * video and reports success. The next ask within 60 s toasts the wait, and after 60 s the panel
 * comes back.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** With common's mode not 0, DoPay gives the item for watching an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdPurchaseTest {
	private static void pay() {
		AppActivity.DoPay("1013", "1", false, false, 0);
		// Idling the main looper lets the toast or panel that DoPay posts appear before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answerPanel(int button) {
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(panel.isShowing());
		panel.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anAdGivesTheItemOnceTheAdIsReadyAndTheWaitIsOver() {
		Game.setMetaData("mmf_decode", 1);
		ActivityController<AppActivity> game = Game.start();
		assertTrue(AppActivity.ad_version);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// the ad is loaded on the tenth ask
		for (int i = 0; i < 9; i++) {
			ShadowToast.reset();
			pay();
			assertEquals("小广告还没准备好，待会再来吧", ShadowToast.getTextOfLatestToast());
		}
		pay();
		answerPanel(DialogInterface.BUTTON_NEGATIVE);
		// The item code comes first, then 0 for failure or 1 for success.
		assertTrue(Game.lastLua("PayCallBack").startsWith("1013^0^"));

		pay();
		// Counted first, so video shows from earlier steps do not matter.
		int shown = Game.logged("theKezi", "video shown");
		answerPanel(DialogInterface.BUTTON_POSITIVE);
		assertEquals(shown + 1, Game.logged("theKezi", "video shown"));
		assertTrue(Game.lastLua("PayCallBack").startsWith("1013^1^"));

		pay();
		assertEquals("小广告还没准备好，再等60秒后再来吧！", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		pay();
		answerPanel(DialogInterface.BUTTON_NEGATIVE);
		// Three reports in all: refuse, watch, refuse. The not-ready and wait toasts send none.
		assertEquals(3, Game.lua("PayCallBack").size());
		Game.stop(game);
	}
}
