/* Stand-in for AndEngine's PhysicsWorld (Box2D extension, GLES2-AnchorCenter): an update handler over a real libGDX World. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld; // its static initialiser loads the gdx-box2d natives
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private boolean mDisposed;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	/** Steps the world by the elapsed time, then copies the bodies to their entities. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mDisposed) {
			return;
		}
		this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
	}

	public World getWorld() {
		return this.mWorld;
	}

	public boolean isDisposed() {
		return this.mDisposed;
	}

	/** Destroys the native world; later updates do nothing. */
	public void dispose() {
		if(!this.mDisposed) {
			this.mDisposed = true;
			this.mWorld.dispose();
		}
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return this.mPhysicsConnectorManager;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		this.mPhysicsConnectorManager.clear();
	}

	public Body createBody(final BodyDef pDef) {
		return this.mWorld.createBody(pDef);
	}

	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody);
	}

	/** A snapshot of the world's bodies (libGDX fills an Array; AndEngine's callers want an Iterator). */
	public Iterator<Body> getBodies() {
		final ArrayList<Body> list = new ArrayList<Body>();
		if(!this.mDisposed) {
			final Array<Body> bodies = new Array<Body>(this.mWorld.getBodyCount());
			this.mWorld.getBodies(bodies);
			for(int i = 0; i < bodies.size; i++) {
				list.add(bodies.get(i));
			}
		}
		return list.iterator();
	}

	public void setContactListener(final ContactListener pListener) {
		this.mWorld.setContactListener(pListener);
	}

	public void setGravity(final Vector2 pGravity) {
		this.mWorld.setGravity(pGravity);
	}
}
