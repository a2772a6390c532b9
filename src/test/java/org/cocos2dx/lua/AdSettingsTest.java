/*
 * Each test serves a fixed enrolment answer, starts the game and waits until one more user id has
 * been posted. giftShownOnceReady then waits for a video load plus one second and reads the gift
 * button. A Success answer with content 11992 shows the button, while a Fail answer or content
 * with a letter leaves it hidden. Every start sends the same stored id.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.example.gameservice.GameService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The enrolment post and the game service's answer, through the game-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
	private GameService service;

	/** Starts the game with a game service that answers with these settings; waits for its answer. */
	private ActivityController<AppActivity> startWith(String... settings) throws Exception {
		// Created once per test, so a second start in the same test posts to the same server and
		// its id list grows.
		if (service == null) {
			service = new GameService(settings);
			System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
		}
		// Counted before the start, so the wait is for this start's enrolment and not an earlier
		// one.
		int enrolled = service.getUserIds().size();
		ActivityController<AppActivity> game = Game.start();
		Game.waitFor(() -> service.getUserIds().size() > enrolled);
		return game;
	}

	/** Whether the gift button shows once the ad is ready, with the settings that the answer left. */
	private static boolean giftShownOnceReady(ActivityController<AppActivity> game) throws Exception {
		Game.waitFor(() -> Game.logged("theKezi", "video loaded") > 0);
		Game.run(1000);
		boolean shown = Game.giftShown(game.get());
		Game.stop(game);
		return shown;
	}

	@After
	public void stopService() {
		service.stop();
		System.setProperty("http.proxyPort", "1");
	}

	@Test
	public void aSuccessfulAnswerOpensTheGiftButton() throws Exception {
		// In GameService's order: interval 1, open flag 1, show limit 9, click limit 9, gift count
		// 2.
		assertTrue(giftShownOnceReady(startWith("1", "1", "9", "9", "2")));
		String id = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("username", "none");
		assertEquals(id, service.getUserIds().get(0));
	}

	@Test
	public void aFailedAnswerChangesNothing() throws Exception {
		assertFalse(giftShownOnceReady(startWith()));
	}

	@Test
	public void aContentWithANonDigitChangesNothing() throws Exception {
		// The same as the successful settings, but with x as the open flag.
		assertFalse(giftShownOnceReady(startWith("1", "x", "9", "9", "2")));
	}

	@Test
	public void thePlayerKeepsHisIdOnTheNextStart() throws Exception {
		Game.stop(startWith("0", "0", "9", "9", "2"));
		Game.stop(startWith());
		assertEquals(2, service.getUserIds().size());
		assertEquals(service.getUserIds().get(0), service.getUserIds().get(1));
		assertTrue(service.getUserIds().get(0).startsWith("player"));
	}
}
