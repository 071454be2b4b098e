/*
 * Shows the game table's backdrop: the constructor passes the bounds to the base scene, keeps the
 * game manager, then sets a background region from an atlas reached through the manager's screen.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractWorldScene2d;

public class GameBackLayer extends AbstractWorldScene2d {


	GameManager gameManager;
	/** Constructor **/
	public GameBackLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		this.gameManager = gameManager;
		setUpBackround();
	}

	/** Setups background **/
	private void setUpBackround() {
		// AssetManager.get throws when the pack is not loaded, so the table pack must be loaded
		// before this layer is built.
		TextureAtlas atlasBack = gameManager.getScreen().getAssetManager().get("data/sultan_table.pack");
		setBackgroundTexture(atlasBack.findRegion("img_table"), Scaling.none, true, false);
	}

}
