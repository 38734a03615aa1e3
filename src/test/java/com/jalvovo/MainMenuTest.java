/*
 * Exercises the main menu on top of GameTest's launch: PLAY's press and release, the music toggle
 * and its persisted switch, the pulsing logo, music across pause and resume, the banner and
 * interstitial calls, and a reset back through the splash. Entities are found among the scene's
 * direct children, and screen state is read from Play.describe text.
 */
package com.jalvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.UserData;
import com.jalvovo.play.Play;
import com.jalvovo.scene.MainMenuScene;
import com.jalvovo.scene.levelSelectScene;

import java.util.Arrays;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** Issue 3: the main menu, the music toggle, the logo, pause and resume, the ads and reset. */
public class MainMenuTest extends GameTest {
	/**
	 * The tap points match the sprite centres that Play.describe reports: PLAY at (400, 615) and
	 * the toggle at (50, 760).
	 */
	private static final float PLAY_X = 400, PLAY_Y = 800 - 185;
	private static final float MUSIC_X = 50, MUSIC_Y = 800 - 40;

	/**
	 * Scans only the scene's direct children for the first Sprite with pAsset as its texture's
	 * asset path, so a nested sprite is not found. A miss fails with the whole screen description.
	 */
	private Sprite sprite(final Scene pScene, final String pAsset) {
		for (int i = 0; i < pScene.getChildCount(); i++) {
			final IEntity child = pScene.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion().getAssetPath().equals(pAsset)) return (Sprite) child;
		}
		throw new AssertionError("no " + pAsset + " in " + Play.describe(activity));
	}

	private boolean musicPlays() {
		return engine().getMusicManager().isAnyPlaying();
	}

	@Test
	public void playShrinksWhilePressedThenClicksRequestsAdAndOpensLevelSelect() {
		final Scene menu = scene();
		final Sprite play = sprite(menu, "gfx/menu/play.png");
		Sound.takePlayed();
		// Both events share this down time, so the down and the up form one gesture.
		final long down = SystemClock.uptimeMillis();
		Play.touch(activity, down, MotionEvent.ACTION_DOWN, PLAY_X, PLAY_Y);
		Play.advance(50);
		// After a 50 ms hold the button is shrunk to 0.95 and no click has played yet, so the
		// sound belongs to the release.
		assertEquals(0.95f, play.getScaleX(), 1e-6f);
		assertEquals(0, Sound.takePlayed().size());
		Play.touch(activity, down, MotionEvent.ACTION_UP, PLAY_X, PLAY_Y);
		// The release alone restores the scale to 1 and plays exactly one click, before any
		// further frame runs.
		assertEquals(1f, play.getScaleX(), 1e-6f);
		assertEquals(Arrays.asList("sfx/click.ogg"), Sound.takePlayed());
		// The switch waits for the 0.01 s modifier on the next frames.
		assertSame(menu, scene());
		Play.advance(50);
		assertTrue(Play.describe(activity), scene() instanceof levelSelectScene);
		// The interstitial the release asked for is loaded: the game's show call now shows it.
		activity.showInterstitialAds();
		Play.advance(16);
		assertEquals(1, InterstitialAd.getShownCount());
	}

	@Test
	public void musicToggleMutesAndPlaysAndFollowsSfxManager() {
		assertTrue(musicPlays());
		Play.tap(activity, MUSIC_X, MUSIC_Y);
		String screen = Play.describe(activity);
		assertTrue(screen, screen.contains("sprite gfx/menu/MusicToggle.png tile 1 at (50, 760)"));
		assertTrue(screen, screen.contains("sounds: sfx/click.ogg\n"));
		assertTrue(screen, screen.contains("music: not playing"));
		assertTrue(SFXManager.isMusicMuted());
		// The switch kept in UserData reads 1 while muted and 0 once unmuted, as the end of this
		// test checks.
		assertEquals(1f, UserData.getInstance().getmMusicSwitch(), 0f);

		// A menu built while muted shows tile 1 from the start (PLAY, then back from level select).
		Play.tap(activity, PLAY_X, PLAY_Y);
		Play.advance(50);
		assertTrue(scene() instanceof levelSelectScene);
		Play.back(activity);
		Play.advance(200);
		screen = Play.describe(activity);
		// Back from level select goes through a loading step, so 200 ms are advanced first. The
		// rebuilt menu must take the muted state rather than start at tile 0.
		assertTrue(screen, screen.startsWith("scene: MainMenuScene"));
		assertTrue(screen, screen.contains("sprite gfx/menu/MusicToggle.png tile 1 at (50, 760)"));
		assertTrue(screen, screen.contains("music: not playing"));

		Play.tap(activity, MUSIC_X, MUSIC_Y);
		screen = Play.describe(activity);
		assertTrue(screen, screen.contains("sprite gfx/menu/MusicToggle.png tile 0 at (50, 760)"));
		assertTrue(screen, screen.contains("music: playing"));
		assertFalse(SFXManager.isMusicMuted());
		assertEquals(0f, UserData.getInstance().getmMusicSwitch(), 0f);
	}

	@Test
	public void logoPulsesBetweenOneAndOnePointZeroFourWhileMenuShows() {
		final Sprite logo = sprite(scene(), "gfx/menu/logo.png");
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		int turns = 0;
		float last = logo.getScaleX();
		// rising starts true, so the first fall after the menu appears counts as a turn.
		boolean rising = true;
		for (int t = 0; t < 6300; t += 16) {
			Play.advance(16);
			final float scale = logo.getScaleX();
			assertEquals(scale, logo.getScaleY(), 0f);
			min = Math.min(min, scale);
			max = Math.max(max, scale);
			// Frames where the scale did not change are skipped, so a flat stretch at a peak
			// counts as at most one reversal.
			if (scale != last && (scale > last) != rising) {
				rising = !rising;
				turns++;
			}
			last = scale;
		}
		assertTrue(scene() instanceof MainMenuScene);
		// Both ends are reached within 0.002, and the next check also forbids passing either end
		// by more than 1e-4.
		assertEquals(1.0f, min, 0.002f);
		assertEquals(1.04f, max, 0.002f);
		assertTrue(min >= 1.0f - 1e-4f && max <= 1.04f + 1e-4f);
		// About 6.4 s since the menu came, at 2.8 s a cycle: turns at 1.4, 2.8, 4.2 and 5.6 s.
		assertEquals(4, turns);
	}

	@Test
	public void pauseStopsMusicAndResumePlaysItUnlessMuted() {
		controller.pause();
		assertFalse(musicPlays());
		controller.resume();
		assertTrue(musicPlays());

		// Once muted, a pause, a resume and a further 100 ms must not restart the music, and the
		// mute flag outlives the pause.
		Play.tap(activity, MUSIC_X, MUSIC_Y);
		controller.pause();
		assertFalse(musicPlays());
		controller.resume();
		Play.advance(100);
		assertFalse(musicPlays());
		assertTrue(SFXManager.isMusicMuted());
	}

	@Test
	public void bannerAboveSurfaceSwitchesOnUiThreadAndInterstitialShowsWhenLoaded() throws Exception {
		final View banner = GameActivity.adView;
		final ViewGroup frame = (ViewGroup) banner.getParent();
		// The banner shares the game surface's parent at a higher child index, so it is drawn over
		// the surface.
		assertSame(frame, Play.surface(activity).getParent());
		assertTrue(frame.indexOfChild(banner) > frame.indexOfChild(Play.surface(activity)));
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.isShown());

		// Called from another thread (like the engine's), the switch waits for the UI thread.
		final Thread caller = new Thread(activity::hideBannerAds);
		caller.start();
		caller.join();
		// Right after the other thread ends, the banner is still visible. Only the next 16 ms
		// advance runs the UI-thread work that hides it.
		assertEquals(View.VISIBLE, banner.getVisibility());
		Play.advance(16);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		activity.showBannerAds();
		Play.advance(16);
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Nothing loaded yet: showing does nothing.
		activity.showInterstitialAds();
		Play.advance(16);
		assertEquals(0, InterstitialAd.getShownCount());
		activity.loadInterstitialAds();
		Play.advance(16);
		activity.showInterstitialAds();
		Play.advance(16);
		assertEquals(1, InterstitialAd.getShownCount());
		// Closing that ad loaded the next one.
		activity.showInterstitialAds();
		Play.advance(16);
		assertEquals(2, InterstitialAd.getShownCount());
		assertTrue(Play.describe(activity).endsWith("ads shown: 2\n"));
	}

	@Test
	public void resetShowsSplashThenNewMainMenuAfterTimer() throws Exception {
		final Scene menu = scene();
		// reset shows the splash at once. The 200 ms advance then brings a new menu object with
		// music playing.
		activity.reset();
		String screen = Play.describe(activity);
		assertTrue(screen, screen.startsWith("scene: SplashScene\n  sprite gfx/splash.png at (240, 400)"));
		Play.advance(200);
		screen = Play.describe(activity);
		assertTrue(screen, screen.startsWith("scene: MainMenuScene"));
		assertNotSame(menu, scene());
		assertTrue(screen, screen.contains("sprite gfx/menu/play.png at (400, 615)"));
		assertTrue(screen, screen.contains("music: playing"));
	}
}
