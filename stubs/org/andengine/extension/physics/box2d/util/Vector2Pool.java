/* Stand-in for AndEngine's Vector2Pool (Box2D extension, GLES2-AnchorCenter): a plain pool of libGDX Vector2s. */
package org.andengine.extension.physics.box2d.util;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;

public class Vector2Pool {
	private static final ArrayList<Vector2> POOL = new ArrayList<Vector2>();

	public static synchronized Vector2 obtain(final float pX, final float pY) {
		final int size = POOL.size();
		return size > 0 ? POOL.remove(size - 1).set(pX, pY) : new Vector2(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector2) {
		POOL.add(pVector2);
	}
}
