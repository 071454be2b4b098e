/*
 * Builds and lays out the end-of-game scoreboard dialog: it creates every text line, button,
 * balloon and sign-in image, stores each on the EndDialogLayer's fields, and adds it to that
 * layer. Positions come from the clip bounds and dialog body inherited from Dialog2, so all actors
 * must exist before updatePosition runs. Button listeners move one shared EndState held by the
 * layer's endManager between END_DLG_SHOW and each button's own DOWN, EXIT and UP values.
 * moveDialog slides every actor horizontally to the show or hide position over 0.25 seconds and
 * keeps each actor's current Y.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.actors.Dialog2;
import com.talsavia.solitaire.engine.data.EndState;
import com.talsavia.solitaire.engine.layers.EndDialogLayer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;
import com.moribitotech.mtx.models.base.TextAlign;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;

public class EndDialog extends Dialog2{

	/**
	 * Owns every actor this dialog creates (the txt*, btn*, dlgBalloon and imgSigned fields), so
	 * endManager and other code reach them through the layer, not through this class.
	 */
	private EndDialogLayer layer;
	
	// Dialog objects position X
	private float msg1_x = 2, msg2_x = -75, score_x = -71, skill_x  = -86;
	/**
	 * X offset of the "=" column from the clip area's left edge, shared by
	 * updateClipObjectsPosition and moveDialog.
	 */
	private float mid_x = 282;
	
	// Button position X
	private float button_left_x = -110, button_right_x = 481;
	
	// Back button position X
	private float btnBackX;
	/**
	 * Records which balloon texture is loaded so setBalloonSize only swaps textures when the
	 * requested size actually changes.
	 */
	private boolean isBalloonWide;
	
	/**
	 * Shared formatter for every score figure; see the constructor for how it rounds.
	 */
	private DecimalFormat df;
	
	public EndDialog(EndDialogLayer endLayer){
		// The dialog is sized to the whole layer, with the scoreboard title and base body regions
		// taken from the GUI atlas.
		super("SCOREBOARD", endLayer.endManager.getScreen().getAtlasGUI(), 
				"txt_scoreboard", "dlg_base1", endLayer.getWidth(), endLayer.getHeight(), 70, 40, 462, 350);
		
		// Whole numbers with grouping and no decimals; RoundingMode.DOWN truncates, so 1234567.9
		// prints as 1,234,567 rather than rounding up to 1,234,568.
		df = new DecimalFormat("#,###,###");
		df.setRoundingMode(RoundingMode.DOWN);	
		
		// Must be set before the setUp calls below, since each of them dereferences layer.
		this.layer = endLayer;	
		// Added first, so it is drawn beneath the dialog body, title and balloon that are added
		// afterwards.
		setUpImgSigned();
		setUpDialog();
		setUpButtons();
		setUpBalloon();
		// updatePosition comes last because it reads every actor created by the setUp calls above.
		setContentHeight(310);
		updatePosition();
	}
	
	/**
	 * Creates four label rows, four "=" separators, four right-aligned value rows, the total score
	 * and the new experience text, all at 0,0; updateClipObjectsPosition places them later.
	 */
	public void setUpDialog(){
		// Body is added before title so the title draws on top of it.
		layer.addActor(dlgBody);		
		layer.addActor(dlgTitle);
		
		final float posX = 0.0f;
		final float posY = 0.0f;
		layer.txtMsg1 = new Text(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false);
		layer.txtMsg1.setText("\n    100000 x " + layer.endManager.getScreen().getNumCards() + " cards");
		layer.addActor(layer.txtMsg1);
		
		layer.txtMsg2 = new Text(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false);
		layer.txtMsg2.setText("\n    10000 x " + layer.endManager.getScreen().getExpOldText() + " %");
		layer.addActor(layer.txtMsg2);
		
		layer.txtMsg3 = new Text(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false);
		layer.txtMsg3.setText("\n    1000 x " + layer.endManager.getScreen().getTimeText() + " sec");
		layer.addActor(layer.txtMsg3);
		
		layer.txtMsg4 = new Text(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false);
		layer.txtMsg4.setText("\n    10000 x " + layer.endManager.getScreen().getTaps() + " moves");
		layer.addActor(layer.txtMsg4);
		
		layer.txtMid1 = new Text(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false);
		layer.txtMid1.setText("\n=");
		layer.addActor(layer.txtMid1);
		
		layer.txtMid2 = new Text(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false);
		layer.txtMid2.setText("\n=");
		layer.addActor(layer.txtMid2);
		
		layer.txtMid3 = new Text(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false);
		layer.txtMid3.setText("\n=");
		layer.addActor(layer.txtMid3);
		
		layer.txtMid4 = new Text(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false);
		layer.txtMid4.setText("\n=");
		layer.addActor(layer.txtMid4);
		
		// Right-aligned across the body's full width, so the value's right edge sits at its X plus
		// that width, which lines up the four value rows whatever their lengths.
		layer.txtMsg5 = new TextAlign(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false, dlgBody.getWidth(), BitmapFont.HAlignment.RIGHT);
		// The replace turns '.' grouping separators into commas, so in a locale that groups with
		// dots, 5.200.000 still shows as 5,200,000 (+).
		layer.txtMsg5.setText("\n" + df.format(layer.endManager.getScreen().getCardPoints()).replace(".", ",") + " (+)");
		layer.addActor(layer.txtMsg5);
		
		layer.txtMsg6 = new TextAlign(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false, dlgBody.getWidth(), BitmapFont.HAlignment.RIGHT);
		layer.txtMsg6.setText("\n" + df.format(layer.endManager.getScreen().getExpPoints()).replace(".", ",") + " (+)");
		layer.addActor(layer.txtMsg6);
		
		layer.txtMsg7 = new TextAlign(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false, dlgBody.getWidth(), BitmapFont.HAlignment.RIGHT);
		// The time and tap-penalty rows are marked (-) in the display, while the card and
		// experience rows are marked (+).
		layer.txtMsg7.setText("\n" + df.format(layer.endManager.getScreen().getTime()).replace(".", ",") + " (-)");
		layer.addActor(layer.txtMsg7);
		
		layer.txtMsg8 = new TextAlign(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false, dlgBody.getWidth(), BitmapFont.HAlignment.RIGHT);
		layer.txtMsg8.setText("\n" + df.format(layer.endManager.getScreen().getTapPenalty()).replace(".", ",") + " (-)");
		layer.addActor(layer.txtMsg8);
		
		layer.txtTotalScore = new TextAlign(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false, dlgBody.getWidth(), BitmapFont.HAlignment.RIGHT);
		// Unlike the value rows, the total has no leading newline and carries a pts suffix.
		layer.txtTotalScore.setText(df.format(layer.endManager.getScreen().getTotalScore()).replace(".", ",") + " pts");
		layer.addActor(layer.txtTotalScore);
		
		layer.txtNewExp = new TextAlign(layer.endManager.getScreen().getFontDlgTextSmall(), posX, posY, false, dlgBody.getWidth(), BitmapFont.HAlignment.RIGHT);
		// The new experience text is shown exactly as returned and does not pass through the
		// formatter.
		layer.txtNewExp.setText(layer.endManager.getScreen().getExpNewText());
		layer.addActor(layer.txtNewExp);
	}
	
	/**
	 * Each button takes its size from its atlas region and starts centred on 0,0 at scale 1;
	 * updatePosition and moveDialog place them afterwards.
	 */
	public void setUpButtons(){
		TextureRegion texture;
		// Close score board button
		texture = layer.endManager.getScreen().getAtlasGUI().findRegion("btn_close");
		layer.btnBack = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnBack, texture, 0.0f, 0.0f, 1.0f, "Close scoreboard", EndState.BACK_BTN_DOWN, EndState.BACK_BTN_UP, EndState.BACK_BTN_EXIT);
		layer.addActor(layer.btnBack);
		
		// Facebook button
		texture = layer.endManager.getScreen().getAtlasGUI().findRegion("btn_facebook");
		layer.btnFacebook = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnFacebook, texture, 0.0f, 0.0f, 1.0f, "Share to Facebook", EndState.FACEBOOK_BTN_DOWN, EndState.FACEBOOK_BTN_UP, EndState.FACEBOOK_BTN_EXIT);	
		layer.addActor(layer.btnFacebook);
		
		// Twitter button
		texture = layer.endManager.getScreen().getAtlasGUI().findRegion("btn_twitter");
		layer.btnTwitter = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnTwitter, texture, 0.0f, 0.0f, 1.0f, "Share to Twitter", EndState.TWITTER_BTN_DOWN, EndState.TWITTER_BTN_UP, EndState.TWITTER_BTN_EXIT);
		layer.addActor(layer.btnTwitter);
		
		// Score button
		texture = layer.endManager.getScreen().getAtlasGUI().findRegion("btn_scores");
		layer.btnScores = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnScores, texture, 0.0f, 0.0f, 1.0f, "Leaderboard", EndState.SCORES_BTN_DOWN, EndState.SCORES_BTN_UP, EndState.SCORES_BTN_EXIT);
		layer.addActor(layer.btnScores);
		
		// Achievements button
		texture = layer.endManager.getScreen().getAtlasGUI().findRegion("btn_achieve");
		layer.btnAchieve = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(), new Random(), false);
		setUpButton(layer.btnAchieve, texture, 0.0f, 0.0f, 1.0f, "Achievements", EndState.ACHIEVE_BTN_DOWN, EndState.ACHIEVE_BTN_UP, EndState.ACHIEVE_BTN_EXIT);
		layer.addActor(layer.btnAchieve);
	}
	
	/**
	 * Putting the origin at the button's centre makes scale effects grow from the middle, and
	 * subtracting the origin from posX and posY centres the button on that point.
	 */
	private void setUpButton(final SmartModel smButton, TextureRegion texture, final float posX, final float posY, 
			float scale, final String txtBalloon, final EndState BUTTON_DOWN, final EndState BUTTON_UP, final EndState BUTTON_EXIT){
		smButton.setTextureRegion(texture, true);
		smButton.setOrigin(smButton.getWidth() / 2.0f, smButton.getHeight() / 2.0f);
		smButton.setPosition(posX - smButton.getOriginX(), posY - smButton.getOriginY());
		smButton.setScale(scale);
		
		addButtonListener(smButton, txtBalloon, BUTTON_DOWN, BUTTON_UP, BUTTON_EXIT);
	}
	
	/**
	 * Each button has its own DOWN, EXIT and UP constants, so a check against BUTTON_DOWN or
	 * BUTTON_EXIT reacts only to the button that was actually pressed, even though the state is
	 * shared by all buttons.
	 */
	private void addButtonListener(final SmartModel smButton, final String txtBalloon, final EndState BUTTON_DOWN, final EndState BUTTON_UP, final EndState BUTTON_EXIT){
		smButton.addListener(new ClickListener() {			
			@Override
		    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		        super.touchDown(event, x, y, pointer, button);		
		        
		        // Presses only count while the scoreboard is idle; returning true keeps this
		        // listener receiving the drag and touchUp events, while returning false drops the
		        // rest of the touch.
		        if (layer.endManager.getEndState() == EndState.END_DLG_SHOW){		     
		        	layer.endManager.playSoundButton();
		        	// Clears any running effect first so the press effect does not stack on one
		        	// still in progress.
		        	smButton.clearActions();
					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15f, 0f, 0.1f, null, false);
					layer.endManager.setEndState(BUTTON_DOWN);
					layer.endManager.showBalloon(txtBalloon);
					return true;
				}else{
					layer.endManager.hideBalloon();
					return false;
				}
			}
	
			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {			
				// A pointer sliding off the pressed button restores its scale, hides the balloon
				// and moves the state to EXIT, so releasing now will not trigger the button.
				if (layer.endManager.getEndState() == BUTTON_DOWN){			
					EffectCreator.create_SC(smButton, 1.0f, 1.0f, 0.2f, null, false);	
					layer.endManager.hideBalloon();					
					layer.endManager.setEndState(BUTTON_EXIT);				
				}
			}
	
			@Override	
			public void enter (InputEvent event, float x, float y, int pointer, Actor fromActor) {
				// Sliding back onto a button left in EXIT re-arms it: the effect and balloon
				// return and the state goes back to DOWN.
				if (layer.endManager.getEndState() == BUTTON_EXIT){			
					layer.endManager.resetActor(smButton, -1, 0);
					EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15f, 0f, 0.1f, null, false);
					layer.endManager.showBalloon(txtBalloon);
					layer.endManager.setEndState(BUTTON_DOWN);				
				}
			}
			
			@Override
		    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		        super.touchUp(event, x, y, pointer, button);
		        
		        // Releasing while still DOWN commits the press as BUTTON_UP for endManager to
		        // handle; any other release, such as after sliding off, returns the dialog to
		        // END_DLG_SHOW.
		        if (layer.endManager.getEndState() == BUTTON_DOWN)			
		        	layer.endManager.setEndState(BUTTON_UP);
				else
					layer.endManager.setEndState(EndState.END_DLG_SHOW);							
		    }
		});
	}
	
	/**
	 * The message text is 8 narrower than the balloon and sits 4 in from its left edge, leaving a
	 * margin of 4 on each side; the narrow texture is loaded first, matching isBalloonWide =
	 * false.
	 */
	private void setUpBalloon(){
		TextureRegion texture = layer.endManager.getScreen().getAtlasGUI().findRegion("dlg_balloon");
		layer.dlgBalloon = new EmptyAbstractActorLight(texture.getRegionWidth(), texture.getRegionHeight(), false);
		layer.dlgBalloon.setTextureRegion(texture, true);
		layer.addActor(layer.dlgBalloon);
		
		layer.txtMessage = new TextAlign(layer.endManager.getScreen().getFontDlgTextSmall(), 0.0f, 0.0f, false, layer.dlgBalloon.getWidth() - 8, BitmapFont.HAlignment.CENTER);
		layer.txtMessage.setText("");
		layer.addActor(layer.txtMessage);
		
		isBalloonWide = false;
	}
	
	/**
	 * Only the width follows the new texture; the height stays as set at construction, and the
	 * text wrap width is kept 8 less than the balloon width.
	 */
	public void setBalloonSize(boolean isWide){
		if (isBalloonWide != isWide){
			TextureRegion texture;
			if (isWide)
				texture = layer.endManager.getScreen().getAtlasGUI().findRegion("dlg_balloon_wide");
			else
				texture = layer.endManager.getScreen().getAtlasGUI().findRegion("dlg_balloon");		
			
			layer.dlgBalloon.setWidth(texture.getRegionWidth());		
			layer.dlgBalloon.setTextureRegion(texture, true);
			layer.txtMessage.setAlignWidth(layer.dlgBalloon.getWidth() - 8);
			
			isBalloonWide = isWide;
		}
	}

	/**
	 * Starts with the signed-out image; setImgSignedTexture switches it later.
	 */
	public void setUpImgSigned() {
		TextureRegion texture = layer.endManager.getScreen().getAtlasGUI().findRegion("txt_signed_out");
		layer.imgSigned = new EmptyAbstractActorLight(texture.getRegionWidth(), texture.getRegionHeight(), false);
		layer.imgSigned.setTextureRegion(texture, true);
		layer.addActor(layer.imgSigned);
	}
	
	public void setImgSignedTexture(boolean isSigned){
		TextureRegion texture;
		if (isSigned)
			texture = layer.endManager.getScreen().getAtlasGUI().findRegion("txt_signed_in");
		else
			texture = layer.endManager.getScreen().getAtlasGUI().findRegion("txt_signed_out");
		
		layer.imgSigned.setTextureRegion(texture, true);
	}
	
	/**
	 * The clip pointer is reset to 0 before placing content, because every row's Y is measured
	 * from the top of the clip area plus clipPointer.
	 */
	public void updatePosition(){
		updateDialogPosition();
		updateClipPointer(0.0f);
		
		updateClipObjectsPosition();
		updateButtonsPosition();
	}
	
	/**
	 * Rows hang from the clip area's top at 0, -62, -124 and -186, the total at -274 and the new
	 * experience at -313; with the clip top at 400 and clipPointer 0, txtMsg4 lands at 214.
	 */
	public void updateClipObjectsPosition(){
		// Dialog objects position
		layer.txtMsg1.setPosition(getClipBounds().x + msg1_x, getClipBounds().y + getClipBounds().height + clipPointer);
		layer.txtMsg2.setPosition(getClipBounds().x + msg1_x, getClipBounds().y + getClipBounds().height + clipPointer - 62);
		layer.txtMsg3.setPosition(getClipBounds().x + msg1_x, getClipBounds().y + getClipBounds().height + clipPointer - 124);
		layer.txtMsg4.setPosition(getClipBounds().x + msg1_x, getClipBounds().y + getClipBounds().height + clipPointer - 186);
		layer.txtMid1.setPosition(getClipBounds().x + mid_x, getClipBounds().y + getClipBounds().height + clipPointer);
		layer.txtMid2.setPosition(getClipBounds().x + mid_x, getClipBounds().y + getClipBounds().height + clipPointer - 62);
		layer.txtMid3.setPosition(getClipBounds().x + mid_x, getClipBounds().y + getClipBounds().height + clipPointer - 124);
		layer.txtMid4.setPosition(getClipBounds().x + mid_x, getClipBounds().y + getClipBounds().height + clipPointer - 186);
		
		// Value rows and the totals are placed from the body's X, while labels and separators are
		// placed from the clip area's X.
		layer.txtMsg5.setPosition(dlgBody.getX() + msg2_x, getClipBounds().y + getClipBounds().height + clipPointer);
		layer.txtMsg6.setPosition(dlgBody.getX() + msg2_x, getClipBounds().y + getClipBounds().height + clipPointer - 62);
		layer.txtMsg7.setPosition(dlgBody.getX() + msg2_x, getClipBounds().y + getClipBounds().height + clipPointer - 124);
		layer.txtMsg8.setPosition(dlgBody.getX() + msg2_x, getClipBounds().y + getClipBounds().height + clipPointer - 186);
		layer.txtTotalScore.setPosition(dlgBody.getX() + score_x, getClipBounds().y + getClipBounds().height + clipPointer - 274);
		layer.txtNewExp.setPosition(dlgBody.getX() + skill_x, getClipBounds().y + getClipBounds().height + clipPointer - 313);
		
		// Button position
		float button_cy = dlgBody.getY() + dlgBody.getHeight() / 2.0f;
		// The buttons are centred 10 below the body's middle, with Facebook and Scores 65 above
		// that line and Twitter and Achievements 65 below it, so the two centres in each column
		// are 130 apart.
		button_cy -= 10.0f;
		
		layer.btnFacebook.setPosition(getClipBounds().x + button_left_x, button_cy - layer.btnFacebook.getHeight() / 2.0f + 65.0f);
		layer.btnTwitter.setPosition(getClipBounds().x + button_left_x, button_cy - layer.btnTwitter.getHeight() / 2.0f - 65.0f);
		
		layer.btnScores.setPosition(getClipBounds().x + button_right_x, button_cy - layer.btnScores.getHeight() / 2.0f + 65.0f);
		layer.btnAchieve.setPosition(getClipBounds().x + button_right_x, button_cy - layer.btnAchieve.getHeight() / 2.0f - 65.0f);
	}

	private void updateButtonsPosition() {
		// Back button
		btnBackX = layer.endManager.getScreen().getViewRightPos() - layer.btnBack.getWidth() - showX - 12.0f;
		layer.btnBack.setPosition(posX + btnBackX, layer.endManager.getScreen().getViewTopPos() - layer.btnBack.getHeight() - 12.0f);	
		
		// Comment balloon
		float balloonX = layer.endManager.getScreen().getViewRightPos() - layer.endManager.getScreen().getViewWidth();	
		if (balloonX < 0)
			balloonX = 0;
			
		layer.dlgBalloon.setPosition(5.0f + balloonX, layer.endManager.getScreen().getViewTopPos() - layer.dlgBalloon.getHeight() - 5.0f);
		// The text sits 4 in from the balloon's left edge and 45 above its bottom.
		layer.txtMessage.setPosition(layer.dlgBalloon.getX() + 4.0f, layer.dlgBalloon.getY() + 45.0f);
		
		// Signed in / signed out texture
		layer.imgSigned.setPosition(layer.dlgBalloon.getX() - 20.0f, layer.dlgBalloon.getY() + 10.0f);
	}
	
	@Override
	public void clearActions(){
		super.clearActions();
		layer.txtMsg1.clearActions();
		layer.txtMsg2.clearActions();
		layer.txtMsg3.clearActions();
		layer.txtMsg4.clearActions();
		
		layer.txtMid1.clearActions();
		layer.txtMid2.clearActions();
		layer.txtMid3.clearActions();
		layer.txtMid4.clearActions();
		
		layer.txtMsg5.clearActions();
		layer.txtMsg6.clearActions();
		layer.txtMsg7.clearActions();
		layer.txtMsg8.clearActions();
		
		layer.txtTotalScore.clearActions();
		layer.txtNewExp.clearActions();
		
		clearButtonAction(layer.btnBack, 1.0f, 0);
		
		clearButtonAction(layer.btnFacebook, 1.0f, 0);
		clearButtonAction(layer.btnTwitter, 1.0f, 0);
		
		clearButtonAction(layer.btnScores, 1.0f, 0);
		clearButtonAction(layer.btnAchieve, 1.0f, 0);
	}
	
	private void clearButtonAction(SmartModel button, float scale, float rotate){
		button.clearActions();
		// A negative scale skips the scale reset; rotation is always set to 0.
		if (scale >= 0)
			button.setScale(scale);
		button.setRotation(0);
	}

	/**
	 * Stores the target in posX and posY, then animates only each actor's X and keeps its current
	 * Y; clip-relative actors add clipX while the value rows do not, matching how
	 * updateClipObjectsPosition placed them.
	 */
	private void moveDialog(float toX, float toY){
		float dur = 0.25f;
		
		posX = toX;
		posY = toY;
		
		layer.btnBack.addAction(Actions.moveTo(posX + btnBackX, layer.btnBack.getY(), dur));
		
		layer.txtMsg1.addAction(Actions.moveTo(posX + clipX + msg1_x, layer.txtMsg1.getY(), dur));
		layer.txtMsg2.addAction(Actions.moveTo(posX + clipX + msg1_x, layer.txtMsg2.getY(), dur));
		layer.txtMsg3.addAction(Actions.moveTo(posX + clipX + msg1_x, layer.txtMsg3.getY(), dur));
		layer.txtMsg4.addAction(Actions.moveTo(posX + clipX + msg1_x, layer.txtMsg4.getY(), dur));
		layer.txtMid1.addAction(Actions.moveTo(posX + clipX + mid_x, layer.txtMid1.getY(), dur));
		layer.txtMid2.addAction(Actions.moveTo(posX + clipX + mid_x, layer.txtMid2.getY(), dur));
		layer.txtMid3.addAction(Actions.moveTo(posX + clipX + mid_x, layer.txtMid3.getY(), dur));
		layer.txtMid4.addAction(Actions.moveTo(posX + clipX + mid_x, layer.txtMid4.getY(), dur));
		
		layer.txtMsg5.addAction(Actions.moveTo(posX + msg2_x, layer.txtMsg5.getY(), dur));
		layer.txtMsg6.addAction(Actions.moveTo(posX + msg2_x, layer.txtMsg6.getY(), dur));
		layer.txtMsg7.addAction(Actions.moveTo(posX + msg2_x, layer.txtMsg7.getY(), dur));
		layer.txtMsg8.addAction(Actions.moveTo(posX + msg2_x, layer.txtMsg8.getY(), dur));
		layer.txtTotalScore.addAction(Actions.moveTo(posX + score_x, layer.txtTotalScore.getY(), dur));
		layer.txtNewExp.addAction(Actions.moveTo(posX + skill_x, layer.txtNewExp.getY(), dur));
		
		layer.btnFacebook.addAction(Actions.moveTo(posX + clipX + button_left_x, layer.btnFacebook.getY(), dur));
		layer.btnTwitter.addAction(Actions.moveTo(posX + clipX + button_left_x, layer.btnTwitter.getY(), dur));
		layer.btnScores.addAction(Actions.moveTo(posX + clipX + button_right_x, layer.btnScores.getY(), dur));
		layer.btnAchieve.addAction(Actions.moveTo(posX + clipX + button_right_x, layer.btnAchieve.getY(), dur));
		
		// Passes the same duration to Dialog2's doActions so its own actors move in step with
		// these.
		doActions(dur);
	}
	
	/**
	 * Slides everything to the show position; the back button ends where updateButtonsPosition
	 * placed it, since btnBackX was measured from showX.
	 */
	public void sendInDialog(){
		moveDialog(showX, showY);
	}
	
	/**
	 * Slides everything to the hide position; the back button moves by the same hideX minus showX
	 * distance as the rest of the dialog.
	 */
	public void sendAwayDialog(){		
		moveDialog(hideX, hideY);
	}
	
	public void sendAwayButton(SmartModel button){
		// Snaps the button to scale 1.3 first, then hands it to the EffectCreator effect that
		// brings it back to its resting size.
		button.setScale(1.3f);
		EffectCreator.create_SC(button, 1.0f, 1f, 0.1f, null, false);	
	}
}
