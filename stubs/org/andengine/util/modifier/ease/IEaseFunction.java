/* Stand-in for AndEngine's IEaseFunction (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.util.modifier.ease;

/** Maps elapsed time to a progress value: 0 at the start, 1 at the end. */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
