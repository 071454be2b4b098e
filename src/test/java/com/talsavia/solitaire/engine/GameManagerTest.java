/*
 * Drives a real game screen through what a player meets, one scenario per test, using GamePlay's
 * shared screen s and manager m with the harness's taps, drags, Escape presses and waits. Each
 * test starts from open() or start(), rearranges piles through the manager's public fields when it
 * needs particular cards, then acts as a player and checks piles, card positions, counters, HUD
 * texts and game states. After each action the test waits with waitPlay or waitUntil, so
 * assertions read the board only once moves have settled. The undo and redo test compares
 * whole-board snapshots taken with piles().
 */
package com.talsavia.solitaire.engine;

import static com.talsavia.solitaire.GameHarness.*;
import static com.talsavia.solitaire.engine.data.GameState.*;
import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import com.talsavia.solitaire.engine.actors.Foundation;
import com.talsavia.solitaire.engine.layers.GamePauseDialogLayer;
import com.talsavia.solitaire.engine.layers.GameStartDialogLayer;
import com.talsavia.solitaire.engine.screens.EndScreen;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** The game screen's jobs as a player meets them, one test each. */
public class GameManagerTest extends GamePlay {

	@Test
	public void startDialogShowsTheSkillSignsInAndOutAndEscapeStartsTheClock() {
		// The rank is kept in hundredths of a percent, so 1234 must show as 12.34. It is set
		// before open() so that the new start dialog reads it.
		run(() -> SettingsManager.setRank(1234));
		open();
		GameStartDialogLayer d = m.layerStartDialog;
		assertEquals("Your skill: 12.34 %", d.txtRank.getText());
		// Signed out, the sign-in button and its message show and the sign-out pair stays hidden;
		// signing in and out swaps the two pairs.
		assertTrue(d.btnSignin.isVisible() && d.txtMsg2.isVisible() && !d.btnSignout.isVisible() && !d.txtMsg3.isVisible());
		tap(d.btnSignin);
		waitUntil("signed in", () -> m.getGameStatus() == START_DLG_SHOW && d.btnSignout.isVisible());
		assertTrue(game().getSignedInGPGS() && d.txtMsg3.isVisible() && !d.btnSignin.isVisible() && !d.txtMsg2.isVisible());
		tap(d.btnSignout);
		waitUntil("signed out", () -> m.getGameStatus() == START_DLG_SHOW && d.btnSignin.isVisible());
		assertFalse(game().getSignedInGPGS());
		keyBack();
		// Escape closes the start dialog just as its button does.
		waitUntil("the game", () -> m.getGameStatus() == GAME_RUNNING);
		assertFalse(d.isVisible());
		// The score climbs by itself while the game runs, so twenty frames later it must be
		// higher.
		int score = m.score;
		frames(20);
		assertTrue(m.score > score);
	}

	@Test
	public void theDealFillsFoundationsAndReservesAndDrawsTheFirstCard() {
		start();
		// 9 foundations + 6 reserves + 1 waste + 88 deck = 104 cards, two full decks.
		for (int i = 0; i < 9; i++) assertEquals(1, m.foundation.get(i).cards.size);
		assertEquals(6, foundationTop(4)); // the Sultan, king of hearts, in the centre
		for (int i = 0; i < 6; i++) {
			assertEquals(1, m.reserve.get(i).cards.size);
			assertEquals(m.reserve.get(i).getX(), card(reserveTop(i)).getX(), 0.01f);
		}
		assertEquals(1, m.waste.size);
		assertEquals(88, m.deck.size);
		// The first waste card sits at x 492, one 15-pixel step right of 477.
		assertEquals(492, card(m.waste.peek()).getX(), 0.01f);
		// Face up: its region is not the card back.
		assertNotEquals("img_card_back1", ((AtlasRegion) card(m.waste.peek()).getTextureRegion()).name);
		// 95 is the 104 dealt minus the 9 foundation cards; the counter reads placed/to place.
		assertEquals("0/95", m.layerHUDTopLeft.textCards.getText());
	}

	@Test
	public void tappingTheDeckDrawsToTheWasteWhichTightensAtItsBound() {
		start();
		int top = deckTop();
		tap(card(top));
		waitPlay();
		assertEquals(top, (int) m.waste.peek());
		// Each waste card sits 15 pixels right of the one under it, so the second card lands at
		// 477 + 15 * 2 = 507.
		assertEquals(477 + 15 * 2, card(top).getX(), 0.01f);
		// Forty cards slipped under the waste bring it to 42, so the next draw makes 43.
		underWaste(40);
		top = deckTop();
		tap(card(top));
		waitPlay();
		assertEquals(43, m.waste.size);
		// Unbounded, the 43rd card would land at 477 + 15 * 43 = 1122. The waste tightens its
		// spacing instead, so the top card stops at 744 and every card still sits right of the one
		// beneath.
		assertEquals(820 - 76, card(top).getX(), 0.01f);
		for (int i = 1; i < m.waste.size; i++)
			assertTrue(card(m.waste.get(i - 1)).getX() < card(m.waste.get(i)).getX());
	}

