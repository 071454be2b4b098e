/*
 * Shows the help dialog with a scrolling, clipped help image and text. act keeps a swipe moving at
 * a decaying speed. draw paints the backdrop and the dialog, then draws the help content inside a
 * scissor rectangle taken from the dialog's clip bounds, then draws the back button outside it.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.ui.GameHelpDialog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

public class GameHelpDialogLayer extends AbstractWorldScene2d {

	// Variables
	public EmptyAbstractActorLight dlgPauseBack, imgHelp;
	public Text txtHelp;
	public SmartModel btnBack;
	public GameHelpDialog gameHelpDialog;
	public GameManager gameManager;

	/** Constructor **/
	public GameHelpDialogLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		this.gameManager = gameManager;
		gameHelpDialog = new GameHelpDialog(this);
	}

	/** Act loop **/
	@Override
	public void act(float delta) {
		// Each frame scrolls by swipe_dy and multiplies it by 0.94, a decay per frame rather than
		// per second; starting from 20, it falls to 1 or below after 49 frames, and then the swipe
		// stops.
		if (gameHelpDialog.isSwipe) {
			if (Math.abs(gameHelpDialog.swipe_dy) > 1) {
				gameHelpDialog.updateClipPointer(gameHelpDialog.swipe_dy);
				gameHelpDialog.updateClipObjectsPosition();
				gameHelpDialog.swipe_dy *= 0.94;
			} else {
				gameHelpDialog.swipe_dy = 0;
				gameHelpDialog.isSwipe = false;
			}
		}
		super.act(delta);
	}

	/** Draws the layer **/
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {


		if (dlgPauseBack.isVisible()) {
			dlgPauseBack.draw(batch, parentAlpha);
		}

		gameHelpDialog.draw(batch, parentAlpha);
		
//-CLIPPING		
		
		batch.end();
		// Ending and restarting the batch flushes the sprites drawn so far, so the scissor does
		// not cut them.
		batch.begin();

		Rectangle scissors = new Rectangle();
		gameHelpDialog.setClipBounds();
		ScissorStack.calculateScissors(gameManager.getScreen().getGame().camera, 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(),
				gameHelpDialog.getClipBounds(), scissors);
		ScissorStack.pushScissors(scissors);

		imgHelp.draw(batch, parentAlpha);
		txtHelp.draw(batch, parentAlpha);

		// Flushing before the pop makes the clipped image and text render while the scissor is
		// still active.
		batch.flush();
		ScissorStack.popScissors();

		
//-CLIPPING	
		
		btnBack.draw(batch, parentAlpha);
	}

}
