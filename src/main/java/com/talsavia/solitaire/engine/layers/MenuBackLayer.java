/*
 * Gives the menu a background layer showing the "img_back" region of a texture atlas that must
 * already be loaded in the screen's AssetManager. AssetManager.get throws if it is not.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.MenuManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractWorldScene2d;

public class MenuBackLayer extends AbstractWorldScene2d{
	MenuManager menuManager;
	public MenuBackLayer(MenuManager menuManager,float posX,float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		
		this.menuManager = menuManager;
		setUpBackround();
	}

	private void setUpBackround(){
		TextureAtlas backAtlas = menuManager.getScreen().getAssetManager().get("data/sultan_back.pack");
		// Scaling.none keeps the region at its own size instead of stretching it to the layer.
		setBackgroundTexture(backAtlas.findRegion("img_back"), Scaling.none,true,false);
	}
}
