/* Stand-in for AndEngine's TMXLayer (TMX extension, GLES2-AnchorCenter): an Entity holding a <layer>'s tile ids; columns*tileWidth x rows*tileHeight px, bottom-left at its parent's origin; draws nothing. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	private final String mName;
	private final int mTileColumns;
	private final int mTileRows;
	private final int[] mTileGIDs;

	/** pTileGIDs holds pTileColumns * pTileRows global tile ids, row by row from the top row, as in the TMX file. */
	public TMXLayer(final String pName, final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight, final int[] pTileGIDs) {
		this.mName = pName;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.mTileGIDs = pTileGIDs;
		final float width = pTileColumns * pTileWidth;
		final float height = pTileRows * pTileHeight;
		this.setSize(width, height);
		this.setPosition(width * 0.5f, height * 0.5f); // AnchorCenter: (x, y) is the centre
	}

	public String getName() {
		return this.mName;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	/** The global tile id at that column and row (row 0 is the top row, as in the TMX file); 0 means no tile. */
	public int getTileGID(final int pTileColumn, final int pTileRow) {
		return this.mTileGIDs[pTileRow * this.mTileColumns + pTileColumn];
	}
}
