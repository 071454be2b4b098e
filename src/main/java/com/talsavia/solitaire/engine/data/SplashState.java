package com.talsavia.solitaire.engine.data;

/**
 * Splash screen phases: asset loading, the ad banner, then the fade out.
 */
public enum SplashState {

	//Loading & Intro enums
	SPLASH_LOADING,			//Splash assets loading state
	SPLASH_GAME_LOADED,		//Game Assets loaded state
	SPLASH_LOAD_AD,			//Loading AD banner
	SPLASH_SHOW_AD,			//Showing AD banner
	SPLASH_HIDE_AD,			//Hiding AD banner
	SPLASH_END,
	SPLASH_FADE_OUT;
	
}
