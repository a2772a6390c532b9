/*
 * With the operate center answering unpaid by default, a DoPay reports failure and shows an
 * interstitial; after setAnswerPaid(true), the next one reports success.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.m4399.operate.SingleOperateCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** DoPay in normal mode buys through the 4399 operate center. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@After
	public void storeAnswersUnpaidAgain() {
		// The flag is static, so it is reset after each test to keep later tests on unpaid
		// answers.
		SingleOperateCenter.setAnswerPaid(false);
	}

	@Test
	public void aPurchaseFailsUnlessTheStoreAnswersPaid() {
		ActivityController<AppActivity> game = Game.start();
		int ads = Game.interstitials();
		AppActivity.DoPay("1008", "1", false, false, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Game.lastLua("PayCallBack").startsWith("1008^0^"));
		assertTrue(Game.interstitials() > ads);

		SingleOperateCenter.setAnswerPaid(true);
		AppActivity.DoPay("1010", "2", false, false, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Game.lastLua("PayCallBack").startsWith("1010^1^"));
		// One report per DoPay: the failure, then the success.
		assertEquals(2, Game.lua("PayCallBack").size());
		Game.stop(game);
	}
}
