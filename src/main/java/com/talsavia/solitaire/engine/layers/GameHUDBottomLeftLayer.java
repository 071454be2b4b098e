package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.ui.GameHUDBottomLeft;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.SmartModel;

/**
 * Holds the pause button at the bottom left of the view. GameHUDBottomLeft receives this layer at
 * construction and builds the button into it.
 */
public class GameHUDBottomLeftLayer extends AbstractWorldScene2d {

	// Variables
	public SmartModel btnPause;
	public GameManager gameManager;
	public GameHUDBottomLeft gameHUD;

	/** Constructor **/
	public GameHUDBottomLeftLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		this.gameManager = gameManager;
		this.gameHUD = new GameHUDBottomLeft(this);
	}

}
