package com.jalvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.jalvovo.Customize.JumpGame.EnemySprite;
import com.jalvovo.Customize.JumpGame.TowerSprite;
import com.jalvovo.manager.UserData;
import com.jalvovo.play.Play;
import com.jalvovo.scene.ActionGameScene;
import com.jalvovo.scene.MainMenuScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.stream.Collectors;
import java.util.regex.Pattern;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;
import org.junit.Test;

/** Issue 5, jobs 1-5 and 11: the game that levelSelectScene starts, played through touches. */
public class ActionGameTest extends GameTest {
	private ActionGameScene game;
	/** Seed that makes CreateLevel's next draw pick the band asked for (-1: leave chance alone). */
	private long bandSeed = -1;

	/** PLAY, then the world card focused by dragging the scroll menu, as a player picks a world. */
	private ActionGameScene enter(final int pWorld, final long pSeed) {
		// Seeded before any menu step, so the whole run draws from it.
		MathUtils.RANDOM.setSeed(pSeed);
		if (pWorld > 1) {
			UserData.getInstance().init(activity);
			// Worlds above 1 are entered with a stored high score of 9801, one above world 3's
			// start of 9800.
			UserData.getInstance().setHighScore(9801);
		}
		Play.tap(activity, 400, 615);
		Play.advance(1000);
		for (int i = 1; i < pWorld; i++) {
			// Dragging from x 444 to x 240 over 0.5 s moves the scroll menu on by one card; 1.5 s
			// lets it settle.
			Play.drag(activity, 444, 400, 240, 400, 0.5f);
			Play.advance(1500);
		}
		Play.tap(activity, 240, 400);
		assertTrue(scene() instanceof ActionGameScene);
		return game = (ActionGameScene) scene();
	}

	/** Whether a launch now would carry the player into a tower above, past no enemy (straight flight under gravity). */
	private boolean aimed() {
		final TowerSprite c = game.CurrentTower;
		// the player's mass (its body is static, massless, in a tower): density times the circle's area
		final Fixture f = game.mPlayer.getPlayerBody().getFixtureList().get(0);
		// Mass is density times the circle's area, pi r squared.
		final double m = f.getDensity() * Math.PI * f.getShape().getRadius() * f.getShape().getRadius();
		// Example: force 600 and mass 1 give 600 / 60 / 1 * 32 = 320.
		final double v = Math.abs(c.getTowerForce()) / 60 / m * 32;
		final double b = Math.toRadians(c.getRotation());
		// 59 points, 1/60 s apart: just under one second of flight.
		for (int i = 1; i < 60; i++) {
			final float t = i / 60f;
			// The second term on y is the gravity drop, with y growing downward.
			final double x = c.getX() + v * Math.sin(b) * t, y = c.getY() + v * Math.cos(b) * t + 784.5f * t * t;
			for (final EnemySprite e : game.mEnemys) {
				// Entities not yet recorded are treated as standing still.
				final float[] p = last.getOrDefault(e, new float[] {e.getX(), e.getY()});
				// The enemy is led by its last frame's movement times 60 per second; within 80 by
				// 70 px of the path counts as a hit.
				if (Math.abs(e.getX() + (e.getX() - p[0]) * 60 * t - x) < 80 && Math.abs(e.getY() - y) < 70) return false;
			}
			for (final TowerSprite o : game.mTowers) {
				final float[] p = last.getOrDefault(o, new float[] {o.getX(), o.getY()});
				final float ox = o.getX() + (o.getX() - p[0]) * 60 * t, oy = o.getY() + (o.getY() - p[1]) * 60 * t;
				// Another visible tower more than 100 px higher, within 55 by 70 px of its led
				// position.
				if (o != c && o.isVisible() && o.getY() < c.getY() - 100 && Math.abs(ox - x) < 55 && Math.abs(oy - y) < 70) return true;
			}
		}
		return false;
	}

	/**
	 * Milliseconds the player has sat ready in a tower that needs a tap.
	 */
	private long waited;
	private float lastCam;
	/** Where each tower and enemy was a frame ago, to lead moving ones. */
	private final Map<IEntity, float[]> last = new HashMap<>();

