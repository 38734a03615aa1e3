/*
 * Box2D contact listener that reads each body's user data as a string map and checks the pair's
 * "type" values. beginContact passes the two types to isTouching, which matches an expected pair
 * in either order and also requires the contact to be touching. findUserData returns A's value for
 * a key first, then B's, and otherwise null.
 */
package com.alratec.Customize;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.jalvovo.GameActivity;
import com.jalvovo.manager.BaseScene;

import java.util.HashMap;

public class WorldContact implements ContactListener{

	/**
	 * 父级游戏Activity和所属场景的引用。
	 * */
	protected final GameActivity mParent;
	protected final BaseScene mGameLevel;

	public WorldContact(final GameActivity pParent,BaseScene gameLevel) {
		this.mParent = pParent;
		this.mGameLevel = gameLevel;

	}
	
	
	
	
	@Override
	public void beginContact(final Contact contact) 
	{
		//判断两个物体，A，B开始接触。
		
		
		//包含物体本身的所有属性。
		HashMap<String,String> userDataA = 
				((HashMap<String, String>)contact.getFixtureA().getBody().getUserData()); 
		HashMap<String,String> userDataB  = 
				((HashMap<String, String>)contact.getFixtureB().getBody().getUserData());
		isTouching(contact,userDataA.get("type"),"player",userDataB.get("type"),"front");
	}
	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse contactImpulse) {
//		接触过程中会被不断的调用。
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}
	public boolean isTouching(final Contact pContact, final String pActualA, final String pExpectedA,
			final String pActualB, final String pExpectedB)
	{
		return ((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) 
				|| (pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB)))
				&& pContact.isTouching();
	}
	public String findUserData(HashMap<String,String> pA, HashMap<String,String> pB, String pKey)
	{
		if(pA.containsKey(pKey))
		{
			return pA.get(pKey);
		} else if (pB.containsKey(pKey))
				{
					return pB.get(pKey);
				}
			return null;
	}
	
}
