/*
 * Shows a scrollable credits dialog in its own scene layer, driven by the MenuCreditsDialog helper
 * it creates and hands itself to. act carries on a fling by moving the clipped content and damping
 * its speed each frame. draw paints the dialog frame, restarts the batch, pushes a scissor built
 * from the helper's clip bounds, and draws every link, button and text inside it. After flushing
 * and popping the scissor it draws the slider and back button over the top, unclipped.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.MenuManager;
import com.talsavia.solitaire.engine.ui.MenuCreditsDialog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.TextAlign;

/**
 * The credits layer declares twenty-one public widget fields and assigns none of them, so each
 * must be set before the first draw, which reads them all with no null or visibility check.
 */
public class MenuCreditsDialogLayer extends AbstractWorldScene2d{
	public MenuManager menuManager;
	public MenuCreditsDialog menuCreditsDialog;
	public TextAlign txtTitle,txtVersion,txtAuthor,txtCover,txtMusic,txtLicense;
	public TextAlign txtSound,txtCards,txtIcons,txtLicense2,txtLicense3;
	public SmartModel linkMusic,linkCC30,linkSound1,linkSound2,linkCards,linkIcons,linkAskForGameTask;
	public SmartModel btnInfo,btnMoreGames,btnHomepage;
	public SmartModel btnBack;
	
	public MenuCreditsDialogLayer(MenuManager menuManager,float posX,float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);
		this.menuManager = menuManager;
		this.menuCreditsDialog = new MenuCreditsDialog(this);	
	}
	
	@Override
	public void act(float delta) {
		// Swipe inertia: each frame moves the clipped content by swipe_dy, then keeps 94% of it.
		// From 20 the speed falls to 1 or less after 49 frames, and the swipe stops.
		if(menuCreditsDialog.isSwipe){
			if (Math.abs(menuCreditsDialog.swipe_dy) > 1f) {
				menuCreditsDialog.updateClipPointer(menuCreditsDialog.swipe_dy);
				menuCreditsDialog.updateClipObjectsPosition();
				menuCreditsDialog.swipe_dy *= 0.94;
			} else {
				menuCreditsDialog.swipe_dy = 0f;
				menuCreditsDialog.isSwipe = false;
			}
		}
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		menuCreditsDialog.draw(batch, parentAlpha);
        batch.end();
		batch.begin();
		Rectangle scissor = new Rectangle();
		menuCreditsDialog.setClipBounds();
		// The camera and the full window size map the clip bounds through the batch transform to a
		// screen-space rectangle.
		ScissorStack.calculateScissors(menuManager.getScreen().getGame().camera, 0, 0, com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), batch.getTransformMatrix(), menuCreditsDialog.getClipBounds(), scissor);
		ScissorStack.pushScissors(scissor);
		btnMoreGames.draw(batch, parentAlpha);
		btnInfo.draw(batch, parentAlpha);
		btnHomepage.draw(batch, parentAlpha);
		linkAskForGameTask.draw(batch, parentAlpha);
		linkMusic.draw(batch, parentAlpha);
		linkCC30.draw(batch, parentAlpha);
		linkSound1.draw(batch, parentAlpha);
		linkSound2.draw(batch, parentAlpha);
		linkCards.draw(batch, parentAlpha);
		linkIcons.draw(batch, parentAlpha);
		txtTitle.draw(batch, parentAlpha);
		txtVersion.draw(batch, parentAlpha);
		txtAuthor.draw(batch, parentAlpha);
		txtCover.draw(batch, parentAlpha);
		txtMusic.draw(batch, parentAlpha);
		txtLicense.draw(batch, parentAlpha);
		txtSound.draw(batch, parentAlpha);
		txtCards.draw(batch, parentAlpha);
		txtLicense2.draw(batch, parentAlpha);
		txtIcons.draw(batch, parentAlpha);
		txtLicense3.draw(batch, parentAlpha);
		// Flushing before the pop makes the clipped widgets render while the scissor test is still
		// on.
		batch.flush();
		ScissorStack.popScissors();
		menuCreditsDialog.drawSlider(batch, parentAlpha);
		btnBack.draw(batch, parentAlpha);
	}
}
