package com.talsavia.solitaire.engine;

import static com.talsavia.solitaire.GameHarness.*;
import static com.talsavia.solitaire.engine.data.GameState.*;

import org.junit.After;
import org.junit.Before;

import com.talsavia.solitaire.engine.actors.Card;
import com.talsavia.solitaire.engine.data.Data;
import com.talsavia.solitaire.engine.screens.GameScreen;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * What the game tests share: a fresh game screen dealt and ready, the player's taps and drags on
 * the cards, and arrangements of the piles through GameManager's public fields.
 */
abstract class GamePlay {
	static GameScreen s;
	static GameManager m;
	private Object[] saved;

	@Before
	public void saveSettings() {
		game();
		saved = call(() -> new Object[] { SettingsManager.getRank(), SettingsManager.getScore(),
				SettingsManager.getWins(), SettingsManager.getLosses(), SettingsManager.isMusicOn(),
				SettingsManager.isSoundOn() });
	}

	/** Leaves a fresh main menu, the settings as they were and the player signed out. */
	@After
	public void restoreSettings() {
		run(() -> {
			SettingsManager.setRank((Integer) saved[0]);
			SettingsManager.setScore((Integer) saved[1]);
			SettingsManager.setWins((Integer) saved[2]);
			SettingsManager.setLosses((Integer) saved[3]);
			SettingsManager.setMusic((Boolean) saved[4]);
			SettingsManager.setSound((Boolean) saved[5]);
			if (game().getSignedInGPGS()) game().logoutGPGS();
		});
		show(() -> new MenuScreen(game(), "Main Menu", false));
	}

	/** Shows a new game screen and waits on its start dialog. */
	static void open() {
		s = show(() -> new GameScreen(game(), "Game Screen"));
		m = s.gameManager;
		waitUntil("the start dialog", () -> m.getGameStatus() == START_DLG_SHOW);
	}

	/** A new game: the start dialog closed by its button and the deal done. */
	static void start() {
		open();
		tap(m.layerStartDialog.btnBack);
		waitPlay();
	}

	static void waitPlay() {
		waitUntil("play", () -> m.getGameStatus() == GAME_RUNNING && m.getCardState() == m.getCardPlayState());
	}

	static Card card(int id) {
		return m.layerActors.cards.get(id);
	}

	static int deckTop() {
		return call(() -> m.deck.peek());
	}

	static int reserveTop(int r) {
		return call(() -> m.reserve.get(r).cards.peek());
	}

	static int foundationTop(int f) {
		return call(() -> m.foundation.get(f).cards.peek());
	}

	/** Ranks 3 to queen: they fit no foundation in these short games (kings, aces, twos on top). */
	static boolean isMisfit(int id) {
		return card(id).getRank() > Data.DEUCE && card(id).getRank() < Data.KING;
	}

	/** The lowest misfit of the pile below its top card. */
	static int misfitIn(Array<Integer> pile) {
		return call(() -> {
			for (int i = 0; i < pile.size - 1; i++) if (isMisfit(pile.get(i))) return pile.get(i);
			return -1;
		});
	}

	/** Puts card a where card b lies and b where a lay: piles, places, depth and face. */
	static void swap(int a, int b) {
		if (a == b) return;
		run(() -> {
			Array<Array<Integer>> piles = new Array<Array<Integer>>();
			piles.add(m.deck);
			piles.add(m.waste);
			for (int i = 0; i < 9; i++) piles.add(m.foundation.get(i).cards);
			for (int i = 0; i < 6; i++) piles.add(m.reserve.get(i).cards);
			for (int p = 0; p < piles.size; p++) {
				Array<Integer> pile = piles.get(p);
				for (int i = 0; i < pile.size; i++) {
					if (pile.get(i) == a) pile.set(i, b);
					else if (pile.get(i) == b) pile.set(i, a);
				}
			}
			Card ca = card(a), cb = card(b);
			float x = ca.getX(), y = ca.getY();
			ca.setPosition(cb.getX(), cb.getY());
			cb.setPosition(x, y);
			int za = ca.getZIndex(), zb = cb.getZIndex();
			ca.setZIndex(zb);
			cb.setZIndex(za);
			ca.setTexture(!m.deck.contains(a, false));
			cb.setTexture(!m.deck.contains(b, false));
		});
	}

	/** Moves n cards from under the deck's top card to the bottom of the waste, face up. */
	static void underWaste(int n) {
		run(() -> {
			for (int i = 0; i < n; i++) {
				int id = m.deck.removeIndex(m.deck.size - 2);
				m.waste.insert(0, id);
				card(id).setPosition(477, 425);
				card(id).setTexture(true);
			}
		});
	}

	/** Leaves the deck its top card only. */
	static void emptyDeck() {
		underWaste(call(() -> m.deck.size - 1));
	}

	/** Makes every reserve card and the deck's top card one that fits nowhere, from the waste. */
	static void noMoves() {
		for (int i = 0; i < 6; i++)
			if (!isMisfit(reserveTop(i))) swap(misfitIn(m.waste), reserveTop(i));
		if (!isMisfit(deckTop())) swap(misfitIn(m.waste), deckTop());
	}

	/** Puts the card on top of the deck and draws it with a tap. */
	static void draw(int id) {
		swap(id, deckTop());
		tap(card(id));
		waitPlay();
	}

	/** Draws the deck's last card and taps the redeal slot. */
	static void redeal() {
		emptyDeck();
		tap(card(deckTop()));
		waitPlay();
		tap(m.layerActors.redial);
		waitPlay();
	}

	/** Presses the actor, drags it onto the target's centre and lets go there. */
	static void drag(Actor actor, Actor target) {
		Vector2 v = call(() -> target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2)));
		touchDown(actor);
		touchDragged(v.x, v.y);
		touchUp(v.x, v.y);
		waitPlay();
	}

	/** The piles and the count of cards left, to compare states. */
	static String piles() {
		return call(() -> {
			String str = m.deck + "|" + m.waste + "|" + m.numOfCards;
			for (int i = 0; i < 9; i++) str += "|" + m.foundation.get(i).cards;
			for (int i = 0; i < 6; i++) str += "|" + m.reserve.get(i).cards;
			return str;
		});
	}

	static boolean lost() {
		return call(() -> m.layerGameOver.dlgLose.isVisible());
	}
}
