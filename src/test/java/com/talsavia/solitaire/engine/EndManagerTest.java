/*
 * Drives the end screen through GameHarness as a player would, each step on the render thread.
 * Each test opens an EndScreen with a time in milliseconds, a count of cards and a count of moves,
 * then checks the scoreboard's texts and what was recorded in SettingsManager. The rank, score,
 * wins, losses and Play Games sign-in state are saved before each test and put back after it, and
 * the main menu is shown again.
 */
package com.talsavia.solitaire.engine;

import static com.talsavia.solitaire.GameHarness.*;
import static org.junit.Assert.*;

import com.talsavia.solitaire.engine.data.EndState;
import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.layers.EndDialogLayer;
import com.talsavia.solitaire.engine.screens.EndScreen;
import com.talsavia.solitaire.engine.screens.GameScreen;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The end screen as GameManager opens it: EndScreen scores and records the game, EndManager runs the scoreboard. */
public class EndManagerTest {
	/**
	 * Rank, score, wins and losses, in the order settings() reads them.
	 */
	private int[] saved;
	private boolean signedIn;

	@Before
	public void save() {
		game();
		saved = settings();
		signedIn = call(() -> game().getSignedInGPGS());
	}

	@After
	public void restore() {
		run(() -> {
			SettingsManager.setRank(saved[0]);
			SettingsManager.setScore(saved[1]);
			SettingsManager.setWins(saved[2]);
			SettingsManager.setLosses(saved[3]);
		});
		signIn(signedIn);
		// Each test ends on a shown main menu, the same state game() leaves the first test in.
		show(() -> new MenuScreen(game(), "Main Menu", false));
		waitUntil("main menu shown", () -> ((MenuScreen) screen()).menuManager.getMenuState() == MenuState.MENU_SHOW);
	}

	private static int[] settings() {
		return call(() -> new int[] {SettingsManager.getRank(), SettingsManager.getScore(), SettingsManager.getWins(), SettingsManager.getLosses()});
	}

	private static void setSettings(int rank, int score, int wins, int losses) {
		run(() -> {
			SettingsManager.setRank(rank);
			SettingsManager.setScore(score);
			SettingsManager.setWins(wins);
			SettingsManager.setLosses(losses);
		});
	}

	private static void signIn(boolean on) {
		// Toggles only on a change, then waits until no Play Games activity is in front and the
		// state matches.
		if (call(() -> game().getSignedInGPGS()) != on) {
			run(() -> { if (on) game().loginGPGS(); else game().logoutGPGS(); });
			waitUntil("signed in " + on, () -> !game().getActivityGPGS() && game().getSignedInGPGS() == on);
		}
	}

	/**
	 * Returns once the screen is set. The tests that read settings right after it rely on
	 * EndScreen having recorded the game by then.
	 */
	private static EndScreen end(int time, int cards, int taps) {
		return show(() -> new EndScreen(game(), "End Screen", time, cards, taps));
	}

	private static EndScreen shown(int time, int cards, int taps) {
		EndScreen s = end(time, cards, taps);
		waitUntil("scoreboard shown", () -> s.endManager.getEndState() == EndState.END_DLG_SHOW);
		return s;
	}

	/**
	 * Each text is followed by '|', so an empty text still shows up in the joined string.
	 */
	private static String texts(Text... texts) {
		return call(() -> {
			StringBuilder all = new StringBuilder();
			for (Text t : texts)
				all.append(t.getText()).append('|');
			return all.toString();
		});
	}

	@Test
	public void theScoreboardFadesInWithTheGamesScore() {
		// Rank 1234 shows as 12.34 %. Total 4,200,000 + 123,400 - 61,234 - 70,000 = 4,192,166. The
		// new skill is 1234 + 150 for 42 cards, which shows as 13.84 %.
		setSettings(1234, 0, 0, 0);
		EndScreen s = shown(61234, 42, 7);
		EndDialogLayer d = s.endManager.layerDialog;
		assertTrue(d.endDialog.isVisible());
		assertEquals("\n    100000 x 42 cards|\n    10000 x 12.34 %|\n    1000 x 61.234 sec|\n    10000 x 7 moves|"
				+ "\n4,200,000 (+)|\n123,400 (+)|\n61,234 (-)|\n70,000 (-)|4,192,166 pts|13.84 %|",
				texts(d.txtMsg1, d.txtMsg2, d.txtMsg3, d.txtMsg4, d.txtMsg5, d.txtMsg6, d.txtMsg7, d.txtMsg8, d.txtTotalScore, d.txtNewExp));
	}

