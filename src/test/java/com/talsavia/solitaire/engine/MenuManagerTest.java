/*
 * Runs the main menu screen as a player would: its manager's state machine, buttons, environment
 * layer and the menu, help, credits and exit dialogs. The tests drive it through the harness's
 * taps, drags and Escape presses and wait on MenuState values. save records the music, sound and
 * sign-in settings before each test. restore puts them back, starting or stopping music and
 * signing in or out only where they changed, then shows a fresh menu settled in MENU_SHOW. The
 * helpers read the manager from the game's current screen each time, because several tests replace
 * the screen partway through.
 */
package com.talsavia.solitaire.engine;

import static com.talsavia.solitaire.GameHarness.*;
import static org.junit.Assert.*;

import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.layers.MenuButtonsLayer;
import com.talsavia.solitaire.engine.layers.MenuCreditsDialogLayer;
import com.talsavia.solitaire.engine.layers.MenuEnvironmentLayer;
import com.talsavia.solitaire.engine.layers.MenuExitDialogLayer;
import com.talsavia.solitaire.engine.layers.MenuMenuDialogLayer;
import com.talsavia.solitaire.engine.screens.GameScreen;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.moribitotech.mtx.models.base.SmartModel;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The main menu as the desktop start shows it: MenuManager with its buttons, environment and dialogs. */
public class MenuManagerTest {
	/**
	 * Settings as found before the test, put back by restore.
	 */
	private boolean music, sound, signedIn;

	@Before
	public void save() {
		game();
		music = call(() -> SettingsManager.isMusicOn());
		sound = call(() -> SettingsManager.isSoundOn());
		signedIn = call(() -> game().getSignedInGPGS());
	}

	@After
	public void restore() {
		run(() -> {
			SettingsManager.setSound(sound);
			// Playback is started or stopped only if the setting changed.
			if (SettingsManager.isMusicOn() != music) {
				SettingsManager.setMusic(music);
				if (music) game().getMusicManager().playMusic(0, true, 1);
				else game().getMusicManager().stopMusic();
			}
			// Sign-in is likewise changed only when it differs from the saved state.
			if (game().getSignedInGPGS() != signedIn) {
				if (signedIn) game().loginGPGS();
				else game().logoutGPGS();
			}
		});
		fresh(false);
	}

	private static MenuScreen fresh(boolean fadeIn) {
		// With fadeIn false, the wait below still needs MENU_SHOW before the menu is used.
		MenuScreen s = show(() -> new MenuScreen(game(), "Main Menu", fadeIn));
		await(MenuState.MENU_SHOW);
		return s;
	}

	private static MenuManager mm() {
		// Reading the manager from the current screen means that after fresh() or a screen change
		// it refers to the new menu, not one cached earlier.
		return call(() -> ((MenuScreen) game().getScreen()).menuManager);
	}

	private static MenuState state() {
		return call(() -> mm().getMenuState());
	}

	private static void await(MenuState s) {
		// The screen check comes first, so the cast in mm() is never tried while another screen is
		// current.
		waitUntil(s.name(), () -> game().getScreen() instanceof MenuScreen && mm().getMenuState() == s);
	}

	private static MenuMenuDialogLayer openMenu() {
		tap(mm().layerButtons.btnMenu);
		await(MenuState.MENU_DLG_SHOW);
		return mm().layerMenuDialog;
	}

	private static void signOut() {
		run(() -> game().logoutGPGS());
		// The menu used afterwards is created after the logout.
		fresh(false);
	}

	/** Pointer 1, a second finger, pressed and released on the actor's centre. */
	private static void tapSecondFinger(Actor a) {
		run(() -> {
			Stage stage = a.getStage();
			// Stage.touchDown takes screen coordinates, so the actor's centre is converted from
			// local to stage to screen. Pointer 1 leaves a press held on another pointer
			// untouched.
			Vector2 v = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
			stage.touchDown((int) v.x, (int) v.y, 1, 0);
			stage.touchUp((int) v.x, (int) v.y, 1, 0);
		});
	}

	private static Object region(String name) {
		// The atlas region under a name, compared with assertSame against button and image
		// regions.
		return call(() -> mm().getScreen().getAtlasGUI().findRegion(name));
	}

