package com.jalvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;
import com.jalvovo.Customize.JumpGame.BounceSprite;
import com.jalvovo.Customize.JumpGame.EnemySprite;
import com.jalvovo.manager.UserData;
import com.jalvovo.play.Play;
import com.jalvovo.scene.ActionGameScene;
import com.jalvovo.scene.LoadingScene;
import com.jalvovo.scene.MainMenuScene;

import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.andengine.audio.sound.Sound;
import org.andengine.util.math.MathUtils;
import org.junit.Test;

/**
 * Issue 5, jobs 6 to 10: enemies, rockets, bounce clouds and super mode, game over, and the result
 * board, played through the start's input on world 1 (the focused card of levelSelectScene).
 */
public class ActionGameHazardTest extends GameTest {
	/** Seed of MathUtils.RANDOM: the layout starts with Level_1_2 (an enemy above the first tower). */
	private static final long SEED = 1;

	private ActionGameScene game;

	/** PLAY, then the world card; seeds the engine's random before the game is built; waits out the intro. */
	private ActionGameScene play() {
		// (400, 615) is PLAY; the second advance lets the menu settle.
		Play.tap(activity, 400, 615);
		Play.advance(1000);
		// Seeded after the menu opens but before the card tap, so the layout drawn for the game
		// uses this seed.
		MathUtils.RANDOM.setSeed(SEED);
		Play.tap(activity, 240, 400);
		game = (ActionGameScene) scene();
		// Waits out the intro until the first tower holds the player.
		Play.advance(6000);
		assertTrue("the first tower holds the player", game.CouldTouch && game.CurrentTower != null);
		// Drops earlier sounds so the assertions see only sounds from play.
		Sound.takePlayed();
		return game;
	}

	/** Lets frames run until pCondition holds (at most pMillis). */
	private void until(final String pWhat, final long pMillis, final BooleanSupplier pCondition) {
		// Polls each 16 ms frame; it fails once pMillis has passed without the condition.
		for (long t = 0; !pCondition.getAsBoolean(); t += 16) {
			assertTrue("timed out waiting: " + pWhat, t < pMillis);
			Play.advance(16);
		}
	}

	private String screen() {
		return Play.describe(activity);
	}

	private static int count(final String pScreen, final String pWhat) {
		// The limit -1 keeps trailing empty pieces, so a match at the end counts. Example: "a X b
		// X" gives 3 pieces, so 2 matches.
		return pScreen.split(java.util.regex.Pattern.quote(pWhat), -1).length - 1;
	}

	/** The game's own Random for the ad draw, replaced by a seeded one (its field is private). */
	private void seedAdDraw(final long pSeed) throws Exception {
		final java.lang.reflect.Field field = ActionGameScene.class.getDeclaredField("mRandom");
		field.setAccessible(true);
		// Swapped after play(), so the intro is unaffected, and before the game can end.
		field.set(game, new Random(pSeed));
	}

	private static boolean adDraw(final long pSeed) {
		// The seed's first draw of 0-9 is below 4; the tests pair seed 0 with one ad shown and
		// seed 3 with none.
		return new Random(pSeed).nextInt(10) < 4;
	}

	/** Taps when an enemy above the player is about to cross its path, as a player sees it. */
	private void tapIntoEnemy() {
		until("an enemy in the line of fire", 10000, () -> {
			for (final EnemySprite enemy : game.mEnemys) {
				// y grows downward, so a positive value means above. The window is within 300 px
				// above and 25 px to the side.
				final float above = game.mPlayer.getY() - enemy.getY();
				if (above > 0 && above < 300 && Math.abs(enemy.getX() - game.mPlayer.getX()) < 25) return true;
			}
			return false;
		});
		Play.tap(activity, 240, 400);
	}

	private void assertResultBoard(final String pScreen) {
		// Screen coordinates from the top-left, as describe() prints them.
		assertTrue(pScreen, pScreen.contains("sprite gfx/Game/resultboard.png at (240, 285)"));
		assertTrue(pScreen, pScreen.contains("text \"Score: " + game.disNumber + "\""));
	}

