package com.jalvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalvovo.Customize.JumpGame.LoopScrollMenu;
import com.jalvovo.manager.UserData;
import com.jalvovo.play.Play;
import com.jalvovo.scene.ActionGameScene;
import com.jalvovo.scene.LoadingScene;
import com.jalvovo.scene.MainMenuScene;
import com.jalvovo.scene.levelSelectScene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;
import org.junit.Test;

/** Issue 4: the level select scene, reached by PLAY on the main menu (camera centred at (400, 240)). */
public class LevelSelectTest extends GameTest {

	/** Sets the high score, taps PLAY on the main menu and lets its 0.01 s modifier run. */
	private levelSelectScene enter(final int pHighScore) {
		// Set before the tap, because the locks in test 1 follow the high score given to each
		// entry.
		UserData.getInstance().setHighScore(pHighScore);
		// PLAY sits at (400, 615) on the main menu.
		Play.tap(activity, 400, 615);
		// 100 ms covers the 0.01 s modifier before the scene switch.
		Play.advance(100);
		assertTrue(scene() instanceof levelSelectScene);
		// Drains the sounds played so far, so later checks see only their own clicks.
		Sound.takePlayed();
		return (levelSelectScene) scene();
	}

	private static int count(final String pText, final String pPart) {
		int n = 0;
		// Counts overlapping matches, since the search restarts one char on: "aaa" holds "aa"
		// twice.
		for (int i = pText.indexOf(pPart); i >= 0; i = pText.indexOf(pPart, i + 1)) n++;
		return n;
	}

	private static float scaleOf(final IEntity pCard) {
		// The scale is set on the card's parent, not on the card.
		return pCard.getParent().getScaleX();
	}

	/** Job 1: three world cards; the high score (strictly above 1600 / 9800) decides the locks. */
	@Test
	public void highScoreDecidesWhichWorldCardsAreLocked() {
		// 1600 and 9800 sit exactly on the thresholds and still lock, as the rule is strictly
		// above; 9801 opens both.
		final int[] scores = { 1600, 9800, 9801 };
		final int[] locks = { 2, 1, 0 };
		for (int i = 0; i < scores.length; i++) {
			if (i > 0) {
				// Back shows the loading scene, and a new main menu comes after 200 ms.
				Play.back(activity);
				Play.advance(200);
				assertTrue(scene() instanceof MainMenuScene);
			}
			final levelSelectScene select = enter(scores[i]);
			final String screen = Play.describe(activity);
			assertTrue(screen, screen.contains("sprite gfx/menu/world0.png at (240, 400)"));
			assertTrue(screen, screen.contains("sprite gfx/menu/world1.png at (444, 400)"));
			// Cards lie 204 px apart around the focus at 240: world1 at 240 + 204 = 444, and the
			// loop wraps world2 to 240 - 204 = 36.
			assertTrue(screen, screen.contains("sprite gfx/menu/world2.png at (36, 400)"));
			assertEquals(screen, locks[i], count(screen, "sprite gfx/Game/lock.png"));
			assertEquals(screen, locks[i] == 2, screen.contains("text \"Reach 1600\\nto unlock\" at (444, "));
			assertEquals(screen, locks[i] >= 1, screen.contains("text \"Reach 9800\\nto unlock\" at (36, "));
			// No lock text may show a zero threshold.
			assertFalse(screen, screen.contains("Reach 0"));
			assertEquals(3 - locks[i], select.unlockedlevel);
		}
	}

