package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.layers.MenuButtonsLayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.SmartModel;

import java.util.Random;

/**
 * Builds the main menu buttons: Play in the middle of the world, Menu at the view's top right and
 * the sign-in or sign-out button at the view's top left. They start at scale 0 and grow in with
 * sendInButtons.
 */
public class MenuButtons {

	private MenuButtonsLayer layer;

	public MenuButtons(MenuButtonsLayer layer) {
		this.layer = layer;

		setUpButtons();
		replaceTopButtons();
	}

	public void setUpButtons() {
		TextureRegion texture;

		// Play button, centred in the world
		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_play");
		layer.btnPlay = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnPlay, texture, layer.getWidth() / 2.0f, layer.getHeight() / 2.0f, 0.0f, "Play",
				MenuState.MENU_PLAY_BTN_DOWN, MenuState.MENU_PLAY_BTN_UP, MenuState.MENU_PLAY_BTN_EXIT);
		layer.addActor(layer.btnPlay);

		// Menu button, placed by replaceTopButtons
		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_settings");
		layer.btnMenu = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnMenu, texture, 0.0f, 0.0f, 0.0f, "Menu",
				MenuState.MENU_MENU_BTN_DOWN, MenuState.MENU_MENU_BTN_UP, MenuState.MENU_MENU_BTN_EXIT);
		layer.addActor(layer.btnMenu);

		// Sign in and sign out buttons share the corner; setButtonSignedIn shows one of them
		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_sign_in_main");
		layer.btnSignin = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnSignin, texture, 0.0f, 0.0f, 0.0f, "Sign in",
				MenuState.MENU_SIGNIN_BTN_DOWN, MenuState.MENU_SIGNIN_BTN_UP, MenuState.MENU_SIGNIN_BTN_EXIT);
		layer.addActor(layer.btnSignin);

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_sign_out_main");
		layer.btnSignout = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnSignout, texture, 0.0f, 0.0f, 0.0f, "Sign out",
				MenuState.MENU_SIGNOUT_BTN_DOWN, MenuState.MENU_SIGNOUT_BTN_UP, MenuState.MENU_SIGNOUT_BTN_EXIT);
		layer.addActor(layer.btnSignout);
	}

	/**
	 * posX and posY are the button's centre; the origin is the centre so scaling grows in place.
	 */
	private void setUpButton(final SmartModel smButton, TextureRegion texture, float posX, float posY,
			float scale, final String txtBalloon, final MenuState BUTTON_DOWN, final MenuState BUTTON_UP,
			final MenuState BUTTON_EXIT) {
		smButton.setTextureRegion(texture, true);
		smButton.setOrigin(smButton.getWidth() / 2.0f, smButton.getHeight() / 2.0f);
		smButton.setPosition(posX - smButton.getOriginX(), posY - smButton.getOriginY());
		smButton.setScale(scale);

		addButtonListener(smButton, txtBalloon, BUTTON_DOWN, BUTTON_UP, BUTTON_EXIT);
	}

	private void addButtonListener(final SmartModel smButton, final String txtBalloon,
			final MenuState BUTTON_DOWN, final MenuState BUTTON_UP, final MenuState BUTTON_EXIT) {
		// touchDown in MENU_SHOW gives BUTTON_DOWN, leaving the button gives BUTTON_EXIT and
		// coming back BUTTON_DOWN again. Only a release in BUTTON_DOWN becomes BUTTON_UP.
		smButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				// A press in any other state is not consumed, so no touchUp follows it.
				if (layer.menuManager.getMenuState() == MenuState.MENU_SHOW) {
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
				if (layer.menuManager.getMenuState() == BUTTON_DOWN)
					layer.menuManager.setMenuState(BUTTON_UP);
				else
					layer.menuManager.setMenuState(MenuState.MENU_SHOW);
			}
		});
	}

	/**
	 * Shows the sign-out button when signed in and the sign-in button when not; only the shown one
	 * takes touches.
	 */
	public void setButtonSignedIn(boolean isSigned) {
		layer.btnSignin.setVisible(!isSigned);
		layer.btnSignin.setTouchable(isSigned ? Touchable.disabled : Touchable.enabled);
		layer.btnSignout.setVisible(isSigned);
		layer.btnSignout.setTouchable(isSigned ? Touchable.enabled : Touchable.disabled);
	}

	/**
	 * The corner buttons sit 12 px inside the view's top corners. The layer is at the world's
	 * origin, so world and layer coordinates agree.
	 */
	public void replaceTopButtons() {
		float viewRight = layer.menuManager.getScreen().getViewRightPos();
		float viewLeft = viewRight - layer.menuManager.getScreen().getViewWidth();
		float viewTop = layer.menuManager.getScreen().getViewTopPos();

		layer.btnMenu.setPosition(viewRight - layer.btnMenu.getWidth() - 12.0f,
				viewTop - layer.btnMenu.getHeight() - 12.0f);
		layer.btnSignin.setPosition(viewLeft + 12.0f, viewTop - layer.btnSignin.getHeight() - 12.0f);
		layer.btnSignout.setPosition(viewLeft + 12.0f, viewTop - layer.btnSignout.getHeight() - 12.0f);
	}

	/**
	 * Grows the buttons from the scale 0 that MenuManager.resetActorsActions leaves. MENU_MOVE
	 * waits until btnPlay has finished.
	 */
	public void sendInButtons() {
		EffectCreator.create_SC(layer.btnPlay, 1.0f, 1.0f, 0.4f, null, false);
		EffectCreator.create_SC(layer.btnMenu, 1.0f, 1.0f, 0.4f, null, false);
		EffectCreator.create_SC(layer.btnSignin, 1.0f, 1.0f, 0.4f, null, false);
		EffectCreator.create_SC(layer.btnSignout, 1.0f, 1.0f, 0.4f, null, false);
	}

	public void sendAwayButtons() {
		EffectCreator.create_SC(layer.btnPlay, 0.0f, 0.0f, 0.25f, null, false);
		EffectCreator.create_SC(layer.btnMenu, 0.0f, 0.0f, 0.25f, null, false);
		EffectCreator.create_SC(layer.btnSignin, 0.0f, 0.0f, 0.25f, null, false);
		EffectCreator.create_SC(layer.btnSignout, 0.0f, 0.0f, 0.25f, null, false);
	}

	/**
	 * The button jumps to 1.3 and shrinks back to 1.0 over 0.1 s.
	 */
	public void sendAwayButton(SmartModel button) {
		button.setScale(1.3f);
		EffectCreator.create_SC(button, 1.0f, 1.0f, 0.1f, null, false);
	}
}
