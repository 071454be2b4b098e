/*
 * Places one score-font text actor in the top-centre HUD layer and centres it horizontally each
 * time its text is set.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.layers.GameHUDTopCenterLayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.moribitotech.mtx.models.base.Text;

public class GameHUDTopCenter {

	private GameHUDTopCenterLayer layer;

	public GameHUDTopCenter(GameHUDTopCenterLayer layer) {
		this.layer = layer;

		setUpBackround();
		createText();
	}

	private void setUpBackround() {
	}

	public void createText() {
		layer.textMsg = new Text(layer.gameManager.getScreen().getFontScores(), 0.0f, 0.0f, false);
		setText("");
		layer.addActor(layer.textMsg);
	}

	public void setText(String strMessage) {
		layer.textMsg.setText(strMessage);
		// Centring uses the font's measured width. A 300-wide layer and 100-wide text give x =
		// 100, and y stays at -10.
		BitmapFont.TextBounds bounds = layer.textMsg.getBitMapFont().getBounds(strMessage);
		layer.textMsg.setPosition(
				(layer.getWidth() - bounds.width) * 0.5f, -10);
	}
}
