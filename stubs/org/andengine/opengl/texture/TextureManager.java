/* Stand-in for AndEngine's TextureManager (GLES2-AnchorCenter): remembers which textures are loaded; no GL. */
package org.andengine.opengl.texture;

import java.util.HashSet;

/**
 * Loading is only set membership, so loading twice or unloading an unloaded texture just returns
 * false.
 */
public class TextureManager {
	private final HashSet<ITexture> mLoadedTextures = new HashSet<ITexture>();

	public TextureManager() {
	}

	public synchronized boolean loadTexture(final ITexture pTexture) {
		return this.mLoadedTextures.add(pTexture);
	}

	public synchronized boolean unloadTexture(final ITexture pTexture) {
		return this.mLoadedTextures.remove(pTexture);
	}

	public synchronized boolean isTextureLoaded(final ITexture pTexture) {
		return this.mLoadedTextures.contains(pTexture);
	}
}
