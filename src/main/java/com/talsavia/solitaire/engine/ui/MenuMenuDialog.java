package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.SettingsManager;
import com.talsavia.solitaire.engine.actors.Dialog2;
import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.layers.MenuMenuDialogLayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.SmartModel;

import java.util.Random;

/**
 * Menu dialog of the main menu. Help, Credits, Scores and Achievements make the upper row of the
 * body, Music, Sound, Facebook and Twitter the lower one; the close button stays at the view's top
 * right. Every actor is added to the layer and moves with the dialog.
 */
public class MenuMenuDialog extends Dialog2 {

	private MenuMenuDialogLayer layer;

	private float btnBackX;

	/**
	 * Column centres lie button_sx + n * button_dx from the clip's left edge, so four columns
	 * share the 462 px clip. The rows are centred row_top_y and row_bottom_y above its bottom.
	 */
	private float button_sx = 58, button_dx = 115;
	private float row_top_y = 185, row_bottom_y = 65;

	public MenuMenuDialog(MenuMenuDialogLayer layer) {
		super("MENU", layer.menuManager.getScreen().getAtlasGUI(),
				"txt_menu", "dlg_base2", layer.getWidth(), layer.getHeight(), 70, 50, 462, 250);
		this.layer = layer;

		// The buttons must exist before updatePosition places them. Nothing scrolls: the content
		// height stays 0, so the slider is never drawn.
		setUpDialog();
		setUpButtons();
		updatePosition();
	}

	public void setUpDialog() {
		layer.addActor(dlgBody);
		layer.addActor(dlgTitle);
	}

