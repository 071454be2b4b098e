/*
 * Runs the main menu as a state machine stepped once per frame: the constructor builds a stack of
 * scene2d layers on the stage, and update(delta) advances menuState. Requests arrive as *_BTN_UP
 * states set through setMenuState, as onKeyBackPressed does; update then disables touch, waits
 * until the pressed actor's actions finish, starts a send-away animation, waits again in the
 * matching *_ACTION state, and only then acts. Dialogs open and close the same way, and only get
 * touch back and show the ad view once their body has stopped moving. A black overlay driven by
 * fadeAlpha fades in at start and fades out before the game screen or the exit.
 */
package com.talsavia.solitaire.engine;

import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.layers.MenuBackLayer;
import com.talsavia.solitaire.engine.layers.MenuButtonsLayer;
import com.talsavia.solitaire.engine.layers.MenuCreditsDialogLayer;
import com.talsavia.solitaire.engine.layers.MenuEnvironmentLayer;
import com.talsavia.solitaire.engine.layers.MenuExitDialogLayer;
import com.talsavia.solitaire.engine.layers.MenuHelpDialogLayer;
import com.talsavia.solitaire.engine.layers.MenuMenuDialogLayer;
import com.talsavia.solitaire.engine.layers.MenuWorldLayer;
import com.talsavia.solitaire.engine.screens.GameScreen;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.talsavia.solitaire.sultan.graphics.RendererUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.moribitotech.mtx.AbstractGameManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//-----------------------------------------------------------------------

public class MenuManager extends AbstractGameManager {
	/**
	 * Seconds between title shakes while the menu sits idle. It is added to
	 * menuScreen.getSecondsTime(), so gameTitleTimer holds an absolute time, not a countdown.
	 */
	private final float GAME_TITLE_IDLE_TIME = 3.0f;

	private MenuScreen menuScreen;
	private AudioManager audioManager;
	/**
	 * Absolute time at which MENU_SHOW next shakes the title. It is re-armed on every entry to
	 * MENU_SHOW through MENU_MOVE and after each shake, so the value set in the constructor is
	 * always replaced before it is read.
	 */
	private float gameTitleTimer;
	/**
	 * Opacity of the full-screen black overlay drawn by drawFade: 1 is fully black and 0 is clear.
	 * Fade states step it by 0.04 per update call.
	 */
	private float fadeAlpha;
	/**
	 * Current step of the state machine. Only update() acts on it, and each case either waits for
	 * animations to finish or moves to the next state.
	 */
	private MenuState menuState;
	/**
	 * Reused by drawFade so no Color is allocated on each frame of a fade.
	 */
	private Color color = new Color();
	/**
	 * Public so the layers, which receive this manager in their constructors, can reach each
	 * other's actors.
	 */
	public MenuEnvironmentLayer layerEnvironment;
	public MenuButtonsLayer layerButtons;
	public MenuMenuDialogLayer layerMenuDialog;
	public MenuHelpDialogLayer layerHelpDialog;
	public MenuCreditsDialogLayer layerCreditsDialog;
	public MenuExitDialogLayer layerExitDialog;
	public MenuBackLayer layerBack;
	public MenuWorldLayer layerWorld;
	
	//-----------------------------------------------------------------------

	public MenuManager(MenuScreen screen) {
		// The stage must come from the screen before any layer is built, because setUpMenu adds
		// layerWorld to getStage().
		super(screen.getStage());
		
		menuScreen = screen;
		audioManager = new AudioManager();	
		
		// Must run before hideBalloon and setButtonSign, which dereference layers created here.
		setUpMenu();
		
		gameTitleTimer = GAME_TITLE_IDLE_TIME;
		fadeAlpha = 1.0f;
	
		hideBalloon();
		
		// All layers start non-touchable. Buttons are enabled only when MENU_MOVE sees the entry
		// animations finish, and dialog layers only when their own SEND_IN state completes.
		layerButtons.setTouchable(Touchable.disabled);
		layerMenuDialog.setTouchable(Touchable.disabled);
		layerHelpDialog.setTouchable(Touchable.disabled);
		layerCreditsDialog.setTouchable(Touchable.disabled);
		layerExitDialog.setTouchable(Touchable.disabled);
	
		layerMenuDialog.setVisible(false);
		layerHelpDialog.setVisible(false);
		layerCreditsDialog.setVisible(false);
		layerExitDialog.setVisible(false);
		
		// With a fade-in, fadeAlpha starts at 1 (black) and MENU_FADE_IN lowers it before calling
		// sendInMainMenu. Without one, sendInMainMenu sets fadeAlpha to 0 and starts the entry
		// animations at once in MENU_MOVE.
		if(menuScreen.flagFadeIn)
			menuState = MenuState.MENU_FADE_IN;
		else
			sendInMainMenu();
		
		setButtonSign();
	}
	
	//-----------------------------------------------------------------------
	