	@Test
	public void aWasteCardGoesToItsFoundationByDragAndByTap() {
		start();
		draw(3); // ace of diamonds: fits both kings of diamonds, on foundations 0 and 2
		// The drag names foundation 2; the tap below leaves the game to pick foundation 0 for the
		// other ace of diamonds.
		drag(card(3), card(foundationTop(2)));
		assertEquals(3, foundationTop(2));
		draw(55);
		tap(card(55));
		waitPlay();
		assertEquals(55, foundationTop(0));
		// Two placed cards take the count left from 95 to 93.
		assertEquals(93, m.numOfCards);
		assertEquals("2/95", m.layerHUDTopLeft.textCards.getText());
	}

	@Test
	public void reserveCardsGoToFoundationsAndWasteCardsToFreeReserves() {
		start();
		swap(1, reserveTop(0)); // aces of spades: fit the kings of spades on foundations 3 and 5
		swap(53, reserveTop(1));
		// A tap sends the reserve card to a foundation that fits; the drag below names foundation
		// 5 for the second ace.
		tap(card(1));
		waitPlay();
		drag(card(53), card(foundationTop(5)));
		assertEquals(1, foundationTop(3));
		assertEquals(53, foundationTop(5));
		// Both reserves are now empty; the next two moves fill them from the waste.
		assertEquals(0, m.reserve.get(0).cards.size + m.reserve.get(1).cards.size);
		int a = misfitIn(m.deck);
		draw(a);
		drag(card(a), m.reserve.get(1)); // a tap takes the first free reserve
		assertEquals(a, reserveTop(1));
		int b = misfitIn(m.deck);
		draw(b);
		tap(card(b));
		waitPlay();
		assertEquals(b, reserveTop(0));
		// Only foundation placements count toward 2/95; the two reserve fills add nothing.
		assertEquals("2/95", m.layerHUDTopLeft.textCards.getText());
	}

	@Test
	public void aCardThatFitsNowhereSlidesBackAndCountsABadMove() {
		start();
		int a = misfitIn(m.deck);
		draw(a);
		float x = card(a).getX(), y = card(a).getY();
		// Reserve 0 still holds its dealt card, so it refuses the waste card.
		drag(card(a), m.reserve.get(0));
		assertEquals(a, (int) m.waste.peek());
		assertEquals(x, card(a).getX(), 0.01f);
		assertEquals(y, card(a).getY(), 0.01f);
		// The refused move is counted in taps and shown in the clicks text.
		assertEquals(1, m.taps);
		assertEquals("1", m.layerHUDTopLeft.textClicks.getText());
	}

	@Test
	public void twoRedealsAtMostThenNoMoveLeftLosesAndEndsOnTheMenu() {
		start();
		for (int r = 0; r < 2; r++) {
			// Deck plus waste before the redeal. Afterwards one of those cards is already drawn
			// onto the waste.
			int cards = call(() -> m.deck.size + m.waste.size);
			redeal();
			assertEquals(cards - 1, m.deck.size);
			assertEquals(1, m.waste.size);
			// The redeal slot stays hidden while redeals remain.
			assertFalse(m.layerActors.redial.isVisible());
		}
		// With both redeals used and no card able to move, drawing the last deck card leaves
		// nothing to do, and the game is lost.
		emptyDeck();
		noMoves();
		tap(card(deckTop()));
		waitUntil("the lose dialog", () -> lost());
		assertTrue(m.layerActors.redial.isVisible());
		// Once redeals are spent, the slot shows the no-deal image and takes no touches.
		assertEquals(Touchable.disabled, m.layerActors.redial.getTouchable());
		assertEquals("img_deal_no", ((AtlasRegion) m.layerActors.redial.getTextureRegion()).name);
		assertFalse(m.layerGameOver.dlgWin.isVisible());
		// A lost game moves on to the main menu with no further input.
		waitUntil("the main menu", () -> game().getScreen() instanceof MenuScreen);
	}

