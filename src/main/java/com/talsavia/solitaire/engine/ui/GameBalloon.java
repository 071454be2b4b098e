/*
 * Builds a balloon image and a centred text actor on the layer's public fields, and swaps the
 * balloon between a normal and a wide texture. setBalloonSize relies on both actors having been
 * created here.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.layers.GameBalloonLayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TextAlign;

public class GameBalloon {

	private GameBalloonLayer layer;
	private boolean isBalloonWide;
	
	public GameBalloon(GameBalloonLayer layer) {
		this.layer = layer;
		
		setUpBalloon();		
	}

	private void setUpBalloon() {
		TextureRegion texture = layer.gameManager.getScreen()
				.getAtlasGUI()
				.findRegion("dlg_balloon");
		
		layer.dlgBalloon = new EmptyAbstractActorLight(texture.getRegionWidth(), 
				texture.getRegionHeight(), false);
		layer.dlgBalloon.setTextureRegion(texture, true);
		// The balloon starts just below the layer origin, with its top edge 5 units under y = 0; a
		// 100-high texture lands at y = -105.
		layer.dlgBalloon.setPosition(5.0f, -layer.dlgBalloon.getHeight() - 5.0f);
		layer.addActor(layer.dlgBalloon);		
		
		// The wrap width is the balloon width minus 8, matching the 4-unit inset on each side that
		// the next line applies.
		layer.txtMessage = new TextAlign(layer.gameManager.getScreen().getFontDlgTextSmall(),
				0.0f, 0.0f, false, layer.dlgBalloon.getWidth() - 8.0f, BitmapFont.HAlignment.CENTER);
		layer.txtMessage.setPosition(layer.dlgBalloon.getX() + 4.0f, layer.dlgBalloon.getY() + 45.0f);
		layer.txtMessage.setText("");
		layer.addActor(layer.txtMessage);
		
		isBalloonWide = false;
	}
	
	public void setBalloonSize(boolean isWide) {
		// The tracked flag makes repeated calls with the same size do nothing.
		if (isBalloonWide != isWide) {
			TextureRegion texture;
			
			if (isWide)
				texture = layer.gameManager.getScreen().getAtlasGUI()
						.findRegion("dlg_balloon_wide");
			else
				texture = layer.gameManager.getScreen().getAtlasGUI()
					.findRegion("dlg_balloon");
			
			layer.dlgBalloon.setWidth(texture.getRegionWidth());	
			layer.dlgBalloon.setTextureRegion(texture, true);			
			layer.txtMessage.setAlignWidth(layer.dlgBalloon.getWidth() - 8.0f);
			
			isBalloonWide = isWide;
		}
	}

}
