/*
 * Checks a running game from end to end: the splash hands over to the menu with no assets left
 * queued, music follows the music setting, and the main screen's view stays centred after window
 * resizes. Reads and changes go through the harness's call and run. Each test that changes the
 * music setting or the window size puts it back in a finally block, so later tests start from the
 * first state.
 */
package com.talsavia.solitaire.sultan;

import static com.talsavia.solitaire.GameHarness.call;
import static com.talsavia.solitaire.GameHarness.game;
import static com.talsavia.solitaire.GameHarness.run;
import static com.talsavia.solitaire.GameHarness.screen;
import static com.talsavia.solitaire.GameHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.talsavia.solitaire.engine.SettingsManager;
import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.talsavia.solitaire.sultan.screens.MainScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class FrameworkGameTest {

	/** The current screen, read on the render thread. */
	private static MainScreen current() {
		return (MainScreen) game().getScreen();
	}

	@Test
	public void splashLoadsTheAssetsAndHandsOverToTheMainMenu() {
		FrameworkGame game = game();
		MenuScreen menu = screen();
		assertEquals(MenuState.MENU_SHOW, call(() -> menu.menuManager.getMenuState()));
		assertTrue(call(() -> game.getAssets().getAssetManager().getQueuedAssets() == 0));
	}

	@Test
	public void musicPlaysOnlyWhileTheSettingIsOn() {
		MusicManager music = game().getMusicManager();
		boolean wasOn = call(() -> SettingsManager.isMusicOn());
		try {
			run(() -> { SettingsManager.setMusic(true); music.playMusic(0, true, 1); });
			assertTrue(call(() -> music.getCurrentMusic().isPlaying()));
			run(() -> { SettingsManager.setMusic(false); music.playMusic(0, true, 1); });
			assertFalse(call(() -> music.getCurrentMusic().isPlaying()));
		} finally {
			// Playing again after restoring the setting brings the music's playing state back in
			// line with that setting.
			run(() -> { SettingsManager.setMusic(wasOn); music.playMusic(0, true, 1); });
		}
	}

	@Test
	public void resizeKeepsTheWorldWholeAndCentred() {
		game();
		try {
			run(() -> Gdx.graphics.setDisplayMode(1200, 600, false));
			waitUntil("the wider window", () -> current().getViewWidth() == 1200);
			MainScreen wide = screen();
			// An 854 by 600 world in a 1200 by 600 window leaves (1200 - 854) / 2 = 173 spare on
			// each side, so the view's right edge is 854 + 173 = 1027.
			assertEquals(1027, wide.getViewRightPos(), 0.01f);
			assertEquals(600, wide.getViewTopPos(), 0.01f);
			Vector3 centre = new Vector3(427, 300, 0);
			run(() -> wide.getStage().getCamera().project(centre));
			// The world's centre (427, 300) projects to half the window width, 600, so the world
			// is centred.
			assertEquals(600, centre.x, 0.5f);

			run(() -> Gdx.graphics.setDisplayMode(854, 800, false));
			waitUntil("the taller window", () -> current().getViewHeight() == 800);
			MainScreen tall = screen();
			assertEquals(854, tall.getViewRightPos(), 0.01f);
			// An 800-high window over the 600-high world leaves 100 above and below, so the view's
			// top is 600 + 100 = 700.
			assertEquals(700, tall.getViewTopPos(), 0.01f);
		} finally {
			run(() -> Gdx.graphics.setDisplayMode(854, 600, false));
			waitUntil("the first size", () -> current().getViewHeight() == 600
					&& current().getViewWidth() == 854);
		}
	}
}
