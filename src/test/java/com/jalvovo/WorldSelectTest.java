/*
 * Drives the world select map through the scene manager instead of menu taps. open sets the
 * device's multitouch feature, loads the world scene on the engine's update thread and returns the
 * camera as a ZoomCamera. The tests check the ground layer and title, zoom-scaled drag scrolling,
 * bounded pinch zoom and back through loading.
 */
package com.jalvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.jalvovo.play.Play;
import com.jalvovo.scene.LoadingScene;
import com.jalvovo.scene.MainMenuScene;
import com.jalvovo.scene.WorldSelectScene;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.extension.tmx.TMXLayer;
import org.junit.Test;

/** The world select map: opened by SceneManager.loadWorldScene from the main menu, as the game would. */
public class WorldSelectTest extends GameTest {
	/** Gives the phone multitouch or not, then opens the map on the engine's thread and lets a frame run. */
	private ZoomCamera open(final boolean pMultitouch) {
		// Set before the load below, so the scene built next sees the chosen value.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, pMultitouch);
		// The load runs on the update thread, and the 16 ms advance gives it the frame that
		// switches the scene.
		engine().runOnUpdateThread(() -> scenes().loadWorldScene(engine()));
		Play.advance(16);
		assertTrue(scene() instanceof WorldSelectScene);
		return (ZoomCamera) engine().getCamera();
	}

	private static void assertCentre(final ZoomCamera pCamera, final float pX, final float pY) {
		assertEquals(pX, pCamera.getCenterX(), 1e-3f);
		assertEquals(pY, pCamera.getCenterY(), 1e-3f);
	}

	@Test
	public void loadsTheTmxMapAndShowsTheTitle() {
		open(false);
		TMXLayer layer = null;
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChildByIndex(i) instanceof TMXLayer) layer = (TMXLayer) scene().getChildByIndex(i);
		}
		assertEquals("ground", layer.getName());
		// 15 by 25 tiles over 480 by 800 pixels makes each tile 32 pixels square. The two GIDs
		// check the first and last cells.
		assertEquals(15, layer.getTileColumns());
		assertEquals(25, layer.getTileRows());
		assertEquals(480, layer.getWidth(), 0);
		assertEquals(800, layer.getHeight(), 0);
		assertEquals(1, layer.getTileGID(0, 0));
		assertEquals(2, layer.getTileGID(14, 24));
		final String screen = Play.describe(activity);
		assertTrue(screen, screen.startsWith("scene: WorldSelectScene\n"));
		assertTrue(screen, screen.contains("text \"World Select\" at (400, 350)"));
	}

	/** Each 20 px step after the first (which only starts the scroll) moves the camera 5 units at zoom 1. */
	@Test
	public void dragScrollsAQuarterOfTheDragDividedByZoom() {
		final ZoomCamera camera = open(true);
		Play.drag(activity, 240, 400, 0, 640, 0.2f);
		// The drag covers 240 px on each axis, twelve 20 px steps. The first step only starts the
		// scroll, so 11 steps of 5 move the centre 55.
		assertCentre(camera, 240 + 55, 400 + 55);
		Play.pinch(activity, 240, 400, 200, 250, 0.5f);
		// A pinch from a 200 px to a 250 px spread zooms by 250 / 200 = 1.25.
		assertEquals(1.25f, camera.getZoomFactor(), 1e-4f);
		Play.drag(activity, 240, 400, 0, 640, 0.2f);
		// At zoom 1.25 each step moves 5 / 1.25 = 4 units, so the same drag adds 11 times 4 = 44.
		assertCentre(camera, 295 + 44, 455 + 44);
	}

	@Test
	public void pinchZoomsWithinLimitsWithoutScrolling() {
		final ZoomCamera camera = open(true);
		Play.pinch(activity, 240, 400, 200, 250, 0.5f);
		assertEquals(1.25f, camera.getZoomFactor(), 1e-4f);
		Play.pinch(activity, 240, 400, 200, 400, 0.5f);
		// Doubling the spread from there lifts the zoom only to at most 1.285, and halving it
		// stops near 0.8, so both ends are bounded.
		assertTrue("" + camera.getZoomFactor(), camera.getZoomFactor() > 1.26f && camera.getZoomFactor() <= 1.285f);
		Play.pinch(activity, 240, 400, 200, 100, 0.5f);
		assertTrue("" + camera.getZoomFactor(), camera.getZoomFactor() >= 0.8f && camera.getZoomFactor() < 0.82f);
		assertCentre(camera, 240, 400);
	}

	/** Without multitouch there is no pinch detector: the two fingers only scroll. */
	@Test
	public void pinchWithoutMultitouchDoesNotZoom() {
		final ZoomCamera camera = open(false);
		Play.pinch(activity, 240, 400, 200, 250, 0.5f);
		assertEquals(1, camera.getZoomFactor(), 0);
		assertFalse(camera.getCenterX() == 240);
	}

	@Test
	public void backResetsZoomAndReturnsToMenuThroughLoading() {
		final ZoomCamera camera = open(true);
		Play.pinch(activity, 240, 400, 200, 250, 0.5f);
		Play.back(activity);
		// Back puts the zoom to 1 at once, before the 200 ms advance that brings the menu back.
		assertEquals(1, camera.getZoomFactor(), 0);
		assertTrue(scene() instanceof LoadingScene);
		assertNull(camera.getHUD());
		Play.advance(200);
		assertTrue(scene() instanceof MainMenuScene);
		assertCentre(camera, 240, 400);
	}
}
