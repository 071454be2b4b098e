package com.talsavia.solitaire.sultan;

import com.talsavia.solitaire.engine.data.Assets;
import com.talsavia.solitaire.engine.data.Data;
import com.talsavia.solitaire.engine.screens.SplashScreen;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The game: loads the assets, shows the splash screen and hands the platform's services (ads, Play
 * Games, addresses) to the screens.
 */
public class FrameworkGame extends Game
{
	/**
	 * The camera the screens' stages draw with; the dialogs' scissors are calculated with it.
	 */
	public OrthographicCamera camera;
	
	private Assets assets;
	private MusicManager musicManager;
	private AndroidInterface androidInterface;
	
	public FrameworkGame(AndroidInterface androidInterface)
	{
		this.androidInterface = androidInterface;
	}
	
	@Override
	public void create()
	{
		camera = new OrthographicCamera();
		musicManager = new MusicManager();
		
		// queue all assets; the splash screen loads them while it is shown
		assets = new Assets();
		assets.loadAll();
		
		setScreen(new SplashScreen(this, "Splash Screen"));
	}
	
	public Assets getAssets()
	{
		return assets;
	}
	
	public MusicManager getMusicManager()
	{
		return musicManager;
	}
	
	public AndroidInterface getAndroidInterface()
	{
		return androidInterface;
	}
	
	// ads //////////////////////////////////////////////////////////////////////////
	public void showAdView(boolean isVisible)
	{
		androidInterface.showAdView(isVisible);
	}
	
	public void setLayoutMargin(int adX, int adY)
	{
		androidInterface.setLayoutMargin(adX, adY);
	}
	
	public void loadAdInter()
	{
		androidInterface.loadAdInter();
	}
	
	public void showAdInter()
	{
		androidInterface.showAdInter();
	}
	
	// play games ///////////////////////////////////////////////////////////////////
	public boolean getSignedInGPGS()
	{
		return androidInterface.getSignedInGPGS();
	}
	
	public boolean getActivityGPGS()
	{
		return androidInterface.getActivityGPGS();
	}
	
	public void loginGPGS()
	{
		androidInterface.loginGPGS();
	}
	
	public void logoutGPGS()
	{
		androidInterface.logoutGPGS();
	}
	
	public void getLeaderboardGPGS()
	{
		androidInterface.getLeaderboardGPGS();
	}
	
	public void getAchievementsGPGS()
	{
		androidInterface.getAchievementsGPGS();
	}
	
	// addresses ////////////////////////////////////////////////////////////////////
	public void openURI(String url)
	{
		Gdx.net.openURI(url);
	}
	
	/**
	 * Shares the game's store page with the text on Facebook.
	 */
	public void openFacebookURI(String text)
	{
		openURI(Data.urlShareOnFacebook + "&p[url]=" + encode(Data.urlPlayStoreGameInfo) + "&p[images][0]=" + encode(Data.urlIcon)
				+ "&p[title]=" + encode(text));
	}
	
	/**
	 * Tweets the text, already URL-encoded by the caller, with the address; the message is the prompt
	 * the phone shows over its share chooser.
	 */
	public void openTwitterURI(String text, String url, String message)
	{
		Gdx.app.log("Share", message);
		openURI(Data.urlShareOnTwitterApp + text + "&url=" + encode(url));
	}
	
	public void openGoogleURI(String uri, String message)
	{
		Gdx.app.log("Share", message);
		openURI(Data.urlShareOnGoogle + encode(uri));
	}
	
	/**
	 * The phone opens the store app's address; other platforms open the web address.
	 */
	public void openPlayStoreURI(String url, String marketUri)
	{
		openURI(Gdx.app.getType() == ApplicationType.Android ? marketUri : url);
	}
	
	private String encode(String text)
	{
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
