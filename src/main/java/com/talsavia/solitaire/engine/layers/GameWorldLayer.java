package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.moribitotech.mtx.AbstractWorldScene2d;

/**
 * Game layer that holds all other layers of the game screen, with the game manager and its world
 * bounds.
 */
public class GameWorldLayer extends AbstractWorldScene2d {
	public GameManager gameManager;

	public GameWorldLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		this.gameManager = gameManager;
	}

}
