/* Stand-in for AndEngine's ClipEntity (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.entity.clip;

import org.andengine.entity.Entity;

/** An entity of the given size (its children would be clipped to it when drawn; nothing is drawn here). */
public class ClipEntity extends Entity {
	public ClipEntity(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
