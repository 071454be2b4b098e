/*
 * Shows the menu dialog's scrolling grid of help, scores, credits, achievement, sound, music and
 * social buttons, driven by the MenuMenuDialog helper it creates with this layer. act turns a
 * swipe into a glide: while the speed is above 1 it moves the clip pointer and objects, then keeps
 * 94% of the speed. draw paints the dialog body unclipped, then draws the grid buttons inside a
 * scissor computed from the helper's clip bounds.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.MenuManager;
import com.talsavia.solitaire.engine.ui.MenuMenuDialog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.SmartModel;

public class MenuMenuDialogLayer extends AbstractWorldScene2d{
	public MenuManager menuManager;
	public MenuMenuDialog menuMenuDialog;
	public SmartModel btnHelp,btnScores,btnCredits,btnAchieve,btnBack;
	public SmartModel btnMusic,btnSound,btnTwitter,btnFacebook;
	
	
	public MenuMenuDialogLayer(MenuManager menuManager,float posX,float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		this.menuManager = menuManager;
		this.menuMenuDialog = new MenuMenuDialog(this);	
	}
	
	@Override
	public void act(float delta) {
		if(menuMenuDialog.isSwipe){
			// From a speed of 5 the glide lasts 27 frames, since 5 × 0.94^26 is still above 1 and
			// 5 × 0.94^27 is not.
			if (Math.abs(menuMenuDialog.swipe_dy) > 1f) {
				menuMenuDialog.updateClipPointer(menuMenuDialog.swipe_dy);
				menuMenuDialog.updateClipObjectsPosition();
				menuMenuDialog.swipe_dy *= 0.94;
			} else {
				menuMenuDialog.swipe_dy = 0f;
				menuMenuDialog.isSwipe = false;
			}
		}
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		menuMenuDialog.draw(batch, parentAlpha);
        batch.end();
		// Restarting the batch flushes the dialog body first, so the scissor pushed below does not
		// clip it.
		batch.begin();
		Rectangle scissor = new Rectangle();
		menuMenuDialog.setClipBounds();
		ScissorStack.calculateScissors(menuManager.getScreen().getGame().camera, 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(), menuMenuDialog.getClipBounds(), scissor);
		ScissorStack.pushScissors(scissor);
		btnHelp.draw(batch, parentAlpha);
		btnScores.draw(batch, parentAlpha);
		btnCredits.draw(batch, parentAlpha);
		btnAchieve.draw(batch, parentAlpha);
		btnMusic.draw(batch, parentAlpha);
		btnSound.draw(batch, parentAlpha);
		btnFacebook.draw(batch, parentAlpha);
		btnTwitter.draw(batch, parentAlpha);
		// The buttons are flushed while the scissor is pushed, so they are clipped to the dialog
		// bounds; the close button is drawn after the pop.
		batch.flush();
		ScissorStack.popScissors();
		btnBack.draw(batch, parentAlpha);
	}
}
