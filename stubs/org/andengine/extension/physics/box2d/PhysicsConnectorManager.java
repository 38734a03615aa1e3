/* Stand-in for AndEngine's PhysicsConnectorManager (Box2D extension, GLES2-AnchorCenter): the list of connectors, updated each world update. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < this.size(); i++) {
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		for(int i = 0; i < this.size(); i++) {
			this.get(i).reset();
		}
	}

	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for(int i = 0; i < this.size(); i++) {
			if(this.get(i).getShape() == pShape) {
				return this.get(i);
			}
		}
		return null;
	}

	public Body findBodyByShape(final IEntity pShape) {
		final PhysicsConnector connector = this.findPhysicsConnectorByShape(pShape);
		return connector == null ? null : connector.getBody();
	}
}
