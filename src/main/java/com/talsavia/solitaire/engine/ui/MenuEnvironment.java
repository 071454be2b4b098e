package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.layers.MenuEnvironmentLayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TextAlign;

/**
 * Decoration of the main menu: the game title filling its layer, and the signed-in status image
 * and the hint balloon at the view's top left.
 */
public class MenuEnvironment {

	private MenuEnvironmentLayer layer;
	private boolean isBalloonWide;

	public MenuEnvironment(MenuEnvironmentLayer layer) {
		this.layer = layer;

		// Add order is draw order: the status image under the title, the balloon above both.
		setUpImgSigned();
		setUpGameTitle();
		setUpBalloon();
		replaceBalloon();
	}

	private void setUpGameTitle() {
		TextureRegion texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("txt_title");
		layer.gameTitle = new EmptyAbstractActorLight(layer.getWidth(), layer.getHeight(), false);
		layer.gameTitle.setTextureRegion(texture, true);
		layer.gameTitle.setOrigin(layer.gameTitle.getWidth() / 2.0f, layer.gameTitle.getHeight() / 2.0f);
		// The title waits just above the layer, which is the view's top, until sendInGameTitle
		// drops it in.
		layer.gameTitle.setPosition(0.0f, layer.getHeight());
		layer.addActor(layer.gameTitle);
	}

	private void setUpImgSigned() {
		TextureRegion texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("txt_signed_out");
		layer.imgSigned = new EmptyAbstractActorLight(texture.getRegionWidth(), texture.getRegionHeight(), false);
		layer.imgSigned.setTextureRegion(texture, true);
		layer.addActor(layer.imgSigned);
	}

	private void setUpBalloon() {
		TextureRegion texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("dlg_balloon");
		layer.dlgBalloon = new EmptyAbstractActorLight(texture.getRegionWidth(), texture.getRegionHeight(), false);
		layer.dlgBalloon.setTextureRegion(texture, true);
		layer.addActor(layer.dlgBalloon);

		layer.txtMessage = new TextAlign(layer.menuManager.getScreen().getFontDlgTextSmall(), 0.0f, 0.0f,
				false, layer.dlgBalloon.getWidth() - 8.0f, BitmapFont.HAlignment.CENTER);
		layer.txtMessage.setText("");
		layer.addActor(layer.txtMessage);

		isBalloonWide = false;
	}

	/**
	 * The sign-in button holds the view's top left corner, 12 px in (MenuButtons). The status
	 * image stands right of it, centred on it, and the balloon hangs below it, so neither covers
	 * it. The layer itself is centred under the view's top, so the view's corner is turned into
	 * the layer's coordinates. MenuScreen.resize calls this after moving the layer.
	 */
	public void replaceBalloon() {
		TextureRegion sign = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_sign_in_main");
		float viewLeft = layer.menuManager.getScreen().getViewRightPos()
				- layer.menuManager.getScreen().getViewWidth() - layer.getX();
		float signTop = layer.menuManager.getScreen().getViewTopPos() - layer.getY() - 12.0f;

		layer.imgSigned.setPosition(viewLeft + 12.0f + sign.getRegionWidth() + 6.0f,
				signTop - (sign.getRegionHeight() + layer.imgSigned.getHeight()) / 2.0f);

		layer.dlgBalloon.setPosition(viewLeft + 5.0f,
				signTop - sign.getRegionHeight() - 6.0f - layer.dlgBalloon.getHeight());
		// The message sits 45 px above the balloon's bottom, centred in its width minus 8.
		layer.txtMessage.setPosition(layer.dlgBalloon.getX() + 4.0f, layer.dlgBalloon.getY() + 45.0f);
	}

	public void setBalloonSize(boolean isWide) {
		// Only a real change swaps the region. The height stays, the width follows the region and
		// the text width follows the balloon.
		if (isBalloonWide != isWide) {
			TextureRegion texture;
			if (isWide)
				texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("dlg_balloon_wide");
			else
				texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("dlg_balloon");

			layer.dlgBalloon.setWidth(texture.getRegionWidth());
			layer.dlgBalloon.setTextureRegion(texture, true);
			layer.txtMessage.setAlignWidth(layer.dlgBalloon.getWidth() - 8.0f);

			isBalloonWide = isWide;
		}
	}

	public void setImgSignedTexture(boolean isSigned) {
		TextureRegion texture;
		if (isSigned)
			texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("txt_signed_in");
		else
			texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("txt_signed_out");

		layer.imgSigned.setTextureRegion(texture, true);
	}

	/**
	 * The title drops from above the view's top into the layer. MENU_MOVE waits for this action.
	 */
	public void sendInGameTitle() {
		layer.gameTitle.addAction(Actions.moveTo(0.0f, 0.0f, 0.4f));
	}

	public void sendAwayGameTitle() {
		layer.gameTitle.addAction(Actions.moveTo(0.0f, layer.getHeight(), 0.25f));
	}

	/**
	 * Rocks the title and returns it to scale 1 and angle 0.
	 */
	public void shakeGameTitle() {
		EffectCreator.create_SC_SHK_BTN(layer.gameTitle, 1.1f, 1.1f, 8f, 0, 0.11f, null, false);
	}
}
