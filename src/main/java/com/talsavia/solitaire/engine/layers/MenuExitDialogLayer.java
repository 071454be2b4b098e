/*
 * Shows a yes/no exit dialog in its own scene layer, driven by the MenuExitDialog helper it
 * creates. act damps any swipe scroll by 6% each frame until it falls to 1 or less, and then stops
 * it. draw paints the dialog, restarts the batch so that paint is not clipped, and draws the two
 * buttons and the message inside a scissor set from the helper's clip bounds. Nothing is drawn
 * after the scissor is popped.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.MenuManager;
import com.talsavia.solitaire.engine.ui.MenuExitDialog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.TextAlign;

public class MenuExitDialogLayer extends AbstractWorldScene2d{
	public MenuManager menuManager;
	public MenuExitDialog menuExitDialog;
	public SmartModel btnYes,btnNo;
	public TextAlign txtMessage;
	
	public MenuExitDialogLayer(MenuManager menuManager,float posX,float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		this.menuManager = menuManager;
		this.menuExitDialog = new MenuExitDialog(this);	
	}
	
	@Override
	public void act(float delta) {
		if(menuExitDialog.isSwipe){
			if (Math.abs(menuExitDialog.swipe_dy) > 1f) {
				menuExitDialog.updateClipPointer(menuExitDialog.swipe_dy);
				menuExitDialog.updateClipObjectsPosition();
				menuExitDialog.swipe_dy *= 0.94;
			} else {
				menuExitDialog.swipe_dy = 0f;
				menuExitDialog.isSwipe = false;
			}
		}
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		menuExitDialog.draw(batch, parentAlpha);
        batch.end();
		batch.begin();
		// A new rectangle is filled on every frame, since pushScissors keeps the rectangle it is
		// given until the pop.
		Rectangle scissor = new Rectangle();
		menuExitDialog.setClipBounds();
		ScissorStack.calculateScissors(menuManager.getScreen().getGame().camera, 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(), menuExitDialog.getClipBounds(), scissor);
		ScissorStack.pushScissors(scissor);
		btnYes.draw(batch, parentAlpha);
		btnNo.draw(batch, parentAlpha);
		txtMessage.draw(batch, parentAlpha);
		batch.flush();
		ScissorStack.popScissors();
	}
}
