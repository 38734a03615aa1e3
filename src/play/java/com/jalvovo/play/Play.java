/*
 * Runs GameActivity under Robolectric and drives it from a script. main stores the input path as a
 * system property and runs this class through JUnit, whose single test builds the activity, hands
 * each input line to run and prints describe after it. Time moves only when advance idles the main
 * looper, so every gesture helper ends with at least one frame for the engine to handle the queued
 * events. The helpers are public and static so tests can drive an activity the same way.
 */
package com.jalvovo.play;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.jalvovo.GameActivity;
import com.jalvovo.manager.ParallaxBackground2d;
import com.jalvovo.manager.ResourceManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Locale;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches GameActivity under Robolectric (the phone here) and plays lines of input
 * from a file or standard input, printing after each line what the screen shows.
 * Lines: wait S | tap X Y | drag X1 Y1 X2 Y2 S | pinch X Y D1 D2 S | back | pause | resume | quit
 * (X, Y in pixels of the 480x800 screen from its top-left).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * The step size for gestures: drag and pinch send one move per frame. For example, 0.5 s gives
	 * 500 / 16 = 31 moves.
	 */
	private static final long FRAME_MS = 16;

	public static void main(final String[] args) {
		// The property is how the path reaches the test method, which JUnit runs on its own
		// instance; without an argument, or with "-", input comes from standard input.
		if (args.length > 0) System.setProperty("play.input", args[0]);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("(the process has ended)")));
		// The exit status is 0 only when the test passes; an exception, such as from a line with a
		// missing or unparsable number, makes it 1.
		System.exit(JUnitCore.runClasses(Play.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		final String input = System.getProperty("play.input", "-");
		final BufferedReader reader = new BufferedReader(input.equals("-") ? new InputStreamReader(System.in) : new FileReader(input));
		final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		// The feature is switched on after setup, so only checks made from here on see multitouch.
		shadowOf(controller.get().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		System.out.println("> start");
		System.out.print(describe(controller.get()));
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			// Blank lines and lines starting with # get neither an echo nor a screen description.
			if (line.isEmpty() || line.startsWith("#")) continue;
			System.out.println("> " + line);
			run(controller, line);
			System.out.print(describe(controller.get()));
		}
	}

	/** Carries out one input line as a phone would deliver it. */
	public static void run(final ActivityController<GameActivity> pController, final String pLine) {
		// The line was trimmed, so w[0] is the command; missing arguments throw and end the whole
		// run.
		final String[] w = pLine.split("\\s+");
		final GameActivity activity = pController.get();
		switch (w[0]) {
			// Seconds become whole milliseconds, truncated: "wait 0.0166" advances 16 ms.
			case "wait": advance((long) (Float.parseFloat(w[1]) * 1000)); break;
			case "tap": tap(activity, f(w[1]), f(w[2])); break;
			case "drag": drag(activity, f(w[1]), f(w[2]), f(w[3]), f(w[4]), f(w[5])); break;
			case "pinch": pinch(activity, f(w[1]), f(w[2]), f(w[3]), f(w[4]), f(w[5])); break;
			case "back": back(activity); break;
			case "pause": pController.pause(); break;
			case "resume": pController.resume(); break;
			// The lifecycle is taken down to destroyed, but reading continues, and later lines act
			// on the finished activity.
			case "quit": activity.finish(); pController.pause().stop().destroy(); break;
			default: System.out.println("unknown line: " + pLine);
		}
	}

	private static float f(final String s) {
		return Float.parseFloat(s);
	}

	/** Lets the phone's clock run on, so the engine's frames run. */
	public static void advance(final long pMillis) {
		// idleFor advances Robolectric's clock and runs main-looper work that falls due in that
		// window, including the engine's frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	public static void tap(final GameActivity pActivity, final float pX, final float pY) {
		// All events of one gesture share this down time, which marks them as one gesture.
		final long down = SystemClock.uptimeMillis();
		touch(pActivity, down, MotionEvent.ACTION_DOWN, pX, pY);
		// The finger stays down for 50 ms, then one frame lets the release be handled.
		advance(50);
		touch(pActivity, down, MotionEvent.ACTION_UP, pX, pY);
		advance(FRAME_MS);
	}

	public static void drag(final GameActivity pActivity, final float pX1, final float pY1, final float pX2, final float pY2, final float pSeconds) {
		final long down = SystemClock.uptimeMillis();
		touch(pActivity, down, MotionEvent.ACTION_DOWN, pX1, pY1);
		// At least one move is sent even for 0 seconds. The position is interpolated linearly, so
		// the last move lands exactly on the end point.
		final int steps = Math.max(1, (int) (pSeconds * 1000 / FRAME_MS));
		for (int i = 1; i <= steps; i++) {
			advance(FRAME_MS);
			touch(pActivity, down, MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / steps, pY1 + (pY2 - pY1) * i / steps);
		}
		touch(pActivity, down, MotionEvent.ACTION_UP, pX2, pY2);
		advance(FRAME_MS);
	}

	/** Two fingers on a horizontal line around (X, Y), moving from distance D1 apart to D2. */
	public static void pinch(final GameActivity pActivity, final float pX, final float pY, final float pD1, final float pD2, final float pSeconds) {
		final long down = SystemClock.uptimeMillis();
		touch2(pActivity, down, MotionEvent.ACTION_DOWN, 1, pX, pY, pD1);
		// The second finger's down carries pointer index 1 in the action bits, and this event
		// carries both pointers.
		touch2(pActivity, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, pX, pY, pD1);
		final int steps = Math.max(1, (int) (pSeconds * 1000 / FRAME_MS));
		for (int i = 1; i <= steps; i++) {
			advance(FRAME_MS);
			touch2(pActivity, down, MotionEvent.ACTION_MOVE, 2, pX, pY, pD1 + (pD2 - pD1) * i / steps);
		}
		// Pointer 1 lifts while both are still reported, then the final up carries finger 0 alone.
		touch2(pActivity, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, pX, pY, pD2);
		touch2(pActivity, down, MotionEvent.ACTION_UP, 1, pX, pY, pD2);
		advance(FRAME_MS);
	}

	public static void back(final GameActivity pActivity) {
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(FRAME_MS);
	}

	/** One finger's event on the render surface. */
	public static void touch(final GameActivity pActivity, final long pDownTime, final int pAction, final float pX, final float pY) {
		// A single-pointer event with no meta state, in view pixels from the top-left.
		final MotionEvent event = MotionEvent.obtain(pDownTime, SystemClock.uptimeMillis(), pAction, pX, pY, 0);
		surface(pActivity).dispatchTouchEvent(event);
		// Dispatch returns before this line, so the event can go back to the pool.
		event.recycle();
	}

	private static void touch2(final GameActivity pActivity, final long pDownTime, final int pAction, final int pPointers, final float pX, final float pY, final float pDistance) {
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pPointers];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pPointers];
		for (int i = 0; i < pPointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// Finger 0 sits half the distance left of X and finger 1 half right: X 240 with D 100
			// gives 190 and 290.
			coords[i].x = pX + (i == 0 ? -pDistance / 2 : pDistance / 2);
			coords[i].y = pY;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// Besides the pointers, all meta, button, device, edge, source and flag values are 0, and
		// both precisions are 1.
		final MotionEvent event = MotionEvent.obtain(pDownTime, SystemClock.uptimeMillis(), pAction, pPointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		surface(pActivity).dispatchTouchEvent(event);
		event.recycle();
	}

	/** The game's render surface: the first child of the content frame. */
	public static View surface(final GameActivity pActivity) {
		// This depends on the layout: if the content's first child is not a ViewGroup, the cast
		// throws.
		final android.view.ViewGroup frame = (android.view.ViewGroup) ((android.view.ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		return frame.getChildAt(0);
	}

	/** What the screen shows now, as text. */
	public static String describe(final GameActivity pActivity) {
		final StringBuilder out = new StringBuilder();
		final Engine engine = ResourceManager.getInstance().engine;
		// Before the ResourceManager has an engine, this reports "none" and no music.
		final Scene scene = engine == null ? null : engine.getScene();
		out.append("scene: ").append(scene == null ? "none" : scene.getClass().getSimpleName()).append('\n');
		if (scene != null) {
			final Camera camera = engine.getCamera();
			final IBackground background = scene.getBackground();
			// The background goes first, then the scene and then the HUD, so the output reads from
			// back to front.
			if (background instanceof SpriteBackground) {
				list(out, ((SpriteBackground) background).getSprite(), null);
			} else if (background instanceof ParallaxBackground2d) {
				// Reading the drawn entities also moves them to their current parallax positions.
				for (final IEntity entity : ((ParallaxBackground2d) background).getDrawnEntities()) list(out, entity, null);
			}
			list(out, scene, camera);
			if (camera.getHUD() != null) list(out, camera.getHUD(), null);
		}
		out.append("sounds:");
		// These are the sounds recorded through Sound.takePlayed, the same call the tests use to
		// clear the record before an action.
		for (final String sound : Sound.takePlayed()) out.append(' ').append(sound);
		out.append('\n');
		out.append("music: ").append(engine != null && engine.getMusicManager().isAnyPlaying() ? "playing" : "not playing").append('\n');
		out.append("ads shown: ").append(InterstitialAd.getShownCount()).append('\n');
		return out.toString();
	}

	/**
	 * Lists each visible sprite and text under pEntity that lies in the view. With a camera the
	 * entity is in scene space; without one it is in screen space (HUD, background), y upward.
	 */
	private static void list(final StringBuilder pOut, final IEntity pEntity, final Camera pCamera) {
		// An invisible entity hides its whole subtree, so its children are not visited.
		if (!pEntity.isVisible()) return;
		// The centre is taken through the entity's transforms, so the positions and scales of its
		// parents count.
		final float[] centre = pEntity.convertLocalCoordinatesToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
		float x = centre[0], y = centre[1], scale = 1;
		if (pCamera != null) {
			// Scene units become screen pixels: a camera 960 units wide gives a scale of 0.5.
			scale = 480 / (pCamera.getXMax() - pCamera.getXMin());
			x = (x - pCamera.getXMin()) * scale;
			y = (y - pCamera.getYMin()) * scale;
		}
		// Absolute scales keep flipped sprites at a positive size; rotation is not considered in
		// the box.
		final float halfWidth = pEntity.getWidth() * Math.abs(pEntity.getScaleX()) * scale / 2;
		final float halfHeight = pEntity.getHeight() * Math.abs(pEntity.getScaleY()) * scale / 2;
		// A partly visible entity counts as in view; one whose edge only touches the screen border
		// does not.
		final boolean inView = x + halfWidth > 0 && x - halfWidth < 480 && y + halfHeight > 0 && y - halfHeight < 800;
		// Scene y runs upward, so the output flips it: scene y 515 prints as 285. Coordinates are
		// rounded to whole pixels.
		final String where = String.format(Locale.ROOT, " at (%.0f, %.0f)", x, 800 - y);
		if (inView && pEntity instanceof Text) {
			// Newlines are escaped so each entity stays on one output line.
			pOut.append("  text \"").append(((Text) pEntity).getText().toString().replace("\n", "\\n")).append('"').append(where).append('\n');
		} else if (inView && pEntity instanceof Sprite) {
			pOut.append("  sprite ").append(((Sprite) pEntity).getTextureRegion().getAssetPath());
			if (pEntity instanceof TiledSprite) pOut.append(" tile ").append(((TiledSprite) pEntity).getCurrentTileIndex());
			pOut.append(where).append('\n');
		}
		// Children are walked whether or not the parent printed, so plain containers are passed
		// through to their sprites and text.
		for (int i = 0; i < pEntity.getChildCount(); i++) list(pOut, pEntity.getChildByIndex(i), pCamera);
	}
}
