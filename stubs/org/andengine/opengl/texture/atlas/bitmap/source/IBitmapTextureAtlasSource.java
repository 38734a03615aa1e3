/* Stand-in for AndEngine's IBitmapTextureAtlasSource (GLES2-AnchorCenter): a bitmap image placed in an atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {
}
