/*
 * Shows a list of entities as an endless carousel along one axis inside a clipped area. Each item
 * sits in a fixed holder on the binder entity. Touch input only moves the invisible dummy, whose
 * overridden setX/setY call scroller to place the binder. Once the binder passes one margin from
 * center, the item list rotates one step between holders so the row wraps around. On release, a
 * reused ease modifier flings or snaps the dummy to a multiple of twice the margin and then calls
 * onSettle, while every binder move reports a normalized offset to onFocusOffset.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.manager.ResourceManager;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.clip.ClipEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class LoopScrollMenu extends ClipEntity
{
	/**
	 * Set by a down that lands on an item while no snap animation runs, so the matching up can be
	 * handled as a tap.
	 */
	private boolean isStatic = false;
	/**
	 * Move and up events are ignored unless a down was first received here.
	 */
	private boolean registerDown = false;

	/**
	 * Rotated in place by rotate, so list order is display order while each item's tag keeps its
	 * original index.
	 */
	private final ArrayList<IEntity> menuList;
	private final ArrayList<IEntity> holderList;

	private final int menuCount;
	private final int focusIndex;
	private final float midX;
	private final float midY;

	private final Entity background;

	/**
	 * margin is the distance from center at which the list rotates, margin2 the snap step, and
	 * offsetter collects plus or minus margin2 per rotation.
	 */
	private float margin;
	private float margin2;
	private float offsetter;
	private int itemCount;

	private float touchSensitivity;
	private float flingSensitivity;
	private float flingStrength;
	private float adjustment;
	private float maxJitter;

	private float onTouchDownX, onDummyDownX;
	private float onTouchDownY, onDummyDownY;

	private float flick;		

	/**
	 * Five dummy positions, oldest at index 0.
	 */
	private final float[] touchLog;

	private boolean touchToFocus;

	private ILoopScrollMenuListener listener;

	private float menuScale;

	private final Entity binder;
	private final Entity dummy;
	private final MoveYModifier band;
	private final MoveXModifier bandX;

	private boolean isH;
	private float PaddingD;
	private float binderOffset;

	private final TimerHandler touchLogger;
	/**
	 * While true, attachChild adds to this entity itself instead of to background.
	 */
	private boolean self;

	public LoopScrollMenu(ArrayList<IEntity> pMenuList, float pX,float pY, float pWidth, float pHeight, boolean isHorizontal,float PaddingDis) 
	{
		super(pX, pY, pWidth, pHeight);

		menuList = pMenuList;
		holderList = new ArrayList<IEntity>();

		menuCount = menuList.size();
		// Middle slot: 5 items give 2, 4 items give 1.
		focusIndex = ((menuCount - 1) / 2);		

		midX = pWidth * 0.5f;
		midY = pHeight * 0.5f;		
		background = new Entity();
		touchLog = new float[5];
		isH = isHorizontal;
		PaddingD = PaddingDis;
		binder = new Entity(midX, midY)
		{			
			@Override
			public void setY(float pY)
			{
				focusOffset(pY);
				super.setY(pY);
			}

			@Override
			public void setX(float pX) 
			{
				focusOffset(pX);
				super.setX(pX);				
			}

		};

		// The dummy's position is the total scroll distance, and setting it drives scroller.
		dummy = new Entity(0,0)
		{
			@Override
			public void setY(float pY) 
			{
				scroller(pY);
				super.setY(pY);				
			}

			@Override
			public void setX(float pX) 
			{
				scroller(pX);
				super.setX(pX);				
			}
		};

		// flinger resets duration and endpoints before each use, so one instance serves every
		// vertical snap.
		band = new MoveYModifier(0.01f, 0, 0, EaseCubicOut.getInstance())
		{
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				onSettle(menuList, focusIndex);
				super.onModifierFinished(pItem);
			}			
		};

		bandX = new MoveXModifier(0.01f, 0, 0, EaseCubicOut.getInstance())
		{
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				onSettle(menuList, focusIndex);
				super.onModifierFinished(pItem);
			}			
		};

		// Keeps the last five dummy positions to measure the flick speed
		ITimerCallback touchLoggerCallback = new ITimerCallback()
		{             
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{      
				for(int i = 0; i < 4; i++)
				{
					touchLog[i] = touchLog[i+1];
				}
				touchLog[4] = isH ? dummy.getX() : dummy.getY();
			}			
		};		

		// Repeats every 0.02 s and is registered only between down and up, so five samples span
		// 0.08 s.
		touchLogger = new TimerHandler(0.02f, true, touchLoggerCallback);

		// With two or fewer items init never runs, so no holders exist.
		if(menuCount > 2)
		{		
			init();
		}
	}

	private void init()
	{
		self = true;

		for(int i = 0; i < menuCount; i++)
		{
			holderList.add(new Entity());
			holderList.get(i).attachChild(menuList.get(i));
			menuList.get(i).setTag(i);
			menuList.get(i).setCullingEnabled(true);

			binder.attachChild(holderList.get(i));
		}

		// The center holder gets a z-index above all others and is sorted to draw on top.
		holderList.get(focusIndex).setZIndex(menuCount + 10);

		binder.sortChildren();

		attachChild(background);
		attachChild(binder);	
		attachChild(dummy);		

		// setItemsShown must precede setMaxJitter, which reads margin. With width 480, fling
		// sensitivity becomes 72.
		setMenuScale(0.8f);
		setItemsShown(3);
		setSensitivity(1.0f);
		setMaxJitter(1.0f);
		setFlingSensitivity(midX * 0.3f);
		setTouchToFocus(true);

		self = false;

		reset();
	}	

	private void scroller(float padding)
	{
		if(isH)
		{
			// Width 480 with 3 shown gives margin 120 and margin2 240. With offsetter 0 and
			// padding 130, offsetter becomes -240, the list rotates by 1, and the binder is set to
			// 130.
			if(offsetter + padding > margin) 
			{
				offsetter -= margin2;
				rotate(1);
			}

			else if(offsetter + padding < -margin) 
			{
				offsetter += margin2;
				rotate(-1);
			}

			binder.setX(offsetter + padding + midX);

		}
		else
		{
			if(offsetter + padding > margin) 
			{
				offsetter -= margin2;
				rotate(1);
			}

			else if(offsetter + padding < -margin) 
			{
				offsetter += margin2;
				rotate(-1);
			}

			binder.setY(offsetter + padding + midY);

		}
	}

	private void rotate(int pStep)
	{
		// A step of +1 moves the last item to index 0. Holders keep their positions while items
		// move one holder along.
		Collections.rotate(menuList, pStep);

		for(int i = 0; i < menuCount; i++)
		{
			menuList.get(i).detachSelf();
			holderList.get(i).attachChild(menuList.get(i));			
		}
	}

	private void flinger(float pDistance, float time)
	{
		if(isH)
		{
			// Snaps to the nearest multiple of margin2: with margin2 240, a target of 100 rounds
			// to 0 and 130 rounds to 240.
			float finalDummyX = (Math.round((dummy.getX() + pDistance) / margin2)) * margin2;
			// The added 0.001 keeps the duration above zero when time is 0.
			bandX.reset(time + 0.001f, dummy.getX(), finalDummyX);
			dummy.registerEntityModifier(bandX);
		}
		else{
			float finalDummyY = (Math.round((dummy.getY() + pDistance) / margin2)) * margin2;
			band.reset(time + 0.001f, dummy.getY(), finalDummyY);
			dummy.registerEntityModifier(band);
		}
	}

	private void focusOffset(float padding)
	{
		if(isH)
		{
			// Binder at 360 with midX 240 and margin 120 gives offset 1.
			binderOffset = (padding - midX) / margin;
			onFocusOffset(holderList, binderOffset);
		}
		else{
			binderOffset = (padding - midY) / margin;
			onFocusOffset(holderList, binderOffset);
		}
	}

	private int getTouchedHolder(float pX, float pY)
	{
		// Returns the first slot in display order whose item contains the scene point, or
		// menuCount when none does, so it compares directly with focusIndex.
		for(int i = 0; i < menuCount; i++)
		{
			if(menuList.get(i).contains(pX, pY))
			{
				return i;
			}
		}

		return menuCount;
	}

	protected float abs(float pFloat)
	{
		return (pFloat < 0)? -pFloat : pFloat;
	}

	/* Developer callable methods */
	public void debug()
	{
		binder.attachChild(new Rectangle(0, 0, 5, 300, ResourceManager.getInstance().vbom));
		dummy.attachChild(new Rectangle(0, 0, 5, 300, ResourceManager.getInstance().vbom));
	}

	public void setFlingSensitivity(float pSensitivity)
	{
		flingSensitivity  = pSensitivity;
	}

	public float getFlingSensitivity()
	{
		return flingSensitivity;
	}	

	public void setFlingStrength(float pStrength)
	{
		flingStrength  = pStrength;
	}

	public float getFlingStrength()
	{
		return flingStrength;
	}

	public void setSensitivity(float pSensitivity)
	{
		touchSensitivity = pSensitivity;
	}

	public float getSensitivity()
	{
		return touchSensitivity;
	}

	public void setMaxJitter(float pAdjustment)
	{
		adjustment = pAdjustment;
		// The pixel threshold is fixed from margin at this call and is not updated by a later
		// setItemsShown.
		maxJitter = 	margin * 0.1f * adjustment;
	}

	public float getMaxJitter()
	{
		// Returns the factor passed in, not the pixel threshold.
		return adjustment;
	}

	/**
	 * Does nothing here. An override receives the holders and the binder's offset in margins.
	 */
	public void onFocusOffset(ArrayList<IEntity> pMenuList, float pOffset)
	{

	}

	public void onSettle(ArrayList<IEntity> pMenuList, int pFocusItemIndex)
	{

	}

	public IEntity getFocusedItem()
	{
		return menuList.get(focusIndex);
	}

	public int getFocusIndex()
	{
		return focusIndex;
	}

	public int getFocusedItemIndex()
	{
		// The tag set in init is the item's original index.
		return getFocusedItem().getTag();
	}

	public void registerListener(ILoopScrollMenuListener pListener)
	{
		listener = pListener;
	}	

	public void setItemsShown(int pItemCount)
	{
		// Counts above menuCount are ignored. itemCount is rounded down to odd, but margin and
		// fling strength use the requested count (3 gives strength 1.0).
		if(pItemCount <= menuCount)
		{	
			this.itemCount = pItemCount;
			this.itemCount = ((pItemCount % 2) != 0)? pItemCount : pItemCount - 1;

			setMargin(pItemCount);       
			setFlingStrength((pItemCount - 1) * 0.5f);
		}
	}

	public int getItemCount()
	{
		return itemCount;
	}

	public void setMenuScale(float pScale)
	{
		menuScale = pScale;

		for(int i = 0; i < menuCount; i++)
		{
			setItemScale(i, menuScale);
		}
	}

	public float getMenuScale()
	{
		return menuScale;
	}

	public void setItemScale(int index, float pScale)
	{

	}	

	public void setMargin(int pItemCount)
	{
		if(isH)
		{
			// midX 240 and 3 shown give margin 120. With 5 items and PaddingD 1, holders sit at
			// -240, -120, 0, 120, 240.
			margin = midX / (pItemCount - 1);
			margin2 = margin * 2;

			for(int i = 0; i < menuCount; i++)
			{
				holderList.get(i).setPosition((i * margin * PaddingD) - (margin * PaddingD * focusIndex), 0);
				setItemScale(i, menuScale);
			}
		}
		else
		{
			margin = midY / (pItemCount - 1);
			margin2 = margin * 2;

			for(int i = 0; i < menuCount; i++)
			{
				holderList.get(i).setPosition(0, (i * margin * PaddingD) - (margin * PaddingD * focusIndex));
				setItemScale(i, menuScale);
			}
		}
	}

	public float getMargin()
	{
		return margin;
	}

	public void setTouchToFocus(boolean pBoolean)
	{
		touchToFocus = pBoolean;
	}

	public boolean isTouchToFocus()
	{
		return touchToFocus;
	}	

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if(isH)
		{
			if(pSceneTouchEvent.isActionDown())
			{
				registerDown = true;

				// A down that stops a running animation is never treated as a tap.
				if(dummy.getEntityModifierCount() > 0)
				{
					dummy.unregisterEntityModifier(bandX);
				}
				else
				{
					if(getTouchedHolder(x, y) < menuCount)
					{
						isStatic = true;

						if((getTouchedHolder(x, y) == focusIndex) && listener != null)
						{
							listener.onMenuItemPressed(this);
						}
					}
				}

				onTouchDownX = x;
				onDummyDownX = dummy.getX();

				// Seeding every sample with the start position makes a touch too short for any
				// timer tick yield a flick of 0.
				for(int i = 0; i < 5; i++)
				{
					touchLog[i] = onDummyDownX;
				}

				registerUpdateHandler(touchLogger);	
			}

			if(pSceneTouchEvent.isActionMove() && registerDown)
			{							
				dummy.setX(onDummyDownX + ((x - onTouchDownX) * touchSensitivity));
			}

			if(pSceneTouchEvent.isActionUp() && registerDown)
			{
				registerDown = false;
				unregisterUpdateHandler(touchLogger);

				// Dummy travel over the last 0.08 s decides a fling, while touchOffset is the
				// finger's total travel.
				flick = (touchLog[4] - touchLog[0]);
				float touchOffset = ((x - onTouchDownX) * touchSensitivity);

				if((flick > flingSensitivity) || (flick < -flingSensitivity))
				{
					// Duration is finger travel over 2.5 margins: 300 px with margin 120 takes 1
					// s.
					flinger(flingStrength * touchOffset, (abs(touchOffset) / (margin * 2.5f)));
					isStatic = false;
				}
				else if(isStatic)
				{
					if(abs(touchOffset)  <= maxJitter)
					{
						if((getTouchedHolder(x, y) == focusIndex) && listener != null)
						{
							listener.onMenuItemReleased(this);
						}

						if(touchToFocus && getTouchedHolder(x, y) != menuCount)
						{	
							// Focus 2 and tapped slot 3 give distance -1, moving the dummy by
							// -margin2 over 0.5 s.
							int distance = focusIndex - getTouchedHolder(x, y);
							flinger(distance * margin2, (abs(distance) * 0.25f) + 0.25f);
						}
						else
						{
							// Snaps to the nearest step, taking longer the farther the binder is
							// off center.
							flinger(0, abs(binderOffset));
						}
					}
					else
					{
						flinger(0, abs(binderOffset));
					}

					isStatic = false;
				}
				else
				{
					flinger(0, abs(binderOffset));
				}
			}
		}
		else
		{
			// Mirrors the horizontal branch using Y and band.
			if(pSceneTouchEvent.isActionDown())
			{
				registerDown = true;

				if(dummy.getEntityModifierCount() > 0)
				{
					dummy.unregisterEntityModifier(band);
				}
				else
				{
					if(getTouchedHolder(x, y) < menuCount)
					{
						isStatic = true;

						if((getTouchedHolder(x, y) == focusIndex) && listener != null)
						{
							listener.onMenuItemPressed(this);
						}
					}
				}

				onTouchDownY = y;
				onDummyDownY = dummy.getY();

				for(int i = 0; i < 5; i++)
				{
					touchLog[i] = onDummyDownY;
				}

				registerUpdateHandler(touchLogger);	
			}

			if(pSceneTouchEvent.isActionMove() && registerDown)
			{							
				dummy.setY(onDummyDownY + ((y - onTouchDownY) * touchSensitivity));
			}

			if(pSceneTouchEvent.isActionUp() && registerDown)
			{
				registerDown = false;
				unregisterUpdateHandler(touchLogger);

				flick = (touchLog[4] - touchLog[0]);
				float touchOffset = ((y - onTouchDownY) * touchSensitivity);

				if((flick > flingSensitivity) || (flick < -flingSensitivity))
				{
					flinger(flingStrength * touchOffset, (abs(touchOffset) / (margin * 2.5f)));
					isStatic = false;
				}
				else if(isStatic)
				{
					if(abs(touchOffset)  <= maxJitter)
					{
						if((getTouchedHolder(x, y) == focusIndex) && listener != null)
						{
							listener.onMenuItemReleased(this);
						}

						if(touchToFocus && getTouchedHolder(x, y) != menuCount)
						{	
							int distance = focusIndex - getTouchedHolder(x, y);
							flinger(distance * margin2, (abs(distance) * 0.25f) + 0.25f);
						}
						else
						{
							flinger(0, abs(binderOffset));
						}
					}
					else
					{
						flinger(0, abs(binderOffset));
					}

					isStatic = false;
				}
				else
				{
					flinger(0, abs(binderOffset));
				}
			}
		}
		// Every event is consumed.
		return true;
	}

	@Override
	public void reset() 
	{
		dummy.unregisterEntityModifier(bandX);   
		dummy.unregisterEntityModifier(band);   

		binder.setPosition(midX, midY);
		dummy.setPosition(0,0);
		offsetter = 0;

		// The first tag tells how far the list has turned: [3,4,0,1,2] rotated by 3 gives
		// [0,1,2,3,4].
		if(menuList.get(0).getTag() != 0)
		{
			rotate(menuList.get(0).getTag());
		}

		onFocusOffset(holderList, 0);
	}

	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException 
	{
		// During init, own children go to the clip entity. Afterwards, any caller's child is
		// routed into background.
		if(self)
		{
			super.attachChild(pEntity);
		}			
		else
		{
			background.attachChild(pEntity);
		}
	}

	/**
	 * Stops sampling, then flings the dummy by width, snapping to a margin2 multiple.
	 */
	public void Init(float width) {
		unregisterUpdateHandler(touchLogger);
		flinger(width, abs(binderOffset));
	}
}
