/*
 * Builds a scrollable instructions panel on a GameHelpDialogLayer. It holds the superclass frame,
 * a dark full-layer backdrop, a help image and the rules text inside a clip area, and a close
 * button. The constructor creates every actor before positioning anything, because positioning
 * reads the layer's image, text and button. Presses on the button move the game manager's status
 * through down, exit and up states, and a gesture listener on the whole layer scrolls the clip
 * content while panning. sendInDialog and sendAwayDialog slide the content horizontally to the
 * inherited show or hide coordinates.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.actors.Dialog2;
import com.talsavia.solitaire.engine.data.GameState;
import com.talsavia.solitaire.engine.layers.GameHelpDialogLayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

import java.util.Random;

public class GameHelpDialog extends Dialog2 {

	/**
	 * Button X offset from posX; set in updateButtonsPosition and reused by moveDialog so the
	 * button keeps its place while sliding.
	 */
	private float btnBackX;

	// Horizontal offset of the help image relative to the clip area
	private float imgHelpX = -13f;

	private GameHelpDialogLayer layer;

	public GameHelpDialog(GameHelpDialogLayer layer) {
		// setUpDialog adds dlgBody, the slider actors and dlgTitle, which this class never
		// creates, so they come from this superclass call.
		super("INSTRUCTIONS", layer.gameManager.getScreen().getAtlasGUI(),
				"txt_instructions", "dlg_base2", layer.getWidth(),
				layer.getHeight(), 70, 50, 462, 250);
		this.layer = layer;
		setUpDialog();
		setUpButtons();
		setContentHeight(1550);
		setUpListener();
		updatePosition();
	}

	public void setUpDialog() {

		TextureRegion region = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("rect_blackalpha");
		// Full-layer dark backdrop, added first so it draws beneath every other dialog actor; it
		// starts hidden.
		layer.dlgPauseBack = new EmptyAbstractActorLight(layer.getWidth(),
				layer.getHeight(), false);
		layer.dlgPauseBack.setTextureRegion(region, true);
		layer.dlgPauseBack.setOrigin(layer.dlgPauseBack.getWidth() / 2,
				layer.dlgPauseBack.getHeight() / 2);
		layer.dlgPauseBack.setPosition(0, 0);
		layer.dlgPauseBack.setSize(layer.getWidth(), layer.getHeight());
		layer.dlgPauseBack.setVisible(false);
		layer.addActor(layer.dlgPauseBack);

		// Add order is draw order, so the help image and text added below draw above the frame,
		// slider and title.
		layer.addActor(dlgBody);
		layer.addActor(imgVertSlider);
		layer.addActor(btnVertSlider);
		layer.addActor(dlgTitle);

		region = layer.gameManager.getScreen().getAtlasHelp()
				.findRegion("img_help");
		// Image and text start at the origin; updatePosition later moves them into the clip area.
		layer.imgHelp = new EmptyAbstractActorLight(region.getRegionWidth(),
				region.getRegionHeight(), false);
		layer.imgHelp.setTextureRegion(region, true);
		layer.addActor(layer.imgHelp);

		layer.txtHelp = new Text(layer.gameManager.getScreen()
				.getFontDlgTextSmall(), 0, 0, false);
		layer.txtHelp
				.setText(" Surround the Sultan with his 8 Queens\n in this solitaire card game!\n\nRULES:\nThe centre card in the foundations\nis the Sultan and remains alone.\n\nThe other cards in the foundation piles\nmust be built up by suit in order.\n(for instance: king of spades begins\nwith ace of spades and ascends in\nsequence to queen of spades)\n\nSix cards from the waste can be placed\naround the foundations to make up\nthe reserve.\n\nPLAY:\nTake the top card from the deck and\nplace it in the face-up waste pile.\n\nTake the top card from the waste and\nadd it to one of the foundation cards\nor move it to a free reserve place.\n\nTake a card from the reserve and\nadd it to one of the foundation cards.\n\nYou have two redeals.\n\nGAME SCORE:\nYour total score at the end of the game\nis calculated as follows:\n\n+ 100000 x number of removed cards\n+ 10000 x your current skill\n- 1000 x time penalty\n- 10000 x number of bad moves\n\nHINT:\nGaining more skill increases your total\nscore. You can improve your skill by\nplaying Sultan Solitaire again and again.\n\nMore cards you place on foundations -\nmore skill points you get at once!\n\nNOTE:\nDon't take (tap) a card which cannot be\nmoved to any foundation or free reserve.\nYou get penalized with a \"bad move\"\npenalty point for such fail!");
		layer.addActor(layer.txtHelp);

	}

	public void setUpButtons() {

		TextureRegion texture = layer.gameManager.getScreen().getAtlasGUI()
				.findRegion("btn_close");

		// Origin is centred in setUpButton so the press effects scale around the button's middle.
		layer.btnBack = new SmartModel(texture.getRegionWidth(),
				texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnBack, texture, 0, 0, 1, "Close Instructions",
				GameState.HELP_BACK_BTN_DOWN, GameState.HELP_BACK_BTN_UP,
				GameState.HELP_BACK_BTN_EXIT);
		layer.addActor(layer.btnBack);
	}

	private void setUpButton(SmartModel smButton, TextureRegion texture,
			float posX, float posY, float scale, String txtBalloon,
			GameState BUTTON_DOWN, GameState BUTTON_UP, GameState BUTTON_EXIT) {
		smButton.setTextureRegion(texture, true);
		smButton.setOrigin(smButton.getWidth() / 2, smButton.getHeight() / 2);
		smButton.setScale(scale);
		addButtonListener(smButton, txtBalloon, BUTTON_DOWN, BUTTON_UP,
				BUTTON_EXIT);
	}

	private void addButtonListener(final SmartModel smButton,
			final String txtBalloon, final GameState BUTTON_DOWN,
			final GameState BUTTON_UP, final GameState BUTTON_EXIT) {

		// The listener only starts a press in HELP_DLG_SHOW. Dragging off and back toggles between
		// BUTTON_DOWN and BUTTON_EXIT, and only a release while still BUTTON_DOWN sets BUTTON_UP.
		// For example, press, drag out and release gives DOWN, then EXIT, then HELP_DLG_SHOW, so
		// BUTTON_UP is never set.
		smButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				boolean handled = false;
				super.touchDown(event, x, y, pointer, button);

				// Returning false in other states means this ClickListener gets no touchUp for
				// that press.
				if (layer.gameManager.getGameStatus() == GameState.HELP_DLG_SHOW) {

					layer.gameManager.playSoundButton();
					// Running effects are cleared first so the enlarge-and-shake does not stack on
					// a previous scale.
					smButton.clearActions();
					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15, 0f,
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
					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15, 0f,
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
					// Any release outside BUTTON_DOWN, such as after leaving the button, restores
					// the help-shown status.
					layer.gameManager.setGameStatus(GameState.HELP_DLG_SHOW);
				}

			}
		});
	}

	/**
	 * The frame is placed first and the scroll is reset to 0; content and button are then placed
	 * from the new clip bounds and posX.
	 */
	public void updatePosition() {

		updateDialogPosition();
		updateClipPointer(0);
		updateClipObjectsPosition();
		updateButtonsPosition();
	}

	public void updateClipObjectsPosition() {
		// clipY is the clip area's top edge raised by the scroll amount. For example, clip y 50,
		// height 250 and clipPointer 0 give 300, so the image sits at y 74 and the text at 80; a
		// clipPointer of 100 lifts both by 100.
		float clipY = this.getClipBounds().y + this.getClipBounds().height
				+ clipPointer;

		layer.imgHelp.setPosition(this.getClipBounds().x + imgHelpX, clipY - 226);
		layer.txtHelp.setPosition(this.getClipBounds().x, clipY - 220);
	}

	private void updateButtonsPosition() {
		// At posX equal to showX the button sits 12 px inside the view's right edge. For example,
		// viewRight 800, width 60 and showX 100 give btnBackX 628, and posX 100 then yields x 728
		// = 800 - 60 - 12. It also sits 12 px below the view top.
		btnBackX = layer.gameManager.getScreen().getViewRightPos()
				- layer.btnBack.getWidth() - showX - 12;
		layer.btnBack.setPosition(
				posX + btnBackX,
				layer.gameManager.getScreen().getViewTopPos()
						- layer.btnBack.getHeight() - 12);
	}

	@Override
	public void clearActions() {
		super.clearActions();
		layer.imgHelp.clearActions();
		layer.txtHelp.clearActions();
		// Resets the button's scale to 1, which press effects may have left enlarged.
		clearButtonAction(layer.btnBack, 1f, 0f);
	}

	private void clearButtonAction(SmartModel button, float scale, float rotate) {
		button.clearActions();
		// A negative scale leaves the current scale as it is; rotation is always zeroed.
		if (scale >= 0)
			button.setScale(scale);
		button.setRotation(0);
	}

	private void moveDialog(float toX, float toY) {

		float dur = 0.25f;
		// posX is stored before the targets below are computed from it. Only X is tweened, and
		// each actor keeps its current Y, so the scroll offset survives the slide.
		posX = toX;
		posY = toY;

		layer.imgHelp.addAction(Actions.moveTo(posX + clipX + imgHelpX,
				layer.imgHelp.getY(), dur));

		layer.txtHelp
				.addAction(Actions.moveTo(posX + clipX, layer.txtHelp.getY(),
						dur));

		layer.btnBack.addAction(Actions.moveTo(posX + btnBackX,
				layer.btnBack.getY(), dur));
		doActions(dur);

	}

	public void sendInDialog() {

		moveDialog(showX, showY);

	}

	public void sendAwayDialog() {
		moveDialog(hideX, hideY);
	}

	private void setUpListener() {

		// Touches that start on a SmartModel, such as the close button, are ignored, so pressing
		// it neither scrolls nor shows the scroll hint.
		this.layer.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!(this.getTouchDownTarget() instanceof SmartModel)) {
					// The hint appears only for a touch inside the frame while the content
					// overflows the clip area.
					if (getFrameBounds().contains(x, y)
							&& !isAllContentVisible())
						layer.gameManager.showBalloon("Scroll Up/Down");
				}
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);

				if (!(this.getTouchDownTarget() instanceof SmartModel)) {
					if (getFrameBounds().contains(x, y)
							&& !isAllContentVisible()) {
						layer.gameManager.showBalloon("Scroll Up/Down");
						isSwipe = true;
						// Each pan step shifts the clip pointer by deltaY and repositions the
						// image and text; a pan outside the frame only hides the hint.
						swipe_dy = deltaY;

						updateClipPointer(swipe_dy);
						updateClipObjectsPosition();

					} else {
						layer.gameManager.hideBalloon();
					}

				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!(this.getTouchDownTarget() instanceof SmartModel)) {
					layer.gameManager.hideBalloon();
				}
				super.touchUp(event, x, y, pointer, button);
			}

		});
	}
}
