/*
 * Checks a cold launch without GameTest's setup. Right after setup the splash image shows, and 200
 * ms later the main menu shows PLAY, the music toggle at tile 0 and music playing.
 */
package com.jalvovo;

import static org.junit.Assert.assertTrue;

import com.jalvovo.play.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(FreshProcessRunner.class)
public class StartTest {
	@Test
	public void launchShowsSplashThenMainMenuAfterTimer() {
		final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		final String splash = Play.describe(activity);
		assertTrue(splash, splash.startsWith("scene: SplashScene\n  sprite gfx/splash.png at (240, 400)"));
		Play.advance(200);
		final String menu = Play.describe(activity);
		assertTrue(menu, menu.startsWith("scene: MainMenuScene"));
		assertTrue(menu, menu.contains("sprite gfx/menu/play.png at (400, 615)"));
		// Tile 0 is the unmuted look, matching music playing on a first launch.
		assertTrue(menu, menu.contains("sprite gfx/menu/MusicToggle.png tile 0 at (50, 760)"));
		assertTrue(menu, menu.contains("music: playing"));
	}
}
