/*
 * Builds and runs a scrolling credits dialog on top of the shared Dialog2 behaviour, putting its
 * text blocks, buttons and link images straight onto the given layer. The constructor creates
 * every actor first, then sets the scrollable content height, adds the layer's drag listener and
 * places everything. Dragging changes the inherited clipPointer, and updateClipObjectsPosition
 * lays all scrolling actors out again from it. Button and link touches move the menu manager's
 * MenuState; buttons also step through DOWN, EXIT and UP states so that dragging off a button and
 * back keeps it pressed. sendInDialog and sendAwayDialog slide every actor sideways together.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.actors.Dialog2;
import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.layers.MenuCreditsDialogLayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.TextAlign;

import java.util.Random;

public class MenuCreditsDialog extends Dialog2 {
	
	/**
	 * Owns every actor this dialog creates; the dialog writes into the layer's public fields so
	 * other code can reach the same actors.
	 */
	private MenuCreditsDialogLayer layer;

	/**
	 * Horizontal offset of the Close button from posX, computed in updateButtonsPosition and
	 * reused by moveDialog so both give the same x.
	 */
	private float btnBackX;
	/**
	 * Inset of the first scrolling button from the clip area's left edge; button_dx is the spacing
	 * to each next button, so the three sit at +0, +130 and +260.
	 */
	private float button_sx = 60;
	private float button_dx = 130;

	public MenuCreditsDialog(MenuCreditsDialogLayer layer) {
		super("CREDITS", layer.menuManager.getScreen().getAtlasGUI(),
				"txt_credits", "dlg_base2", layer.getWidth(), layer.getHeight(), 70,
				50, 462, 250);

		this.layer = layer;

		// Every actor must exist before updatePosition runs, because updatePosition dereferences
		// all of the layer's text, button and link fields.
		setUpDialog();
		setUpButtons();
		setUpLinks();

		// set scrolling content height
		setContentHeight(1250);

		setUpListener();

		updatePosition();
	}

	public void setUpDialog() {
		// Scene2d draws actors in the order they were added, so the body goes first and all later
		// actors are drawn over it.
		layer.addActor(dlgBody);

		// scrolling dialog
		layer.addActor(imgVertSlider);
		layer.addActor(btnVertSlider);

		// fixed position
		layer.addActor(dlgTitle);

		// Each text block is made at 0,0 as wide as the dialog body and centred in that width; its
		// real position comes later from updateClipObjectsPosition.
		layer.txtTitle = new TextAlign(layer.menuManager.getScreen()
				.getFontDlgTextBig(), 0, 0, false,
				dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtTitle.setText("Sultan Solitaire");
		layer.addActor(layer.txtTitle);

		layer.txtVersion = new TextAlign(layer.menuManager.getScreen()
				.getFontDlgTextSmall(), 0, 0, false,
				dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtVersion.setText("version 1.05 (C) 2014 ExampleStudio");
		layer.addActor(layer.txtVersion);

		layer.txtAuthor = new TextAlign(
				layer.menuManager.getScreen().getFontDlgText(),
				0, 0, false, dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtAuthor.setText("game programming\nJordan Sample");
		layer.addActor(layer.txtAuthor);

		layer.txtCover = new TextAlign(
				layer.menuManager.getScreen().getFontDlgText(),
				0, 0, false, dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtCover.setText("* * *\ncover illustration\nMorgan Example");
		layer.addActor(layer.txtCover);

		layer.txtMusic = new TextAlign(
				layer.menuManager.getScreen().getFontDlgText(),
				0, 0, false, dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtMusic.setText("* * *\nmusic loop\n\"Ibn Al-Noor\" Casey Placeholder");
		layer.addActor(layer.txtMusic);

		layer.txtLicense = new TextAlign(layer.menuManager.getScreen()
				.getFontDlgTextSmall(), 0, 0, false,
				dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtLicense
				.setText("Licensed under Creative Commons:\nBy Attribution 3.0\n");
		layer.addActor(layer.txtLicense);

		layer.txtSound = new TextAlign(
				layer.menuManager.getScreen().getFontDlgText(),
				0, 0, false, dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtSound.setText("* * *\nsound effects");
		layer.addActor(layer.txtSound);

		layer.txtCards = new TextAlign(
				layer.menuManager.getScreen().getFontDlgText(),
				0, 0, false, dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtCards.setText("* * *\nfree vector playing cards deck\ndesigned by Robin");
		layer.addActor(layer.txtCards);

		layer.txtLicense2 = new TextAlign(
				layer.menuManager.getScreen().getFontDlgTextSmall(),
				0, 0, false, dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtLicense2
				.setText("Licensed under Creative Commons:\nBy Attribution 3.0\n");
		layer.addActor(layer.txtLicense2);

		layer.txtIcons = new TextAlign(
				layer.menuManager.getScreen().getFontDlgText(),
				0, 0, false, dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtIcons.setText("* * *\n32x32 free design icons");
		layer.addActor(layer.txtIcons);

		layer.txtLicense3 = new TextAlign(
				layer.menuManager.getScreen().getFontDlgTextSmall(),
				0, 0, false, dlgBody.getWidth(), BitmapFont.HAlignment.CENTER);
		layer.txtLicense3
				.setText("Licensed under Creative Commons:\nBy Attribution - Share Alike 3.0\n");
		layer.addActor(layer.txtLicense3);
	}

	public void setUpButtons() {
		TextureRegion texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("btn_more_games");
		// Each button gets a SmartModel sized from its atlas region; the 0,0 position passed below
		// is a placeholder until updatePosition places it.
		layer.btnMoreGames = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnMoreGames, texture, 0, 0, 1f, "More Games",
				MenuState.CREDITS_MOREGAMES_BTN_DOWN,
				MenuState.CREDITS_MOREGAMES_BTN_UP,
				MenuState.CREDITS_MOREGAMES_BTN_EXIT);
		layer.addActor(layer.btnMoreGames);

		texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("btn_rate");
		layer.btnInfo = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnInfo, texture, 0, 0, 1f, "Rate Game",
				MenuState.CREDITS_INFO_BTN_DOWN,
				MenuState.CREDITS_INFO_BTN_UP,
				MenuState.CREDITS_INFO_BTN_EXIT);
		layer.addActor(layer.btnInfo);

		texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("btn_home");
		layer.btnHomepage = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnHomepage, texture, 0, 0, 1f, "Homepage",
				MenuState.CREDITS_HOME_BTN_DOWN,
				MenuState.CREDITS_HOME_BTN_UP,
				MenuState.CREDITS_HOME_BTN_EXIT);
		layer.addActor(layer.btnHomepage);

		texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("btn_close");
		// The Close button is not part of the scrolling content; updateButtonsPosition places it
		// from the view's edges.
		layer.btnBack = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnBack, texture, 0, 0, 1f, "Close Credits",
				MenuState.CREDITS_BACK_BTN_DOWN,
				MenuState.CREDITS_BACK_BTN_UP,
				MenuState.CREDITS_BACK_BTN_EXIT);
		layer.addActor(layer.btnBack);
	}

	private void setUpButton(final SmartModel smButton, TextureRegion texture,
			float posX, float posY, float scale, final String txtBalloon,
			final MenuState BUTTON_DOWN, final MenuState BUTTON_UP,
			final MenuState BUTTON_EXIT) {
		// TEXTURE
		smButton.setTextureRegion(texture, true);

		// LOCATION and SIZE
		smButton.setOrigin(smButton.getWidth() / 2, smButton.getHeight() / 2);
		smButton.setScale(scale);

		// BUTTON EVENT
		addButtonListener(smButton, txtBalloon, BUTTON_DOWN, BUTTON_UP,
				BUTTON_EXIT);
	}

	private void addButtonListener(final SmartModel smButton,
			final String txtBalloon, final MenuState BUTTON_DOWN,
			final MenuState BUTTON_UP, final MenuState BUTTON_EXIT) {
		// Runs a small state machine per button: press sets BUTTON_DOWN, leaving while pressed
		// sets BUTTON_EXIT, coming back sets BUTTON_DOWN again, and release turns DOWN into
		// BUTTON_UP.
		smButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Touches are accepted only while the dialog is in its plain shown state and the
				// touch point, moved into the parent's coordinates by adding the button's
				// position, falls inside the clip area. This stops buttons that are scrolled out
				// of view from reacting. The Close button is excused from the clip check by its
				// label.
				if (layer.menuManager.getMenuState() == MenuState.CREDITS_DLG_SHOW
						&& (getClipBounds().contains(smButton.getX() + x,
								smButton.getY() + y)
								|| txtBalloon == "Close Credits")) {
					// sound
					layer.menuManager.playSoundButton();
					// effect
					smButton.clearActions();
					// Pops the button up to 1.3 scale; the sendAway button methods later scale it
					// from 1.3 back to 1.
					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15,
							0.0f, 0.1f, null, false);
					// system
					layer.menuManager.setMenuState(BUTTON_DOWN);
					layer.menuManager.showBalloon(txtBalloon);

					// Returning true makes scene2d send the later drag and release events for this
					// touch to this listener.
					return true;
				} else {
					layer.menuManager.hideBalloon();
					// Returning false means this listener does not take the touch, so its touchUp
					// does not run for it.
					return false;
				}
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				// Set button state
				if (layer.menuManager.getMenuState() == BUTTON_DOWN) {

					// Shrinks the button back to normal size over 0.2 seconds while the finger is
					// outside it.
					EffectCreator.create_SC(smButton, 1f, 1f, .2f,
							null, false);

					layer.menuManager.hideBalloon();
					layer.menuManager.setMenuState(BUTTON_EXIT);
				}
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer,
					Actor fromActor) {
				if (layer.menuManager.getMenuState() == BUTTON_EXIT) {
					// reset Actor
					layer.menuManager.resetActor(smButton, -1, 0);

					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15,
							0.0f, 0.1f, null, false);

					layer.menuManager.showBalloon(txtBalloon);
					layer.menuManager.setMenuState(BUTTON_DOWN);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				// Only a release that ends on the button still in DOWN becomes UP; any other
				// release puts the menu back into the plain shown state.
				if (layer.menuManager.getMenuState() == BUTTON_DOWN) {
					layer.menuManager.setMenuState(BUTTON_UP);
				} else {
					layer.menuManager.setMenuState(MenuState.CREDITS_DLG_SHOW);
				}
			}
		});
	}

	public void setUpLinks() {
		TextureRegion texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("link_askforgametask");
		layer.linkAskForGameTask = new SmartModel(texture.getRegionWidth(),
				texture.getRegionHeight(), new Random(), false);
		setUpLink(layer.linkAskForGameTask, texture,
				MenuState.CREDITS_LINK_ASKFORGAMETASK);
		layer.addActor(layer.linkAskForGameTask);

		texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("link_music");
		layer.linkMusic = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpLink(layer.linkMusic, texture, MenuState.CREDITS_LINK_MUSIC);
		layer.addActor(layer.linkMusic);

		texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("link_cc30");
		layer.linkCC30 = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpLink(layer.linkCC30, texture, MenuState.CREDITS_LINK_CC30);
		layer.addActor(layer.linkCC30);

		texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("link_sound1");
		layer.linkSound1 = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpLink(layer.linkSound1, texture, MenuState.CREDITS_LINK_SOUND1);
		layer.addActor(layer.linkSound1);

		texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("link_sound2");
		layer.linkSound2 = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpLink(layer.linkSound2, texture, MenuState.CREDITS_LINK_SOUND2);
		layer.addActor(layer.linkSound2);

		texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("link_cards");
		layer.linkCards = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpLink(layer.linkCards, texture, MenuState.CREDITS_LINK_CARDS);
		layer.addActor(layer.linkCards);

		texture = layer.menuManager.getScreen().getAtlasGUI()
				.findRegion("link_icons");
		layer.linkIcons = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		setUpLink(layer.linkIcons, texture, MenuState.CREDITS_LINK_ICONS);
		layer.addActor(layer.linkIcons);
	}

	private void setUpLink(final SmartModel smLink, TextureRegion texture,
			final MenuState LINK) {
		// TEXTURE
		smLink.setTextureRegion(texture, true);

		// LOCATION and SIZE
		smLink.setOrigin(smLink.getWidth() / 2, smLink.getHeight() / 2);

		// BUTTON EVENT
		addLinkListener(smLink, LINK);
	}

	private void addLinkListener(final SmartModel smLink, final MenuState LINK) {
		// Unlike buttons, links have no enter, exit or release handling: the link's MenuState is
		// set on the press itself.
		smLink.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Uses the same show-state and clip-area test as the buttons, so links scrolled
				// out of view ignore touches.
				if (layer.menuManager.getMenuState() == MenuState.CREDITS_DLG_SHOW
						&& getClipBounds().contains(smLink.getX() + x,
								smLink.getY() + y)) {
					// sound
					layer.menuManager.playSoundButton();

					// system
					layer.menuManager.setMenuState(LINK);
					return true;
				} else {
					return false;
				}
			}
		});
	}

	public void updatePosition() {
		// The dialog is placed first, then the inherited clip pointer is updated with a zero drag,
		// and only then are the scrolling actors laid out from it. The Close button goes last
		// because it depends on posX.
		updateDialogPosition();
		updateClipPointer(0);
		updateClipObjectsPosition();
		updateButtonsPosition();
	}

	public void updateClipObjectsPosition() {
		// Text + Buttons
		float y = getClipBounds().y + getClipBounds().height + clipPointer;
		float x = getClipBounds().x + button_sx;

		// Text blocks take the dialog body's x and differ only in their fixed vertical offsets
		// from the content top.
		layer.txtTitle.setPosition(dlgBody.getX(), y - 0);
		layer.txtVersion.setPosition(dlgBody.getX(), y - 37);
		layer.txtAuthor.setPosition(dlgBody.getX(), y - 180);
		layer.txtCover.setPosition(dlgBody.getX(), y - 300);
		layer.txtMusic.setPosition(dlgBody.getX(), y - 418);
		layer.txtLicense.setPosition(dlgBody.getX(), y - 565);
		layer.txtSound.setPosition(dlgBody.getX(), y - 662);
		layer.txtCards.setPosition(dlgBody.getX(), y - 822);
		layer.txtLicense2.setPosition(dlgBody.getX(), y - 980);
		layer.txtIcons.setPosition(dlgBody.getX(), y - 1050);
		layer.txtLicense3.setPosition(dlgBody.getX(), y - 1174);
		float buttonYOffset = 85;
		// The three buttons share one row 85 units below the content top, with their top edges at
		// that line.
		layer.btnMoreGames.setPosition(x, y - buttonYOffset
				- layer.btnHomepage.getHeight());
		layer.btnInfo.setPosition(x + button_dx, y - buttonYOffset
				- layer.btnInfo.getHeight());
		layer.btnHomepage.setPosition(x + button_dx * 2, y - buttonYOffset
				- layer.btnHomepage.getHeight());

		// Links are centred in the clip width, from 298 units below the content top downwards. For
		// example, clip x 70, width 462 and a link 200 wide gives x = 70 + 131 = 201.
		float offsetY = 298;

		layer.linkAskForGameTask.setPosition(getClipBounds().x
				+ (getClipBounds().getWidth() - layer.linkAskForGameTask
						.getWidth()) / 2, y - offsetY - 0);
		layer.linkMusic.setPosition(getClipBounds().x
				+ (getClipBounds().getWidth() - layer.linkMusic.getWidth()) / 2,
				y - offsetY - 273);
		layer.linkCC30.setPosition(getClipBounds().x
				+ (getClipBounds().getWidth() - layer.linkCC30.getWidth()) / 2,
				y - offsetY - 362);
		layer.linkSound1.setPosition(getClipBounds().x
				+ (getClipBounds().getWidth() - layer.linkSound1.getWidth()) / 2,
				y - offsetY - 482);
		layer.linkSound2.setPosition(getClipBounds().x
				+ (getClipBounds().getWidth() - layer.linkSound2.getWidth()) / 2,
				y - offsetY - 522);
		layer.linkCards.setPosition(getClipBounds().x
				+ (getClipBounds().getWidth() - layer.linkCards.getWidth()) / 2,
				y - offsetY - 683);
		layer.linkIcons.setPosition(getClipBounds().x
				+ (getClipBounds().getWidth() - layer.linkIcons.getWidth()) / 2,
				y - offsetY - 876);

	}

	private void updateButtonsPosition() {
		// buttons
		btnBackX = layer.menuManager.getScreen().getViewRightPos()
				- layer.btnBack.getWidth() - showX - 12;

		// The vertical position is fixed 12 units below the view's top edge and does not depend on
		// the scroll offset.
		layer.btnBack.setPosition(posX + btnBackX, layer.menuManager
				.getScreen().getViewTopPos()
				- layer.btnBack.getHeight() - 12);
	}

	@Override
	public void clearActions() {
		// Stops the dialog's own actions first, then the actions on every text block and button.
		super.clearActions();

		// Text + Buttons
		layer.txtTitle.clearActions();
		layer.txtVersion.clearActions();
		layer.txtAuthor.clearActions();
		layer.txtCover.clearActions();
		layer.txtMusic.clearActions();
		layer.txtLicense.clearActions();
		layer.txtSound.clearActions();
		layer.txtCards.clearActions();
		layer.txtLicense2.clearActions();
		layer.txtIcons.clearActions();
		layer.txtLicense3.clearActions();

		// Buttons are also reset to scale 1 and no rotation, so a stopped scale or shake effect
		// cannot leave them enlarged or tilted.
		clearButtonAction(layer.btnMoreGames, 1, 0);
		clearButtonAction(layer.btnInfo, 1, 0);
		clearButtonAction(layer.btnHomepage, 1, 0);
		clearButtonAction(layer.btnBack, 1, 0);
	}

	private void clearButtonAction(SmartModel button, float scale, float rotate) {
		button.clearActions();
		// A negative scale skips the rescale and only clears actions and rotation.
		if (scale >= 0) {
			button.setScale(scale);
		}
		button.setRotation(0);
	}

	/**
	 * Records the new posX and posY, then animates every actor sideways to match over 0.25
	 * seconds, keeping each actor's current y. Only x is animated here.
	 */
	private void moveDialog(float toX, float toY) {
		float dur = 0.25f;

		// dialog
		posX = toX;
		posY = toY;

		// Text + Buttons
		float buttonX = posX + clipX + button_sx;

		layer.txtTitle
				.addAction(Actions.moveTo(posX, layer.txtTitle.getY(), dur));
		layer.txtVersion.addAction(Actions.moveTo(posX, layer.txtVersion.getY(), dur));
		layer.txtAuthor.addAction(Actions.moveTo(posX, layer.txtAuthor.getY(), dur));
		layer.txtCover.addAction(Actions.moveTo(posX, layer.txtCover.getY(),
				dur));
		layer.txtMusic.addAction(Actions.moveTo(posX, layer.txtMusic.getY(),
				dur));
		layer.txtLicense.addAction(Actions.moveTo(posX, layer.txtLicense.getY(), dur));
		layer.txtSound.addAction(Actions.moveTo(posX, layer.txtSound.getY(), dur));
		layer.txtCards.addAction(Actions.moveTo(posX, layer.txtCards.getY(),
				dur));
		layer.txtLicense2.addAction(Actions.moveTo(posX, layer.txtLicense2.getY(),
				dur));
		layer.txtIcons.addAction(Actions.moveTo(posX, layer.txtIcons.getY(), dur));
		layer.txtLicense3.addAction(Actions.moveTo(posX, layer.txtLicense3.getY(),
				dur));

		// buttons
		layer.btnMoreGames.addAction(Actions.moveTo(buttonX,
				layer.btnMoreGames.getY(), dur));
		layer.btnInfo.addAction(Actions.moveTo(buttonX + button_dx,
				layer.btnInfo.getY(), dur));
		layer.btnHomepage.addAction(Actions.moveTo(buttonX + button_dx * 2,
				layer.btnHomepage.getY(), dur));
		layer.btnBack.addAction(Actions.moveTo(posX + btnBackX,
				layer.btnBack.getY(), dur));

		moveLink(layer.linkAskForGameTask, posX, dur);
		moveLink(layer.linkMusic, posX, dur);
		moveLink(layer.linkCC30, posX, dur);
		moveLink(layer.linkSound1, posX, dur);
		moveLink(layer.linkSound2, posX, dur);
		moveLink(layer.linkCards, posX, dur);
		moveLink(layer.linkIcons, posX, dur);

		// Passes the same duration to the inherited dialog animation so the body and its content
		// move together.
		doActions(dur);
	}

	private void moveLink(SmartModel smartLink, float posX, float dur) {
		// Recentres the link in the clip width, measured from the new dialog x plus the inherited
		// clip offset.
		smartLink.addAction(Actions.moveTo(clipX
				+ posX
				+ (getClipBounds().getWidth() - smartLink.getWidth()) / 2,
				smartLink.getY(), dur));
	}

	public void sendInDialog() {
		// Move on the show position
		moveDialog(showX, showY);
	}

	public void sendAwayDialog() {
		// Move away from the show position
		moveDialog(hideX, hideY);
	}

	public void sendAwayMoreGamesButton() {
		// Scale the button back down
		layer.btnMoreGames.setScale(1.3f);
		EffectCreator.create_SC(layer.btnMoreGames, 1, 1, .1f, null, false);
	}

	public void sendAwayInfoButton() {
		// Scale the button back down
		layer.btnInfo.setScale(1.3f);
		EffectCreator.create_SC(layer.btnInfo, 1, 1, .1f, null, false);
	}

	public void sendAwayHomepageButton() {
		// Scale the button back down
		layer.btnHomepage.setScale(1.3f);
		EffectCreator.create_SC(layer.btnHomepage, 1, 1, .1f, null, false);
	}

	private void setUpListener() {
		// Attached to the whole layer, so it sees drags anywhere in the dialog. Touches that start
		// on a SmartModel button or link never scroll or show the hint.
		layer.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Show the scroll hint when touching scrollable content
				if (!(getTouchDownTarget() instanceof SmartModel)) {
					// The hint is shown only inside the frame and only when the content is taller
					// than the visible area.
					if (getFrameBounds().contains(x, y)
							&& !isAllContentVisible()) {
						layer.menuManager.showBalloon("Scroll Up/Down");
					}
				}
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// Each pan step feeds its vertical delta into the inherited clip pointer, then
				// lays out the scrolling actors again at the new offset. A drag outside the frame,
				// or over content that already fits, hides the hint instead.
				super.pan(event, x, y, deltaX, deltaY);
				if (!(getTouchDownTarget() instanceof SmartModel)) {
					if (getFrameBounds().contains(x, y)
							&& !isAllContentVisible()) {
						// balloon
						layer.menuManager.showBalloon("Scroll Up/Down");

						isSwipe = true;
						swipe_dy = deltaY;

						updateClipPointer(swipe_dy);
						updateClipObjectsPosition();
					} else {
						layer.menuManager.hideBalloon();
					}
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!(getTouchDownTarget() instanceof SmartModel)) {
					// Any release that did not start on a button or link hides the scroll hint.
					layer.menuManager.hideBalloon();
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public void drawSlider(SpriteBatch batch, float parentAlpha) {
		// The slider track and knob are drawn only when some content is hidden, so they disappear
		// once everything fits.
		if (!isAllContentVisible()) {
			imgVertSlider.draw(batch, parentAlpha);
			btnVertSlider.draw(batch, parentAlpha);
		}
	}

}
