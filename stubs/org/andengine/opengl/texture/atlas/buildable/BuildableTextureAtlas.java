/* Stand-in for AndEngine's BuildableTextureAtlas (GLES2-AnchorCenter): wraps an atlas, queues sources, packs them on build(); no GL. */
package org.andengine.opengl.texture.atlas.buildable;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/**
 * Passes the queued sources to the builder on build without emptying the queue, so building twice
 * hands over the same sources again; size and load calls go to the wrapped atlas.
 */
public class BuildableTextureAtlas<S extends ITextureAtlasSource, T extends ITexture> implements IBuildableTextureAtlas<S, T> {
	private final T mTextureAtlas;
	private final ArrayList<S> mSourcesToPlace = new ArrayList<S>();

	public BuildableTextureAtlas(final T pTextureAtlas) {
		this.mTextureAtlas = pTextureAtlas;
	}

	public T getTextureAtlas() {
		return this.mTextureAtlas;
	}

	@Override
	public void addTextureAtlasSource(final S pSource) {
		this.mSourcesToPlace.add(pSource);
	}

	@Override
	public IBuildableTextureAtlas<S, T> build(final ITextureAtlasBuilder<S, T> pTextureAtlasBuilder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(this.mTextureAtlas, this.mSourcesToPlace);
		return this;
	}

	@Override
	public int getWidth() {
		return this.mTextureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return this.mTextureAtlas.getHeight();
	}

	@Override
	public void load() {
		this.mTextureAtlas.load();
	}

	@Override
	public void unload() {
		this.mTextureAtlas.unload();
	}
}
