/*
 * Creates undo and redo buttons in the bottom-right HUD layer, both starting disabled and hidden
 * below the layer. The two setButton...Texture methods switch a button's texture and touchability
 * together, and callers use them to enable it. Each accepted press pauses through the game manager
 * and moves its status through that button's own down, exit and up states. It is accepted only
 * while the game runs and the card state equals the manager's play state. The send methods slide
 * both buttons' centres between y = 50 and y = -75.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.data.Data;
import com.talsavia.solitaire.engine.data.GameState;
import com.talsavia.solitaire.engine.layers.GameHUDBottomRightLayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.SmartModel;

import java.util.Random;

public class GameHUDBottomRight {

	private GameHUDBottomRightLayer layer;
	
	public GameHUDBottomRight(GameHUDBottomRightLayer layer) {
		this.layer = layer;

		createButtons();
	}

	public void createButtons() {
		TextureRegion texture = layer.gameManager.getScreen()
				.getAtlasGUI()
				.findRegion("btn_undo_disable");

		layer.btnUndo = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);

		// The centres of undo (x = -140) and redo (x = -50) lie left of the layer origin, and both
		// are hidden at y = -75.
		setUpButton(layer.btnUndo, texture, -140, -75, 1.0f, "UNDO",
				GameState.GAME_UNDO_BTN_DOWN, GameState.GAME_UNDO_BTN_UP,
				GameState.GAME_UNDO_BTN_EXIT);

		// This call matters mainly because it disables touch, so undo ignores input until it is
		// enabled with true.
		setButtonUndoTexture(false);
		layer.addActor(layer.btnUndo);

		texture = layer.gameManager.getScreen()
				.getAtlasGUI()
				.findRegion("btn_redo_disable");

		layer.btnRedo = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);

		setUpButton(layer.btnRedo, texture, -50, -75, 1.0f, "REDO",
				GameState.GAME_REDO_BTN_DOWN, GameState.GAME_REDO_BTN_UP,
				GameState.GAME_REDO_BTN_EXIT);
		
		setButtonRedoTexture(false);
		layer.addActor(layer.btnRedo);
	}

	private void setUpButton(final SmartModel smButton,
			TextureRegion texture, float posX, float posY, float scale,
			final String balloonMessage, 
			final GameState BUTTON_DOWN,
			final GameState BUTTON_UP, 
			final GameState BUTTON_EXIT) {
		smButton.setTextureRegion(texture, true);
		// The origin at the centre makes the scale effects pulse around the middle and makes
		// posX/posY the centre point.
		smButton.setOrigin(smButton.getWidth() / 2.0f, 
										smButton.getHeight() / 2.0f);
		smButton.setPosition(posX - smButton.getOriginX(), 
													posY - smButton.getOriginY());
		smButton.setScale(scale);
		
		addButtonListener(smButton, balloonMessage, BUTTON_DOWN, BUTTON_UP, BUTTON_EXIT);
	}

	/**
	 * Texture and touchability change together so the look matches the input state. While
	 * Touchable.disabled is set, the actor gets no touch events, so its listener cannot fire.
	 */
	public void setButtonUndoTexture(boolean isEnabled) {		
		if (isEnabled) {
			layer.btnUndo.setTextureRegion(layer.gameManager.getScreen()
					.getAtlasGUI().findRegion("btn_undo_enable"), true);
			layer.btnUndo.setTouchable(Touchable.enabled);
		} else {
			layer.btnUndo.setTextureRegion(layer.gameManager.getScreen()
					.getAtlasGUI().findRegion("btn_undo_disable"), true);
			layer.btnUndo.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Works the same way as the undo variant, but for the redo button and its own regions.
	 */
	public void setButtonRedoTexture(boolean isEnabled) {		
		if (isEnabled) {
			layer.btnRedo.setTextureRegion(layer.gameManager.getScreen()
					.getAtlasGUI().findRegion("btn_redo_enable"), true);
			layer.btnRedo.setTouchable(Touchable.enabled);
		} else {
			layer.btnRedo.setTextureRegion(layer.gameManager.getScreen()
					.getAtlasGUI().findRegion("btn_redo_disable"), true);
			layer.btnRedo.setTouchable(Touchable.disabled);
		}
	}

	private void addButtonListener(final SmartModel smButton,
			final String balloonMessage, 
			final GameState BUTTON_DOWN,
			final GameState BUTTON_UP, 
			final GameState BUTTON_EXIT) {
		smButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				boolean handled = false;
				
				super.touchDown(event, x, y, pointer, button);
				
				// Both conditions must hold. While the card state differs from the play state,
				// presses are refused, and with handled false the touch is not kept.
				if (layer.gameManager.getGameStatus() == GameState.GAME_RUNNING
						&& layer.gameManager.getCardState() == layer.gameManager.getCardPlayState()) {
					smButton.clearActions();
					EffectCreator.create_SC(smButton, 1.3f, 1.3f, 0.1f, null, false);
					layer.gameManager.handleButtonPaused();
					layer.gameManager.setGameStatus(BUTTON_DOWN);
					handled = true;
				}		

				return handled;
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				// Dragging off a pressed button shrinks it and records the exit state, so a
				// release outside resumes through touchUp's else branch.
				if (layer.gameManager.getGameStatus() == BUTTON_DOWN) {
					EffectCreator.create_SC(smButton, 1.0f, 1.0f, 0.1f, null, false);
					layer.gameManager.setGameStatus(BUTTON_EXIT);
				}
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer,
					Actor fromActor) {
				// Re-entering after an exit restores the pressed scale and the down state, so a
				// release inside still counts.
				if (layer.gameManager.getGameStatus() == BUTTON_EXIT) {
					layer.gameManager.resetActor(smButton, -1.0f, 0.0f);
					
					EffectCreator.create_SC(smButton, 1.3f, 1.3f, 0.1f, null, false);
					layer.gameManager.setGameStatus(BUTTON_DOWN);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// Only a release in the down state reports the up state. Otherwise the game is
				// resumed and set back to GAME_RUNNING.
				if (layer.gameManager.getGameStatus() == BUTTON_DOWN) {
					EffectCreator.create_SC(smButton, 1.0f, 1.0f, 0.1f, null, false);
					layer.gameManager.setGameStatus(BUTTON_UP);
				} else {
					layer.gameManager.handleButtonResumed();
					layer.gameManager.setGameStatus(GameState.GAME_RUNNING);
				}
			}

		});
	}

	public void sendInButtons() {
		// Both buttons keep their x and move their centres to y = 50 over Data.GAME_HUD_DURATION.
		layer.btnUndo.addAction(Actions.moveTo(layer.btnUndo.getX(),
				50 - layer.btnUndo.getOriginY(), Data.GAME_HUD_DURATION));
		layer.btnRedo.addAction(Actions.moveTo(layer.btnRedo.getX(),
				50 - layer.btnRedo.getOriginY(), Data.GAME_HUD_DURATION));
	}

	public void sendAwayButtons() {
		// This is the reverse of sendInButtons: the centres return to y = -75.
		layer.btnUndo.addAction(Actions.moveTo(layer.btnUndo.getX(),
				-75 - layer.btnUndo.getOriginY(), Data.GAME_HUD_DURATION));
		layer.btnRedo.addAction(Actions.moveTo(layer.btnRedo.getX(),
				-75 - layer.btnRedo.getOriginY(), Data.GAME_HUD_DURATION));
	}

}