	public void setUpMenu()	{
		float worldWidth = 854;
		float worldHeight = 600;

		layerWorld = new MenuWorldLayer(this, 0, 0, worldWidth, worldHeight);
		
		layerBack = new MenuBackLayer(this, 0, 0, worldWidth, worldHeight);
		
		// Game title area, centered at the top of the world
		layerEnvironment = new MenuEnvironmentLayer(this, (worldWidth - 358) / 2, worldHeight - 109, 358, 109);
		
		layerButtons = new MenuButtonsLayer(this, 0, 0, worldWidth, worldHeight);
		
		layerMenuDialog = new MenuMenuDialogLayer(this, 0, 0, worldWidth, worldHeight);
		
		layerHelpDialog = new MenuHelpDialogLayer(this, 0, 0, worldWidth, worldHeight);
		
		layerCreditsDialog = new MenuCreditsDialogLayer(this, 0, 0, worldWidth, worldHeight);
		
		layerExitDialog = new MenuExitDialogLayer(this, 0, 0, worldWidth, worldHeight);

		// Add order sets drawing order: layerEnvironment is added last, so the title and balloon
		// draw above the buttons and the dialogs.
		layerWorld.addActor(layerBack);
		layerWorld.addActor(layerButtons);
		layerWorld.addActor(layerMenuDialog);
		layerWorld.addActor(layerHelpDialog);
		layerWorld.addActor(layerCreditsDialog);
		layerWorld.addActor(layerExitDialog);
		layerWorld.addActor(layerEnvironment);
		
		// toBack moves each dialog to index 0, so after these four calls the order is exit,
		// credits, help, menu, back, buttons, environment. Hidden dialogs sit behind the
		// background until an open method calls toFront on them.
		layerMenuDialog.toBack();
		layerHelpDialog.toBack();
		layerCreditsDialog.toBack();
		layerExitDialog.toBack();
		
		getStage().addActor(layerWorld);
	}
	
	//-----------------------------------------------------------------------
	
	private void setButtonSign()
	{
		if(getScreen().getGame().getSignedInGPGS())
		{
			layerButtons.menuButtons.setButtonSignedIn(true);
			layerEnvironment.menuEnvironment.setImgSignedTexture(true);
		}
		else
		{
			layerButtons.menuButtons.setButtonSignedIn(false);
			layerEnvironment.menuEnvironment.setImgSignedTexture(false);
		}
	}
	
	//-----------------------------------------------------------------------
	
	public void playSoundButton()
	{
		// Both sounds play through the AudioManager made in the constructor. The second argument
		// is passed as 1 here and in playSoundDialog.
		audioManager.playSound(menuScreen.soundButton, 1);
	}
	
	//-----------------------------------------------------------------------
	
	public void playSoundDialog()
	{
		audioManager.playSound(menuScreen.soundDialog, 1);
	}
	
	//-----------------------------------------------------------------------

	public MenuScreen getScreen() {return menuScreen;}
	
	//-----------------------------------------------------------------------
	
	public void setMenuState(MenuState menuState) {this.menuState = menuState;}
	
	//-----------------------------------------------------------------------
	
	public MenuState getMenuState() {return menuState;}
	
	//-----------------------------------------------------------------------
	
	private void resetActor(Actor actor)
	{
		actor.clearActions();
		actor.setScale(1);
		actor.setRotation(0);
	}
	
	//-----------------------------------------------------------------------
	
	public void resetActor(Actor actor, float scale, float rotate)
	{
		actor.clearActions();
		if(scale >= 0)
			actor.setScale(scale);
		actor.setRotation(0);
	}
	
	//-----------------------------------------------------------------------
	
	private void resetActorsActions()
	{		
		resetActor(layerEnvironment.gameTitle);
		resetActor(layerButtons.btnPlay, 0, 0);
		resetActor(layerButtons.btnMenu, 0, 0);
		resetActor(layerButtons.btnSignin, 0, 0);
		
		layerMenuDialog.menuMenuDialog.clearActions();
		layerHelpDialog.menuHelpDialog.clearActions();
		layerCreditsDialog.menuCreditsDialog.clearActions();
		layerExitDialog.menuExitDialog.clearActions();
	}
	
	//-----------------------------------------------------------------------
	
	public void startToPlayGame()
	{	
		resetActorsActions();
		fadeAlpha = 0.0f;
		
		layerButtons.setTouchable(Touchable.disabled);
		
		menuScreen.getGame().showAdView(false);
		
		menuState = MenuState.MENU_FADE_OUT;
	}
	
	//-----------------------------------------------------------------------
	
	public void openMenuDialog()
	{
		playSoundDialog();
		
		resetActorsActions();
		
		layerEnvironment.menuEnvironment.sendAwayGameTitle();
		layerButtons.menuButtons.sendAwayButtons();

		layerButtons.setTouchable(Touchable.disabled);
		
		layerMenuDialog.toFront();
		// Brought to the front after the dialog so the title area still draws over the dialog just
		// raised.
		layerEnvironment.toFront();
		
		layerMenuDialog.setVisible(true);
		layerMenuDialog.setTouchable(Touchable.disabled);
		
		// The ad position is computed from the dialog here and read back as adX and adY when the
		// dialog has finished arriving, just before the ad view is shown.
		getScreen().calculateAdPosition(layerMenuDialog.menuMenuDialog);
		
		layerMenuDialog.menuMenuDialog.updatePosition();
		layerMenuDialog.menuMenuDialog.sendInDialog();
		
		menuState = MenuState.MENU_DLG_SEND_IN;
	}
	
