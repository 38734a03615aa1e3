/* Stand-in for AndEngine's IUpdateHandler (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.handler;

/** Called once per frame by whoever it is registered with (engine or entity). */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
