package com.talsavia.solitaire.engine.screens;

import com.talsavia.solitaire.engine.SplashManager;
import com.talsavia.solitaire.sultan.FrameworkGame;
import com.talsavia.solitaire.sultan.screens.MainScreen;

/**
 * Splash screen; SplashManager builds and drives the splash layer.
 */
public class SplashScreen extends MainScreen
{
	/**
	 * SPLASH MANAGER
	 * Splash Manager for the card game splash screen
	 */
	public SplashManager splashManager;
	
	public SplashScreen(FrameworkGame game, String screenName)
	{
		// call super class
		super(game, screenName);
		
		// set open gl default clear color
		setOpenGLClearColor(0.10f, 0.10f, 0.10f, 1);
		
		// create SplashManager
		splashManager = new SplashManager(this);
	}
	
	// [START] MainScreen overrides  //////////////////////////////////////////////////////////////////////////
	@Override
	public void keyBackPressed()
	{
		// call keyBackPressed() in super class 
		super.keyBackPressed();
		
		// call keyBackPressed() in screen class
		splashManager.onKeyBackPressed();
	}
	
	@Override
	public void resume()
	{
		// call resume() in super class 
		super.resume();
		
		// call resume() in screen class
		splashManager.handleScreenResumed();
	}
	
	@Override
	public void render(float delta)
	{
		// call render() in super class 
		super.render(delta);
		
		// update the splash manager
		if(splashManager != null) splashManager.update(delta);
	}
	
	@Override
	public void resize(int width, int height)
	{
		// call resize() in super class 
		super.resize(width, height);
		
		// replace static objects like the worldLayer which contains the background graphics
		replaceStaticLayer(splashManager.layerWorld);
		splashManager.layerWorld.replaceObjects();
	}
}
