package com.talsavia.solitaire.engine.screens;

import com.talsavia.solitaire.engine.EndManager;
import com.talsavia.solitaire.engine.SettingsManager;
import com.talsavia.solitaire.sultan.FrameworkGame;
import com.talsavia.solitaire.sultan.screens.MainScreen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Score and rank summary after a game. The constructor writes rank, best score and the win or loss
 * count to SettingsManager, so each construction records one more result.
 */
public class EndScreen extends MainScreen
{
	// game stats
	private int time;
	private int num_cards;
	private int taps;
	
	// player stats
	private int exp_old;
	private int exp_new;
	
	// win loss stats
	private int wins;
	private int losses;
	
	// GUI textures
	private TextureAtlas taGUI;
	
	// font graphics
	private BitmapFont font_dlg_text;
	private BitmapFont font_dlg_text_big;
	private BitmapFont font_dlg_text_small;
	
	// sounds
	public Sound soundButton;
	public Sound soundDialog;
	
	// number formats
	private DecimalFormat df1;
	private DecimalFormat df2;
	
	/**
	 * END SCREEN
	 * end layer and manager for the card game
	 */
	public EndManager endManager;
	
	/**
	 * time is shown divided by 1000 with three decimals, so 12345 shows as "12.345".
	 */
	public EndScreen(FrameworkGame game, String screenName, int time, int num_cards, int taps)
	{
		super(game, screenName);
		
		// save game stats
		this.time = time;
		this.num_cards = num_cards;
		this.taps = taps;
		
		// get players experience rating from settings manager
		exp_old = SettingsManager.getRank();
		
		// calculate player experience after the match
		final int rank_points = 800;
		final int rank_points_99 = 700;
		final int rank_points_89 = 600;
		final int rank_points_79 = 500;
		final int rank_points_69 = 400;
		final int rank_points_59 = 300;
		final int rank_points_49 = 200;
		final int rank_points_39 = 150;
		final int rank_points_29 = 100;
		final int rank_points_19 = 50;
		final int rank_points_9 = 10;
		final int rank_points_0 = 0;
		int exp_add = 0;
		// Only all 95 cards earns the top tier. Boundaries are strict, so 85 cards gives 500 and
		// 70 gives 300. From 1 to 10 cards the points equal the card count, and 0 or negative
		// counts give 0.
		if(num_cards == 95) exp_add = rank_points;
		else if(num_cards > 90) exp_add = rank_points_99;
		else if(num_cards > 85) exp_add = rank_points_89;
		else if(num_cards > 80) exp_add = rank_points_79;
		else if(num_cards > 70) exp_add = rank_points_69;
		else if(num_cards > 60) exp_add = rank_points_59;
		else if(num_cards > 50) exp_add = rank_points_49;
		else if(num_cards > 40) exp_add = rank_points_39;
		else if(num_cards > 30) exp_add = rank_points_29;
		else if(num_cards > 20) exp_add = rank_points_19;
		else if(num_cards > 10) exp_add = rank_points_9;
		else if(num_cards > 0) exp_add = num_cards;
		else exp_add = rank_points_0;
		
		// new experience rating
		exp_new = exp_old + exp_add;
		final int exp_max = 10000;
		// Capped at 10000, which getExpNewText shows as "100.00 %".
		if(exp_new > exp_max) exp_new = exp_max;
		
		// save new experience
		SettingsManager.setRank(exp_new);
		
		// save current score if it beats the best score
		final int score = getTotalScore();
		// The score uses exp_old, so experience earned in this game does not count yet.
		if(score > SettingsManager.getScore()) SettingsManager.setScore(score);
			
		// get wins/losses
		wins = SettingsManager.getWins();
		losses = SettingsManager.getLosses();
		
		// add wins/losses
		if(num_cards == 95)
		{
			wins++;
			SettingsManager.setWins(wins);
		}
		else
		{
			losses++;
			SettingsManager.setLosses(losses);
		}
		
		// enable or disable the back button key for the screen
		setBackButtonActive(true);

		// set open gl default clear color values rgba for the screen
		setOpenGLClearColor(0f, 0f, 0f, 1f);
				
		//get GUI textures
		taGUI = getAssetManager().get("data/sultan_end.pack");
		
		//get font graphics
		font_dlg_text = getAssetManager().get("data/font_lacart24.fnt");
		font_dlg_text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font_dlg_text_big = getAssetManager().get("data/font_lacart28.fnt");
		font_dlg_text_big.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font_dlg_text_small = getAssetManager().get("data/font_comicsans22.fnt");
		font_dlg_text_small.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// get sounds
		soundButton = getAssetManager().get("data/snd_button.mp3", Sound.class);
		soundDialog = getAssetManager().get("data/snd_swoosh.mp3", Sound.class);

		// number formats
		df1 = new DecimalFormat("0.00");
		// DOWN truncates instead of rounding, so 9999 shows as "99.99", not "100.00".
		df1.setRoundingMode(RoundingMode.DOWN);
		df2 = new DecimalFormat("0.000");
		df2.setRoundingMode(RoundingMode.DOWN);
		
		// create end manager
		endManager = new EndManager(this);
	}
	
