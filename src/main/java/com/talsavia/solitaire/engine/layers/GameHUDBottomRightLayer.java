package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.ui.GameHUDBottomRight;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.SmartModel;

/**
 * Holds the undo and redo buttons at the bottom right of the view. GameHUDBottomRight receives
 * this layer at construction and builds the buttons into it.
 */
public class GameHUDBottomRightLayer extends AbstractWorldScene2d {

	// Variables
	public SmartModel btnUndo, btnRedo;
	public GameManager gameManager;
	public GameHUDBottomRight gameHUD;

	/** Constructor **/
	public GameHUDBottomRightLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		this.gameManager = gameManager;
		this.gameHUD = new GameHUDBottomRight(this);
	}

}
