/* Stand-in for AndEngine's IBackground (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.adt.color.Color;

/** What a Scene shows behind its children; the Scene updates it every frame. */
public interface IBackground extends IUpdateHandler {
	void setColor(Color pColor);
}
