package com.moribitotech.mtx.models.base;

import java.util.Random;

/**
 * Stand-in for the MTX library's button model (the library is served by no registry), written from this
 * project's callers: drawn like EmptyAbstractActorLight; its type tells buttons from other actors.
 */
public class SmartModel extends EmptyAbstractActorLight {

	public SmartModel(float width, float height, Random random, boolean DIPActive) {
		super(width, height, DIPActive);
	}
}