	@Test
	public void theTitleAndButtonsComeInAndTheIdleTitleShakes() {
		MenuScreen s = show(() -> new MenuScreen(game(), "Main Menu", true));
		MenuEnvironmentLayer env = s.menuManager.layerEnvironment;
		MenuButtonsLayer b = s.menuManager.layerButtons;
		// Shown with fade in, the manager starts in MENU_FADE_IN. It then settles into MENU_SHOW
		// with the title at y 0, the buttons touchable and each at scale 1.
		assertEquals(MenuState.MENU_FADE_IN, state());
		await(MenuState.MENU_SHOW);
		assertTrue(call(() -> env.gameTitle.getY() == 0 && b.getTouchable() == Touchable.enabled));
		for (SmartModel btn : new SmartModel[] {b.btnPlay, b.btnMenu, b.btnSignin})
			assertEquals(1, call(() -> btn.getScaleX()), 0);
		// While idle the title gains actions and loses them when done. It must end at scale 1 and
		// rotation 0, and the state never leaves MENU_SHOW.
		waitUntil("the title shakes", () -> env.gameTitle.getActions().size > 0);
		waitUntil("the shake ends", () -> env.gameTitle.getActions().size == 0);
		assertTrue(call(() -> env.gameTitle.getScaleX() == 1 && env.gameTitle.getRotation() == 0));
		assertEquals(MenuState.MENU_SHOW, state());
	}

	@Test
	public void playFadesToTheGameScreen() {
		tap(mm().layerButtons.btnPlay);
		waitUntil("the game screen", () -> game().getScreen() instanceof GameScreen);
	}

	@Test
	public void menuOpensTheDialogAndCloseOrEscapeBringTheMenuBack() {
		MenuManager m = mm();
		openMenu();
		assertTrue(call(() -> m.layerMenuDialog.isVisible() && m.layerMenuDialog.menuMenuDialog.isVisible()));
		// The open dialog shrinks the play button to scale 0 and lifts the title above y 0;
		// closing restores scale 1.
		assertTrue(call(() -> m.layerButtons.btnPlay.getScaleX() == 0 && m.layerEnvironment.gameTitle.getY() > 0));
		tap(m.layerMenuDialog.btnBack);
		await(MenuState.MENU_SHOW);
		assertTrue(call(() -> !m.layerMenuDialog.isVisible() && m.layerButtons.btnPlay.getScaleX() == 1));
		openMenu();
		// Escape closes the menu dialog too.
		keyBack();
		await(MenuState.MENU_SHOW);
		assertFalse(call(() -> m.layerMenuDialog.isVisible()));
	}

	@Test
	public void helpOpensScrollsAndClosesBackToTheMenuDialog() {
		MenuManager m = mm();
		tap(openMenu().btnHelp);
		await(MenuState.HELP_DLG_SHOW);
		assertTrue(call(() -> m.layerHelpDialog.isVisible() && !m.layerMenuDialog.isVisible()));
		// content scrolls up as the pointer is dragged down (stage y grows upwards)
		touchDown(427, 350);
		touchDragged(427, 250);
		touchUp(427, 250);
		// A clipPointer above 0 shows that the help text moved.
		assertTrue(call(() -> m.layerHelpDialog.menuHelpDialog.clipPointer > 0));
		tap(m.layerHelpDialog.btnBack);
		// Help closes back to the menu dialog, not to the bare menu.
		await(MenuState.MENU_DLG_SHOW);
		assertTrue(call(() -> !m.layerHelpDialog.isVisible() && m.layerMenuDialog.isVisible()));
	}

	@Test
	public void creditsOpenAndTheirButtonsAndLinksSendTheirAddresses() {
		List<String> uris = recordOpenedURIs();
		try {
			MenuManager m = mm();
			tap(openMenu().btnCredits);
			await(MenuState.CREDITS_DLG_SHOW);
			MenuCreditsDialogLayer c = m.layerCreditsDialog;
			// Each of the three credit buttons opens one address and leaves the credits dialog
			// showing.
			for (SmartModel btn : new SmartModel[] {c.btnMoreGames, c.btnInfo, c.btnHomepage}) {
				tap(btn);
				await(MenuState.CREDITS_DLG_SHOW);
			}
			// a long drag runs on with inertia to the end of the credits, where the last link is
			touchDown(427, 400);
			touchDragged(427, 150);
			touchUp(427, 150);
			// isSwipe stays true while the inertial scroll runs, so the link is tapped only after
			// the scroll stops.
			waitUntil("the scroll to stop", () -> !c.menuCreditsDialog.isSwipe);
			tap(c.linkIcons);
			await(MenuState.CREDITS_DLG_SHOW);
			// Four addresses in tap order: the three buttons, then the link.
			assertEquals(Arrays.asList("http://play.google.com/store/search?q=pub:Example+Developer",
					"https://play.google.com/store/apps/details?id=com.talsavia.solitaire.sultan",
					"http://www.gamestudio.example", "http://www.aha-soft.com"), uris);
			tap(c.btnBack);
			await(MenuState.MENU_DLG_SHOW);
		} finally {
			stopRecordingURIs();
		}
	}

