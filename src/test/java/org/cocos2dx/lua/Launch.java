/*
 * The log goes to standard output. The answer's settings come one character each from the
 * game.settings property, 21993 when unset. The game runs for game.millis ms, 12000 when unset,
 * before it is stopped and the enrolled ids are printed.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.gameservice.GameService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (see README): the launcher run in its host, Robolectric, beside the game-service stand-in.
 * It does the host's part only: it starts LogoActivity, lets its 3 s pass, starts the activity that
 * LogoActivity asked for, lets the game run for a while and prints what the app logged.
 * Not a test: surefire runs it only when asked for by name (-Dtest=Launch).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		// split("") cuts 21993 into 2, 1, 9, 9, 3. An empty property gives one empty string, so
		// the server answers Fail.
		GameService service = new GameService(System.getProperty("game.settings", "21993").split(""));
		// Both proxy properties send the app's HTTP requests to the local server, whatever host
		// its URLs name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
		System.out.println("host: game service stand-in on port " + service.getPort());

		ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
		System.out.println("host: LogoActivity started");
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// Takes the intent LogoActivity started; the game's activity is then built from it.
		Intent next = shadowOf(logo.get()).getNextStartedActivity();
		System.out.println("host: LogoActivity asks for " + next.getComponent().getClassName());
		logo.pause().stop().destroy();

		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, next).setup();
		System.out.println("host: AppActivity started");
		Game.run(Long.getLong("game.millis", 12000));
		Game.stop(game);
		System.out.println("host: AppActivity closed; players enrolled: " + service.getUserIds());
		service.stop();
	}
}
