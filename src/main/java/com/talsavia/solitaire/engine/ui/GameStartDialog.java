package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.SettingsManager;
import com.talsavia.solitaire.engine.actors.Dialog2;
import com.talsavia.solitaire.engine.data.GameState;
import com.talsavia.solitaire.engine.layers.GameStartDialogLayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;
import com.moribitotech.mtx.models.base.TextAlign;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Start dialog of the game screen: the player's skill, a few messages and the sign-in or sign-out
 * button. Every actor is added to the layer, which draws the texts and sign buttons clipped to
 * the dialog.
 */
public class GameStartDialog extends Dialog2 {

	private GameStartDialogLayer layer;

	private float btnBackX;

	/**
	 * Distances of the rank, the messages and the sign buttons below the top of the clip area.
	 */
	private float rank_dy = 10, msg1_dy = 55, msg2_dy = 100, button_dy = 150;

	/**
	 * Offsets from the clip's left edge that centre each message's widest line in the clip width.
	 */
	private float msg1_x, msg2_x, msg3_x;

	public GameStartDialog(GameStartDialogLayer layer) {
		super("STATUS", layer.gameManager.getScreen().getAtlasGUI(),
				"txt_status", "dlg_base2", layer.getWidth(), layer.getHeight(),
				70, 50, 462, 250);

		this.layer = layer;

		// Every text and button must exist before updatePosition, which positions each of them.
		setUpDialog();
		setUpButtons();
		// The content fits the clip area, so the slider is not shown.
		setContentHeight(230);
		showButtonSign();
		updatePosition();
	}

	public void setUpDialog() {
		// Add order sets the act order only; the layer draws the texts and buttons itself.
		layer.addActor(dlgBody);
		layer.addActor(imgVertSlider);
		layer.addActor(btnVertSlider);
		layer.addActor(dlgTitle);

		// The skill as the end screen shows it: truncated to two decimals, 1234 gives "12.34 %".
		DecimalFormat df = new DecimalFormat("0.00");
		df.setRoundingMode(RoundingMode.DOWN);

		layer.txtRank = new TextAlign(layer.gameManager.getScreen()
				.getFontDlgTextSmall(), 0, 0, false, clipW,
				BitmapFont.HAlignment.CENTER);
		layer.txtRank.setText("Your skill: "
				+ df.format(SettingsManager.getRank() / 100.0).replace(",", ".") + " %");
		layer.addActor(layer.txtRank);

		String strMsg1 = "Place all 95 cards on the foundations!";
		String strMsg2 = "Sign in to keep your scores\non the leaderboard.";
		String strMsg3 = "You are signed in: your scores\ngo to the leaderboard.";
		layer.txtMsg1 = createText(strMsg1);
		layer.txtMsg2 = createText(strMsg2);
		layer.txtMsg3 = createText(strMsg3);
		msg1_x = centreX(strMsg1);
		msg2_x = centreX(strMsg2);
		msg3_x = centreX(strMsg3);
	}

	private Text createText(String strText) {
		Text text = new Text(layer.gameManager.getScreen().getFontDlgTextSmall(), 0, 0, false);
		text.setText(strText);
		layer.addActor(text);
		return text;
	}

	private float centreX(String strText) {
		return (clipW - layer.gameManager.getScreen().getFontDlgTextSmall()
				.getMultiLineBounds(strText).width) / 2;
	}

