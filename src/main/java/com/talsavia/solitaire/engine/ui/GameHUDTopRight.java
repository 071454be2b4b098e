/*
 * Keeps its layer and a public two-element int array; both setup methods are empty, so
 * construction adds no actors.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.layers.GameHUDTopRightLayer;

public class GameHUDTopRight {

	private GameHUDTopRightLayer layer;

	public int[] textX = new int[2];

	public GameHUDTopRight(GameHUDTopRightLayer layer) {
		this.layer = layer;

		setUpBackround();
		createText();
	}

	private void setUpBackround() {
	}

	public void createText() {
	}

}
