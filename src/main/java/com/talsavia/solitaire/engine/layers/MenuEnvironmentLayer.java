/*
 * Holds the menu's environment pieces, a background rectangle, title, message text, signed-in
 * image and balloon, as public fields. The MenuEnvironment helper is built with this layer so it
 * can fill and use them.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.MenuManager;
import com.talsavia.solitaire.engine.ui.MenuEnvironment;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TextAlign;

public class MenuEnvironmentLayer extends AbstractWorldScene2d{
	public MenuManager menuManager;
	public MenuEnvironment menuEnvironment;
	public EmptyAbstractActorLight backRect;
	public EmptyAbstractActorLight gameTitle;
	public TextAlign txtMessage;
	public EmptyAbstractActorLight imgSigned;
	public EmptyAbstractActorLight dlgBalloon;
	
	public MenuEnvironmentLayer(MenuManager menuManager,float posX,float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		this.menuManager = menuManager;
		this.menuEnvironment = new MenuEnvironment(this);
	}
}
