/*
 * An animated enemy that patrols back and forth horizontally around a stored origin, flipping at
 * each turn. It carries a flickering light child and an invisible hitbox child. InitPosition
 * records the current position as the origin, and Activate then starts an endless loop around it,
 * so the order is setPosition, InitPosition, Activate. A damaged flag set from outside clears
 * itself after about two seconds of updates. The light stays parked until it pops up beside the
 * enemy, about every 0.66 seconds, with a random grow and spin.
 */
package com.jalvovo.Customize.JumpGame;

import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseLinear;

public class EnemySprite extends AnimatedSprite
{
    /**
     * These hold the half-width and leg duration last passed to Activate, plus the origin captured
     * by InitPosition. Ox and Oy stay 0 until InitPosition runs.
     */
    private float time_game,dis_game,Ox,Oy;
    private float paddingTime=0;
    /**
     * Half this sprite's width. It is valid because field initialisers run after the superclass
     * constructor sets the size, and before the constructor body calls InitLight.
     */
    private float enemyWidth = getWidth()*0.5f;
    /**
     * Lets the anonymous modifier listeners reach the enemy, since inside them this means the
     * listener.
     */
    private EnemySprite thisEnemy = this;
    private boolean isDamaged = false;
    private Rectangle collidesRectangle;

    public EnemySprite(float x, float y, ITiledTextureRegion pTiled) {
        super(x, y, pTiled, ResourceManager.getInstance().vbom);
        InitLight();

        // The hitbox is centred slightly left of the middle and is 66 px narrower and 25 px
        // shorter than the sprite. For example, a 200 by 100 sprite gets a 134 by 75 box centred
        // at (92, 50).
        collidesRectangle = new Rectangle(getWidth()*0.46f,getHeight()*0.5f,getWidth()-66,getHeight()-25, ResourceManager.getInstance().vbom);
        // Hidden, but still available for collision tests through getCollidesRectangle.
        collidesRectangle.setVisible(false);
        this.attachChild(collidesRectangle);
    }

    public float getTime_game() {
        return time_game;
    }

    public float getDis_game() {
        return dis_game;
    }

    public void InitPosition(){
        Ox = getX();
        Oy = getY();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Damage wears off once more than 2 s of update time has accumulated, a little over 120
        // frames at 60 fps. paddingTime is then reset for the next hit.
        if(isDamaged){
           // Only advances while the enemy is being updated, so time spent frozen in the pool does
           // not count.
           paddingTime += pSecondsElapsed;
           if(paddingTime > 2.0f){
               setDamaged(false);
               paddingTime = 0;
           }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    public boolean isDamaged() {
        return isDamaged;
    }

    public void setDamaged(boolean isDamaged) {
        this.isDamaged = isDamaged;
    }

    public Rectangle getCollidesRectangle() {
        return collidesRectangle;
    }

    private void InitLight(){
        /* Light*/
        Sprite Light = new Sprite(1000,-1000,ResourceManager.getInstance().LightTextureRegion , ResourceManager.getInstance().vbom){
            // Seconds since the light last flashed; a new flash is scheduled once this passes 0.66
            // s.
            float timecal = 0;
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                timecal+=pSecondsElapsed;
                if(timecal>0.66f){
                    // The flash point is random in the enemy's local coordinates: x is half the
                    // width plus 0 to 5, y is 10 to 55, and the spin angle is between 1.1 and 180
                    // degrees.
                    float x = MathUtils.random(0,5)+enemyWidth;
                    float y = MathUtils.random(0,45)+10;
                    float rotation = MathUtils.random(1.1f,180);
                    // Snap to the chosen point, grow from 0.2 to 0.8 scale over 0.12 s while
                    // spinning to the random angle in 0.06 s, then snap back to the parked spot at
                    // (1000, -1000).
                    this.registerEntityModifier(
                            new SequenceEntityModifier(
                                    new MoveModifier(0.01f,x,y,x,y),
                                    new ParallelEntityModifier(
                                            new ScaleModifier(0.12f,0.2f,0.8f,EaseBackOut.getInstance()),
                                            new RotationModifier(0.06f,0f,rotation,EaseBounceInOut.getInstance())
                                    ),
                                    new MoveModifier(0.01f,1000,-1000,1000,-1000)
                            )
                    );
                    timecal=0;
                }

            }

        };
        Light.setZIndex(99);
        this.attachChild(Light);


    }

    /**
     * Requires InitPosition first. It loops forever: move from Ox-dis to Ox+dis over time seconds
     * unflipped, then back flipped. For Ox 200, dis 50 and time 2, the enemy snaps to x 150,
     * sweeps to 250 and back, every 4 s.
     */
    public void Activate(float dis,float time)
    {
            time_game = time;
            dis_game = dis;
            // Without this, calling Activate again on the same enemy would stack two patrol loops,
            // both driving the position.
            this.clearEntityModifiers();
            this.registerEntityModifier(new LoopEntityModifier(null,-1,null,
                    new SequenceEntityModifier(
                            new MoveModifier(time,Ox-dis,Oy,Ox+dis,Oy, new IEntityModifier.IEntityModifierListener()
                            {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                    // Flip state is set as each leg starts, so the flip changes
                                    // exactly at each turn.
                                    thisEnemy.setFlippedHorizontal(false);
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                                }
                            },EaseLinear.getInstance()),
                            new MoveModifier(time,Ox+dis,Oy,Ox-dis,Oy, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                    thisEnemy.setFlippedHorizontal(true);
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                                }
                            },EaseLinear.getInstance())
                    )

            ));

    }
}
