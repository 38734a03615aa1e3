/*
 * Builds the player: an animated sprite tied to a Box2D dynamic circle body that drives its
 * position but not its rotation. The body carries a map tagging it as "player" and uses bullet
 * mode for continuous collision checks. Two hidden children sit inside the sprite: a damage
 * animation, toggled through setDamaged together with the isDamaged flag, and a 50x50 rectangle
 * exposed by getPlayerCollideRectangle.
 */
package com.jalvovo.Customize.JumpGame;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.scene.ActionGameScene;

import java.util.HashMap;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class PlayerSprite extends AnimatedSprite{

	/**
	 * Static, so each new PlayerSprite replaces the shared map. Bodies built earlier keep the map
	 * they were given.
	 */
	private static HashMap<String,String> userData;
	private Body PlayerBody;
	private ActionGameScene mScene;
	private boolean isDamaged;
	private AnimatedSprite DamagedSprite;
	private Rectangle PlayerCollideRectangle;
	
	public PlayerSprite(float x, float y,ITiledTextureRegion pTiled,ActionGameScene scene) {
		super(x, y, pTiled, ResourceManager.getInstance().vbom);
		this.mScene = scene;
		this.isDamaged = false;
		PlayerBody = PhysicsFactory.createCircleBody(this.mScene.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, ActionGameScene.OBJECT_PLAYER_FIXTURE_DEF);
		// The two flags let the body update the sprite's position but not its rotation.
		mScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, PlayerBody, true, false));
		PlayerSprite.userData = new HashMap<String, String>();
		PlayerSprite.userData.put("type", "player");
		PlayerBody.setUserData(PlayerSprite.userData);
		PlayerBody.setBullet(true);
		DamagedSprite = new AnimatedSprite(0.5f * this.getWidth(),0.5f*this.getHeight(),ResourceManager.getInstance().PlayerDamagedRegion, ResourceManager.getInstance().vbom);
		this.attachChild(DamagedSprite);
		DamagedSprite.setVisible(false);
		PlayerCollideRectangle = new Rectangle(0.5f*this.getWidth(), 0.25f*this.getHeight(), 50, 50, ResourceManager.getInstance().vbom);
		PlayerCollideRectangle.setVisible(false);
		this.attachChild(PlayerCollideRectangle);
	}

	public Body getPlayerBody() {
		return PlayerBody;
	}
	
	public void ShowDamage(){
		DamagedSprite.setVisible(true);	
		// Loops the overlay at 100 ms per frame until HideDamage stops it.
		DamagedSprite.animate(100, true);
	}
	
	public Rectangle getPlayerCollideRectangle(){
		return PlayerCollideRectangle;
	}

	public void HideDamage(){
		DamagedSprite.setVisible(false);	
		DamagedSprite.stopAnimation();
	}

	public void setDamaged(boolean isDamaged) {
		this.isDamaged = isDamaged;
		// Keeps the flag and the overlay's visibility in step.
		if(isDamaged)
			ShowDamage();
		else
			HideDamage();
	}

	public boolean isDamaged() {
		return isDamaged;
	}

}
