/*
 * Holds the menu's play, sign-in, sign-out and menu buttons as public fields. It hands itself to
 * the MenuButtons helper it creates, which reaches the fields and the MenuManager through it.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.MenuManager;
import com.talsavia.solitaire.engine.ui.MenuButtons;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.SmartModel;

public class MenuButtonsLayer extends AbstractWorldScene2d{
	public MenuManager menuManager;
	public MenuButtons menuButtons;
	public SmartModel btnPlay;
	public SmartModel btnSignin,btnSignout;
	public SmartModel btnMenu;
	
	public MenuButtonsLayer(MenuManager menuManager,float posX,float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		this.menuManager = menuManager;
		this.menuButtons = new MenuButtons(this);
	}
}
