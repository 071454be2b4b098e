package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.SettingsManager;
import com.talsavia.solitaire.engine.actors.Dialog2;
import com.talsavia.solitaire.engine.data.GameState;
import com.talsavia.solitaire.engine.layers.GamePauseDialogLayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;

import java.util.Random;

/**
 * Pause dialog over a dimmed table: continue, restart, help and quit in the middle, the share
 * buttons on the left, music and sound on the right, and the close button in the view's top right
 * corner. Every actor is added to the layer, which draws them.
 */
public class GamePauseDialog extends Dialog2 {

	private GamePauseDialogLayer layer;

	private float btnBackX;

	// Side buttons' x, relative to the clip's left edge
	private float button_left_x = -110, button_right_x = 481;

	public GamePauseDialog(GamePauseDialogLayer layer) {
		super("PAUSE", layer.gameManager.getScreen().getAtlasGUI(),
				"txt_pause", "dlg_base2", layer.getWidth(), layer.getHeight(),
				70, 50, 462, 250);

		this.layer = layer;

		// Every button must exist before updatePosition, which positions each of them.
		setUpDialog();
		setUpButtons();
		updatePosition();
	}

	public void setUpDialog() {
		// Full-layer dim, transparent until sendInDialogBack fades it in.
		TextureRegion region = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("rect_blackalpha");
		layer.dlgPauseBack = new EmptyAbstractActorLight(layer.getWidth(),
				layer.getHeight(), false);
		layer.dlgPauseBack.setTextureRegion(region, true);
		layer.dlgPauseBack.setOrigin(layer.dlgPauseBack.getWidth() / 2,
				layer.dlgPauseBack.getHeight() / 2);
		layer.dlgPauseBack.setPosition(0, 0);
		layer.dlgPauseBack.setSize(layer.getWidth(), layer.getHeight());
		layer.dlgPauseBack.getColor().a = 0;
		layer.addActor(layer.dlgPauseBack);

		layer.addActor(dlgBody);
		layer.addActor(imgVertSlider);
		layer.addActor(btnVertSlider);
		layer.addActor(dlgTitle);
	}

	public void setUpButtons() {
		layer.btnContinue = createButton("btn_play", "Continue",
				GameState.PAUSE_CONTINUE_BTN_DOWN, GameState.PAUSE_CONTINUE_BTN_UP,
				GameState.PAUSE_CONTINUE_BTN_EXIT);
		layer.btnRestart = createButton("btn_restart", "Restart Game",
				GameState.PAUSE_RESTART_BTN_DOWN, GameState.PAUSE_RESTART_BTN_UP,
				GameState.PAUSE_RESTART_BTN_EXIT);
		layer.btnHelp = createButton("btn_help", "Instructions",
				GameState.PAUSE_HELP_BTN_DOWN, GameState.PAUSE_HELP_BTN_UP,
				GameState.PAUSE_HELP_BTN_EXIT);
		layer.btnQuit = createButton("btn_quit", "Quit Game",
				GameState.PAUSE_QUIT_BTN_DOWN, GameState.PAUSE_QUIT_BTN_UP,
				GameState.PAUSE_QUIT_BTN_EXIT);

		// The music and sound textures follow the saved settings.
		layer.btnMusic = createButton(SettingsManager.isMusicOn() ? "btn_music_on" : "btn_music_off",
				"Music On/Off", GameState.PAUSE_MUSIC_BTN_DOWN,
				GameState.PAUSE_MUSIC_BTN_UP, GameState.PAUSE_MUSIC_BTN_EXIT);
		layer.btnSound = createButton(SettingsManager.isSoundOn() ? "btn_sound_on" : "btn_sound_off",
				"Sound On/Off", GameState.PAUSE_SOUND_BTN_DOWN,
				GameState.PAUSE_SOUND_BTN_UP, GameState.PAUSE_SOUND_BTN_EXIT);

		layer.btnFacebook = createButton("btn_facebook", "Share to Facebook",
				GameState.PAUSE_FACEBOOK_BTN_DOWN, GameState.PAUSE_FACEBOOK_BTN_UP,
				GameState.PAUSE_FACEBOOK_BTN_EXIT);
		layer.btnTwitter = createButton("btn_twitter", "Share to Twitter",
				GameState.PAUSE_TWITTER_BTN_DOWN, GameState.PAUSE_TWITTER_BTN_UP,
				GameState.PAUSE_TWITTER_BTN_EXIT);

		layer.btnBack = createButton("btn_close", "Close Pause",
				GameState.PAUSE_BACK_BTN_DOWN, GameState.PAUSE_BACK_BTN_UP,
				GameState.PAUSE_BACK_BTN_EXIT);
	}