	@Test
	public void theRedealSlotWithDeckAndWasteEmptyStartsNoRedealAndPlayGoesOn() {
		start();
		swap(0, reserveTop(0)); // ace of clubs: fits foundations 6 and 8
		swap(3, deckTop()); // ace of diamonds: fits foundations 0 and 2
		run(() -> { // every other card of the deck and the waste under the Sultan
			Foundation sultan = m.foundation.get(4);
			while (m.deck.size > 1) sultan.cards.insert(0, m.deck.removeIndex(0));
			sultan.cards.insert(0, m.waste.pop());
			for (int id : sultan.cards) card(id).setPosition(sultan.getX(), sultan.getY());
		});
		// The first tap draws card 3 and the second sends it to foundation 0, leaving deck and
		// waste empty.
		tap(card(3));
		waitPlay();
		tap(card(3));
		waitPlay();
		assertEquals(0, m.deck.size + m.waste.size);
		// Tapping the slot with nothing to gather must neither spend a redeal nor end the game.
		for (int i = 0; i < 2; i++) {
			tap(m.layerActors.redial);
			waitPlay();
		}
		assertEquals(Touchable.enabled, m.layerActors.redial.getTouchable());
		assertEquals("img_deal_yes", ((AtlasRegion) m.layerActors.redial.getTextureRegion()).name);
		tap(card(0));
		waitPlay();
		assertEquals(0, foundationTop(6));
		assertFalse(lost());
	}

	@Test
	public void undoAndRedoStepThroughEveryKindOfMoveAndTheirButtonsFollow() {
		start();
		assertFalse(undoable() || redoable());
		emptyDeck();
		swap(1, reserveTop(0)); // fits foundation 3
		int c = misfitIn(m.waste);
		swap(c, m.waste.peek());
		swap(3, deckTop()); // fits foundation 0
		// piles[i] holds the board after i moves, from the arranged start up to the draw that
		// follows the redeal.
		String[] piles = new String[7];
		piles[0] = piles();
		tap(card(3)); // deck to waste
		waitPlay();
		piles[1] = piles();
		tap(card(3)); // waste to foundation
		waitPlay();
		piles[2] = piles();
		tap(card(1)); // reserve to foundation
		waitPlay();
		piles[3] = piles();
		tap(card(c)); // waste to the free reserve
		waitPlay();
		piles[4] = piles();
		tap(m.layerActors.redial);
		waitPlay();
		piles[5] = piles();
		tap(card(deckTop()));
		waitPlay();
		piles[6] = piles();
		assertTrue(foundationTop(0) == 3 && foundationTop(3) == 1 && reserveTop(0) == c);
		assertTrue(undoable() && !redoable());
		// Undo walks back one move per tap from piles[6] to piles[0]. At piles[4] the board is
		// back before the redeal, so the slot must be shown and enabled again.
		for (int i = 5; i >= 0; i--) {
			tap(m.layerHUDBottomRight.btnUndo);
			waitPlay();
			assertEquals("undo to " + i, piles[i], piles());
			if (i == 4) assertTrue(m.layerActors.redial.isVisible() && m.layerActors.redial.getTouchable() == Touchable.enabled);
		}
		assertTrue(!undoable() && redoable());
		// Redo replays the same moves in order and ends with nothing left to redo.
		for (int i = 1; i <= 6; i++) {
			tap(m.layerHUDBottomRight.btnRedo);
			waitPlay();
			assertEquals("redo to " + i, piles[i], piles());
		}
		assertTrue(undoable() && !redoable());
	}

	private static boolean undoable() {
		// Availability is read from whether the button takes touches, as a player sees it.
		return m.layerHUDBottomRight.btnUndo.getTouchable() == Touchable.enabled;
	}

	private static boolean redoable() {
		return m.layerHUDBottomRight.btnRedo.getTouchable() == Touchable.enabled;
	}

	@Test
	public void pauseOrEscapeOpensThePauseDialogWhichResumesHelpsAndTogglesMusicAndSound() {
		start();
		GamePauseDialogLayer p = m.layerPauseDialog;
		tap(m.layerHUDBottomLeft.btnPause);
		waitPaused();
		// The pause backdrop is fully opaque once shown.
		assertEquals(1, p.dlgPauseBack.getColor().a, 0.001f);
		tap(p.btnContinue);
		waitUntil("the game", () -> m.getGameStatus() == GAME_RUNNING);
		assertFalse(p.isVisible());
		keyBack();
		waitPaused();
		// The back button resumes play like Continue.
		tap(p.btnBack);
		waitUntil("the game", () -> m.getGameStatus() == GAME_RUNNING);
		keyBack();
		waitPaused();
		tap(p.btnHelp);
		waitUntil("the help", () -> m.getGameStatus() == HELP_DLG_SHOW);
		assertTrue(m.layerHelpDialog.isVisible() && !p.isVisible());
		tap(m.layerHelpDialog.btnBack);
		// Closing help returns to the pause dialog, not to the game.
		waitPaused();
		assertFalse(m.layerHelpDialog.isVisible());
		// Two rounds of toggles leave music and sound as they started. Each round checks that the
		// setting flips and the icon follows it: music on before the tap gives btn_music_off after
		// it.
		for (int i = 0; i < 2; i++) {
			boolean music = SettingsManager.isMusicOn(), sound = SettingsManager.isSoundOn();
			tap(p.btnMusic);
			waitPaused();
			tap(p.btnSound);
			waitPaused();
			assertEquals(!music, SettingsManager.isMusicOn());
			assertEquals(!sound, SettingsManager.isSoundOn());
			assertSame(s.getAtlasGUI().findRegion(music ? "btn_music_off" : "btn_music_on"), p.btnMusic.getTextureRegion());
			assertSame(s.getAtlasGUI().findRegion(sound ? "btn_sound_off" : "btn_sound_on"), p.btnSound.getTextureRegion());
		}
		keyBack();
		waitUntil("the game", () -> m.getGameStatus() == GAME_RUNNING && !p.isVisible());
	}

