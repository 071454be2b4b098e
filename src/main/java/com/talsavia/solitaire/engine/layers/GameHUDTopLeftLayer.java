/*
 * Holds the top-left HUD's bars, balloon and text actors as public fields and hands itself to a
 * GameHUDTopLeft built in the constructor; getGameManager exposes the engine manager to callers.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.ui.GameHUDTopLeft;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TextAlign;

public class GameHUDTopLeftLayer extends AbstractWorldScene2d {

	// Variables
	public EmptyAbstractActorLight barTime, barCards, barClicks, dlgBalloon;
	public TextAlign textClicks, textCards, textTime;
	public GameManager gameManager;
	public GameHUDTopLeft gameHUD;
	

	/** Constructor **/
	public GameHUDTopLeftLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		// The manager is stored before GameHUDTopLeft is built, so anything reading it during that
		// construction sees a non-null value.
		this.gameManager = gameManager;
		this.gameHUD = new GameHUDTopLeft(this);
	}
	
	/** Returns game engine manager **/
	public GameManager getGameManager(){
		return gameManager;
	}


}
