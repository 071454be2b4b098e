/*
 * Shows a help dialog with an image and text that scroll inside a clipped area, driven by the
 * MenuHelpDialog helper it creates. act continues a swipe by moving the clipped objects and
 * shrinking the speed to 94% per frame, until it falls to 1 or less. draw paints the dialog,
 * starts a fresh batch, clips the image and text to the helper's bounds, and draws the back button
 * after the scissor is popped so it stays whole.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.MenuManager;
import com.talsavia.solitaire.engine.ui.MenuHelpDialog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

public class MenuHelpDialogLayer extends AbstractWorldScene2d{
	public MenuManager menuManager;
	public MenuHelpDialog menuHelpDialog;
	public EmptyAbstractActorLight imgHelp;
	public Text txtHelp;
	public SmartModel btnBack;
			
	public MenuHelpDialogLayer(MenuManager menuManager,float posX,float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		this.menuManager = menuManager;
		this.menuHelpDialog = new MenuHelpDialog(this);	
	}
	
	@Override
	public void act(float delta) {
		if(menuHelpDialog.isSwipe){
			if (Math.abs(menuHelpDialog.swipe_dy) > 1f) {
				menuHelpDialog.updateClipPointer(menuHelpDialog.swipe_dy);
				menuHelpDialog.updateClipObjectsPosition();
				menuHelpDialog.swipe_dy *= 0.94;
			} else {
				menuHelpDialog.swipe_dy = 0f;
				menuHelpDialog.isSwipe = false;
			}
		}
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		menuHelpDialog.draw(batch, parentAlpha);
        // Ending the batch here draws the dialog body before clipping starts; without it the body
        // would be cut to the scissor too.
        batch.end();
		batch.begin();
		Rectangle scissor = new Rectangle();
		// setClipBounds is called just before getClipBounds is read, so the scissor uses bounds
		// set in this frame.
		menuHelpDialog.setClipBounds();
		ScissorStack.calculateScissors(menuManager.getScreen().getGame().camera, 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(), menuHelpDialog.getClipBounds(), scissor);
		ScissorStack.pushScissors(scissor);
		imgHelp.draw(batch, parentAlpha);
		txtHelp.draw(batch, parentAlpha);
		batch.flush();
		ScissorStack.popScissors();
		btnBack.draw(batch, parentAlpha);
	}
}