	@Test
	public void pauseFacebookAndTwitterOpenTheirShareAddresses() {
		start();
		// Opened addresses collect in uris until stopRecordingURIs, which the finally block calls
		// even when an assertion fails.
		List<String> uris = recordOpenedURIs();
		try {
			GamePauseDialogLayer p = m.layerPauseDialog;
			keyBack();
			waitPaused();
			tap(p.btnFacebook);
			// Opening a share address leaves the game paused.
			waitUntil("facebook", () -> uris.size() == 1 && m.getGameStatus() == GAME_PAUSED);
			tap(p.btnTwitter);
			waitUntil("twitter", () -> uris.size() == 2 && m.getGameStatus() == GAME_PAUSED);
			assertTrue(uris.get(0).startsWith("https://www.facebook.com/sharer/sharer.php"));
			assertTrue(uris.get(1).startsWith("https://twitter.com/intent/tweet?text=I+am+playing+Sultan+Solitaire"));
		} finally {
			stopRecordingURIs();
		}
	}

	private static void waitPaused() {
		// Both the status and the dialog's visibility are awaited.
		waitUntil("the pause dialog", () -> m.getGameStatus() == GAME_PAUSED && m.layerPauseDialog.isVisible());
	}

	@Test
	public void restartDealsANewGameWithClockAndCountsReset() {
		start();
		int a = misfitIn(m.deck);
		draw(a);
		// A misfit fits nowhere, so this tap is refused and counted.
		tap(card(a)); // a bad move
		waitPlay();
		assertTrue(m.taps == 1 && m.score >= 500);
		tap(m.layerHUDBottomLeft.btnPause);
		waitPaused();
		tap(m.layerPauseDialog.btnRestart);
		waitUntil("the game", () -> m.getGameStatus() == GAME_RUNNING);
		frames(2);
		// Two frames after the restart the score is below the 500 it had reached, so it was reset.
		assertTrue(m.score < 500);
		waitPlay();
		assertEquals(0, m.taps);
		// The counts match a fresh deal: 95 to place, 88 in the deck, 1 on the waste.
		assertEquals(95, m.numOfCards);
		assertEquals(1, m.waste.size);
		assertEquals(88, m.deck.size);
		assertEquals("0", m.layerHUDTopLeft.textClicks.getText());
	}

	@Test
	public void quitFadesToTheMainMenu() {
		start();
		tap(m.layerHUDBottomLeft.btnPause);
		waitPaused();
		tap(m.layerPauseDialog.btnQuit);
		waitUntil("the main menu", () -> game().getScreen() instanceof MenuScreen);
	}

	@Test
	public void pausingTheApplicationStopsTheClock() throws InterruptedException {
		start();
		// Pausing the application, unlike the pause button, gives the separate GAME_PAUSED_SCREEN
		// status.
		run(() -> s.pause());
		assertEquals(GAME_PAUSED_SCREEN, m.getGameStatus());
		int score = m.score;
		Thread.sleep(1000);
		run(() -> s.resume());
		frames(2);
		assertEquals(GAME_RUNNING, m.getGameStatus());
		// A full second passed while paused, yet the score grew by less than 500, so the clock
		// stood still.
		assertTrue(m.score - score < 500);
	}

	@Test
	public void placingTheLastCardWinsAndLeadsToTheEndScreen() {
		start();
		// With one card left to place, the next foundation placement wins.
		run(() -> m.numOfCards = 1);
		draw(3);
		tap(card(3));
		waitUntil("the win dialog", () -> m.layerGameOver.dlgWin.isVisible());
		assertFalse(lost());
		waitUntil("the end screen", () -> game().getScreen() instanceof EndScreen);
		// The end screen reports 95, although numOfCards was forced to 1 here.
		assertEquals(95, ((EndScreen) screen()).getNumCards());
	}
}
