/*
 * Shows a game-start dialog as its own scene layer; the GameStartDialog helper built in the
 * constructor gets this layer, and with it the public widget fields, which draw reads. Each frame,
 * act runs a decaying scroll while the helper's swipe flag is set. draw paints the helper, then
 * clips the rank, messages and sign-in or sign-out buttons to the helper's clip bounds, and draws
 * the back button unclipped last.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.ui.GameStartDialog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;
import com.moribitotech.mtx.models.base.TextAlign;

public class GameStartDialogLayer extends AbstractWorldScene2d {
	public GameManager gameManager;
	public GameStartDialog gameStartDialog;
	public SmartModel btnBack;
	public TextAlign txtRank;
	public Text txtMsg1,txtMsg2,txtMsg3;
	public SmartModel btnSignin,btnSignout;
	
	public GameStartDialogLayer(GameManager gameManager, float posX,float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		this.gameManager = gameManager;
		this.gameStartDialog = new GameStartDialog(this);
	}

	@Override
	public void act(float delta) {
		if(gameStartDialog.isSwipe){
			// The scroll speed shrinks by 6% per call rather than per second, since delta is not
			// used: a flick of 10 falls to 1 or less after 38 frames, and then the speed is zeroed
			// and the swipe flag cleared.
			if (Math.abs(gameStartDialog.swipe_dy) > 1f) {
				gameStartDialog.updateClipPointer(gameStartDialog.swipe_dy);
				gameStartDialog.updateClipObjectsPosition();
				gameStartDialog.swipe_dy *= 0.94;
			} else {
				gameStartDialog.swipe_dy = 0f;
				gameStartDialog.isSwipe = false;
			}
		}
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		gameStartDialog.draw(batch, parentAlpha);
        // Ending and restarting the batch sends the dialog body to the GPU before the scissor is
        // pushed, so it is not clipped.
        batch.end();
		batch.begin();
		Rectangle scissor = new Rectangle();
		gameStartDialog.setClipBounds();
		ScissorStack.calculateScissors(gameManager.getScreen().getGame().camera, 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(), gameStartDialog.getClipBounds(), scissor);
		ScissorStack.pushScissors(scissor);
		txtRank.draw(batch, parentAlpha);
		txtMsg1.draw(batch, parentAlpha);
		// Rank and the first message are always drawn; the other texts and buttons only while
		// visible.
		if(txtMsg2.isVisible()){
			txtMsg2.draw(batch, parentAlpha);
		}
		if(txtMsg3.isVisible()){
			txtMsg3.draw(batch, parentAlpha);
		}
		if(btnSignin.isVisible()){
			btnSignin.draw(batch, parentAlpha);
		}
		if(btnSignout.isVisible()){
			btnSignout.draw(batch, parentAlpha);
		}
		batch.flush();
		ScissorStack.popScissors();
		if(btnBack.isVisible()){
			btnBack.draw(batch, parentAlpha);
		}
	}
}