	//-----------------------------------------------------------------------
	
	public void closeMenuDialog()
	{
		playSoundDialog();
		
		resetActorsActions();
		
		layerMenuDialog.menuMenuDialog.sendAwayDialog();
		
		layerMenuDialog.setTouchable(Touchable.disabled);
		layerButtons.setTouchable(Touchable.disabled);
		
		menuState = MenuState.MENU_DLG_SEND_AWAY;	

	}
	
	//-----------------------------------------------------------------------
	
	public void openHelpDialog()
	{
		playSoundDialog();
		
		resetActorsActions();

		layerMenuDialog.menuMenuDialog.sendOutDialog();
		
		layerMenuDialog.setTouchable(Touchable.disabled);
		
		layerHelpDialog.toFront();
		layerEnvironment.toFront();
		
		layerHelpDialog.setVisible(true);
		layerHelpDialog.setTouchable(Touchable.disabled);
		
		getScreen().calculateAdPosition(layerHelpDialog.menuHelpDialog);
		
		layerHelpDialog.menuHelpDialog.updatePosition();
		layerHelpDialog.menuHelpDialog.sendInDialog();
		menuState = MenuState.HELP_DLG_SEND_IN;
	}
	
	//-----------------------------------------------------------------------
	
	public void closeHelpDialog()
	{
		playSoundDialog();
		
		resetActorsActions();
		
		layerHelpDialog.menuHelpDialog.sendAwayDialog();
		
		layerHelpDialog.setTouchable(Touchable.disabled);
		
		layerMenuDialog.toFront();
		layerEnvironment.toFront();
		
		layerMenuDialog.setVisible(true);
		layerMenuDialog.setTouchable(Touchable.disabled);
		
		getScreen().calculateAdPosition(layerMenuDialog.menuMenuDialog);
		
		layerMenuDialog.menuMenuDialog.updatePosition();
		layerMenuDialog.menuMenuDialog.sendInDialog();
		
		menuState = MenuState.HELP_DLG_SEND_AWAY;			
	}
	
	//-----------------------------------------------------------------------
	
	public void openCreditsDialog()
	{
		playSoundDialog();
		
		resetActorsActions();
		
		layerMenuDialog.menuMenuDialog.sendOutDialog();
		
		layerMenuDialog.setTouchable(Touchable.disabled);
		
		layerCreditsDialog.toFront();
		layerEnvironment.toFront();
		
		layerCreditsDialog.setVisible(true);
		layerCreditsDialog.setTouchable(Touchable.disabled);
		
		getScreen().calculateAdPosition(layerCreditsDialog.menuCreditsDialog);
		
		layerCreditsDialog.menuCreditsDialog.updatePosition();
		layerCreditsDialog.menuCreditsDialog.sendInDialog();
		
		menuState = MenuState.CREDITS_DLG_SEND_IN;
	}
	
	//-----------------------------------------------------------------------
	
	public void closeCreditsDialog()
	{
		playSoundDialog();
		
		resetActorsActions();
		
		layerCreditsDialog.menuCreditsDialog.sendAwayDialog();
		
		layerCreditsDialog.setTouchable(Touchable.disabled);
		
		layerMenuDialog.toFront();
		layerEnvironment.toFront();
		
		layerMenuDialog.setVisible(true);
		layerMenuDialog.setTouchable(Touchable.disabled);
		
		getScreen().calculateAdPosition(layerMenuDialog.menuMenuDialog);
		
		layerMenuDialog.menuMenuDialog.updatePosition();
		layerMenuDialog.menuMenuDialog.sendInDialog();
		
		menuState = MenuState.CREDITS_DLG_SEND_AWAY;			
	}
	
	//-----------------------------------------------------------------------
	
	public void openExitDialog()
	{
		playSoundDialog();
		
		layerButtons.setTouchable(Touchable.disabled);
		
		resetActorsActions();
		
		layerExitDialog.toFront();
		layerEnvironment.toFront();
		
		layerExitDialog.setVisible(true);
		
		layerEnvironment.menuEnvironment.sendAwayGameTitle();
		
		layerButtons.menuButtons.sendAwayButtons();
		
		getScreen().calculateAdPosition(layerExitDialog.menuExitDialog);
		
		layerExitDialog.menuExitDialog.updatePosition();
		layerExitDialog.menuExitDialog.sendInDialog();
		
		layerButtons.setTouchable(Touchable.disabled);
		layerExitDialog.setTouchable(Touchable.disabled);
		
		menuState = MenuState.EXIT_DLG_SEND_IN;			
	}
	
	//-----------------------------------------------------------------------
	
	public void closeExitDialog()
	{
		playSoundDialog();
		
		resetActorsActions();
		
		layerExitDialog.menuExitDialog.sendAwayDialog();
		
		layerExitDialog.setTouchable(Touchable.disabled);
		layerButtons.setTouchable(Touchable.disabled);
		
		menuState = MenuState.EXIT_DLG_SEND_AWAY;	
	}
	
	//-----------------------------------------------------------------------
	
	public void sendFacebookMessage()
	{
		getScreen().getGame().openFacebookURI("I am playing Sultan Solitaire card game on my android device!");
	}

