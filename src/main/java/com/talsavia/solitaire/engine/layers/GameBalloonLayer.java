package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.ui.GameBalloon;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TextAlign;

/**
 * Holds the hint balloon and its message at the top left of the view. GameBalloon receives this
 * layer at construction and builds both into it.
 */
public class GameBalloonLayer extends AbstractWorldScene2d {

	// Variables
	public EmptyAbstractActorLight dlgBalloon;
	public TextAlign txtMessage;
	public GameManager gameManager;
	public GameBalloon gameBalloon;

	/** Constructor **/
	public GameBalloonLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		this.gameManager = gameManager;
		this.gameBalloon = new GameBalloon(this);
	}

}