	@Test
	public void musicAndSoundToggleTheirSettingAndIcon() {
		// Both settings are forced on with music playing, for a known start; restore puts them
		// back afterwards.
		run(() -> {
			SettingsManager.setMusic(true);
			SettingsManager.setSound(true);
			game().getMusicManager().playMusic(0, true, 1);
		});
		MenuMenuDialogLayer d = openMenu();
		assertTrue(call(() -> game().getMusicManager().getCurrentMusic().isPlaying()));
		tap(d.btnMusic);
		waitUntil("music off", () -> !SettingsManager.isMusicOn() && mm().getMenuState() == MenuState.MENU_DLG_SHOW);
		// Turning music off stops playback, not only the setting.
		assertFalse(call(() -> game().getMusicManager().getCurrentMusic().isPlaying()));
		assertSame(region("btn_music_off"), call(() -> d.btnMusic.getTextureRegion()));
		tap(d.btnSound);
		waitUntil("sound off", () -> !SettingsManager.isSoundOn() && mm().getMenuState() == MenuState.MENU_DLG_SHOW);
		assertSame(region("btn_sound_off"), call(() -> d.btnSound.getTextureRegion()));
		// a new menu dialog shows the stored settings
		MenuMenuDialogLayer next = fresh(false).menuManager.layerMenuDialog;
		assertSame(region("btn_music_off"), call(() -> next.btnMusic.getTextureRegion()));
		assertSame(region("btn_sound_off"), call(() -> next.btnSound.getTextureRegion()));
		// next is this fresh menu's dialog layer, read before the dialog opens.
		openMenu();
		tap(next.btnMusic);
		waitUntil("music on", () -> SettingsManager.isMusicOn() && mm().getMenuState() == MenuState.MENU_DLG_SHOW);
		// Turning music back on starts playback again, and the icon follows.
		assertTrue(call(() -> game().getMusicManager().getCurrentMusic().isPlaying()));
		assertSame(region("btn_music_on"), call(() -> next.btnMusic.getTextureRegion()));
	}

	@Test
	public void scoresAndAchievementsStartASignInWhenSignedOut() {
		// One round for scores and one for achievements, each from a freshly signed-out menu.
		for (boolean scores : new boolean[] {true, false}) {
			signOut();
			MenuManager m = mm();
			MenuMenuDialogLayer d = openMenu();
			tap(scores ? d.btnScores : d.btnAchieve);
			// With nobody signed in, either button signs in and returns to the menu dialog. The
			// corner then shows sign-out and the environment shows the signed-in image.
			waitUntil("signed in", () -> game().getSignedInGPGS() && m.getMenuState() == MenuState.MENU_DLG_SHOW);
			assertTrue(call(() -> m.layerButtons.btnSignout.isVisible() && !m.layerButtons.btnSignin.isVisible()));
			assertSame(region("txt_signed_in"), call(() -> m.layerEnvironment.imgSigned.getTextureRegion()));
		}
	}

	@Test
	public void facebookAndTwitterOpenTheirShareAddresses() {
		List<String> uris = recordOpenedURIs();
		try {
			MenuMenuDialogLayer d = openMenu();
			tap(d.btnFacebook);
			// Sharing leaves the menu dialog open.
			waitUntil("facebook", () -> uris.size() == 1 && mm().getMenuState() == MenuState.MENU_DLG_SHOW);
			tap(d.btnTwitter);
			waitUntil("twitter", () -> uris.size() == 2 && mm().getMenuState() == MenuState.MENU_DLG_SHOW);
			assertTrue(uris.get(0).startsWith("https://www.facebook.com/sharer/sharer.php"));
			assertTrue(uris.get(1).startsWith("https://twitter.com/intent/tweet?text=I+am+playing+Sultan+Solitaire"));
		} finally {
			stopRecordingURIs();
		}
	}