	public void setUpButtons() {
		TextureRegion texture = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("btn_sign_in");
		layer.btnSignin = new SmartModel(texture.getRegionWidth(),
				texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnSignin, texture, 1f, "Sign in",
				GameState.START_SIGNIN_BTN_DOWN, GameState.START_SIGNIN_BTN_UP,
				GameState.START_SIGNIN_BTN_EXIT);
		layer.addActor(layer.btnSignin);

		texture = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("btn_sign_out");
		layer.btnSignout = new SmartModel(texture.getRegionWidth(),
				texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnSignout, texture, 1f, "Sign out",
				GameState.START_SIGNOUT_BTN_DOWN, GameState.START_SIGNOUT_BTN_UP,
				GameState.START_SIGNOUT_BTN_EXIT);
		layer.addActor(layer.btnSignout);

		// Added last so it is hit before anything under it.
		texture = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("btn_close");
		layer.btnBack = new SmartModel(texture.getRegionWidth(),
				texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnBack, texture, 1f, "Start Game",
				GameState.START_BACK_BTN_DOWN, GameState.START_BACK_BTN_UP,
				GameState.START_BACK_BTN_EXIT);
		layer.addActor(layer.btnBack);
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
	 * Press state machine per button: a press in START_DLG_SHOW sets DOWN, leaving sets EXIT,
	 * coming back sets DOWN again; a release in DOWN sets UP, any other release returns to
	 * START_DLG_SHOW.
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

				if (layer.gameManager.getGameStatus() == GameState.START_DLG_SHOW) {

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
					layer.gameManager.setGameStatus(GameState.START_DLG_SHOW);
				}
			}
		});
	}

	/**
	 * Signed out shows the sign-in button with its message, signed in the sign-out button with
	 * its own.
	 */
	public void showButtonSign() {
		boolean isSignedIn = layer.gameManager.getScreen().getGame().getSignedInGPGS();

		layer.btnSignin.setVisible(!isSignedIn);
		layer.txtMsg2.setVisible(!isSignedIn);
		layer.btnSignout.setVisible(isSignedIn);
		layer.txtMsg3.setVisible(isSignedIn);
	}

	public void updatePosition() {
		updateDialogPosition();
		updateClipPointer(0);
		updateClipObjectsPosition();
		updateButtonsPosition();
	}

	public void updateClipObjectsPosition() {
		// Content hangs from the top of the clip area and follows clipPointer.
		float y = getClipBounds().y + getClipBounds().height + clipPointer;

		layer.txtRank.setPosition(getClipBounds().x, y - rank_dy);
		layer.txtMsg1.setPosition(getClipBounds().x + msg1_x, y - msg1_dy);
		layer.txtMsg2.setPosition(getClipBounds().x + msg2_x, y - msg2_dy);
		layer.txtMsg3.setPosition(getClipBounds().x + msg3_x, y - msg2_dy);

		layer.btnSignin.setPosition(getClipBounds().x + (clipW - layer.btnSignin.getWidth()) / 2,
				y - button_dy - layer.btnSignin.getHeight());
		layer.btnSignout.setPosition(getClipBounds().x + (clipW - layer.btnSignout.getWidth()) / 2,
				y - button_dy - layer.btnSignout.getHeight());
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

		layer.txtRank.addAction(Actions.moveTo(x, layer.txtRank.getY(), dur));
		layer.txtMsg1.addAction(Actions.moveTo(x + msg1_x, layer.txtMsg1.getY(), dur));
		layer.txtMsg2.addAction(Actions.moveTo(x + msg2_x, layer.txtMsg2.getY(), dur));
		layer.txtMsg3.addAction(Actions.moveTo(x + msg3_x, layer.txtMsg3.getY(), dur));

		layer.btnSignin.addAction(Actions.moveTo(x + (clipW - layer.btnSignin.getWidth()) / 2,
				layer.btnSignin.getY(), dur));
		layer.btnSignout.addAction(Actions.moveTo(x + (clipW - layer.btnSignout.getWidth()) / 2,
				layer.btnSignout.getY(), dur));

		layer.btnBack.addAction(Actions.moveTo(posX + btnBackX, layer.btnBack.getY(), dur));

		doActions(dur);
	}

	public void sendInDialog() {
		moveDialog(showX, showY);
	}

	public void sendAwayDialog() {
		moveDialog(hideX, hideY);
	}

	/**
	 * The button jumps to 1.3 and shrinks back to 1.0 over 0.1 s.
	 */
	public void sendAwayButton(SmartModel button) {
		button.setScale(1.3f);
		EffectCreator.create_SC(button, 1f, 1f, 0.1f, null, false);
	}
}
