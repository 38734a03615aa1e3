/* Stand-in for AndEngine's HUD (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene fixed to the camera: touch coordinates are camera-space (0..480 x 0..800, y up); the camera updates it. */
public class HUD extends Scene {
	public HUD() {
	}
}
