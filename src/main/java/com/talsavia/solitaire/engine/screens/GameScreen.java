package com.talsavia.solitaire.engine.screens;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.sultan.FrameworkGame;
import com.talsavia.solitaire.sultan.screens.MainScreen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * GAME SCREEN
 * Screen of the card game
 */
public class GameScreen extends MainScreen
{
	// game graphics
	private TextureAtlas atlas_gui;
	private TextureAtlas atlas_cards;
	private TextureAtlas atlas_help;
	
	//fonts
	private BitmapFont font_scores;
	private BitmapFont font_dlg_text;
	private BitmapFont font_dlg_text_small;
	
	//sounds
	public Sound soundCrowdOoh;
	public Sound soundCrowdApplause;
	public Sound soundButton;
	public Sound soundDialog;
	public Sound soundShuffle;
	public Sound soundSlide;
	public Sound soundOpenCards;
	public Sound soundPlaceCard;
	public Sound soundMoveCard;
	public Sound soundMoveCardBad;
	public Sound soundMoveCardUndo;
	public Sound soundMoveCardDeck;
	public Sound soundRedial;

	/**
	 * GAME MANAGER
	 * Card Manager for the card game
	 */
	public GameManager gameManager;
	
	/**
	 * Assets are fetched with get, not loaded, so every path here is expected to be loaded before
	 * this screen is built.
	 */
	public GameScreen(FrameworkGame game, String screenName)
	{
		super(game, screenName); 
		
		// enable or disable the back button key for the screen
		setBackButtonActive(true);

		// set open gl default clear color values rgba for the screen
		setOpenGLClearColor(0f, 0f, 0f, 1f);
		
		// get the game graphics
		atlas_gui = getAssetManager().get("data/sultan_gui.pack");
		atlas_cards = getAssetManager().get("data/sultan_cards.pack");
		atlas_help = getAssetManager().get("data/sultan_help.pack");
		
		//get font graphics
		font_scores = getAssetManager().get("data/font_leela24.fnt");
		// Linear filtering keeps the font glyphs smooth when the view is scaled.
		font_scores.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font_dlg_text = getAssetManager().get("data/font_lacart24.fnt");
		font_dlg_text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font_dlg_text_small = getAssetManager().get("data/font_comicsans22.fnt");
		font_dlg_text_small.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// get sounds
		soundCrowdOoh = getAssetManager().get("data/snd_crowd_ooh.mp3", Sound.class);
		soundCrowdApplause = getAssetManager().get("data/snd_crowd_applause.mp3", Sound.class);
		soundButton = getAssetManager().get("data/snd_button.mp3", Sound.class);
		soundDialog = getAssetManager().get("data/snd_swoosh.mp3", Sound.class);
		soundShuffle = getAssetManager().get("data/snd_shuffle.mp3", Sound.class);
		soundSlide = getAssetManager().get("data/snd_slide.mp3", Sound.class);
		soundOpenCards = getAssetManager().get("data/snd_opencards.mp3", Sound.class);
		soundPlaceCard = getAssetManager().get("data/snd_placecard.mp3", Sound.class);
		soundMoveCard = getAssetManager().get("data/snd_movecard.mp3", Sound.class);
		soundMoveCardBad = getAssetManager().get("data/snd_movecard_bad.mp3", Sound.class);
		soundMoveCardUndo = getAssetManager().get("data/snd_movecard_undo.mp3", Sound.class);
		soundMoveCardDeck = getAssetManager().get("data/snd_movecard_deck.mp3", Sound.class);
		soundRedial = getAssetManager().get("data/snd_redial.mp3", Sound.class);

		// create card engine manager
		gameManager = new GameManager(this);
	}
	
	// public getter /////////////////////////////////////////////////////////////////////
	public TextureAtlas getAtlasGUI()
	{
		return atlas_gui;
	}
	
	public TextureAtlas getAtlasCards()
	{
		return atlas_cards;
	}
	
	public TextureAtlas getAtlasHelp()
	{
		return atlas_help;
	}
	
	public BitmapFont getFontScores()
	{
		return font_scores;
	}
	
	public BitmapFont getFontDlgText()
	{
		return font_dlg_text;
	}
	
	public BitmapFont getFontDlgTextSmall()
	{
		return font_dlg_text_small;
	}
	
	// [START] MainScreen overrides  //////////////////////////////////////////////////////////////////////////
	@Override
	public void keyBackPressed()
	{
		// call keyBackPressed() in super class 
		super.keyBackPressed();
		
		// call keyBackPressed() in screen class
		gameManager.onKeyBackPressed();
	}
	
	@Override
	public void pause()
	{
		// call pause() in super class 
		super.pause();
		
		// call pause() in screen class
		gameManager.handleScreenPaused();
	}
	
	@Override
	public void resume()
	{
		// call resume() in super class 
		super.resume();
		
		// call resume() in screen class
		gameManager.handleScreenResumed();
	}	
	
	@Override
	public void render(float delta)
	{
		// call render() in super class 
		super.render(delta);
		
		// update the game manager
		if(gameManager != null) gameManager.update(delta);
	}
	
	@Override
	public void resize(int width, int height)
	{
		// call resize() in super class 
		super.resize(width, height);
		
		// replace all static and float layers used in the game for changing the screen resolution
		// replace static objects like the worldLayer which contains the background graphics for the level
		replaceStaticLayer(gameManager.layerWorld);
		
		// replace the HUD layers at their screen corners
		replaceFloatLayer(gameManager.layerHUDTopLeft, getViewWidth(), gameManager.layerHUDTopLeft.getHeight());
		// super.resize runs first, so getViewWidth and getViewHeight here already give the new
		// size.
		replaceFloatLayerCenteredX(gameManager.layerHUDTopCenter, gameManager.layerHUDTopCenter.getHeight());
		replaceFloatLayer(gameManager.layerHUDBottomLeft, getViewWidth(), getViewHeight());
		replaceFloatLayer(gameManager.layerHUDBottomRight, gameManager.layerHUDBottomRight.getWidth(), getViewHeight());
		
		// replace balloon
		replaceFloatLayer(gameManager.layerBalloon, getViewWidth(), gameManager.layerBalloon.getHeight());
		
		// updating all dialog position and set background
		if(gameManager.layerStartDialog.gameStartDialog.isVisible())
		{
			// The ad position is calculated before updatePosition so the dialog is placed against
			// it. Hidden dialogs are skipped.
			calculateAdPosition(gameManager.layerStartDialog.gameStartDialog);
			gameManager.layerStartDialog.gameStartDialog.updatePosition();
		}
		
		if(gameManager.layerPauseDialog.gamePauseDialog.isVisible())
		{
			// Same order as the start dialog: ad position first, then updatePosition.
			calculateAdPosition(gameManager.layerPauseDialog.gamePauseDialog);
			gameManager.layerPauseDialog.gamePauseDialog.updatePosition();
		}
		
		if(gameManager.layerHelpDialog.gameHelpDialog.isVisible())
		{
			// Same order as the start dialog: ad position first, then updatePosition.
			calculateAdPosition(gameManager.layerHelpDialog.gameHelpDialog);
			gameManager.layerHelpDialog.gameHelpDialog.updatePosition();
		}

	}
}