	private SmartModel createButton(String strRegion, String txtBalloon,
			GameState BUTTON_DOWN, GameState BUTTON_UP, GameState BUTTON_EXIT) {
		TextureRegion texture = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion(strRegion);
		SmartModel smButton = new SmartModel(texture.getRegionWidth(),
				texture.getRegionHeight(), new Random(), false);
		setUpButton(smButton, texture, 1f, txtBalloon, BUTTON_DOWN, BUTTON_UP,
				BUTTON_EXIT);
		layer.addActor(smButton);
		return smButton;
	}

	private void setUpButton(SmartModel smButton, TextureRegion texture,
			float scale, String txtBalloon, GameState BUTTON_DOWN,
			GameState BUTTON_UP, GameState BUTTON_EXIT) {
		smButton.setTextureRegion(texture, true);
		smButton.setOrigin(smButton.getWidth() / 2, smButton.getHeight() / 2);
		smButton.setScale(scale);
		addButtonListener(smButton, txtBalloon, BUTTON_DOWN, BUTTON_UP,
				BUTTON_EXIT);
	}

	/**
	 * Press state machine per button: a press in GAME_PAUSED sets DOWN, leaving sets EXIT, coming
	 * back sets DOWN again; a release in DOWN sets UP, any other release returns to GAME_PAUSED.
	 */
	private void addButtonListener(final SmartModel smButton,
			final String txtBalloon, final GameState BUTTON_DOWN,
			final GameState BUTTON_UP, final GameState BUTTON_EXIT) {

		smButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				boolean handled = false;
				super.touchDown(event, x, y, pointer, button);

				if (layer.gameManager.getGameStatus() == GameState.GAME_PAUSED) {

					layer.gameManager.playSoundButton();
					smButton.clearActions();
					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15f, 0f,
							0.1f, null, false);
					layer.gameManager.setGameStatus(BUTTON_DOWN);
					layer.gameManager.showBalloon(txtBalloon);
					handled = true;
				} else {
					layer.gameManager.hideBalloon();
				}

