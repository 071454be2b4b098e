package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.ui.GameOverDialog;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

/**
 * Holds the win and lose dialogs. GameOverDialog receives this layer at construction and builds
 * both, centred on the layer.
 */
public class GameOverDialogLayer extends AbstractWorldScene2d {

	// Variables
	public EmptyAbstractActorLight dlgWin, dlgLose;
	public GameManager gameManager;
	public GameOverDialog gameOverDialog;

	/** Constructor **/
	public GameOverDialogLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		this.gameManager = gameManager;
		this.gameOverDialog = new GameOverDialog(this);
	}

}
