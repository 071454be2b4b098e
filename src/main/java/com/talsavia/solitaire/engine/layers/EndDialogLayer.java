/*
 * Draws the end-of-game dialog in a fixed order: the dialog object first, then the message and
 * middle texts, the score and experience lines, the buttons and the signed image, and last a
 * balloon with its message, drawn only while the balloon is visible. The constructor builds an
 * EndDialog with this layer, which gives it a reference to these public actor fields.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.EndManager;
import com.talsavia.solitaire.engine.ui.EndDialog;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;
import com.moribitotech.mtx.models.base.TextAlign;

public class EndDialogLayer extends AbstractWorldScene2d{
	
	// Variables
	public EndManager endManager;

	/**
	 * Every text, button and image field here is dereferenced in draw without a null check, so all
	 * of them must be assigned before the first draw.
	 */
	public Text txtMsg1, txtMsg2, txtMsg3, txtMsg4;
	public TextAlign txtMsg5, txtMsg6, txtMsg7, txtMsg8;
	public Text txtMid1, txtMid2, txtMid3, txtMid4;
	public TextAlign txtTotalScore, txtNewExp, txtMessage;

	public EmptyAbstractActorLight dlgBalloon;
	public SmartModel btnScores, btnAchieve, btnFacebook, btnTwitter, btnBack;
	public EmptyAbstractActorLight imgSigned;

	public EndDialog endDialog;

	
	/** Constructor **/
	public EndDialogLayer(EndManager endManager, float posX, float posY, float worldWidth, float worldHeight){
		super(posX, posY, worldWidth, worldHeight);
		this.endManager = endManager;
		endDialog = new EndDialog(this);
	}

	/** Draws the layer **/
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

			// Draw order sets the stacking: later calls paint over earlier ones, so the balloon
			// and its message end up on top.
			endDialog.draw(batch, parentAlpha);
			txtMsg1.draw(batch, parentAlpha);
			txtMsg2.draw(batch, parentAlpha);
			txtMsg3.draw(batch, parentAlpha);
			txtMsg4.draw(batch, parentAlpha);
			txtMid1.draw(batch, parentAlpha);
			txtMid2.draw(batch, parentAlpha);
			txtMid3.draw(batch, parentAlpha);
			txtMid4.draw(batch, parentAlpha);
			txtMsg5.draw(batch, parentAlpha);
			txtMsg6.draw(batch, parentAlpha);
			txtMsg7.draw(batch, parentAlpha);
			txtMsg8.draw(batch, parentAlpha);
			txtTotalScore.draw(batch, parentAlpha);
			txtNewExp.draw(batch, parentAlpha);
			btnBack.draw(batch, parentAlpha);
			btnFacebook.draw(batch, parentAlpha);
			btnTwitter.draw(batch, parentAlpha);
			btnScores.draw(batch, parentAlpha);
			btnAchieve.draw(batch, parentAlpha);
			imgSigned.draw(batch, parentAlpha);
			
			if (dlgBalloon.isVisible()){
				dlgBalloon.draw(batch, parentAlpha);
				txtMessage.draw(batch, parentAlpha);
			}
	}
	
	
	
	
}
