package com.talsavia.solitaire.engine;

import com.talsavia.solitaire.engine.data.EndState;
import com.talsavia.solitaire.engine.layers.EndBackLayer;
import com.talsavia.solitaire.engine.layers.EndDialogLayer;
import com.talsavia.solitaire.engine.layers.EndWorldLayer;
import com.talsavia.solitaire.engine.screens.EndScreen;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.talsavia.solitaire.sultan.graphics.RendererUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.moribitotech.mtx.AbstractGameManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//-----------------------------------------------------------------------

public class EndManager extends AbstractGameManager {
	/**
	 * Drives the end screen as a per-frame state machine: it fades in, sends the scoreboard in,
	 * handles its five buttons and, after the scoreboard is closed, fades out to the main menu.
	 */
	private EndScreen endScreen;
	private AudioManager audioManager;
	private float fadeAlpha;
	private EndState endState;
	private Color color = new Color();
	public EndDialogLayer layerDialog;
	public EndBackLayer layerBack;
	public EndWorldLayer layerWorld;
	
	//-----------------------------------------------------------------------

	public EndManager(EndScreen screen) {
		super(screen.getStage());
		
		endScreen = screen;
		audioManager = new AudioManager();
		
		setUpEnd();
		
		// The screen starts black and END_FADE_IN brings the alpha down to 0 before the
		// scoreboard is sent in.
		fadeAlpha = 1.0f;
		
		hideBalloon();
		
		// Nothing accepts touches until the scoreboard has arrived. END_DLG_SEND_IN enables the
		// dialog layer once dlgBody has no actions left.
		layerDialog.setTouchable(Touchable.disabled);
		
		layerDialog.endDialog.setImgSignedTexture(getScreen().getGame().getSignedInGPGS());
		
		endState = EndState.END_FADE_IN;
	}
	
	//-----------------------------------------------------------------------
	
	public void setUpEnd() {
		// Every layer is laid out in the fixed 854x600 world.
		float worldWidth = 854;
		float worldHeight = 600;
		
		layerWorld = new EndWorldLayer(this, 0, 0, worldWidth, worldHeight);
		
		layerBack = new EndBackLayer(this, 0, 0, worldWidth, worldHeight);
		
		layerDialog = new EndDialogLayer(this, 0, 0, worldWidth, worldHeight);
		
		// The dialog layer is added last so the scoreboard draws over the background.
		layerWorld.addActor(layerBack);
		layerWorld.addActor(layerDialog);
		
		getStage().addActor(layerWorld);
	}
	
	//-----------------------------------------------------------------------
	
	public void playSoundButton()
	{
		audioManager.playSound(endScreen.soundButton, 1);
	}
	
	//-----------------------------------------------------------------------
	
	public void playSoundDialog()
	{
		audioManager.playSound(endScreen.soundDialog, 1);
	}
	
	//-----------------------------------------------------------------------

	public EndScreen getScreen() {return endScreen;}
	
	//-----------------------------------------------------------------------
	
	public void setEndState(EndState endState) {this.endState = endState;}
	
	//-----------------------------------------------------------------------
	
	public EndState getEndState() {return endState;}
	
	//-----------------------------------------------------------------------
	
	public void resetActor(Actor actor, float scale, float rotate)
	{
		// A negative scale keeps the actor's current scale, but rotation is always reset to 0.
		actor.clearActions();
		if(scale >= 0)
			actor.setScale(scale);
		actor.setRotation(0);
	}
	
	//-----------------------------------------------------------------------
	
	private void openEndDialog()
	{
		playSoundDialog();
		
		// Touch stays off during the slide-in. The ad position is computed from the dialog before
		// it is positioned and sent in, and applied when it has arrived.
		layerDialog.setTouchable(Touchable.disabled);
		
		getScreen().calculateAdPosition(layerDialog.endDialog);
		
		layerDialog.endDialog.updatePosition();
		layerDialog.endDialog.sendInDialog();
		
		endState = EndState.END_DLG_SEND_IN;
	}
	
	//-----------------------------------------------------------------------
	
