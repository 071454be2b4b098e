package com.talsavia.solitaire.sultan;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop start: an 854 x 600 window on the game, with the desktop stand-in of the phone's services.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Solitaire";
		cfg.width = 854;
		cfg.height = 600;
		new LwjglApplication(new FrameworkGame(new DesktopInterface()), cfg);
	}
}
