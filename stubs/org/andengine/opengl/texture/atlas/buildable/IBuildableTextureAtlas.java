/* Stand-in for AndEngine's IBuildableTextureAtlas (GLES2-AnchorCenter): an atlas whose sources are packed by a builder. */
package org.andengine.opengl.texture.atlas.buildable;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface IBuildableTextureAtlas<S extends ITextureAtlasSource, T extends ITexture> extends ITexture {
	void addTextureAtlasSource(S pSource);
	IBuildableTextureAtlas<S, T> build(ITextureAtlasBuilder<S, T> pTextureAtlasBuilder) throws ITextureAtlasBuilder.TextureAtlasBuilderException;
}
