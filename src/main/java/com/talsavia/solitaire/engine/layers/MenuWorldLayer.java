package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.MenuManager;
import com.moribitotech.mtx.AbstractWorldScene2d;

/**
 * An empty world layer for the menu that only keeps its MenuManager and adds no actors or drawing
 * of its own.
 */
public class MenuWorldLayer extends AbstractWorldScene2d{
	MenuManager menuManager;
	
	public MenuWorldLayer(MenuManager menuManager,float posX,float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		
		this.menuManager = menuManager;
	}

}