	/** Job 2: a slow drag settles on the nearest card, a fling goes further; scales follow onFocusOffset. */
	@Test
	public void dragAndFlingMoveFocusAndSettleWithScales() {
		final LoopScrollMenu menu = enter(0).loopMenu2;
		assertEquals(0, menu.getFocusedItemIndex());

		// 200 px left in 0.1 s: a fling, two cards on (the loop wraps to world2).
		Play.drag(activity, 340, 400, 140, 400, 0.1f);
		Play.advance(1000);
		assertEquals(2, menu.getFocusedItemIndex());
		assertTrue(Play.describe(activity).contains("sprite gfx/menu/world2.png at (240, 400)"));

		// The same 200 px slowly: it settles on the nearest card, one on (world0).
		Play.drag(activity, 340, 400, 140, 400, 1f);
		// Read right after the drag, while still settling: between the side scale 0.625 and the
		// focused 1.
		final float moving = scaleOf(menu.getFocusedItem());
		assertTrue("focused scale while settling: " + moving, moving > 0.75f && moving < 1f);
		Play.advance(1000);
		assertEquals(0, menu.getFocusedItemIndex());
		assertEquals(0, menu.getFocusedItem().getTag());
		assertTrue(Play.describe(activity).contains("sprite gfx/menu/world0.png at (240, 400)"));
		assertEquals(1f, scaleOf(menu.getFocusedItem()), 1e-4f);
		// Once settled, every card but the focused one is back at 0.625.
		for (final IEntity card : ((levelSelectScene) scene()).buttons2) {
			if (card != menu.getFocusedItem()) assertEquals(0.625f, scaleOf(card), 1e-4f);
		}

		// A tap during a fling only stops it: no click, no world starts.
		Sound.takePlayed();
		Play.drag(activity, 340, 400, 140, 400, 0.1f);
		// 100 ms in, the fling is still running when the tap comes.
		Play.advance(100);
		Play.tap(activity, 240, 400);
		Play.advance(1000);
		assertTrue(Sound.takePlayed().isEmpty());
		assertTrue(scene() instanceof levelSelectScene);
	}

	/** Job 3: a tap on a side card focuses it; on the focused card it clicks and starts an open world only. */
	@Test
	public void tapOnFocusedCardStartsOpenWorldOrJustClicksWhenLocked() {
		final LoopScrollMenu menu = enter(2000).loopMenu2;
		// A tap on the side card at 36 only moves the focus there: no click sound.
		Play.tap(activity, 36, 400);
		Play.advance(1000);
		assertEquals(2, menu.getFocusedItemIndex());
		assertTrue(Sound.takePlayed().isEmpty());

		// At 2000 the focused world2 is still locked (9800 needed): a click, but the scene stays.
		Play.tap(activity, 240, 400);
		Play.advance(500);
		assertEquals(Collections.singletonList("sfx/click.ogg"), Sound.takePlayed());
		assertTrue(scene() instanceof levelSelectScene);

		// With world2 focused, world1 is now the card at 36.
		Play.tap(activity, 36, 400);
		Play.advance(1000);
		assertEquals(1, menu.getFocusedItemIndex());
		Play.tap(activity, 240, 400);
		Play.advance(100);
		assertTrue(scene() instanceof ActionGameScene);
		assertTrue(Sound.takePlayed().contains("sfx/click.ogg"));
		// Focused index 1 starts current level 2 in chapter 1.
		assertEquals(2, UserData.getInstance().getCurrentLevel());
		assertEquals(1, UserData.getInstance().getCurrentChapter());
	}

	/** Job 4: the HUD's PLAY button is drawn and starts world 1, level 1, whatever card is focused. */
	@Test
	public void hudPlayButtonIsShownAndStartsWorldOne() {
		final LoopScrollMenu menu = enter(2000).loopMenu2;
		// Focus is moved off world0 first, so the PLAY result cannot come from the focused card.
		Play.tap(activity, 444, 400);
		Play.advance(1000);
		assertEquals(1, menu.getFocusedItemIndex());
		final String screen = Play.describe(activity);
		assertTrue(screen, screen.contains("sprite gfx/menu/play.png at (240, 620)"));

		Play.tap(activity, 240, 620);
		Play.advance(100);
		assertTrue(scene() instanceof ActionGameScene);
		assertEquals(1, UserData.getInstance().getCurrentLevel());
		assertEquals(1, UserData.getInstance().getCurrentChapter());
	}

