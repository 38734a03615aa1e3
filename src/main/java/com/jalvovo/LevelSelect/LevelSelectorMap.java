/*
 * Builds a level-select overlay with one touchable tile for each sprite in a given list, placing
 * each tile at that sprite's position. Tiles are numbered from 1 in list order, and every number
 * above mMaxLevel is locked. createTiles registers each tile as a touch area on mScene and
 * attaches it to this entity, and show() then attaches the map to the scene if it has no parent.
 * Tiles react to touch only while mHidden is false, which show() sets and hide() clears. Releasing
 * an unlocked tile hides and disposes the map, then asks SceneManager to load that level.
 */
package com.jalvovo.LevelSelect;

import com.jalvovo.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;

public class LevelSelectorMap extends Entity
{
	
	private final int COLUMNS = 7;
	private final int ROWS = 4;
	private final int TILE_DIMENSION = 70;
	private final int TILE_PADDING = 10;
	private final float mInitialX, mInitialY;
	
	private final int mMaxLevel;
	private final int mCameraWidth, mCameraHeight;
	private final Scene mScene;
	private final Engine mEngine;
	private boolean mHidden = true;
	private final int mChapter;
	
	public LevelSelectorMap(final int pMaxLevel, final int pChapter, int pCameraWidth, int pCameraHeight, Scene pScene, Engine pEngine)
	{
	
		this.mMaxLevel = pMaxLevel;
		this.mChapter = pChapter;
		this.mCameraWidth = pCameraWidth;
		this.mCameraHeight = pCameraHeight;
		this.mScene = pScene;
		this.mEngine = pEngine;
		// The map is centred on the camera and then offset; with an 800 by 480 camera this gives x
		// = 400 - 275 = 125 and y = 240 + 155 = 395.
		this.mInitialX = (mCameraWidth * 0.5f) - 275f;
		this.mInitialY = (mCameraHeight * 0.5f) + 155f;

	}
	
	/**
	 * Tile numbers follow the list order, so the sprite at index 0 becomes level 1, and an empty
	 * list creates no tiles. Every tile keeps a reference to this same list.
	 */
	public void createTiles(ITextureRegion pTextureRegion, Font pFont,ArrayList<Sprite> pmLevels)
	{
		
		int currentTileLevel = 1;
		float currentTileX, currentTileY;
		for (int i = 0; i < pmLevels.size(); i++)
		{
			// Take the position of each level marker
			currentTileX = pmLevels.get(i).getX();
			currentTileY = pmLevels.get(i).getY();
			// Create and populate a new tile
			// A tile is unlocked when its level is at most mMaxLevel; with mMaxLevel 3, tiles 1 to
			// 3 open and tile 4 onward show "Locked".
			boolean locked = currentTileLevel > mMaxLevel;
			LevelTile levelTile = new LevelTile(currentTileX, currentTileY, locked, currentTileLevel, pTextureRegion, pFont,pmLevels);
			// attachText only builds a label while the tile has none, so a second call adds
			// nothing.
			levelTile.attachText();
			
			// Register this tile as a touch area
			mScene.registerTouchArea(levelTile);
			
			// Attach it to this entity
			attachChild(levelTile);
			
			// Increment the current tile level by one
			currentTileLevel++;
			
		}
	
	}
	
	/**
	 * Being an inner class, each tile reads the outer map's engine, scene and mHidden flag
	 * directly.
	 */
	public class LevelTile extends Sprite
	{
		
		private final boolean mIsLocked;
		/**
		 * This is the list handed to createTiles, shared by all tiles and emptied when an unlocked
		 * tile is released.
		 */
		private final ArrayList<Sprite> mLL;
		private final int mLevelNumber;
		private final Font mFont;
		private Text mTileText;
		
		public LevelTile(float pX, float pY, boolean pIsLocked, int pLevelNumber, ITextureRegion pITextureRegion, Font pFont,ArrayList<Sprite> mLevels)
		{
		
			super(pX, pY, pITextureRegion, LevelSelectorMap.this.mEngine.getVertexBufferObjectManager());
			
			this.mFont = pFont;
			this.mIsLocked = pIsLocked;
			this.mLevelNumber = pLevelNumber;
			this.mLL = mLevels;

		}
		
		public boolean isLocked()
		{
		
			return this.mIsLocked;

		}
		
		public int getLevelNumber()
		{
		
			return this.mLevelNumber;

		}
		
		public void attachText()
		{
		
			if(this.mTileText == null)
			{
				String tileTextString;
				if(mIsLocked)
				{
					tileTextString = "Locked";
				}
				else
				{
					tileTextString = String.valueOf(mLevelNumber);
				}
				
				float textPositionX, textPositionY;
				
				// The label sits at (35, 35) in the tile's own coordinates, half of TILE_DIMENSION
				// on each axis, whatever size the texture is.
				textPositionX = TILE_DIMENSION * 0.5f;
				textPositionY = textPositionX;
				
				// The label's capacity is the length of its own string, so it has room for exactly
				// "Locked" or the digits of the level number.
				this.mTileText = new Text(textPositionX, textPositionY, mFont, tileTextString, tileTextString.length(), LevelSelectorMap.this.mEngine.getVertexBufferObjectManager());
				this.mTileText.setScale(0.7f);
				this.attachChild(this.mTileText);

			}
		
		}
		
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			boolean result = true;
			// While the map is hidden, every touch skips this block and falls through to the
			// Sprite handling below.
			if(!mHidden)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					// Pressing enlarges the tile by 8 percent, and releasing restores scale 1,
					// giving press feedback.
					this.setScale(1.08f);

				}
				
				if(pSceneTouchEvent.isActionUp())
				{
					this.setScale(1f);
					if(mIsLocked)
					{
						// A locked tile does not load anything; it only turns the scene background
						// red.
						mScene.getBackground().setColor(Color.RED);

					}
					else
					{
						// The order matters here: the list is cleared first, then hide() sets
						// mHidden so no later touch on this map acts, and only then is the level
						// loaded with a second argument of 1.
						mLL.clear();
						hide();
						SceneManager.getInstance().LoadLevel(mLevelNumber, 1);
					}
					
					// A release is consumed by returning true, while a press continues on to the
					// base class and returns its result.
					return result;
				}
				
			}
		
			result = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			return result;
		
		}

	}
	
	public void show()
	{
		// Set the map to be visible
		this.mHidden = false;
		
		// Check if the map has already been attached
		if (!this.hasParent())
		{
			// Attach the map to the scene
			mScene.attachChild(this);

		}
		// This runs even when the map was already attached, so a map hidden earlier becomes
		// visible again.
		this.setVisible(true);
		
	}
	
	public void hide()
	{
		this.mHidden = true;
		this.setVisible(false);
		
		// Dispose of this entity
		this.dispose();

	}
}