				return handled;
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {

				if (layer.gameManager.getGameStatus() == BUTTON_DOWN) {
					EffectCreator.create_SC(smButton, 1f, 1f, 0.2f, null, false);
					layer.gameManager.hideBalloon();
					layer.gameManager.setGameStatus(BUTTON_EXIT);
				}
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer,
					Actor fromActor) {

				if (layer.gameManager.getGameStatus() == BUTTON_EXIT) {
					layer.gameManager.resetActor(smButton, -1f, 0f);
					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15f, 0f,
							0.1f, null, false);
					layer.gameManager.showBalloon(txtBalloon);
					layer.gameManager.setGameStatus(BUTTON_DOWN);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				if (layer.gameManager.getGameStatus() == BUTTON_DOWN) {
					layer.gameManager.setGameStatus(BUTTON_UP);
				} else {
					layer.gameManager.setGameStatus(GameState.GAME_PAUSED);
				}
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
	 * The four main buttons are centred in the quarters of the clip area; the side buttons stand
	 * left and right of it, 65 px above and below the body's middle less 10.
	 */
	public void updateClipObjectsPosition() {
		float x = getClipBounds().x;
		float top = getClipBounds().y + getClipBounds().height + clipPointer;

		placeButton(layer.btnContinue, x + centreX(layer.btnContinue, 0), top - clipH / 4f);
		placeButton(layer.btnRestart, x + centreX(layer.btnRestart, 1), top - clipH / 4f);
		placeButton(layer.btnHelp, x + centreX(layer.btnHelp, 0), top - clipH * 3 / 4f);
		placeButton(layer.btnQuit, x + centreX(layer.btnQuit, 1), top - clipH * 3 / 4f);

		float button_cy = dlgBody.getY() + dlgBody.getHeight() / 2 - 10;

		placeButton(layer.btnFacebook, x + button_left_x, button_cy + 65);
		placeButton(layer.btnTwitter, x + button_left_x, button_cy - 65);
		placeButton(layer.btnMusic, x + button_right_x, button_cy + 65);
		placeButton(layer.btnSound, x + button_right_x, button_cy - 65);
	}

	/**
	 * Left edge, relative to the clip, of a button centred in column 0 or 1 of the clip.
	 */
	private float centreX(SmartModel button, int column) {
		return clipW * (1 + 2 * column) / 4f - button.getWidth() / 2;
	}

	private void placeButton(SmartModel button, float x, float cy) {
		button.setPosition(x, cy - button.getHeight() / 2);
	}

	/**
	 * The close button sits 12 px in from the view's top right corner when the dialog shows, and
	 * slides with the dialog (btnBackX is relative to posX).
	 */
	private void updateButtonsPosition() {
		btnBackX = layer.gameManager.getScreen().getViewRightPos()
				- layer.btnBack.getWidth() - showX - 12;
		layer.btnBack.setPosition(posX + btnBackX, layer.gameManager.getScreen()
				.getViewTopPos() - layer.btnBack.getHeight() - 12);
	}

	/**
	 * Only x is animated; every actor keeps its y and travels 0.25 s with the dialog.
	 */
	private void moveDialog(float toX, float toY) {
		float dur = 0.25f;

		posX = toX;
		posY = toY;

		float x = posX + clipX;

		moveButton(layer.btnContinue, x + centreX(layer.btnContinue, 0), dur);
		moveButton(layer.btnRestart, x + centreX(layer.btnRestart, 1), dur);
		moveButton(layer.btnHelp, x + centreX(layer.btnHelp, 0), dur);
		moveButton(layer.btnQuit, x + centreX(layer.btnQuit, 1), dur);

		moveButton(layer.btnFacebook, x + button_left_x, dur);
		moveButton(layer.btnTwitter, x + button_left_x, dur);
		moveButton(layer.btnMusic, x + button_right_x, dur);
		moveButton(layer.btnSound, x + button_right_x, dur);

		moveButton(layer.btnBack, posX + btnBackX, dur);

		doActions(dur);
	}

	private void moveButton(SmartModel button, float toX, float dur) {
		button.addAction(Actions.moveTo(toX, button.getY(), dur));
	}

	/**
	 * The backdrop fades in from transparent; GameManager waits until its action has ended.
	 */
	public void sendInDialogBack() {
		layer.dlgPauseBack.clearActions();
		layer.dlgPauseBack.getColor().a = 0;
		layer.dlgPauseBack.addAction(Actions.fadeIn(0.25f));
	}

	public void sendAwayDialogBack() {
		layer.dlgPauseBack.clearActions();
		layer.dlgPauseBack.addAction(Actions.fadeOut(0.25f));
	}

	public void sendInDialog() {
		moveDialog(showX, showY);
	}

	public void sendAwayDialog() {
		moveDialog(hideX, hideY);
	}

	/**
	 * Slides to the out position on the right while the help dialog comes in.
	 */
	public void sendOutDialog() {
		moveDialog(outX, outY);
	}

	/**
	 * The button jumps to 1.3 and shrinks back to 1.0 over 0.1 s.
	 */
	public void sendAwayButton(SmartModel button) {
		button.setScale(1.3f);
		EffectCreator.create_SC(button, 1f, 1f, 0.1f, null, false);
	}
}