	/** Job 5: the card beside the board shows the high score and rocks between +3 and -3 degrees. */
	@Test
	public void highScoreCardShowsScoreAndRocks() {
		enter(4321);
		final String screen = Play.describe(activity);
		assertTrue(screen, screen.contains("sprite gfx/Game/resultboard.png at (340, 687)"));
		assertTrue(screen, screen.contains("text \"High Score\\n4321\""));
		IEntity card = null;
		for (int i = 0; i < scene().getChildCount(); i++) {
			final IEntity child = scene().getChildByIndex(i);
			// The rocking card is the one child of the scene holding a single Text.
			if (child.getChildCount() == 1 && child.getChildByIndex(0) instanceof Text) card = child;
		}
		float min = 99, max = -99;
		// 40 steps of 100 ms give 4 s, enough to reach both extremes.
		for (int i = 0; i < 40; i++) {
			Play.advance(100);
			min = Math.min(min, card.getRotation());
			max = Math.max(max, card.getRotation());
		}
		assertTrue(min + " .. " + max, min >= -3.001f && min < -2.5f && max > 2.5f && max <= 3.001f);
	}

	/** Job 6: twelve clouds drift left; past x -50 each comes back at the right with a new size and tile. */
	@Test
	public void twelveCloudsDriftLeftAndComeBackFromTheRight() {
		// A fixed seed makes the clouds' new sizes and tiles repeat from run to run.
		MathUtils.RANDOM.setSeed(4);
		enter(0);
		final List<AnimatedSprite> clouds = new ArrayList<AnimatedSprite>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChildByIndex(i) instanceof AnimatedSprite) clouds.add((AnimatedSprite) scene().getChildByIndex(i));
		}
		assertEquals(12, clouds.size());
		final float[] x = new float[12], scale = new float[12];
		final int[] tile = new int[12];
		int wraps = 0, newScales = 0, newTiles = 0;
		// 1500 frames of 16 ms, 24 s in all, lets at least six clouds wrap.
		for (int frame = 0; frame < 1500; frame++) {
			for (int i = 0; i < 12; i++) {
				x[i] = clouds.get(i).getX();
				scale[i] = clouds.get(i).getScaleX();
				tile[i] = clouds.get(i).getCurrentTileIndex();
			}
			Play.advance(16);
			for (int i = 0; i < 12; i++) {
				final AnimatedSprite cloud = clouds.get(i);
				// Clouds only move left, so any step to the right is a wrap.
				if (cloud.getX() <= x[i]) continue;
				wraps++;
				// A wrap happens only once a cloud is past -48 and puts it back beyond x 600.
				assertTrue(x[i] + " -> " + cloud.getX(), x[i] < -48 && cloud.getX() > 600);
				assertTrue(cloud.getScaleX() >= 0.2f && cloud.getScaleX() <= 1f);
				if (cloud.getScaleX() != scale[i]) newScales++;
				if (cloud.getCurrentTileIndex() != tile[i]) newTiles++;
			}
		}
		assertTrue("wraps " + wraps, wraps >= 6);
		// Every wrap draws a new scale; a tile may repeat, so only some tiles need to change.
		assertEquals(wraps, newScales);
		assertTrue("new tiles " + newTiles, newTiles > 0);
		// Wrapped clouds are the same sprites, still in the scene.
		for (final AnimatedSprite cloud : clouds) assertSame(scene(), cloud.getParent());
	}

	/** Job 7: back shows the loading scene (HUD cleared, camera at (240, 400)), then a new main menu. */
	@Test
	public void backGoesToLoadingSceneThenNewMainMenu() {
		// Kept to show that back builds a new main menu rather than reusing this one.
		final IEntity firstMenu = scene();
		enter(0);
		final Camera camera = engine().getCamera();
		Play.back(activity);
		assertTrue(scene() instanceof LoadingScene);
		// The loading scene drops the level select HUD and moves the camera from (400, 240) back
		// to (240, 400).
		assertNull(camera.getHUD());
		assertEquals(240f, camera.getCenterX(), 1e-4f);
		assertEquals(400f, camera.getCenterY(), 1e-4f);
		Play.advance(200);
		assertTrue(scene() instanceof MainMenuScene);
		assertNotSame(firstMenu, scene());
		assertSame(scene(), scenes().getCurrentScene());
		assertTrue(Play.describe(activity).contains("sprite gfx/menu/play.png at (400, 615)"));
		assertFalse(activity.isFinishing());
	}
}
