/*
 * Shows the pause dialog. act gives a swipe the same decaying scroll as the help dialog. draw
 * paints the backdrop and the dialog, pushes and pops a scissor rectangle built from the dialog's
 * clip bounds, then draws the bottom-bar, music, sound and social buttons unclipped. Every button
 * field is read in draw without a null check, so all of them must be assigned first.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.ui.GamePauseDialog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;

public class GamePauseDialogLayer extends AbstractWorldScene2d {

	// Variables
	public EmptyAbstractActorLight dlgPauseBack;
	public SmartModel btnBack, btnQuit, btnHelp, btnContinue, btnRestart;
	public SmartModel btnMusic, btnSound;
	public SmartModel btnFacebook, btnTwitter;
	public GamePauseDialog gamePauseDialog;

	public GameManager gameManager;

	/** Constructor **/
	public GamePauseDialogLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		this.gameManager = gameManager;
		gamePauseDialog = new GamePauseDialog(this);
	}


	@Override
	public void act(float delta) {
		// swipe_dy shrinks by a factor of 0.94 each frame until its size is 1 or less; then it is
		// zeroed and isSwipe is cleared, so the scroll stops.
		if (gamePauseDialog.isSwipe) {
			if (Math.abs(gamePauseDialog.swipe_dy) > 1) {
				gamePauseDialog.updateClipPointer(gamePauseDialog.swipe_dy);
				gamePauseDialog.updateClipObjectsPosition();
				gamePauseDialog.swipe_dy *= 0.94;
			} else {
				gamePauseDialog.swipe_dy = 0;
				gamePauseDialog.isSwipe = false;
			}
		}
		super.act(delta);
	}

	/** Draws the layer **/
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		dlgPauseBack.draw(batch, parentAlpha);
		gamePauseDialog.draw(batch, parentAlpha);

		//-CLIPPING		

		batch.end();
		// Restarting the batch flushes the backdrop and the dialog before the scissor is computed.
		batch.begin();

		Rectangle scissors = new Rectangle();
		gamePauseDialog.setClipBounds();
		// The scissor maps the clip bounds through the game camera and the batch transform onto
		// the full window, from 0,0 to the current width and height.
		ScissorStack.calculateScissors(gameManager.getScreen().getGame().camera, 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(),
				gamePauseDialog.getClipBounds(), scissors);
		ScissorStack.pushScissors(scissors);

		batch.flush();
		ScissorStack.popScissors();

		
//-CLIPPING	
		//BOTTOM BAR Buttons
		btnBack.draw(batch, parentAlpha);
		btnContinue.draw(batch, parentAlpha);
		btnRestart.draw(batch, parentAlpha);
		btnHelp.draw(batch, parentAlpha);
		btnQuit.draw(batch, parentAlpha);
		// Background music & sound
		btnMusic.draw(batch, parentAlpha);
		btnSound.draw(batch, parentAlpha);
		// Social Buttons
		btnFacebook.draw(batch, parentAlpha);
		btnTwitter.draw(batch, parentAlpha);
	}

}