	//-----------------------------------------------------------------------
	
	public void sendTwitterMessage()
	{			
		String url_str = "I am playing Sultan Solitaire card game on my android device! ";
		
		try {
			url_str = URLEncoder.encode(url_str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		getScreen().getGame().openTwitterURI(url_str, "http://short.example/sultan",
				"Say a word about Sultan Solitaire on your Twitter profile!");	
	}
	
	//-----------------------------------------------------------------------
	
	public void sendGoogleMessage()
	{
		String google_uri = "https://play.google.com/store/apps/details?id=com.talsavia.solitaire.sultan";
		
		getScreen().getGame().openGoogleURI(google_uri, "Say a word about Maxi Golf on your Google+ profile!");	
	}
	
	//-----------------------------------------------------------------------
	
	public void showBalloon(String strText)
	{		
		if(layerEnvironment.txtMessage.getBitMapFont().getBounds(strText).width > 160)
			layerEnvironment.menuEnvironment.setBalloonSize(true);
		else
			layerEnvironment.menuEnvironment.setBalloonSize(false);
		
		layerEnvironment.dlgBalloon.setVisible(true);
		layerEnvironment.txtMessage.setText(strText);
		layerEnvironment.txtMessage.setVisible(true);
	}
	
	//-----------------------------------------------------------------------
	
	public void hideBalloon()
	{		
		layerEnvironment.dlgBalloon.setVisible(false);
		layerEnvironment.txtMessage.setVisible(false);
	}
	
	//-----------------------------------------------------------------------
	
	public void handleScreenResumed() {}
	
	//-----------------------------------------------------------------------
	
	public void onKeyBackPressed()
	{
		switch (menuState) 
		{
		case MENU_SHOW:
			openExitDialog();
			break;
		case MENU_DLG_SHOW:
			setMenuState(MenuState.MENU_BACK_BTN_UP);
			break;
		case HELP_DLG_SHOW:
			setMenuState(MenuState.HELP_BACK_BTN_UP);
			break;
		case CREDITS_DLG_SHOW:
			setMenuState(MenuState.CREDITS_BACK_BTN_UP);
			break;
		case EXIT_DLG_SHOW:
			setMenuState(MenuState.EXIT_NO_BTN_UP);
			break;
		default:
			break;
		}			
	}
	
	//-----------------------------------------------------------------------
	
	private void sendInMainMenu()
	{
		fadeAlpha = 0.0f;
		
		layerEnvironment.menuEnvironment.sendInGameTitle();
		
		layerButtons.menuButtons.sendInButtons();
		
		layerButtons.setTouchable(Touchable.disabled);
		layerMenuDialog.setTouchable(Touchable.disabled);
		layerHelpDialog.setTouchable(Touchable.disabled);
		layerCreditsDialog.setTouchable(Touchable.disabled);
		layerExitDialog.setTouchable(Touchable.disabled);
		
		setButtonSign();
		
		menuState = MenuState.MENU_MOVE;
	}
	
	//-----------------------------------------------------------------------

	private void drawFade()
	{
		if(fadeAlpha > 1.0f)
			fadeAlpha = 1.0f;
		if(fadeAlpha < 0.0f)
			fadeAlpha = 0.0f;

		color.set(0, 0, 0, fadeAlpha);

		Gdx.gl10.glEnable(GL10.GL_BLEND);
		RendererUtils.getProjectionMatrix().setToOrtho2D(0, 0,
				Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		RendererUtils.fillRectangle(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), color);
		Gdx.gl10.glDisable(GL10.GL_BLEND);

	}

	//-----------------------------------------------------------------------
	 	
	public void update(float delta) 
	{
		switch (menuState) 
		{
		// From fadeAlpha 1 it takes about 25 calls at 0.04 each to reach 0 or below. The next call
		// then starts the main menu animations, with the overlay still drawn on that call.
		case MENU_FADE_IN:
			drawFade();
			if(fadeAlpha > 0.0f)
				fadeAlpha -= 0.04;
			else
				sendInMainMenu();
			break;
		case MENU_MOVE:
			// The title and Play button stand in for all entry animations: once both have no
			// actions, the menu counts as settled.
			if((layerEnvironment.gameTitle.getActions().size == 0) && (layerButtons.btnPlay.getActions().size == 0))
			{
				layerMenuDialog.toBack();
				layerHelpDialog.toBack();
				layerCreditsDialog.toBack();
				layerExitDialog.toBack();
				
				// Arms the first idle shake for 3 seconds from now.
				gameTitleTimer = menuScreen.getSecondsTime() + GAME_TITLE_IDLE_TIME;

				layerButtons.setTouchable(Touchable.enabled);
				
				hideBalloon();
				
				menuState = MenuState.MENU_SHOW;
			}
			break;
		// While idle, the title shakes once every GAME_TITLE_IDLE_TIME seconds. The timer is
		// re-armed after each shake.
		case MENU_SHOW:
			if(menuScreen.getSecondsTime() > gameTitleTimer)
			{
				if(layerEnvironment.gameTitle != null)
				{
					layerEnvironment.menuEnvironment.shakeGameTitle();
					gameTitleTimer = menuScreen.getSecondsTime() + GAME_TITLE_IDLE_TIME;
				}		
			}	
			break;
		// One-frame state that gives the main buttons back their touch after a sign-in or sign-out
		// round.
		case MENU_RESUME:
			layerButtons.setTouchable(Touchable.enabled);
			hideBalloon();
			
			setMenuState(MenuState.MENU_SHOW);
			break;
		// Polls once per frame until getActivityGPGS() returns false, then refreshes the sign-in
		// button and image to the new result.
		case MENU_SIGNING_WAIT:
			if(!getScreen().getGame().getActivityGPGS())
			{
				setButtonSign();
				setMenuState(MenuState.MENU_RESUME);
			}
			break;
		// Once fadeAlpha reaches 1, the game screen replaces this one and the menu screen is
		// disposed. Nothing in this branch touches menu objects after dispose.
		case MENU_FADE_OUT:
			drawFade();
			if(fadeAlpha < 1.0f)
				fadeAlpha += 0.04;
			else
			{
				hideBalloon();
				
				menuScreen.getGame().setScreen(new GameScreen(menuScreen.getGame(), "Game Screen"));
				menuScreen.dispose();
			}
			break;
		// Touch is cut off at once, but the action runs only after the Play button's press
		// animation has finished.
		case MENU_PLAY_BTN_UP:
			layerButtons.setTouchable(Touchable.disabled);
			if(layerButtons.btnPlay.getActions().size == 0)
				startToPlayGame();
			break;
		case MENU_MENU_BTN_UP:
			layerButtons.setTouchable(Touchable.disabled);
			if(layerButtons.btnMenu.getActions().size == 0)
				openMenuDialog();
			break;
		case MENU_SIGNIN_BTN_UP:
			layerButtons.setTouchable(Touchable.disabled);
			if(layerButtons.btnSignin.getActions().size == 0)
			{
				playSoundDialog();	
				layerButtons.menuButtons.sendAwayButton(layerButtons.btnSignin);
				setMenuState(MenuState.MENU_SIGNIN_BTN_ACTION);
			}
			break;
		case MENU_SIGNIN_BTN_ACTION:
			if(layerButtons.btnSignin.getActions().size == 0)
			{
				// Scale 1 puts the button back to normal after its send-away animation. The wait
				// state is set before the call so the next update polls for the end of that
				// activity.
				resetActor(layerButtons.btnSignin, 1, 0);
				setMenuState(MenuState.MENU_SIGNING_WAIT);
				getScreen().getGame().loginGPGS();
			}
			break;
		case MENU_SIGNOUT_BTN_UP:
			layerButtons.setTouchable(Touchable.disabled);
			if(layerButtons.btnSignout.getActions().size == 0)
			{
				playSoundDialog();
				layerButtons.menuButtons.sendAwayButton(layerButtons.btnSignout);
				setMenuState(MenuState.MENU_SIGNOUT_BTN_ACTION);
			}
			break;
		case MENU_SIGNOUT_BTN_ACTION:
			if(layerButtons.btnSignout.getActions().size == 0)
			{
				resetActor(layerButtons.btnSignout, 1, 0);
				setMenuState(MenuState.MENU_SIGNING_WAIT);
				getScreen().getGame().logoutGPGS();
			}
			break;
		case MENU_SCORES_BTN_UP:
			layerMenuDialog.setTouchable(Touchable.disabled);
			if(layerMenuDialog.btnScores.getActions().size == 0)
			{
				layerMenuDialog.menuMenuDialog.sendAwayButton(layerMenuDialog.btnScores);
				setMenuState(MenuState.MENU_SCORES_BTN_ACTION);
			}
			break;
		// Shows the leaderboard if signed in, otherwise starts a sign-in. Either way MENU_DLG_WAIT
		// polls until that activity ends.
		case MENU_SCORES_BTN_ACTION:
			if(layerMenuDialog.btnScores.getActions().size == 0)
			{
				if(getScreen().getGame().getSignedInGPGS())
					getScreen().getGame().getLeaderboardGPGS();
				else
					getScreen().getGame().loginGPGS();
				
				setMenuState(MenuState.MENU_DLG_WAIT);
			}
			break;
		case MENU_HELP_BTN_UP:
			layerMenuDialog.setTouchable(Touchable.disabled);
			if(layerMenuDialog.btnHelp.getActions().size == 0)
			{
				layerMenuDialog.menuMenuDialog.sendAwayButton(layerMenuDialog.btnHelp);
				setMenuState(MenuState.MENU_HELP_BTN_ACTION);
			}
			break;
		case MENU_HELP_BTN_ACTION:
			if(layerMenuDialog.btnHelp.getActions().size == 0)
			{
				openHelpDialog();
			}
			break;
		case MENU_CREDITS_BTN_UP:
			layerMenuDialog.setTouchable(Touchable.disabled);
			if(layerMenuDialog.btnCredits.getActions().size == 0)
			{
				layerMenuDialog.menuMenuDialog.sendAwayButton(layerMenuDialog.btnCredits);
				setMenuState(MenuState.MENU_CREDITS_BTN_ACTION);
			}
			break;
		case MENU_CREDITS_BTN_ACTION:
			if(layerMenuDialog.btnCredits.getActions().size == 0)
			{
				openCreditsDialog();
			}
			break;
		case MENU_ACHIEVE_BTN_UP:
			layerMenuDialog.setTouchable(Touchable.disabled);
			if(layerMenuDialog.btnAchieve.getActions().size == 0)
			{
				layerMenuDialog.menuMenuDialog.sendAwayButton(layerMenuDialog.btnAchieve);
				setMenuState(MenuState.MENU_ACHIEVE_BTN_ACTION);
			}
			break;
		case MENU_ACHIEVE_BTN_ACTION:
			if(layerMenuDialog.btnAchieve.getActions().size == 0)
			{
				if(getScreen().getGame().getSignedInGPGS())
					getScreen().getGame().getAchievementsGPGS();
				else
					getScreen().getGame().loginGPGS();
				
				setMenuState(MenuState.MENU_DLG_WAIT);
			}
			break;
		case MENU_FACEBOOK_BTN_UP:
			layerMenuDialog.setTouchable(Touchable.disabled);
			if(layerMenuDialog.btnFacebook.getActions().size == 0)
			{
				layerMenuDialog.menuMenuDialog.sendAwayButton(layerMenuDialog.btnFacebook);
				setMenuState(MenuState.MENU_FACEBOOK_BTN_ACTION);
			}
			break;
		case MENU_FACEBOOK_BTN_ACTION:
			if(layerMenuDialog.btnFacebook.getActions().size == 0)
			{
				// The state moves to MENU_DLG_RESUME before the message is sent, so the next
				// update gives the dialog its touch back.
				resetActor(layerMenuDialog.btnFacebook, 1, 0);
				setMenuState(MenuState.MENU_DLG_RESUME);
				
				sendFacebookMessage();
			}
			break;
		case MENU_TWITTER_BTN_UP:
			layerMenuDialog.setTouchable(Touchable.disabled);
			if(layerMenuDialog.btnTwitter.getActions().size == 0)
			{
				layerMenuDialog.menuMenuDialog.sendAwayButton(layerMenuDialog.btnTwitter);
				setMenuState(MenuState.MENU_TWITTER_BTN_ACTION);
			}
			break;
		case MENU_TWITTER_BTN_ACTION:
			if(layerMenuDialog.btnTwitter.getActions().size == 0)
			{
				resetActor(layerMenuDialog.btnTwitter, 1, 0);
				setMenuState(MenuState.MENU_DLG_RESUME);
				
				sendTwitterMessage();
			}
			break;
		// Touch and the ad view are both held back until the dialog body has stopped moving. The
		// ad is placed with the adX and adY computed when the dialog was opened.
		case MENU_DLG_SEND_IN:
			if((layerMenuDialog.menuMenuDialog.dlgBody.getActions().size == 0)) 
			{
				layerMenuDialog.setTouchable(Touchable.enabled);
				hideBalloon();
				
				menuScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				menuScreen.getGame().showAdView(true);
				
				menuState = MenuState.MENU_DLG_SHOW;
			}
			break;
		case MENU_DLG_RESUME:
			layerMenuDialog.setTouchable(Touchable.enabled);
			hideBalloon();
			
			setMenuState(MenuState.MENU_DLG_SHOW);
			break;
		case MENU_DLG_WAIT:
			if(!getScreen().getGame().getActivityGPGS())
			{
				setButtonSign();
				setMenuState(MenuState.MENU_DLG_RESUME);
			}
			break;
		// Both the body and the back button must be still, so the return of the title and buttons
		// does not overlap the dialog's exit.
		case MENU_DLG_SEND_AWAY:
			if((layerMenuDialog.menuMenuDialog.dlgBody.getActions().size == 0) && (layerMenuDialog.btnBack.getActions().size == 0))
			{
				layerMenuDialog.setVisible(false);
			
				layerEnvironment.menuEnvironment.sendInGameTitle();
				
				layerButtons.menuButtons.sendInButtons();
				
				menuState = MenuState.MENU_MOVE;
			}
			break;
		case MENU_BACK_BTN_UP:
			layerMenuDialog.setTouchable(Touchable.disabled);
			if(layerMenuDialog.btnBack.getActions().size == 0)
			{
				// The ad view is hidden before closeMenuDialog starts moving the dialog away.
				menuScreen.getGame().showAdView(false);
				
				closeMenuDialog();
			}
			break;
		case HELP_DLG_SEND_IN:
			if(layerHelpDialog.menuHelpDialog.dlgBody.getActions().size == 0)
			{
				// Hidden only now, once help has fully covered it. The menu dialog was sent out in
				// openHelpDialog.
				layerMenuDialog.setVisible(false);
				layerHelpDialog.setTouchable(Touchable.enabled);
				hideBalloon();	
				
				menuScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				menuScreen.getGame().showAdView(true);
				
				menuState = MenuState.HELP_DLG_SHOW;
			}
		    break;
		case HELP_DLG_SEND_AWAY:
			if(layerHelpDialog.menuHelpDialog.dlgBody.getActions().size == 0)
			{
				layerHelpDialog.setVisible(false);
				layerMenuDialog.setTouchable(Touchable.enabled);
				hideBalloon();	
				
				menuScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				menuScreen.getGame().showAdView(true);
				
				// Hands over to MENU_DLG_SEND_IN, since closeHelpDialog already started the menu
				// dialog's send-in.
				menuState = MenuState.MENU_DLG_SEND_IN;			
			}
			break;	
		case HELP_BACK_BTN_UP:
			layerHelpDialog.setTouchable(Touchable.disabled);
			if(layerHelpDialog.btnBack.getActions().size == 0)
				closeHelpDialog();
			break;
		case CREDITS_DLG_SEND_IN:
			if(layerCreditsDialog.menuCreditsDialog.dlgBody.getActions().size == 0)
			{
				layerMenuDialog.setVisible(false);
				layerCreditsDialog.setTouchable(Touchable.enabled);
				hideBalloon();	
				
				menuScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				menuScreen.getGame().showAdView(true);
				
				menuState = MenuState.CREDITS_DLG_SHOW;
			}
		    break;
		// Target of every credits link and button action. On the next update it gives the credits
		// layer its touch back.
		case CREDITS_DLG_RESUME:
			layerCreditsDialog.setTouchable(Touchable.enabled);
			hideBalloon();
			
			setMenuState(MenuState.CREDITS_DLG_SHOW);
			break;	
		case CREDITS_DLG_SEND_AWAY:
			if(layerCreditsDialog.menuCreditsDialog.dlgBody.getActions().size == 0)
			{
				layerCreditsDialog.setVisible(false);
				layerMenuDialog.setTouchable(Touchable.enabled);
				hideBalloon();	
				
				menuScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				menuScreen.getGame().showAdView(true);
				
				menuState = MenuState.MENU_DLG_SEND_IN;			
			}
			break;	
		case CREDITS_MOREGAMES_BTN_UP:
			layerCreditsDialog.setTouchable(Touchable.disabled);
			if(layerCreditsDialog.btnMoreGames.getActions().size == 0)
			{
				hideBalloon();
				layerCreditsDialog.menuCreditsDialog.sendAwayMoreGamesButton();
				setMenuState(MenuState.CREDITS_MOREGAMES_BTN_ACTION);
			}
			break;
		// Restores the button to scale 1, returns to CREDITS_DLG_RESUME, then opens the store page
		// given as a web link plus a market link.
		case CREDITS_MOREGAMES_BTN_ACTION:
			if(layerCreditsDialog.btnMoreGames.getActions().size == 0)
			{
				resetActor(layerCreditsDialog.btnMoreGames, 1, 0);
				setMenuState(MenuState.CREDITS_DLG_RESUME);
				
				getScreen().getGame().openPlayStoreURI("http://play.google.com/store/search?q=pub:Example+Developer",
						"market://search?q=pub:\"Example Developer\"");
			}		
			break;	
		case CREDITS_INFO_BTN_UP:
			layerCreditsDialog.setTouchable(Touchable.disabled);
			if(layerCreditsDialog.btnInfo.getActions().size == 0)
			{
				hideBalloon();
				layerCreditsDialog.menuCreditsDialog.sendAwayInfoButton();
				setMenuState(MenuState.CREDITS_INFO_BTN_ACTION);
			}
			break;
		case CREDITS_INFO_BTN_ACTION:
			if(layerCreditsDialog.btnInfo.getActions().size == 0)
			{
				resetActor(layerCreditsDialog.btnInfo, 1, 0);
				setMenuState(MenuState.CREDITS_DLG_RESUME);
				
				getScreen().getGame().openPlayStoreURI("https://play.google.com/store/apps/details?id=com.talsavia.solitaire.sultan",
						"market://details?id=com.talsavia.solitaire.sultan");
			}		
			break;	
		case CREDITS_HOME_BTN_UP:
			layerCreditsDialog.setTouchable(Touchable.disabled);
			if(layerCreditsDialog.btnHomepage.getActions().size == 0)
			{
				hideBalloon();		
				layerCreditsDialog.menuCreditsDialog.sendAwayHomepageButton();
				setMenuState(MenuState.CREDITS_HOME_BTN_ACTION);
			}
			break;
			case CREDITS_HOME_BTN_ACTION:
			if(layerCreditsDialog.btnHomepage.getActions().size == 0)
			{
				resetActor(layerCreditsDialog.btnHomepage, 1, 0);
				setMenuState(MenuState.CREDITS_DLG_RESUME);
				
				getScreen().getGame().openURI("http://www.gamestudio.example");
			}		
			break;
		// Each link state opens one page and returns to CREDITS_DLG_RESUME. There is no animation
		// wait before the page opens.
		case CREDITS_LINK_ASKFORGAMETASK:
			setMenuState(MenuState.CREDITS_DLG_RESUME);
			getScreen().getGame().openURI("http://www.gamestudio.example");
			break;
		case CREDITS_LINK_MUSIC:
			setMenuState(MenuState.CREDITS_DLG_RESUME);
			getScreen().getGame().openURI("http://incompetech.com");
			break;		
		case CREDITS_LINK_CC30:
			setMenuState(MenuState.CREDITS_DLG_RESUME);
			getScreen().getGame().openURI("http://creativecommons.org/licenses/by/3.0/");
			break;
		case CREDITS_LINK_SOUND1:
			setMenuState(MenuState.CREDITS_DLG_RESUME);
			getScreen().getGame().openURI("http://www.kenney.nl");
			break;
		case CREDITS_LINK_SOUND2:
			setMenuState(MenuState.CREDITS_DLG_RESUME);
			getScreen().getGame().openURI("http://freesound.org");
			break;
		case CREDITS_LINK_CARDS:
			setMenuState(MenuState.CREDITS_DLG_RESUME);
			getScreen().getGame().openURI("http://www.snap2objects.com");
			break;
		case CREDITS_LINK_ICONS:
			setMenuState(MenuState.CREDITS_DLG_RESUME);
			getScreen().getGame().openURI("http://www.aha-soft.com");
			break;		
		case CREDITS_BACK_BTN_UP:
			layerCreditsDialog.setTouchable(Touchable.disabled);
			if(layerCreditsDialog.btnBack.getActions().size == 0)
				closeCreditsDialog();
			break;
		// Flips the stored music setting, stops or starts playback to match, and swaps the button
		// texture. It returns straight to MENU_DLG_SHOW with no send-away animation.
		case SETTINGS_MUSIC_BTN_UP:
			layerMenuDialog.setTouchable(Touchable.disabled);
			if(layerMenuDialog.btnMusic.getActions().size == 0)
			{
				TextureRegion region;
				
				resetActor(layerMenuDialog.btnMusic);
				
				hideBalloon();	
				
				if(SettingsManager.isMusicOn())
				{
					SettingsManager.setMusic(false);
			
					menuScreen.getGame().getMusicManager().stopMusic();
					
					region = getScreen().getAtlasGUI().findRegion("btn_music_off");
				}
				else
				{
					SettingsManager.setMusic(true);
					
					menuScreen.getGame().getMusicManager().playMusic(0, true, 1);
					
					region = getScreen().getAtlasGUI().findRegion("btn_music_on");
				}
					
				layerMenuDialog.btnMusic.setTextureRegion(region, true);
				
				layerMenuDialog.setTouchable(Touchable.enabled);
				
				menuState = MenuState.MENU_DLG_SHOW;
			}
			break;
		// Like the music toggle, but only the stored sound flag and the texture change; no
		// playback is started or stopped here.
		case SETTINGS_SOUND_BTN_UP:
			layerMenuDialog.setTouchable(Touchable.disabled);
			if(layerMenuDialog.btnSound.getActions().size == 0)
			{
				TextureRegion region;
				
				resetActor(layerMenuDialog.btnSound);
				
				hideBalloon();	
				
				if(SettingsManager.isSoundOn())
				{
					SettingsManager.setSound(false);
					
					region = getScreen().getAtlasGUI().findRegion("btn_sound_off");
				}
				else
				{
					SettingsManager.setSound(true);
					
					region = getScreen().getAtlasGUI().findRegion("btn_sound_on");
				}
					
				layerMenuDialog.btnSound.setTextureRegion(region, true);
				
				layerMenuDialog.setTouchable(Touchable.enabled);
				
				menuState = MenuState.MENU_DLG_SHOW;
			}
			break;
		case EXIT_DLG_SEND_IN:
			if(layerExitDialog.menuExitDialog.dlgBody.getActions().size == 0)
			{
				layerExitDialog.setTouchable(Touchable.enabled);
				hideBalloon();	
				
				menuScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				menuScreen.getGame().showAdView(true);

				menuState = MenuState.EXIT_DLG_SHOW;
			}
			break;
		case EXIT_DLG_SEND_AWAY:
			if((layerExitDialog.menuExitDialog.dlgBody.getActions().size == 0) && (layerExitDialog.btnNo.getActions().size == 0))
			{
				layerExitDialog.setVisible(false);
			
				layerEnvironment.menuEnvironment.sendInGameTitle();
				
				layerButtons.menuButtons.sendInButtons();
				
				menuState = MenuState.MENU_MOVE;
			}
			break;
		// Hides the ad view and starts EXIT_FADE_OUT from a clear overlay (fadeAlpha 0). The exit
		// comes after about 25 updates.
		case EXIT_YES_BTN_UP:
			layerExitDialog.setTouchable(Touchable.disabled);
			if(layerExitDialog.btnYes.getActions().size == 0)
			{
				menuScreen.getGame().showAdView(false);
				
				fadeAlpha = 0;
				
				setMenuState(MenuState.EXIT_FADE_OUT);
			}
			break;
		case EXIT_NO_BTN_UP:
			layerExitDialog.setTouchable(Touchable.disabled);
			if(layerExitDialog.btnNo.getActions().size == 0)
			{
				menuScreen.getGame().showAdView(false);
				
				closeExitDialog();
			}
			break;
		case EXIT_FADE_OUT:
			drawFade();
			if(fadeAlpha < 1.0f)
				fadeAlpha += 0.04f;
			else
				setMenuState(MenuState.EXIT_GAME);
			break;
		// Draws one fully black frame and then asks the application to exit.
		case EXIT_GAME:
			drawFade();
			Gdx.app.exit();
			break;
		default:
			break;
		}

	}

	//-----------------------------------------------------------------------

}

//-----------------------------------------------------------------------
