package com.moribitotech.mtx;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stand-in for the MTX library's collision helper (the library is served by no registry), written from
 * this project's callers.
 */
public class CollisionDetector {
	private static final Rectangle rect1 = new Rectangle();
	private static final Rectangle rect2 = new Rectangle();

	/** True when the two actors' rectangles (position and size) overlap. */
	public static boolean getActorsCollisionFromRectangles(Actor actor1, Actor actor2) {
		rect1.set(actor1.getX(), actor1.getY(), actor1.getWidth(), actor1.getHeight());
		rect2.set(actor2.getX(), actor2.getY(), actor2.getWidth(), actor2.getHeight());
		return rect1.overlaps(rect2);
	}
}