	@Test
	public void theSignButtonsSignInAndOut() {
		signOut();
		MenuManager m = mm();
		MenuButtonsLayer b = m.layerButtons;
		assertTrue(call(() -> b.btnSignin.isVisible() && !b.btnSignout.isVisible()));
		tap(b.btnSignin);
		// Sign-in returns to MENU_SHOW with the sign-out button at full scale in its place.
		// Sign-out swaps them back, and the image follows each time.
		waitUntil("signed in", () -> game().getSignedInGPGS() && m.getMenuState() == MenuState.MENU_SHOW);
		assertTrue(call(() -> b.btnSignout.isVisible() && !b.btnSignin.isVisible() && b.btnSignout.getScaleX() == 1));
		assertSame(region("txt_signed_in"), call(() -> m.layerEnvironment.imgSigned.getTextureRegion()));
		tap(b.btnSignout);
		waitUntil("signed out", () -> !game().getSignedInGPGS() && m.getMenuState() == MenuState.MENU_SHOW);
		assertTrue(call(() -> b.btnSignin.isVisible() && !b.btnSignout.isVisible() && b.btnSignin.getScaleX() == 1));
		assertSame(region("txt_signed_out"), call(() -> m.layerEnvironment.imgSigned.getTextureRegion()));
	}

	@Test
	public void escapeOpensTheExitDialogWhereNoOrEscapeReturnAndYesFadesOut() {
		MenuManager m = mm();
		MenuExitDialogLayer x = m.layerExitDialog;
		keyBack();
		await(MenuState.EXIT_DLG_SHOW);
		// From the bare menu, Escape opens the exit dialog and shrinks the play button to scale 0.
		assertTrue(call(() -> x.isVisible() && x.menuExitDialog.isVisible() && m.layerButtons.btnPlay.getScaleX() == 0));
		tap(x.btnNo);
		await(MenuState.MENU_SHOW);
		assertFalse(call(() -> x.isVisible()));
		keyBack();
		await(MenuState.EXIT_DLG_SHOW);
		// Escape inside the exit dialog closes it, like No.
		keyBack();
		await(MenuState.MENU_SHOW);
		keyBack();
		await(MenuState.EXIT_DLG_SHOW);
		tap(x.btnYes);
		// stopped on the render thread as the fade starts, before EXIT_GAME ends the application
		waitUntil("the exit fade", () -> {
			boolean fading = m.getMenuState() == MenuState.EXIT_FADE_OUT;
			// The state is set back within the same check, so no frame passes between seeing the
			// fade and leaving it.
			if (fading)
				m.setMenuState(MenuState.EXIT_DLG_SHOW);
			return fading;
		});
	}

	@Test
	public void aPressOutsideTheShowingStateIsIgnored() {
		MenuManager m = mm();
		// While Menu is held the state is MENU_MENU_BTN_DOWN, and a second finger's tap on Play
		// leaves it there.
		touchDown(m.layerButtons.btnMenu);
		tapSecondFinger(m.layerButtons.btnPlay);
		assertEquals(MenuState.MENU_MENU_BTN_DOWN, state());
		touchUp(m.layerButtons.btnMenu);
		// Releasing the held button still completes its own action.
		await(MenuState.MENU_DLG_SHOW);

		touchDown(m.layerMenuDialog.btnBack);
		tapSecondFinger(m.layerMenuDialog.btnMusic);
		assertEquals(MenuState.MENU_BACK_BTN_DOWN, state());
		touchUp(m.layerMenuDialog.btnBack);
		await(MenuState.MENU_SHOW);
		// The ignored tap on the music button left the setting as saved.
		assertEquals(music, call(() -> SettingsManager.isMusicOn()));

		// Yes is held and never let go (the next menu replaces this one), so no fault here can end
		// the application
		keyBack();
		await(MenuState.EXIT_DLG_SHOW);
		touchDown(m.layerExitDialog.btnYes);
		tapSecondFinger(m.layerExitDialog.btnNo);
		frames(30);
		// Thirty frames later Yes is still held, and No's tap has not closed the dialog.
		assertEquals(MenuState.EXIT_YES_BTN_DOWN, state());
		assertTrue(call(() -> m.layerExitDialog.isVisible()));
	}