	public void setUpButtons() {
		TextureRegion texture;

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_close");
		layer.btnBack = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnBack, texture, 1.0f, "Close Menu",
				MenuState.MENU_BACK_BTN_DOWN, MenuState.MENU_BACK_BTN_UP, MenuState.MENU_BACK_BTN_EXIT);
		layer.addActor(layer.btnBack);

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_help");
		layer.btnHelp = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnHelp, texture, 1.0f, "Instructions",
				MenuState.MENU_HELP_BTN_DOWN, MenuState.MENU_HELP_BTN_UP, MenuState.MENU_HELP_BTN_EXIT);
		layer.addActor(layer.btnHelp);

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_credits");
		layer.btnCredits = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnCredits, texture, 1.0f, "Credits",
				MenuState.MENU_CREDITS_BTN_DOWN, MenuState.MENU_CREDITS_BTN_UP, MenuState.MENU_CREDITS_BTN_EXIT);
		layer.addActor(layer.btnCredits);

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_scores");
		layer.btnScores = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnScores, texture, 1.0f, "Leaderboard",
				MenuState.MENU_SCORES_BTN_DOWN, MenuState.MENU_SCORES_BTN_UP, MenuState.MENU_SCORES_BTN_EXIT);
		layer.addActor(layer.btnScores);

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_achieve");
		layer.btnAchieve = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnAchieve, texture, 1.0f, "Achievements",
				MenuState.MENU_ACHIEVE_BTN_DOWN, MenuState.MENU_ACHIEVE_BTN_UP, MenuState.MENU_ACHIEVE_BTN_EXIT);
		layer.addActor(layer.btnAchieve);

		// The music and sound icons show the stored settings; MenuManager swaps them on a press.
		if (SettingsManager.isMusicOn())
			texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_music_on");
		else
			texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_music_off");
		layer.btnMusic = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnMusic, texture, 1.0f, "Music On/Off",
				MenuState.SETTINGS_MUSIC_BTN_DOWN, MenuState.SETTINGS_MUSIC_BTN_UP, MenuState.SETTINGS_MUSIC_BTN_EXIT);
		layer.addActor(layer.btnMusic);

		if (SettingsManager.isSoundOn())
			texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_sound_on");
		else
			texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_sound_off");
		layer.btnSound = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnSound, texture, 1.0f, "Sound On/Off",
				MenuState.SETTINGS_SOUND_BTN_DOWN, MenuState.SETTINGS_SOUND_BTN_UP, MenuState.SETTINGS_SOUND_BTN_EXIT);
		layer.addActor(layer.btnSound);

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_facebook");
		layer.btnFacebook = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnFacebook, texture, 1.0f, "Share to Facebook",
				MenuState.MENU_FACEBOOK_BTN_DOWN, MenuState.MENU_FACEBOOK_BTN_UP, MenuState.MENU_FACEBOOK_BTN_EXIT);
		layer.addActor(layer.btnFacebook);

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_twitter");
		layer.btnTwitter = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnTwitter, texture, 1.0f, "Share to Twitter",
				MenuState.MENU_TWITTER_BTN_DOWN, MenuState.MENU_TWITTER_BTN_UP, MenuState.MENU_TWITTER_BTN_EXIT);
		layer.addActor(layer.btnTwitter);
	}

	private void setUpButton(SmartModel smButton, TextureRegion texture, float scale, String txtBalloon,
			MenuState BUTTON_DOWN, MenuState BUTTON_UP, MenuState BUTTON_EXIT) {
		smButton.setTextureRegion(texture, true);
		smButton.setOrigin(smButton.getWidth() / 2, smButton.getHeight() / 2);
		smButton.setScale(scale);

		addButtonListener(smButton, txtBalloon, BUTTON_DOWN, BUTTON_UP, BUTTON_EXIT);
	}

	private void addButtonListener(final SmartModel smButton, final String txtBalloon,
			final MenuState BUTTON_DOWN, final MenuState BUTTON_UP, final MenuState BUTTON_EXIT) {
		smButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				// Presses count only while the dialog is shown and idle. An unconsumed press gets
				// no touchUp.
				if (layer.menuManager.getMenuState() == MenuState.MENU_DLG_SHOW) {
					layer.menuManager.playSoundButton();
					smButton.clearActions();
					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15f, 0f, 0.1f, null, false);
					layer.menuManager.setMenuState(BUTTON_DOWN);
					layer.menuManager.showBalloon(txtBalloon);
					return true;
				} else {
					layer.menuManager.hideBalloon();
					return false;
				}
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				if (layer.menuManager.getMenuState() == BUTTON_DOWN) {
					EffectCreator.create_SC(smButton, 1.0f, 1.0f, 0.2f, null, false);
					layer.menuManager.hideBalloon();
					layer.menuManager.setMenuState(BUTTON_EXIT);
				}
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				if (layer.menuManager.getMenuState() == BUTTON_EXIT) {
					layer.menuManager.resetActor(smButton, -1, 0);
					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15f, 0f, 0.1f, null, false);
					layer.menuManager.showBalloon(txtBalloon);
					layer.menuManager.setMenuState(BUTTON_DOWN);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// A release after dragging off drops the press and the dialog is idle again.
				if (layer.menuManager.getMenuState() == BUTTON_DOWN)
					layer.menuManager.setMenuState(BUTTON_UP);
				else
					layer.menuManager.setMenuState(MenuState.MENU_DLG_SHOW);
			}
		});
	}

	public void updatePosition() {
		updateDialogPosition();
		updateClipPointer(0);
		updateClipObjectsPosition();
		updateButtonsPosition();
	}

	/**
	 * The eight buttons hang in the clip area: column n is centred button_sx + n * button_dx from
	 * its left edge.
	 */
	public void updateClipObjectsPosition() {
		placeButton(layer.btnHelp, 0, row_top_y);
		placeButton(layer.btnCredits, 1, row_top_y);
		placeButton(layer.btnScores, 2, row_top_y);
		placeButton(layer.btnAchieve, 3, row_top_y);

		placeButton(layer.btnMusic, 0, row_bottom_y);
		placeButton(layer.btnSound, 1, row_bottom_y);
		placeButton(layer.btnFacebook, 2, row_bottom_y);
		placeButton(layer.btnTwitter, 3, row_bottom_y);
	}

	private void placeButton(SmartModel button, int column, float rowY) {
		button.setPosition(getClipBounds().x + button_sx + button_dx * column - button.getWidth() / 2,
				getClipBounds().y + rowY - button.getHeight() / 2);
	}

	/**
	 * As in the help dialog, btnBackX is kept relative to posX so that at the show position the
	 * close button is 12 px inside the view's top right corner.
	 */
	private void updateButtonsPosition() {
		btnBackX = layer.menuManager.getScreen().getViewRightPos() - layer.btnBack.getWidth() - showX - 12;
		layer.btnBack.setPosition(posX + btnBackX,
				layer.menuManager.getScreen().getViewTopPos() - layer.btnBack.getHeight() - 12);
	}

	/**
	 * The buttons belong to the layer, not to the dialog, so their actions are cleared here too and
	 * their scale and angle restored.
	 */
	@Override
	public void clearActions() {
		super.clearActions();

		clearButtonAction(layer.btnBack, 1, 0);
		clearButtonAction(layer.btnHelp, 1, 0);
		clearButtonAction(layer.btnCredits, 1, 0);
		clearButtonAction(layer.btnScores, 1, 0);
		clearButtonAction(layer.btnAchieve, 1, 0);
		clearButtonAction(layer.btnMusic, 1, 0);
		clearButtonAction(layer.btnSound, 1, 0);
		clearButtonAction(layer.btnFacebook, 1, 0);
		clearButtonAction(layer.btnTwitter, 1, 0);
	}

	private void clearButtonAction(SmartModel button, float scale, float rotate) {
		button.clearActions();
		if (scale >= 0)
			button.setScale(scale);
		button.setRotation(0);
	}

	/**
	 * Only x is animated, over 0.25 s; every actor keeps its y.
	 */
	private void moveDialog(float toX, float toY) {
		float dur = 0.25f;

		posX = toX;
		posY = toY;

		layer.btnBack.addAction(Actions.moveTo(posX + btnBackX, layer.btnBack.getY(), dur));

		moveButton(layer.btnHelp, 0, dur);
		moveButton(layer.btnCredits, 1, dur);
		moveButton(layer.btnScores, 2, dur);
		moveButton(layer.btnAchieve, 3, dur);

		moveButton(layer.btnMusic, 0, dur);
		moveButton(layer.btnSound, 1, dur);
		moveButton(layer.btnFacebook, 2, dur);
		moveButton(layer.btnTwitter, 3, dur);

		doActions(dur);
	}

	private void moveButton(SmartModel button, int column, float dur) {
		button.addAction(Actions.moveTo(posX + clipX + button_sx + button_dx * column - button.getWidth() / 2,
				button.getY(), dur));
	}

	public void sendInDialog() {
		moveDialog(showX, showY);
	}

	public void sendAwayDialog() {
		moveDialog(hideX, hideY);
	}

	/**
	 * Slides out to the right while the help or credits dialog comes in.
	 */
	public void sendOutDialog() {
		moveDialog(outX, outY);
	}

	/**
	 * The button jumps to 1.3 and shrinks back to 1.0 over 0.1 s.
	 */
	public void sendAwayButton(SmartModel button) {
		button.setScale(1.3f);
		EffectCreator.create_SC(button, 1.0f, 1.0f, 0.1f, null, false);
	}
}
