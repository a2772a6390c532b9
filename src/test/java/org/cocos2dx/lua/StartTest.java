/*
 * Follows the launch. The application is StartApplication, and LogoActivity shows a bitmap as wide
 * as the screen. It starts nothing until 3 s have passed, then starts AppActivity and finishes.
 * The started game gets a player name other than none, and a second start keeps the same name.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void theLauncherShowsTheLogoThenStartsTheGameThatKeepsThePlayersName() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof StartApplication);
		ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
		ViewGroup content = logo.get().findViewById(android.R.id.content);
		// The logo image is the first child of the content view's first child.
		ImageView view = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(LogoActivity.getScreenWidth(logo.get()), ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		// Peek, so this check does not consume the intent read later.
		assertNull(shadowOf(logo.get()).peekNextStartedActivity());

		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(logo.get()).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.get().isFinishing());

		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, next).setup();
		String name = DATA.get_instance().get_name();
		assertNotEquals("none", name);
		Game.stop(game);
		// A fresh start after stopping must load the same name, not make a new one.
		Game.stop(Game.start());
		assertEquals(name, DATA.get_instance().get_name());
	}
}
