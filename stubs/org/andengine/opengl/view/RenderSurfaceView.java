/* Stand-in for AndEngine's RenderSurfaceView (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;

/** The game's surface: a plain View that draws nothing and hands its touches to the engine. */
public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	/** The engine becomes this view's touch listener. */
	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		// The listener is ignored here; AndEngine hands it to the GL renderer.
		this.setOnTouchListener(pEngine);
	}
}