	@Test
	public void enemyTouchCostsHeartAndTheThirdLossEndsTheGame() throws Exception {
		play();
		assertTrue("enemies show", !game.mEnemys.isEmpty() && game.mEnemys.get(0).isVisible());
		assertTrue("their hit boxes do not", game.mEnemys.stream().noneMatch(e -> e.getCollidesRectangle().isVisible()));
		// Two rockets take two hearts while the player waits in the first tower.
		until("two hearts lost", 60000, () -> count(screen(), "heart.png") == 1);
		assertFalse(screen().contains("resultboard.png"));
		tapIntoEnemy();
		until("the enemy touch", 1000, () -> game.mPlayer.isDamaged());
		final String hit = screen();
		// Zero hearts left; damage and game over are heard in one listing, in that order.
		assertEquals(hit, 0, count(hit, "heart.png"));
		assertTrue(hit, hit.contains("sprite gfx/Game/player_damaged.png"));
		assertTrue(hit, hit.contains("sfx/damage.ogg sfx/over.ogg"));
		Play.advance(1000);
		assertResultBoard(screen());
	}

	@Test
	public void rocketEvery23sCrossesAtPlayerHeightAndHitExplodes() {
		play();
		// No rocket for 20 s, then one within the next 4 s.
		Play.advance(20000);
		assertTrue(game.mRockets.isEmpty());
		until("a rocket", 4000, () -> !game.mRockets.isEmpty());
		assertEquals(game.mPlayer.getY(), game.mRockets.get(0).getY(), 0.5f);
		until("the rocket hit", 5000, () -> game.mPlayer.isDamaged());
		// 100 ms in, the explosion shows tile 1.
		Play.advance(100);
		final String hit = screen();
		assertEquals(hit, 2, count(hit, "heart.png"));
		assertTrue(hit, hit.contains("sounds: sfx/damage.ogg"));
		// The player sits in the tower at (240, 225) on screen; the explosion plays there.
		assertTrue(hit, hit.contains("sprite gfx/Game/bomb.png tile 1 at (240, 225)"));
		assertFalse(hit, hit.contains("fireBullet.png"));
		Play.advance(1000);
		assertFalse(screen().contains("bomb.png"));
	}

	@Test
	public void threeBounceCloudsStartSuperModeAndItEndsWithALaunch() {
		play();
		final int[] lit = {0}; // pickups seen
		// Every 0.1 s the player fires when a cloud crossing above comes near (or after 6 s in a tower).
		for (int held = 0, t = 0; !game.isSuperStatus; Play.advance(100), t++) {
			// A ResultBoard above y 1000 is taken as no game over yet.
			assertTrue("game over before super mode", game.ResultBoard.getY() > 1000 && t < 1200);
			if (!game.CouldTouch || game.CurrentTower == null) {
				held = 0;
			} else if (++held > 60 || cloudAbove()) {
				Play.tap(activity, 240, 400);
				held = 0;
			}
			if (game.CurrentBounces > lit[0]) {
				lit[0] = game.CurrentBounces;
				final String screen = screen();
				assertEquals(screen, lit[0], litIcons(screen));
				assertTrue(screen, screen.contains("sfx/power.ogg"));
			}
		}
		// The third pickup resets the count in the same frame, so the highest value seen is 2.
		assertEquals("the third pickup started it", 2, lit[0]);
		assertEquals(0, game.CurrentBounces);
		assertEquals(0, litIcons(screen()));
		final float camera = game.CameraRectangle.getY();
		Play.advance(2500);
		final String fly = screen();
		assertTrue(fly, fly.contains("sprite gfx/Game/fly.png") && fly.contains("sprite gfx/Game/flyback.png"));
		// y 10000 is where the player is parked during the flight.
		assertTrue("the player left the tower", game.CurrentTower == null && game.mPlayer.getY() == 10000);
		assertTrue("the camera rises", game.CameraRectangle.getY() < camera - 900);
		final int score = game.disNumber;
		Play.advance(2000);
		// Two seconds of super mode add 4 to the score.
		assertEquals(score + 4, game.disNumber);
		until("super mode ends", 12000, () -> !game.isSuperStatus);
		until("the player is back", 100, () -> !game.isSuperOver);
		Play.advance(16);
		assertTrue(game.mPlayer.isVisible());
		// Launched upward: the climb runs toward smaller y.
		assertTrue("launched upward", game.mPlayer.getPlayerBody().getLinearVelocity().y < -5);
	}

