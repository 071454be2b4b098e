package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.moribitotech.mtx.AbstractWorldScene2d;

/**
 * Layer type that GameHUDTopRight receives. The game screen does not build it.
 */
public class GameHUDTopRightLayer extends AbstractWorldScene2d {

	// Variables
	public GameManager gameManager;

	/** Constructor **/
	public GameHUDTopRightLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		this.gameManager = gameManager;
	}

}
