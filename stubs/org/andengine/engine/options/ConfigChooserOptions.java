/* Stand-in for AndEngine's ConfigChooserOptions (GLES2-AnchorCenter): a plain, drawing-free version written from the game's calls. */
package org.andengine.engine.options;

public class ConfigChooserOptions {
	private boolean mRequestedMultiSampling;

	public void setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
		this.mRequestedMultiSampling = pRequestedMultiSampling;
	}
}