	@Test
	public void cloudsTouchedAfterGameOverCountOnWithoutSuperMode() {
		play();
		Play.back(activity);
		Play.advance(1000);
		assertResultBoard(screen());
		// a new cloud every 7.8 s crosses the screen; four of them touch the player in turn
		final Predicate<BounceSprite> crossing = c -> !c.isUsed() && c.getX() < 600;
		for (int n = 1; n <= 4; n++) {
			until("a cloud", 8000, () -> game.mBounces.stream().anyMatch(crossing));
			final BounceSprite cloud = game.mBounces.stream().filter(crossing).findFirst().get();
			// Set on the player so the touch happens in the next frame without waiting for one to
			// drift into range.
			cloud.setPosition(game.mPlayer.getX(), game.mPlayer.getY());
			Play.advance(16);
			assertTrue(cloud.isUsed());
			// 1, 2, 0, 1: the count wraps every three without starting super mode.
			assertEquals("no super mode once over", n % 3, game.CurrentBounces);
			assertFalse(game.isSuperStatus);
		}
	}

	private boolean cloudAbove() {
		for (final BounceSprite cloud : game.mBounces) {
			final float above = game.mPlayer.getY() - cloud.getY();
			// 100 to 450 px above, and within 260 px to the side.
			if (!cloud.isUsed() && above > 100 && above < 450 && Math.abs(cloud.getX() - game.mPlayer.getX()) < 260) return true;
		}
		return false;
	}

	private static int litIcons(final String pScreen) {
		// The three icon slots, at x 350, 400 and 450, 700 from the top.
		return count(pScreen, "item.png at (350, 700)") + count(pScreen, "item.png at (400, 700)") + count(pScreen, "item.png at (450, 700)");
	}

	@Test
	public void leavingTheScreenEndsTheGameWithScoreHighScoreAndAd() throws Exception {
		play();
		seedAdDraw(0);
		// Checks that seed 0 draws an ad.
		assertTrue(adDraw(0));
		// The player fires from every tower after half a second, until a launch leaves the screen.
		until("game over", 60000, () -> {
			if (game.CouldTouch && game.CurrentTower != null) {
				// Half a second in the tower before each tap, on top of until's own 16 ms steps.
				Play.advance(500);
				Play.tap(activity, 240, 400);
			}
			// Ends on the game-over sound or on the player more than 10 px past either side.
			return screen().contains("sfx/over.ogg") || game.mPlayer.getX() < -10 || game.mPlayer.getX() > 490;
		});
		final float x = game.mPlayer.getX();
		assertTrue("left at a side: " + x, x < -10 || x > 490);
		Play.advance(1000);
		final String over = screen();
		assertResultBoard(over);
		assertTrue(game.disNumber > 0);
		assertEquals(game.disNumber, UserData.getInstance().getHighScore());
		assertEquals(1, InterstitialAd.getShownCount());
	}

	@Test
	public void backShowsResultBoardWhoseResetRestartsWorldAndExitGoesToMenu() throws Exception {
		// A high score this run cannot beat stays, and a draw of 4 or more (of 0-9) shows no ad.
		UserData.getInstance().init(activity);
		UserData.getInstance().setHighScore(5000);
		play();
		seedAdDraw(3);
		assertFalse(adDraw(3));
		Play.back(activity);
		Play.advance(1000);
		final String board = screen();
		assertResultBoard(board);
		assertTrue(board, board.contains("sfx/over.ogg"));
		assertEquals(5000, UserData.getInstance().getHighScore());
		assertEquals(0, InterstitialAd.getShownCount());
		assertTrue(board, board.contains("sprite gfx/Game/menu_reset.png at (320, 387)"));
		assertTrue(board, board.contains("sprite gfx/Game/menu_exit.png at (160, 387)"));
		final ActionGameScene first = game;
		// RESET builds a new game scene at once.
		Play.tap(activity, 320, 387);
		assertTrue(scene() instanceof ActionGameScene);
		assertNotSame(first, scene());
		assertEquals(1, UserData.getInstance().getCurrentLevel());
		game = (ActionGameScene) scene();
		Play.advance(6000);
		final String again = screen();
		assertEquals(again, 3, count(again, "heart.png"));
		assertTrue(again, again.contains("text \"0\"") && !again.contains("resultboard.png"));
		Play.back(activity);
		Play.advance(1000);
		// EXIT goes through LoadingScene, which becomes MainMenuScene within 200 ms.
		Play.tap(activity, 160, 387);
		assertTrue(scene() instanceof LoadingScene);
		Play.advance(200);
		assertTrue(scene() instanceof MainMenuScene);
	}
}
