/* Stand-in for AndEngine's ITimerCallback (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