	/** One frame of play: taps when the tower holding the player aims at a tower above (never on types 2 and 5). */
	private void frame() {
		final float cam = game.CameraRectangle.getY();
		// a pan across the trigger makes CreateLevel draw at the start of the next frame
		final boolean band = bandSeed >= 0 && game.LevelN == 15 && cam < -19000 && cam != lastCam;
		// Seeded just before the frame in which CreateLevel draws.
		if (band) MathUtils.RANDOM.setSeed(bandSeed);
		lastCam = cam;
		// Positions are taken before the frame so aimed() sees each entity's movement over one
		// frame.
		for (final TowerSprite t : game.mTowers) last.put(t, new float[] {t.getX(), t.getY()});
		for (final EnemySprite e : game.mEnemys) last.put(e, new float[] {e.getX(), e.getY()});
		Play.advance(16);
		final TowerSprite c = game.CurrentTower;
		// No tap during a pan or on the band frame; types 2 and 5 fire by themselves.
		if (c != null && game.CouldTouch && c.getTowerType() != 2 && c.getTowerType() != 5 && !band && cam == game.CameraRectangle.getY()) {
			waited += 16;
			// After 8 s the player fires anyway, so play never stalls.
			if (aimed() || waited > 8000) {
				Play.tap(activity, 240, 400);
				waited = 0;
			}
		} else {
			waited = 0;
		}
	}

	private void playUntil(final BooleanSupplier pDone, final int pMaxMillis) {
		for (int t = 0; !pDone.getAsBoolean(); t += 16) {
			// Fails on running out of time or on the result board coming down.
			assertTrue("not reached in " + pMaxMillis + " ms", t < pMaxMillis && game.ResultBoard.getY() > 1000);
			frame();
		}
	}