	// public getter /////////////////////////////////////////////////////////////////////
	public TextureAtlas getAtlasGUI()
	{
		return taGUI;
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

	// public getter for stats /////////////////////////////////////////////////////////////////////
	public int getNumCards()
	{
		return num_cards;
	}
	
	public int getCardPoints()
	{
		// 100000 per card; 95 cards gives 9500000, well inside int range.
		return num_cards * 100000;
	}
	
	public int getExpOld()
	{
		return exp_old;
	}
	
	public int getExpPoints()
	{
		return exp_old * 100;
	}
	
	public String getExpOldText()
	{
		// DecimalFormat uses the default locale separator, so a comma is swapped for a dot.
		return df1.format(exp_old / 100.0).replace(",", ".");
	}
	
	public int getTime()
	{
		return time;
	}
	
	public String getTimeText()
	{
		return df2.format(time / 1000.0).replace(",", ".");
	}
	
	public int getTaps()
	{
		return taps;
	}
	
	public int getTapPenalty()
	{
		return taps * 10000;
	}
	
	public int getTotalScore()
	{
		// Example: 95 cards, exp_old 5000, 120000 time and 30 taps gives 9500000 + 500000 - 120000
		// - 300000 = 9580000. Any result below 0 is clamped to 0.
		int score = getCardPoints() + getExpPoints() - getTime() - getTapPenalty();
		if(score < 0) score = 0;
		return score;
	}
	
	public int getExpNew()
	{
		return exp_new;
	}
	
	public String getExpNewText()
	{
		return df1.format(exp_new / 100.0).replace(",", ".") + " %";
	}
	
	public int getWins()
	{
		return wins;
	}
	
	public int getLosses()
	{
		return losses;
	}
	
	// [START] MainScreen overrides  //////////////////////////////////////////////////////////////////////////
	@Override
	public void keyBackPressed()
	{
		// call keyBackPressed() in super class 
		super.keyBackPressed();
		
		// call keyBackPressed() in screen class
		endManager.onKeyBackPressed();
	}
	
	@Override
	public void resume()
	{
		// call resume() in super class 
		super.resume();
	}
	
	@Override
	public void render(float delta)
	{
		// call render() in super class 
		super.render(delta);
		
		// update the end manager
		if(endManager != null) endManager.update(delta);
	}
	
	@Override
	public void resize(int width, int height)
	{
		// call resize() in super class 
		super.resize(width, height);
		
		// replace static objects like the worldLayer which contains the background graphics
		replaceStaticLayer(endManager.layerWorld);
		// replace dialog to check the current position
		if(endManager.layerDialog.endDialog.isVisible()) endManager.layerDialog.endDialog.updatePosition();
	}
}
