package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.ui.GameHUDTopCenter;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.Text;

/**
 * Holds the message text centred at the top of the view. GameHUDTopCenter receives this layer at
 * construction and builds the text into it.
 */
public class GameHUDTopCenterLayer extends AbstractWorldScene2d {

	// Variables
	public Text textMsg;
	public GameManager gameManager;
	public GameHUDTopCenter gameHUD;

	/** Constructor **/
	public GameHUDTopCenterLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		this.gameManager = gameManager;
		this.gameHUD = new GameHUDTopCenter(this);
	}

}