	@Test
	public void aWonGameIsRecordedForTheNextGame() {
		setSettings(100, 0, 3, 5);
		end(1000, 95, 0);
		// skill 100 + 800; score 9500000 + 10000 - 1000
		assertArrayEquals(new int[] {900, 9509000, 4, 5}, settings());
		GameScreen g = show(() -> new GameScreen(game(), "Game Screen"));
		assertEquals("Your skill: 9.00 %", call(() -> g.gameManager.layerStartDialog.txtRank.getText()));
	}

	@Test
	public void facebookAndTwitterShareAndReturnToTheScoreboard() {
		List<String> uris = recordOpenedURIs();
		// The finally block puts Gdx.net back even when a wait times out.
		try {
			EndScreen s = shown(20000, 60, 4);
			for (SmartModel btn : new SmartModel[] {s.endManager.layerDialog.btnFacebook, s.endManager.layerDialog.btnTwitter}) {
				tap(btn);
				waitUntil("back to the scoreboard", () -> s.endManager.getEndState() == EndState.END_DLG_SHOW);
			}
		} finally {
			stopRecordingURIs();
		}
		assertEquals(2, uris.size());
		assertTrue(uris.get(0), uris.get(0).contains("facebook"));
		assertTrue(uris.get(1), uris.get(1).contains("twitter"));
	}

	@Test
	public void leaderboardAndAchievementsSignInWhenSignedOutAndTheImageFollows() {
		// Signs out before each pass: the first pass taps the leaderboard, the second the
		// achievements.
		for (int i = 0; i < 2; i++) {
			signIn(false);
			EndScreen s = shown(20000, 60, 4);
			EndDialogLayer d = s.endManager.layerDialog;
			assertSame(s.getAtlasGUI().findRegion("txt_signed_out"), call(() -> d.imgSigned.getTextureRegion()));
			tap(i == 0 ? d.btnScores : d.btnAchieve);
			waitUntil("back to the scoreboard", () -> s.endManager.getEndState() == EndState.END_DLG_SHOW);
			assertTrue(call(() -> game().getSignedInGPGS()));
			assertSame(s.getAtlasGUI().findRegion("txt_signed_in"), call(() -> d.imgSigned.getTextureRegion()));
		}
		// A new end screen, checked before its dialog is shown, already shows the signed-in image.
		EndScreen s = end(20000, 60, 4);
		assertSame(s.getAtlasGUI().findRegion("txt_signed_in"), call(() -> s.endManager.layerDialog.imgSigned.getTextureRegion()));
	}

	@Test
	public void closeAndEscapeFadeToTheMainMenu() {
		for (int i = 0; i < 2; i++) {
			EndScreen s = shown(20000, 60, 4);
			if (i == 0)
				tap(s.endManager.layerDialog.btnBack);
			else
				keyBack();
			waitUntil("main menu", () -> screen() instanceof MenuScreen);
			// The replaced end screen stays in its fade-out with the dialog hidden.
			assertEquals(EndState.END_FADE_OUT, s.endManager.getEndState());
			assertFalse(s.endManager.layerDialog.endDialog.isVisible());
			assertTrue(((MenuScreen) screen()).flagFadeIn);
		}
	}

	@Test
	public void skillGrowsByTierUpTo10000() {
		// Pairs of cards and skill gain, at each tier's edges; the rank is reset to 1000 before
		// each game.
		int[][] tiers = {{95, 800}, {94, 700}, {91, 700}, {90, 600}, {86, 600}, {85, 500}, {81, 500}, {80, 400}, {71, 400},
				{70, 300}, {61, 300}, {60, 200}, {51, 200}, {50, 150}, {41, 150}, {40, 100}, {31, 100}, {30, 50}, {21, 50},
				{20, 10}, {11, 10}, {10, 10}, {1, 1}, {0, 0}};
		for (int[] t : tiers) {
			run(() -> SettingsManager.setRank(1000));
			end(0, t[0], 0);
			assertEquals(t[0] + " cards", 1000 + t[1], settings()[0]);
		}
		// 9900 + 800 is held at 10000, shown as 100.00 %.
		run(() -> SettingsManager.setRank(9900));
		EndScreen s = end(0, 95, 0);
		assertEquals(10000, settings()[0]);
		assertEquals("100.00 %|", texts(s.endManager.layerDialog.txtNewExp));
	}

	@Test
	public void aLossKeepsTheBestScoreAndTheTotalStopsAtZero() {
		setSettings(0, 5, 3, 5);
		// 9,400,000 - 9,999,999 - 1,000,000 is below zero, so the total shows 0. Rank 0 + 700 for
		// 94 cards gives 700.
		EndScreen s = end(9999999, 94, 100);
		assertEquals("0 pts|", texts(s.endManager.layerDialog.txtTotalScore));
		// best score 5 kept, wins kept, one more loss
		assertArrayEquals(new int[] {700, 5, 3, 6}, settings());
	}
}
