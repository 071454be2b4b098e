/*
 * Creates the pause button in the bottom-left HUD layer and drives it through the game manager's
 * status. A press is accepted only while the status is GAME_RUNNING. It pauses through
 * handleButtonPaused and sets the down state, which the exit, enter and touchUp handlers then read
 * to shrink, re-enlarge, report a release or resume. The two send methods slide the button's
 * centre between y = 50 and y = -75.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.data.Data;
import com.talsavia.solitaire.engine.data.GameState;
import com.talsavia.solitaire.engine.layers.GameHUDBottomLeftLayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.SmartModel;

import java.util.Random;

public class GameHUDBottomLeft {

	private GameHUDBottomLeftLayer layer;
	
	public GameHUDBottomLeft(GameHUDBottomLeftLayer layer) {
		this.layer = layer;		

		createButtons();
	}

	public void createButtons() {
		TextureRegion texture = layer.gameManager.getScreen()
									.getAtlasGUI()
									.findRegion("btn_pause");

		layer.btnPause = new SmartModel(texture.getRegionWidth(), texture
				.getRegionHeight(), new Random(), false);
		// The button starts hidden with its centre at (50, -75) until sendInPauseButton raises it.
		setUpButton(layer.btnPause, texture, 50, -75, 1.0f, "PAUSE",
				GameState.GAME_PAUSE_BTN_DOWN, GameState.GAME_PAUSE_BTN_UP,
				GameState.GAME_PAUSE_BTN_EXIT);
		layer.addActor(layer.btnPause);		
	}
	
	private void setUpButton(final SmartModel smButton,
			TextureRegion texture, float posX, float posY, float scale,
			final String balloonMessage, final GameState BUTTON_DOWN,
			final GameState BUTTON_UP, final GameState BUTTON_EXIT) {
		smButton.setTextureRegion(texture, true);
		// With the origin at the texture centre, scale effects grow from the middle and posX/posY
		// name that centre. A 64x64 texture placed at (50, -75) puts the actor's corner at (18,
		// -107).
		smButton.setOrigin(smButton.getWidth() / 2.0f, 
				smButton.getHeight() / 2.0f);
		smButton.setPosition(posX - smButton.getOriginX(), 
										posY - smButton.getOriginY());
		smButton.setScale(scale);
		addButtonListener(smButton, balloonMessage, 
				BUTTON_DOWN, BUTTON_UP, BUTTON_EXIT);
	}

	private void addButtonListener(final SmartModel smButton,
			final String balloonMessage, final GameState BUTTON_DOWN,
			final GameState BUTTON_UP, final GameState BUTTON_EXIT) {
		smButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				boolean handled = false;
				
				// ClickListener's own press tracking runs whether or not the status check below
				// accepts the touch.
				super.touchDown(event, x, y, pointer, button);				
				if (layer.gameManager.getGameStatus() == GameState.GAME_RUNNING) {
					layer.gameManager.playSoundButton();
					
					// Stops any running slide or scale so the 1.3x press effect starts from a
					// clean state.
					smButton.clearActions();
					EffectCreator.create_SC(smButton, 1.3f, 1.3f, 0.1f, null,
							false);
					layer.gameManager.handleButtonPaused();
					layer.gameManager.setGameStatus(BUTTON_DOWN);
					handled = true;
				}

				return handled;
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				// Dragging off a pressed button shrinks it back and records the exit state. A
				// later release then takes touchUp's resume branch instead of reporting a press.
				if (layer.gameManager.getGameStatus() == BUTTON_DOWN) {
					EffectCreator.create_SC(smButton, 1.0f, 1.0f, 0.2f, null,
							false);
					layer.gameManager.setGameStatus(BUTTON_EXIT);
				}
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer,
					Actor fromActor) {
				// Coming back onto the button after an exit restores the pressed look and state,
				// so a release here still counts.
				if (layer.gameManager.getGameStatus() == BUTTON_EXIT) {
					layer.gameManager.resetActor(smButton, -1.0f, 0.0f);
					
					EffectCreator.create_SC(smButton, 1.3f, 1.3f, 0.1f, null,
							false);
					layer.gameManager.setGameStatus(BUTTON_DOWN);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// A release while still down hands the up state to the manager. Any other status,
				// such as after dragging off, resumes the game and returns to GAME_RUNNING.
				if (layer.gameManager.getGameStatus() == BUTTON_DOWN) {
					EffectCreator.create_SC(smButton, 1.0f, 1.0f, 0.1f, null,
							false);
					layer.gameManager.setGameStatus(BUTTON_UP);
				} else {
					layer.gameManager.handleButtonResumed();
					layer.gameManager.setGameStatus(GameState.GAME_RUNNING);
				}
			}

		});
	}

	public void sendInPauseButton() {
		// Keeps x and moves the centre to y = 50 over Data.GAME_HUD_DURATION. sendAwayPauseButton
		// mirrors this to y = -75.
		layer.btnPause.addAction(Actions.moveTo(layer.btnPause.getX(), 
																50 - layer.btnPause.getOriginY(), Data.GAME_HUD_DURATION));
	}

	public void sendAwayPauseButton() {
		layer.btnPause.addAction(Actions.moveTo(layer.btnPause.getX(),
															-75 - layer.btnPause.getOriginY(), Data.GAME_HUD_DURATION));
	}
}
