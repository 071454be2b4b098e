/*
 * Builds the exit dialog on top of Dialog2: the constructor passes the atlas, the title and body
 * regions and the geometry to the parent, adds the body, title, question and buttons to the layer
 * and then places them. Each button drives the shared MenuState on the menu manager: a press in
 * EXIT_DLG_SHOW gives its DOWN state, dragging off gives EXIT, coming back gives DOWN again, and a
 * release gives UP only from DOWN, otherwise EXIT_DLG_SHOW. sendInDialog and sendAwayDialog slide
 * the layer's actors sideways with the dialog, and clearActions stops these moves and restores the
 * buttons.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.actors.Dialog2;
import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.layers.MenuExitDialogLayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.TextAlign;

import java.util.Random;

/**
 * Exit dialog of the main menu: a question and the Yes and No buttons, all inside the clip area,
 * which the layer draws clipped.
 */
public class MenuExitDialog extends Dialog2 {

	private MenuExitDialogLayer layer;

	/**
	 * Yes and No are centred at a quarter and three quarters of the clip width, button_y above
	 * its bottom; the question hangs msg_y below its top.
	 */
	private float btnYesX = 115.5f, btnNoX = 346.5f;
	private float button_y = 90;
	/**
	 * Example: with button_y 90, each button's centre sits 90 px above the clip's bottom edge,
	 * whatever its height.
	 */
	private float msg_y = 40;

	public MenuExitDialog(MenuExitDialogLayer layer) {
		super("EXIT", layer.menuManager.getScreen().getAtlasGUI(),
				"txt_exit", "dlg_base2", layer.getWidth(), layer.getHeight(), 70, 50, 462, 250);
		this.layer = layer;

		// The message and buttons must exist before updatePosition places them. Nothing scrolls.
		setUpDialog();
		setUpButtons();
		updatePosition();
	}

	public void setUpDialog() {
		layer.addActor(dlgBody);
		layer.addActor(dlgTitle);

		// Using clipW as the align width centres each line of the question across the whole clip
		// area.
		layer.txtMessage = new TextAlign(layer.menuManager.getScreen().getFontDlgText(), 0, 0, false,
				clipW, BitmapFont.HAlignment.CENTER);
		layer.txtMessage.setText("Do you really want to\nquit the game?");
		layer.addActor(layer.txtMessage);
	}

	public void setUpButtons() {
		TextureRegion texture;

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_yes");
		layer.btnYes = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnYes, texture, 1.0f, "Quit the game",
				MenuState.EXIT_YES_BTN_DOWN, MenuState.EXIT_YES_BTN_UP, MenuState.EXIT_YES_BTN_EXIT);
		layer.addActor(layer.btnYes);

		texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_no");
		layer.btnNo = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnNo, texture, 1.0f, "Back to the menu",
				MenuState.EXIT_NO_BTN_DOWN, MenuState.EXIT_NO_BTN_UP, MenuState.EXIT_NO_BTN_EXIT);
		layer.addActor(layer.btnNo);
	}

	private void setUpButton(SmartModel smButton, TextureRegion texture, float scale, String txtBalloon,
			MenuState BUTTON_DOWN, MenuState BUTTON_UP, MenuState BUTTON_EXIT) {
		smButton.setTextureRegion(texture, true);
		// A centred origin makes the press shake and scale effects pivot in place. The position is
		// set later, by updateClipObjectsPosition.
		smButton.setOrigin(smButton.getWidth() / 2, smButton.getHeight() / 2);
		smButton.setScale(scale);

		addButtonListener(smButton, txtBalloon, BUTTON_DOWN, BUTTON_UP, BUTTON_EXIT);
	}

	private void addButtonListener(final SmartModel smButton, final String txtBalloon,
			final MenuState BUTTON_DOWN, final MenuState BUTTON_UP, final MenuState BUTTON_EXIT) {
		smButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The parent call keeps ClickListener's own pressed and over tracking up to date
				// before the state check below.
				super.touchDown(event, x, y, pointer, button);

				// Presses count only while the dialog is shown and idle. An unconsumed press gets
				// no touchUp.
				if (layer.menuManager.getMenuState() == MenuState.EXIT_DLG_SHOW) {
					layer.menuManager.playSoundButton();
					// Clearing first stops a running shrink or slide from fighting the new press
					// effect.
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
				// Only this button's own EXIT state resumes the press, so entering another button
				// while one is held changes nothing.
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
				// A release after dragging off, still in EXIT, drops the press and makes the
				// dialog idle again.
				if (layer.menuManager.getMenuState() == BUTTON_DOWN)
					layer.menuManager.setMenuState(BUTTON_UP);
				else
					layer.menuManager.setMenuState(MenuState.EXIT_DLG_SHOW);
			}
		});
	}

	public void updatePosition() {
		updateDialogPosition();
		updateClipPointer(0);
		updateClipObjectsPosition();
	}

	public void updateClipObjectsPosition() {
		layer.txtMessage.setPosition(getClipBounds().x, getClipBounds().y + getClipBounds().height - msg_y);

		// Example: a 100 px wide Yes button gets its left edge 115.5 - 50 = 65.5 px right of the
		// clip's left edge, so its centre is at a quarter of the width.
		layer.btnYes.setPosition(getClipBounds().x + btnYesX - layer.btnYes.getWidth() / 2,
				getClipBounds().y + button_y - layer.btnYes.getHeight() / 2);
		layer.btnNo.setPosition(getClipBounds().x + btnNoX - layer.btnNo.getWidth() / 2,
				getClipBounds().y + button_y - layer.btnNo.getHeight() / 2);
	}

	/**
	 * The message and buttons belong to the layer, so their actions are cleared here too and the
	 * buttons' scale and angle restored.
	 */
	@Override
	public void clearActions() {
		super.clearActions();

		layer.txtMessage.clearActions();

		clearButtonAction(layer.btnYes, 1, 0);
		clearButtonAction(layer.btnNo, 1, 0);
	}

	private void clearButtonAction(SmartModel button, float scale, float rotate) {
		button.clearActions();
		// A negative scale leaves the button's current scale untouched.
		if (scale >= 0)
			button.setScale(scale);
		button.setRotation(0);
	}

	/**
	 * Only x is animated, over 0.25 s; every actor keeps its y.
	 */
	private void moveDialog(float toX, float toY) {
		float dur = 0.25f;

		// posX is updated before the targets are built, because each target x is the new posX plus
		// clipX plus the same offset updateClipObjectsPosition uses, so the actors land where the
		// clip area ends up.
		posX = toX;
		posY = toY;

		layer.txtMessage.addAction(Actions.moveTo(posX + clipX, layer.txtMessage.getY(), dur));
		layer.btnYes.addAction(Actions.moveTo(posX + clipX + btnYesX - layer.btnYes.getWidth() / 2,
				layer.btnYes.getY(), dur));
		layer.btnNo.addAction(Actions.moveTo(posX + clipX + btnNoX - layer.btnNo.getWidth() / 2,
				layer.btnNo.getY(), dur));

		doActions(dur);
	}

	public void sendInDialog() {
		// showX and showY come from Dialog2, so the slide ends at the parent's show position.
		moveDialog(showX, showY);
	}

	public void sendAwayDialog() {
		moveDialog(hideX, hideY);
	}
}
