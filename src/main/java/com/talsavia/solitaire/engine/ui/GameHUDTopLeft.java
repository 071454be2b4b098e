/*
 * Lays out three bars (cards, clicks, time) in the top-left HUD layer, each with a right-aligned
 * score text, and slides all six actors together. The bars must exist before createText, since
 * each text's position and width come from its bar. sendInText moves every actor by move_dy from
 * wherever it is when called.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.data.Data;
import com.talsavia.solitaire.engine.layers.GameHUDTopLeftLayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.TextAlign;

public class GameHUDTopLeft {

	private GameHUDTopLeftLayer layer;

	/**
	 * This is the vertical shift that sendInText applies to every bar and text. Being negative, it
	 * moves the group down by 120.
	 */
	private int move_dy = -120;
	/**
	 * These offsets from each bar's corner to its text are shared by all three labels.
	 */
	private int text_dx = -21;
	private int text_dy = 44;

	public GameHUDTopLeft(GameHUDTopLeftLayer layer) {
		this.layer = layer;

		setUpBackround();
		createText();
	}

	private void setUpBackround() {

		TextureRegion texture = layer.gameManager.getScreen()
				.getAtlasGUI()
				.findRegion("bar_card_sh");

		layer.barCards = new EmptyAbstractActorLight(
				texture.getRegionWidth(), texture.getRegionHeight(), false);
		layer.barCards.setTextureRegion(texture, true);
		layer.barCards.setPosition(10.0f, 14);
		layer.addActor(layer.barCards);

		// hand points
		texture = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("bar_hand_sh");

		layer.barClicks = new EmptyAbstractActorLight(
				texture.getRegionWidth(), texture.getRegionHeight(), false);
		layer.barClicks.setTextureRegion(texture, true);
		// The clicks bar sits 8 units right of the cards bar, so a 100-wide cards bar puts it at x
		// = 118.
		layer.barClicks.setPosition(10.0f + 8.0f + layer.barCards.getWidth(), 14);
		layer.addActor(layer.barClicks);

		// time points
		texture = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("bar_time_sh");

		layer.barTime = new EmptyAbstractActorLight(
				texture.getRegionWidth(), texture.getRegionHeight(), false);
		layer.barTime.setTextureRegion(texture, true);
		// The time bar is centred over the combined span of the two lower bars and raised 54 above
		// them. With two 100-wide bars and a 60-wide time bar, x = 10 + (208 - 60) / 2 = 84.
		layer.barTime.setPosition(
				10.0f + (layer.barCards.getWidth() + 8.0f + layer.barClicks.getWidth() 
						- layer.barTime.getWidth()) / 2.0f,
				14 + 54.0f);
		layer.addActor(layer.barTime);
	}

	public void createText() {
		// Each text is as wide as its bar and right-aligned, so its right edge sits 21 units left
		// of the bar's right edge and digits grow leftward.
		layer.textTime = new TextAlign(layer.gameManager.getScreen().getFontScores(), 0.0f, 0.0f,
				false, layer.barTime.getWidth(), BitmapFont.HAlignment.RIGHT);
		layer.textTime.setText("0.000");
		// The time text alone is shifted one more unit left than the other labels.
		layer.textTime.setPosition(layer.barTime.getX() + text_dx - 1, layer.barTime.getY() + text_dy);
		layer.addActor(layer.textTime);

		layer.textCards = new TextAlign(layer.gameManager.getScreen().getFontScores(), 0.0f, 0.0f,
				false, layer.barCards.getWidth(), BitmapFont.HAlignment.RIGHT);
		// The cards label starts at zero out of the manager's MAX_CARDS.
		layer.textCards.setText("0/" + layer.gameManager.MAX_CARDS);
		layer.textCards.setPosition(layer.barCards.getX() + text_dx, layer.barCards.getY() + text_dy);
		layer.addActor(layer.textCards);

		layer.textClicks = new TextAlign(layer.gameManager.getScreen().getFontScores(), 0.0f, 0.0f,
				false, layer.barClicks.getWidth(), BitmapFont.HAlignment.RIGHT);
		layer.textClicks.setText("0");
		layer.textClicks.setPosition(layer.barClicks.getX() + text_dx, layer.barClicks.getY() + text_dy);
		layer.addActor(layer.textClicks);
	}

	public void sendInText() {
		// The targets come from the positions at call time, so every call shifts the group another
		// 120 down rather than moving it to a fixed spot.
		layer.textTime.addAction(Actions.moveTo(layer.textTime.getX(), layer.textTime.getY()
				+ move_dy, Data.GAME_HUD_DURATION));
		layer.barTime.addAction(Actions.moveTo(layer.barTime.getX(), layer.barTime.getY()
				+ move_dy, Data.GAME_HUD_DURATION));

		layer.textCards.addAction(Actions.moveTo(layer.textCards.getX(), layer.textCards.getY()
				+ move_dy, Data.GAME_HUD_DURATION));
		layer.barCards.addAction(Actions.moveTo(layer.barCards.getX(), layer.barCards.getY()
				+ move_dy, Data.GAME_HUD_DURATION));

		layer.textClicks.addAction(Actions.moveTo(layer.textClicks.getX(), layer.textClicks.getY()
				+ move_dy, Data.GAME_HUD_DURATION));
		layer.barClicks.addAction(Actions.moveTo(layer.barClicks.getX(), layer.barClicks.getY()
				+ move_dy, Data.GAME_HUD_DURATION));
	}

}