	private static Sprite find(final IEntity pEntity, final String pAsset) {
		if (pEntity instanceof Sprite && ((Sprite) pEntity).getTextureRegion().getAssetPath().equals(pAsset)) return (Sprite) pEntity;
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			final Sprite found = find(pEntity.getChildByIndex(i), pAsset);
			if (found != null) return found;
		}
		return null;
	}

	private static boolean launched(final List<String> pSounds) {
		// Launch sounds are recognised by their "sfx/lunch" prefix.
		return pSounds.stream().anyMatch(s -> s.startsWith("sfx/lunch"));
	}

	private String score() {
		return game.DisText.getText().toString();
	}

	@Test
	public void world1IntroRocksBoatJumpsPlayerIntoFirstTowerThenPlayBegins() {
		enter(1, 1);
		final String start = Play.describe(activity);
		assertTrue(start, start.contains("gfx/Game/boat.png") && !start.contains("grassleft") && !start.contains("playerIn1"));
		final Sprite boat = find(game, "gfx/Game/boat.png");
		final Sprite big = find(game, "gfx/Game/bigplayer.png");
		final float x0 = boat.getX();
		// The big player starts at scale 0, not yet seen.
		assertEquals(0, big.getScaleX(), 0);
		Play.advance(700);
		assertTrue("rocks", boat.getRotation() < -1.5f);
		assertTrue("comes in", boat.getX() > x0 + 20);
		Play.advance(2500);
		assertEquals(240, boat.getX(), 1);
		assertTrue("the big player jumps", big.getScaleX() > 0.2f);
		Sound.takePlayed();
		Play.tap(activity, 240, 400);
		// A tap during the intro fires nothing.
		assertFalse("no play during the intro", launched(Sound.takePlayed()));
		Play.advance(2200);
		final String play = Play.describe(activity);
		assertTrue(play, play.contains("gfx/Game/playerIn1.png") && play.contains("grassleft.png") && play.contains("grassright.png"));
		assertEquals(game.mTowers.get(0), game.CurrentTower);
		Play.tap(activity, 240, 400);
		assertTrue(launched(Sound.takePlayed()));
	}

	@Test
	public void worlds2And3ShowReadyThenGoAndStartAt1600And9800() {
		enter(2, 1);
		Play.advance(1100);
		assertTrue(Play.describe(activity).contains("sprite gfx/Game/ready.png at (240, 400)"));
		Play.advance(600);
		String d = Play.describe(activity);
		assertTrue(d, d.contains("sprite gfx/Game/go.png at (240, 400)") && !d.contains("ready.png"));
		Play.tap(activity, 240, 400);
		assertFalse("no play before GO ends", launched(Sound.takePlayed()));
		Play.advance(700);
		assertTrue(Sound.takePlayed().contains("sfx/go.ogg"));
		assertEquals("1600", score());
		Play.tap(activity, 240, 400);
		assertTrue(launched(Sound.takePlayed()));
		// back to the main menu through the result board's EXIT, then world 3
		Play.back(activity);
		Play.advance(1000);
		// EXIT is found in the listing rather than at fixed coordinates.
		final Matcher exit = Pattern.compile("menu_exit.png at \\((\\d+), (\\d+)\\)").matcher(Play.describe(activity));
		assertTrue(exit.find());
		Play.tap(activity, Float.parseFloat(exit.group(1)), Float.parseFloat(exit.group(2)));
		Play.advance(3000);
		assertTrue(scene() instanceof MainMenuScene);
		enter(3, 1);
		Play.advance(2500);
		assertTrue(Sound.takePlayed().contains("sfx/go.ogg"));
		assertEquals("9800", score());
	}

	@Test
	public void tapFiresPlayerWhoFliesIntoNextTowerAndType2FiresByItself() {
		enter(1, 1);
		Play.advance(6000);
		final TowerSprite first = game.CurrentTower;
		final Body body = game.mPlayer.getPlayerBody();
		assertEquals(BodyDef.BodyType.StaticBody, body.getType());
		Sound.takePlayed();
		Play.tap(activity, 240, 400);
		assertTrue(launched(Sound.takePlayed()));
		Play.advance(150);
		assertEquals(BodyDef.BodyType.DynamicBody, body.getType());
		assertTrue(game.mPlayer.isVisible());
		final float y1 = game.mPlayer.getY(), v1 = body.getLinearVelocity().y;
		Play.advance(100);
		assertTrue("climbs", game.mPlayer.getY() < y1 - 20);
		// Upward speed is negative y, so a rise of 4 means gravity has slowed the climb.
		assertTrue("slowed by gravity", body.getLinearVelocity().y > v1 + 4);
		playUntil(() -> game.CurrentTower != null && game.CurrentTower != first, 2000);
		final TowerSprite next = game.CurrentTower;
		assertTrue(next.isPlayerIn() && !game.mPlayer.isVisible());
		Play.advance(300);
		// Once the pan is done, the tower sits 175 px below the camera centre.
		assertEquals(next.getY() - 175, engine().getCamera().getCenterY(), 1);
		// a type 2 tower fires by itself after its pan; a tap fires the others
		playUntil(() -> game.CurrentTower != null && game.CurrentTower.getTowerType() == 2 && game.CameraRectangle.getY() != game.CurrentTower.getY() - 175, 20000);
		final TowerSprite two = game.CurrentTower;
		Sound.takePlayed();
		Play.advance(500);
		assertTrue(launched(Sound.takePlayed()));
		assertFalse(two.isPlayerIn());
		playUntil(() -> game.CurrentTower != null && game.CurrentTower.getTowerType() != 2 && game.CouldTouch && !game.mPlayer.isVisible(), 20000);
		Play.tap(activity, 240, 400);
		assertTrue(launched(Sound.takePlayed()));
		// the split's pieces leave the screen and are swept: no body of theirs stays in the world
		Play.advance(4000);
		final Body player = game.mPlayer.getPlayerBody();
		for (final Iterator<Body> bodies = game.mPhysicsWorld.getBodies(); bodies.hasNext();) {
			final Body piece = bodies.next();
			// Every body left is the player's or is tied to a sprite by a physics connector.
			assertTrue("a swept piece's body", piece == player || game.mPhysicsWorld.getPhysicsConnectorManager().stream().anyMatch(c -> c.getBody() == piece));
		}
	}

	@Test
	public void hudScoreIsClimbAboveFirstTowerAtOneTenthPointAPixel() {
		enter(2, 1);
		Play.advance(6000);
		final float y0 = game.mTowers.get(0).getY();
		assertEquals("1600", score());
		int high = 1600;
		for (int n = 0; n < 4; n++) {
			final TowerSprite from = game.CurrentTower;
			playUntil(() -> game.CurrentTower != null && game.CurrentTower != from, 20000);
			// Three frames for the score text to update.
			Play.advance(48);
			// 1600 plus 0.1 point per pixel climbed, truncated. Example: 400 px above the first
			// tower gives 1640.
			final int expected = 1600 + (int) ((y0 - game.CurrentTower.getY()) * 0.1f);
			assertEquals(String.valueOf(expected), score());
			assertTrue(expected >= high);
			high = expected;
		}
		assertTrue(high > 1630);
	}

	@Test
	public void createLevelAddsNextBandAndRecyclesTowersFarBelow() {
		enter(1, 1);
		bandSeed = 6; // Level_2_2: towers and two enemies
		Play.advance(6000);
		final TowerSprite first = game.mTowers.get(0);
		final int enemies = game.mEnemys.size();
		assertEquals(15, game.LevelN);
		// Bands are 1600 px tall: nothing lies above 540 - 24000 + 1 = -23459 before level 16.
		assertTrue(game.mTowers.stream().noneMatch(t -> t.getY() < 540 - 15 * 1600 + 1));
		playUntil(() -> game.LevelN == 16, 60000);
		Play.advance(100);
		// Band Level_2_2 adds 5 towers and 2 enemies.
		assertEquals(5, game.mTowers.stream().filter(t -> t.getY() < 540 - 15 * 1600 + 1).count());
		assertEquals(enemies + 2, game.mEnemys.size());
		// towers far below the camera go back to their pools at the next 1 s sweep
		final float cy = engine().getCamera().getCenterY();
		final List<TowerSprite> below = game.mTowers.stream().filter(t -> t.getY() > cy + 600).collect(Collectors.toList());
		assertFalse(below.isEmpty());
		Play.advance(1100);
		assertTrue(below.stream().noneMatch(t -> game.mTowers.contains(t) && t.getY() > cy + 600));
		// the first tower went back to its pool (parked, hidden) or was taken again for the new band
		assertTrue(game.mTowers.contains(first) ? first.getY() < 540 - 15 * 1600 + 1 : !first.isVisible() && first.getY() == -700);
	}

	@Test
	public void level43MovingTowerSweeps150PixelsEachWayOver2Seconds() {
		enter(1, 1);
		bandSeed = 5; // Level_4_3
		Play.advance(6000);
		playUntil(() -> game.LevelN == 16, 60000);
		// Level_4_3's mover sits at y -320 - 24000 = -24320.
		final TowerSprite mover = game.mTowers.stream().filter(t -> t.getY() == -320 - 15 * 1600).findFirst().orElse(null);
		assertNotNull("Level_4_3 band", mover);
		assertTrue(mover.isMoved() && !mover.isMovedUp());
		float min = 1000, max = -1000;
		int tMin = 0, tMax = 0;
		// 4.2 s covers a full sweep each way, so both ends are seen.
		for (int t = 0; t < 4200; t += 16) {
			Play.advance(16); // no taps: a launch from the mover would restart its sweep
			if (mover.getX() < min) { min = mover.getX(); tMin = t; }
			if (mover.getX() > max) { max = mover.getX(); tMax = t; }
		}
		// 240 minus and plus 150: from 90 to 390.
		assertEquals(240 - 150, min, 2);
		assertEquals(240 + 150, max, 2);
		assertEquals(2000, Math.abs(tMax - tMin), 50);
	}

	@Test
	public void type5TowerFiresByItselfAfterItsFiveFrameTimer() {
		enter(1, 1);
		bandSeed = 5; // Level_4_3: its first tower fires into its type 5 tower at (100, 300)
		Play.advance(6000);
		playUntil(() -> game.CurrentTower != null && game.CurrentTower.getTowerType() == 5, 60000);
		final TowerSprite five = game.CurrentTower;
		Sound.takePlayed();
		// the 0.22 s pan, then the timer's five frames of 850 ms; nobody taps
		Play.advance(4100);
		final String d = Play.describe(activity);
		assertTrue(d, d.contains("sprite gfx/Game/t5_time.png tile 4"));
		assertFalse(launched(Sound.takePlayed()));
		assertTrue(five.isPlayerIn());
		Play.advance(700);
		assertTrue(launched(Sound.takePlayed()));
		assertEquals(BodyDef.BodyType.DynamicBody, game.mPlayer.getPlayerBody().getType());
		// y 10000 is the parking spot for a spent tower.
		assertTrue("single use: hidden and parked", !five.isVisible() && five.getY() == 10000);
	}

	@Test
	public void aShotThatMissesEverythingFallsMoreThan450BelowTheCameraAndEndsTheGame() {
		enter(1, 0);
		bandSeed = 5; // Level_4_3: its mover sweeps 90..390 at y -320 under a tower at (240, -740)
		Play.advance(6000);
		playUntil(() -> game.CurrentTower != null && game.CurrentTower.isMoved() && !game.CurrentTower.isMovedUp(), 60000);
		assertEquals(-320 - 15 * 1600, game.CurrentTower.getY(), 0);
		// fire straight up near the mover's left end: wide of the tower above, and of the mover, which
		// restarts its sweep from its left end after a launch and is near x 330 when the player comes back
		for (int t = 0; game.CurrentTower.getX() > 120 || t < 300; t += 16) {
			assertTrue(t < 4000);
			Play.advance(16);
		}
		Play.tap(activity, 240, 400);
		final float camera = game.CameraRectangle.getY();
		String d = Play.describe(activity);
		for (int t = 0; !d.contains("sfx/over.ogg"); t += 16) {
			assertTrue("no game over", t < 3000);
			Play.advance(16);
			d = Play.describe(activity);
		}
		// The camera never panned, so no tower caught the player.
		assertEquals("no tower took the player", camera, game.CameraRectangle.getY(), 0);
		assertTrue(game.mPlayer.getY() - camera > 450);
		assertTrue("not off a side", game.mPlayer.getX() > -10 && game.mPlayer.getX() < 490);
		assertTrue("hearts left", d.contains("heart.png"));
		Play.advance(1000);
		d = Play.describe(activity);
		assertTrue(d, d.contains("resultboard.png at (240, 285)") && d.contains("text \"Score: " + game.disNumber + "\""));
	}

	@Test
	public void aTowerSpringsBackAfterItsLaunchThoughItMovesOrSwingsOn() {
		enter(1, 1);
		bandSeed = 6; // the bands drawn hold a mover and swinging type 4 towers
		Play.advance(6000);
		final List<TowerSprite> checked = new ArrayList<>();
		TowerSprite held = game.CurrentTower;
		// Runs until a mover and a type 4 tower have both been checked, failing after 30 s or at
		// game over.
		for (int t = 0; checked.stream().noneMatch(TowerSprite::isMoved) || checked.stream().noneMatch(c -> c.getTowerType() == 4); t += 16) {
			assertTrue("a mover and a type 4 tower launched", t < 30000 && game.ResultBoard.getY() > 1000);
			// The tower held a frame ago has let the player go, and it was not one that fires by
			// itself.
			if (held != null && game.CurrentTower == null && held.getTowerType() != 2 && held.getTowerType() != 5) {
				// 0.24 s after the launch the tower springs back over 0.3 s (no tap meanwhile)
				Play.advance(400);
				assertEquals(1, held.getScaleX(), 1e-4f);
				assertEquals(1, held.getScaleY(), 1e-4f);
				checked.add(held);
			}
			held = game.CurrentTower;
			frame();
		}
	}
}
