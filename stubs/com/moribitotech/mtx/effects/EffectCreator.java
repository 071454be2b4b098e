package com.moribitotech.mtx.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Stand-in for the MTX library's effects (the library is served by no registry), written from this
 * project's callers. SC scales, SHK rocks by an angle and back, BTN returns to scale 1 afterwards. When
 * removeActor is set the actor leaves its parent at the end; every caller passes null and false.
 */
public class EffectCreator {

	/** Scales to the values. */
	public static void create_SC(Actor actor, float scaleRatioX, float scaleRatioY, float duration, final Group group, boolean removeActor) {
		start(actor, Actions.scaleTo(scaleRatioX, scaleRatioY, duration), removeActor);
	}

	/** Scales to the values and back to 1. */
	public static void create_SC_BTN(Actor actor, float scaleRatioX, float scaleRatioY, float duration, final Group group, boolean removeActor) {
		start(actor, Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration), Actions.scaleTo(1, 1, duration)), removeActor);
	}

	/** Scales to the values while rocking by the shake angle and back to the original angle. */
	public static void create_SC_SHK(Actor actor, float scaleRatioX, float scaleRatioY, float shakeAngle, float originalAngle, float duration, final Group group, boolean removeActor) {
		start(actor, scaleShake(scaleRatioX, scaleRatioY, shakeAngle, originalAngle, duration), removeActor);
	}

	/** As create_SC_SHK, then back to scale 1. */
	public static void create_SC_SHK_BTN(Actor actor, float scaleRatioX, float scaleRatioY, float shakeAngle, float originalAngle, float duration, final Group group, boolean removeActor) {
		start(actor, Actions.sequence(scaleShake(scaleRatioX, scaleRatioY, shakeAngle, originalAngle, duration), Actions.scaleTo(1, 1, duration)), removeActor);
	}

	private static Action scaleShake(float scaleRatioX, float scaleRatioY, float shakeAngle, float originalAngle, float duration) {
		return Actions.parallel(Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
				Actions.sequence(Actions.rotateTo(shakeAngle, duration / 3), Actions.rotateTo(-shakeAngle, duration / 3), Actions.rotateTo(originalAngle, duration / 3)));
	}

	private static void start(Actor actor, Action action, boolean removeActor) {
		actor.addAction(removeActor ? Actions.sequence(action, Actions.removeActor()) : action);
	}
}