	@Test
	public void aPressDraggedOffTheButtonIsCancelled() {
		MenuManager m = mm();
		// Each call passes the button, its hint text, the state a drag-off enters and the state
		// release must leave.
		dragOff(m.layerButtons.btnPlay, "Play", MenuState.MENU_PLAY_BTN_EXIT, MenuState.MENU_SHOW);
		MenuMenuDialogLayer d = openMenu();
		dragOff(d.btnHelp, "Instructions", MenuState.MENU_HELP_BTN_EXIT, MenuState.MENU_DLG_SHOW);
		tap(d.btnBack);
		await(MenuState.MENU_SHOW);
		keyBack();
		await(MenuState.EXIT_DLG_SHOW);
		dragOff(m.layerExitDialog.btnNo, "Back to the menu", MenuState.EXIT_NO_BTN_EXIT, MenuState.EXIT_DLG_SHOW);
		assertTrue(call(() -> m.layerExitDialog.isVisible()));
	}

	/** Presses the button (its hint shows), drags off it (the hint goes) and lets go: nothing happens. */
	private static void dragOff(SmartModel btn, String hint, MenuState exit, MenuState shown) {
		MenuEnvironmentLayer env = mm().layerEnvironment;
		touchDown(btn);
		frames(2);
		// Two frames after the press, the balloon shows the button's hint.
		assertTrue(call(() -> env.dlgBalloon.isVisible() && env.txtMessage.getText().equals(hint)));
		// Dragging to (427, 40) moves the pointer off the button, which the exit state confirms.
		touchDragged(427, 40);
		waitUntil(exit.name(), () -> mm().getMenuState() == exit);
		assertFalse(call(() -> env.dlgBalloon.isVisible()));
		touchUp(427, 40);
		// Thirty frames give any wrong action time to happen. The state must be back where it
		// started, with the menu still the screen.
		frames(30);
		assertEquals(shown, state());
		assertTrue(game().getScreen() instanceof MenuScreen);
	}

	@Test
	public void afterAResizeTheCornersKeepTheirButtonsAndBalloon() {
		try {
			// One window wider and one taller than 854 by 600 check the corner layout against the
			// view's edges.
			for (int[] size : new int[][] {{1200, 600}, {854, 800}}) {
				run(() -> Gdx.graphics.setDisplayMode(size[0], size[1], false));
				// Waits until the view's aspect ratio matches the window's, for example 1200 / 600
				// = 2.0, so the layout has caught up with the resize.
				waitUntil("the new size", () -> Math.abs(mm().getScreen().getViewWidth() / mm().getScreen().getViewHeight() - (float) size[0] / size[1]) < 0.001f);
				MenuManager m = mm();
				float[] v = call(() -> new float[] {m.getScreen().getViewRightPos(), m.getScreen().getViewWidth(), m.getScreen().getViewTopPos()});
				// The view's left edge is its right edge minus its width.
				float left = v[0] - v[1], top = v[2];
				SmartModel menu = m.layerButtons.btnMenu, sign = m.layerButtons.btnSignin;
				// Menu sits 12 pixels in from the top-right corner and sign-in 12 pixels in from
				// the top-left corner.
				assertArrayEquals(new float[] {v[0] - 12, top - 12, left + 12, top - 12},
						call(() -> new float[] {menu.getRight(), menu.getTop(), sign.getX(), sign.getTop()}), 0.01f);
				// The balloon's top-left corner, in stage coordinates.
				Vector2 balloon = call(() -> m.layerEnvironment.dlgBalloon.localToStageCoordinates(new Vector2(0, m.layerEnvironment.dlgBalloon.getHeight())));
				assertEquals(left + 5, balloon.x, 0.01f);
				// That corner sits 5 pixels right of the left edge and 6 below the sign-in
				// button's bottom.
				assertEquals(call(() -> sign.getY()) - 6, balloon.y, 0.01f);
			}
		} finally {
			// Puts back 854 by 600 even after a failure, and waits for that exact view size so
			// later tests see the first size.
			run(() -> Gdx.graphics.setDisplayMode(854, 600, false));
			waitUntil("the first size", () -> mm().getScreen().getViewWidth() == 854 && mm().getScreen().getViewHeight() == 600);
		}
	}
}
