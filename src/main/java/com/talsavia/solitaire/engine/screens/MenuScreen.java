package com.talsavia.solitaire.engine.screens;

import com.talsavia.solitaire.engine.MenuManager;
import com.talsavia.solitaire.sultan.FrameworkGame;
import com.talsavia.solitaire.sultan.screens.MainScreen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.moribitotech.mtx.settings.MtxLogger;

/**
 * Menu screen of the card game
 */
public class MenuScreen extends MainScreen
{
	// use flagFadeIn for fade in and fade to game or...
	public boolean flagFadeIn;
	
	// GUI textures
	private TextureAtlas taGUI;
	
	// help textures
	private TextureAtlas taHelp;
	
	// font graphics
	private BitmapFont font_dlg_text;
	/**
	 * The big font is used here and on the end screen, not on the game screen.
	 */
	private BitmapFont font_dlg_text_big;
	private BitmapFont font_dlg_text_small;
		
	// sounds
	public Sound soundButton;
	public Sound soundDialog;
	
	/**
	 * MENU MANAGER
	 * Menu Manager for the card game menu
	 */
	public MenuManager menuManager;
	
	/**
	 * Default screen constructor
	 * 
	 * @param game The game class
	 * @param screenName The name of the screen
	 * @param flagFadeIn Use flagFadeIn for fade in and fade to game
	 */
	public MenuScreen(FrameworkGame game, String screenName, boolean flagFadeIn)
	{
		// call super class
		super(game, screenName);
		
		// use flagFadeIn for fade in and fade to game or...
		this.flagFadeIn = flagFadeIn;
		
		// enable or disable the back button key for the screen
		setBackButtonActive(true);

		// set open gl default clear color values rgba for the screen
		setOpenGLClearColor(0f, 0f, 0f, 1f);
		
		//get GUI textures
		taGUI = getAssetManager().get("data/sultan_gui.pack");

		//get help textures
		taHelp = getAssetManager().get("data/sultan_help.pack");		
		
		//get font graphics
		font_dlg_text = getAssetManager().get("data/font_lacart24.fnt");
		font_dlg_text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font_dlg_text_big = getAssetManager().get("data/font_lacart28.fnt");
		font_dlg_text_big.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font_dlg_text_small = getAssetManager().get("data/font_comicsans22.fnt");
		font_dlg_text_small.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// start background music
		if(getGame().getMusicManager().getCurrentMusic() == null)
		{
			// Music is added and started only when nothing is playing, so returning to the menu
			// does not restart the loop or add it again.
			getGame().getMusicManager().addMusicToShuffleList(getAssetManager().get("data/music_loop.mp3", Music.class));
			getGame().getMusicManager().playMusic(0, true, 1);
		}
		
		// get sounds
		soundButton = getAssetManager().get("data/snd_button.mp3", Sound.class);
		// Sounds are fetched before the menu manager is created, so they are set by the time it
		// reads them.
		soundDialog = getAssetManager().get("data/snd_swoosh.mp3", Sound.class);
		
		// create menu engine manager
		menuManager = new MenuManager(this);
	}

	// public getter /////////////////////////////////////////////////////////////////////
	public TextureAtlas getAtlasGUI()
	{
		return taGUI;
	}
	
	public TextureAtlas getAtlasHelp()
	{
		return taHelp;
	}
	
	public BitmapFont getFontDlgText()
	{
		return font_dlg_text;
	}
	
	public BitmapFont getFontDlgTextBig()
	{
		return font_dlg_text_big;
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
		menuManager.onKeyBackPressed();
	}
	
	@Override
	public void resume()
	{
		// call resume() in super class 
		super.resume();
		
		// call resume() in screen class
		menuManager.handleScreenResumed();
	}
	
	@Override
	public void render(float delta)
	{
		// call render() in super class 
		super.render(delta);
		
		// update the menu manager
		if(menuManager != null) menuManager.update(delta);
	}
	
	@Override
	public void dispose()
	{
		// log screen disposing
		MtxLogger.log(logActive, true, "MtxScreenLog", "MenuScreen disposing ========================== : ");
		
		// call dispose() in super screen class
		super.dispose();
	}
	
	@Override
	public void resize(int width, int height)
	{
		// call resize() in super class 
		super.resize(width, height);
		
		// replace all static and float layers used in the menu for changing the screen resolution
		// replace static objects like the worldLayer which contains the background graphics for the level
		replaceStaticLayer(menuManager.layerWorld);
		
		// center X with height
		replaceFloatLayerCenteredX(menuManager.layerEnvironment, menuManager.layerEnvironment.getHeight());
		// The balloon is re-placed after its environment layer has moved.
		menuManager.layerEnvironment.menuEnvironment.replaceBalloon();
		// top left top right
		menuManager.layerButtons.menuButtons.replaceTopButtons();
		
		// updating if layers are visible
		if(menuManager.layerMenuDialog.menuMenuDialog.isVisible()) 
		{
			// The ad position is calculated before updatePosition; only visible dialogs are
			// updated.
			calculateAdPosition(menuManager.layerMenuDialog.menuMenuDialog);
			menuManager.layerMenuDialog.menuMenuDialog.updatePosition();
		}
		
		if(menuManager.layerHelpDialog.menuHelpDialog.isVisible()) 
		{
			calculateAdPosition(menuManager.layerHelpDialog.menuHelpDialog);
			menuManager.layerHelpDialog.menuHelpDialog.updatePosition();
		}
		
		if(menuManager.layerCreditsDialog.menuCreditsDialog.isVisible()) 
		{
			calculateAdPosition(menuManager.layerCreditsDialog.menuCreditsDialog);
			menuManager.layerCreditsDialog.menuCreditsDialog.updatePosition();
		}
		
		if(menuManager.layerExitDialog.menuExitDialog.isVisible()) 
		{
			calculateAdPosition(menuManager.layerExitDialog.menuExitDialog);
			menuManager.layerExitDialog.menuExitDialog.updatePosition();
		}
	}
}