	private void closeEndDialog()
	{
		playSoundDialog();
		
		hideBalloon();
		
		layerDialog.endDialog.clearActions();
		layerDialog.endDialog.sendAwayDialog();
		
		layerDialog.setTouchable(Touchable.disabled);
		
		endState = EndState.END_DLG_SEND_AWAY;
	}
	
	//-----------------------------------------------------------------------
	
	public void sendFacebookMessage()
	{
		getScreen().getGame().openFacebookURI("I scored " + getScreen().getTotalScore()
				+ " points in Sultan Solitaire card game on my android device!");
	}

	//-----------------------------------------------------------------------
	
	public void sendTwitterMessage()
	{
		// UTF-8 is a charset every Java platform must support, so the unencoded text is kept only
		// in theory.
		String url_str = "I scored " + getScreen().getTotalScore() + " points in Sultan Solitaire card game on my android device! ";
		
		try {
			url_str = URLEncoder.encode(url_str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		getScreen().getGame().openTwitterURI(url_str, "http://app.example/share",
				"Say a word about Sultan Solitaire on your Twitter profile!");
	}
	
	//-----------------------------------------------------------------------
	
	public void showBalloon(String strText)
	{		
		// Text measured wider than 160 in the balloon font selects the wide balloon.
		if(layerDialog.txtMessage.getBitMapFont().getBounds(strText).width > 160)
			layerDialog.endDialog.setBalloonSize(true);
		else
			layerDialog.endDialog.setBalloonSize(false);
		
		layerDialog.dlgBalloon.setVisible(true);
		layerDialog.txtMessage.setText(strText);
		layerDialog.txtMessage.setVisible(true);
	}
	
	//-----------------------------------------------------------------------
	
	public void hideBalloon()
	{		
		layerDialog.dlgBalloon.setVisible(false);
		layerDialog.txtMessage.setVisible(false);
	}
	
	//-----------------------------------------------------------------------
	
	public void onKeyBackPressed()
	{
		// Back closes the shown scoreboard as its close button does. During any transition the
		// key is ignored.
		switch (endState) 
		{
		case END_DLG_SHOW:
			setEndState(EndState.BACK_BTN_UP);
			break;
		default:
			break;
		}
	}
	
	//-----------------------------------------------------------------------

	private void drawFade()
	{
		// Alpha is stepped by 0.04 per frame, so it can land just outside 0..1.
		if(fadeAlpha > 1.0f)
			fadeAlpha = 1.0f;
		if(fadeAlpha < 0.0f)
			fadeAlpha = 0.0f;

		color.set(0, 0, 0, fadeAlpha);

		Gdx.gl10.glEnable(GL10.GL_BLEND);
		// The projection is reset to screen pixels so the black rectangle covers the whole display.
		RendererUtils.getProjectionMatrix().setToOrtho2D(0, 0,
				Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		RendererUtils.fillRectangle(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), color);
		Gdx.gl10.glDisable(GL10.GL_BLEND);
	}

	//-----------------------------------------------------------------------
	 	
	public void update(float delta) 
	{
		// Called once per frame. The *_BTN_UP states disable touch and wait for the pressed
		// button's own animation, then send the button away. The *_BTN_ACTION states wait for
		// that animation and act.
		switch (endState) 
		{
		case END_FADE_IN:
			drawFade();
			if(fadeAlpha > 0.0f)
				fadeAlpha -= 0.04;
			else
				openEndDialog();
			break;
		case END_DLG_SEND_IN:
			if(layerDialog.endDialog.dlgBody.getActions().size == 0)
			{
				layerDialog.setTouchable(Touchable.enabled);
				hideBalloon();
				
				endScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				endScreen.getGame().showAdView(true);
				
				endState = EndState.END_DLG_SHOW;
			}
			break;
		case END_DLG_RESUME:
			layerDialog.setTouchable(Touchable.enabled);
			hideBalloon();
			
			setEndState(EndState.END_DLG_SHOW);
			break;
		case END_DLG_WAIT:
			// Polls until the Play Games activity has ended, then shows the sign-in state.
			if(!getScreen().getGame().getActivityGPGS())
			{
				layerDialog.endDialog.setImgSignedTexture(getScreen().getGame().getSignedInGPGS());
				setEndState(EndState.END_DLG_RESUME);
			}
			break;
		case END_DLG_SEND_AWAY:
			if((layerDialog.endDialog.dlgBody.getActions().size == 0) && (layerDialog.btnBack.getActions().size == 0))
			{
				// The fade-out starts transparent and darkens in END_FADE_OUT.
				fadeAlpha = 0.0f;
				
				endState = EndState.END_FADE_OUT;
			}
			break;
		case END_FADE_OUT:
			drawFade();
			if(fadeAlpha < 1.0f)
				fadeAlpha += 0.04;
			else
				endScreen.getGame().setScreen(new MenuScreen(endScreen.getGame(), "Main Menu", true));
			break;
		case FACEBOOK_BTN_UP:
			layerDialog.setTouchable(Touchable.disabled);
			if(layerDialog.btnFacebook.getActions().size == 0)
			{
				layerDialog.endDialog.sendAwayButton(layerDialog.btnFacebook);
				setEndState(EndState.FACEBOOK_BTN_ACTION);
			}
			break;
		case FACEBOOK_BTN_ACTION:
			if(layerDialog.btnFacebook.getActions().size == 0)
			{
				// The state is set to END_DLG_RESUME before the address is opened. When control
				// returns, the next frame restores touch.
				resetActor(layerDialog.btnFacebook, 1, 0);
				setEndState(EndState.END_DLG_RESUME);
				
				sendFacebookMessage();
			}
			break;
		case TWITTER_BTN_UP:
			layerDialog.setTouchable(Touchable.disabled);
			if(layerDialog.btnTwitter.getActions().size == 0)
			{
				layerDialog.endDialog.sendAwayButton(layerDialog.btnTwitter);
				setEndState(EndState.TWITTER_BTN_ACTION);
			}
			break;
		case TWITTER_BTN_ACTION:
			if(layerDialog.btnTwitter.getActions().size == 0)
			{
				resetActor(layerDialog.btnTwitter, 1, 0);
				setEndState(EndState.END_DLG_RESUME);
				
				sendTwitterMessage();
			}
			break;
		case SCORES_BTN_UP:
			layerDialog.setTouchable(Touchable.disabled);
			if(layerDialog.btnScores.getActions().size == 0)
			{
				layerDialog.endDialog.sendAwayButton(layerDialog.btnScores);
				setEndState(EndState.SCORES_BTN_ACTION);
			}
			break;
		case SCORES_BTN_ACTION:
			if(layerDialog.btnScores.getActions().size == 0)
			{
				// When not signed in, a sign-in is started instead of the leaderboard. Either way
				// the dialog waits in END_DLG_WAIT until the Play Games activity ends.
				if(getScreen().getGame().getSignedInGPGS())
					getScreen().getGame().getLeaderboardGPGS();
				else
					getScreen().getGame().loginGPGS();
				
				setEndState(EndState.END_DLG_WAIT);
			}
			break;
		case ACHIEVE_BTN_UP:
			layerDialog.setTouchable(Touchable.disabled);
			if(layerDialog.btnAchieve.getActions().size == 0)
			{
				layerDialog.endDialog.sendAwayButton(layerDialog.btnAchieve);
				setEndState(EndState.ACHIEVE_BTN_ACTION);
			}
			break;
		case ACHIEVE_BTN_ACTION:
			if(layerDialog.btnAchieve.getActions().size == 0)
			{
				if(getScreen().getGame().getSignedInGPGS())
					getScreen().getGame().getAchievementsGPGS();
				else
					getScreen().getGame().loginGPGS();
				
				setEndState(EndState.END_DLG_WAIT);
			}
			break;
		case BACK_BTN_UP:
			layerDialog.setTouchable(Touchable.disabled);
			if(layerDialog.btnBack.getActions().size == 0)
			{
				layerDialog.endDialog.sendAwayButton(layerDialog.btnBack);
				setEndState(EndState.BACK_BTN_ACTION);
			}
			break;
		case BACK_BTN_ACTION:
			if(layerDialog.btnBack.getActions().size == 0)
			{
				// The ad is hidden before the scoreboard starts leaving.
				endScreen.getGame().showAdView(false);
				
				closeEndDialog();
			}
			break;
		default:
			break;
		}
	}

	//-----------------------------------------------------------------------

}

//-----------------------------------------------------------------------
