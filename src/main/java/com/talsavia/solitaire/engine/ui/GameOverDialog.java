/*
 * Creates the win and lose banners on a GameOverDialogLayer and animates them with scale effects.
 * Both start centred on the layer, hidden and at scale 0, and callers pass the banner to show,
 * shake or dismiss.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.layers.GameOverDialogLayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class GameOverDialog {

	private GameOverDialogLayer layer;

	public GameOverDialog(GameOverDialogLayer layer) {
		this.layer = layer;
		setUpDialog();

	}

	public void setUpDialog() {

		TextureRegion texture;

		// WIN DIALOG

		texture = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("txt_win");
		layer.dlgWin = new EmptyAbstractActorLight(texture.getRegionWidth(),
				texture.getRegionHeight(), false);
		layer.dlgWin.setTextureRegion(texture, true);
		layer.dlgWin.setOrigin(layer.dlgWin.getWidth() / 2,
				layer.dlgWin.getHeight() / 2);
		// The centred origin makes scaling grow outward from the middle. Centring example: an
		// 800x480 layer and a 400x100 banner give position (200, 190).
		layer.dlgWin.setPosition((layer.getWidth() - layer.dlgWin.getWidth()) / 2,(layer.getHeight() - layer.dlgWin.getHeight()) / 2);
		layer.dlgWin.setVisible(false);
		layer.dlgWin.setScale(0);
		layer.addActor(layer.dlgWin);

		// LOSE DIALOG

		texture = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("txt_bad_luck");
		layer.dlgLose = new EmptyAbstractActorLight(texture.getRegionWidth(),
				texture.getRegionHeight(), false);
		layer.dlgLose.setTextureRegion(texture, true);
		layer.dlgLose.setOrigin(layer.dlgLose.getWidth() / 2,
				layer.dlgLose.getHeight() / 2);
		layer.dlgLose.setPosition((layer.getWidth() - layer.dlgLose.getWidth()) / 2,(layer.getHeight() - layer.dlgLose.getHeight()) / 2);
		layer.dlgLose.setVisible(false);
		layer.dlgLose.setScale(0);
		layer.addActor(layer.dlgLose);

	}

	public void sendInDialog(EmptyAbstractActorLight dlg) {
		// Visibility is set before the scale-up because the banner was hidden at construction;
		// sendAwayDialog scales it to 0 over 0.4 s but leaves it visible.
		dlg.setVisible(true);
		EffectCreator.create_SC_BTN(dlg, 1.5f, 1.5f, 0.2f, null, false);

	}

	public void sendAwayDialog(EmptyAbstractActorLight dlg) {
		EffectCreator.create_SC(dlg, 0, 0, 0.4f, null, false);
	}

	public void shakeDialog(EmptyAbstractActorLight dlg) {
		EffectCreator.create_SC_SHK_BTN(dlg, 1.1f, 1.1f, 8f, 0, 0.11f, null,
				false);
	}

}
