package com.talsavia.solitaire.engine;

import static com.talsavia.solitaire.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** The rules the play rests on, each through the moves a player makes. */
public class GameRulesTest extends GamePlay {

	@Test
	public void foundationsTakeTheirSuitOneRankUpWrappingFromAceToTwo() {
		start();
		draw(50); // two of hearts on the ace of hearts (foundation 1)
		tap(card(50));
		waitPlay();
		assertEquals(50, foundationTop(1));
		draw(44); // three of clubs: the rank follows, the suit does not
		tap(card(44));
		waitPlay();
		draw(42); // four of hearts: the suit fits, the rank does not
		tap(card(42));
		waitPlay();
		assertEquals(50, foundationTop(1));
		assertEquals(2, m.taps);
		draw(46); // three of hearts
		tap(card(46));
		waitPlay();
		assertEquals(46, foundationTop(1));
	}

	@Test
	public void theCentreFoundationTakesNothing() {
		start();
		draw(54); // ace of hearts: one up from the kings of hearts in the centre and on foundation 7
		drag(card(54), card(foundationTop(4)));
		assertEquals(1, m.foundation.get(4).cards.size);
		assertEquals(54, foundationTop(7));
	}

	@Test
	public void aReserveCardGoesToNoOtherReserve() {
		start();
		swap(0, reserveTop(0)); // ace of clubs: fits foundations 6 and 8
		tap(card(0));
		waitPlay();
		if (!isMisfit(reserveTop(1))) swap(misfitIn(m.deck), reserveTop(1));
		int r = reserveTop(1);
		float x = card(r).getX();
		drag(card(r), m.reserve.get(0));
		assertEquals(0, m.reserve.get(0).cards.size);
		assertEquals(r, reserveTop(1));
		assertEquals(x, card(r).getX(), 0.01f);
		assertEquals(1, m.taps);
	}

	@Test
	public void onlyRefusedCardsCountAsBadMovesUpTo99999() {
		start();
		draw(0);
		tap(card(0));
		waitPlay();
		assertEquals(0, m.taps);
		run(() -> m.taps = 99999);
		int a = misfitIn(m.deck);
		draw(a);
		tap(card(a));
		waitPlay();
		frames(2);
		assertEquals(99999, m.taps);
		assertEquals("99999", m.layerHUDTopLeft.textClicks.getText());
	}

	@Test
	public void theGameGoesOnWhileARedealAFreeReserveOrAFittingCardRemains() {
		start();
		emptyDeck();
		noMoves();
		tap(card(deckTop()));
		waitPlay();
		assertGoesOn("redeals left");
		tap(m.layerActors.redial);
		waitPlay();
		redeal();
		emptyDeck();
		noMoves();
		swap(0, reserveTop(0)); // ace of clubs: fits foundations 6 and 8
		swap(52, m.waste.peek()); // the other ace of clubs, next on the waste
		int d = deckTop();
		tap(card(d));
		waitPlay();
		assertGoesOn("a reserve card fits");
		tap(card(0));
		waitPlay();
		assertGoesOn("a reserve is free");
		tap(card(d));
		waitPlay();
		assertEquals(d, reserveTop(0));
		assertGoesOn("the waste card fits");
	}

	private static void assertGoesOn(String why) {
		frames(2);
		assertFalse(why, lost());
	}
}
