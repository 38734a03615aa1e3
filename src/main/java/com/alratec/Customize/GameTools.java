/*
 * Stateless geometry helpers: point distances, two-decimal rounding, a heading angle in degrees
 * between two points, and a move from a top-left, y-down layout position to a centred, flipped
 * one.
 */
package com.alratec.Customize;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;

public class GameTools {
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	public GameTools()
	{
		
	}
	public float DistanceFromOneToOne(float x1,float y1,float x2 ,float y2)
	{
		//|x1-x2|²+|y1-y2|²开根号
		return (float) Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
	}
	public float KeepTwoDecimals(float number)
	{
		// Math.round of the scaled float gives an int that is then divided as a float: 3.14159
		// becomes 314, then 3.14.
		return (float)Math.round(number*100)/100;
	}
	public float rotateFromPointToPoint(float fromx,float fromy,float tox,float toy)
	{	float rotation ;
		float k1 = toy-fromy;
		float k2 = tox-fromx;
		float tan = k1/k2;
		float angle = (float) Math.atan(tan);
		
		if(tox>=fromx)
		{
			rotation = (float) Math.toDegrees(angle) ;
		}
		else
		{
			// atan only covers -90 to 90, so targets to the left add 180: from (0,0) to (-1,1)
			// gives -45, then 135, and -135 after negation; coinciding points give NaN.
			rotation = (float) Math.toDegrees(angle) + 180f;
		}
		rotation = -rotation;
		return rotation;

	}
	public float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt((des.x - src.x)*(des.x - src.x) + (des.y - src.y)*(des.y - src.y));
	}
	public void TransferPosition(Entity entity)
	{
		// Example: an entity at (10, 100) sized 40x20 moves to (30, 690).
		entity.setPosition(entity.getX()+entity.getWidth()*0.5f,
				CAMERA_HEIGHT-entity.getY()-entity.getHeight()*0.5f);
	}
}
