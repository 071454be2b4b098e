/*
 * Shows the end screen's backdrop: the constructor hands the position and world size to the base
 * scene, keeps the end manager, then sets a background region from an atlas reached through the
 * manager's screen.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.EndManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractWorldScene2d;

public class EndBackLayer extends AbstractWorldScene2d {

	// Variables
	EndManager endManager;

	/** Constructor **/
	public EndBackLayer(EndManager endManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		
		this.endManager = endManager;
		setUpBackround();
	}
	
	/** Setups background **/
	private void setUpBackround() {
		// AssetManager.get throws when the pack is not loaded, so the pack must finish loading
		// before this layer is built.
		TextureAtlas atlasBack = endManager.getScreen().getAssetManager().get("data/sultan_back.pack");
		setBackgroundTexture(atlasBack.findRegion("img_back"), Scaling.none, true, false);
	}
}
