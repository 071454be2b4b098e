/*
 * Builds the table's card actors and deals them. The constructor makes a hidden redial marker, a
 * hidden card cover, 104 cards and the foundation and reserve slots kept in the game manager.
 * setCardsStartPosition clears every pile, fills the deck with card indices, shuffles all but nine
 * fixed cards and places each card at its start spot.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.actors.Card;
import com.talsavia.solitaire.engine.actors.Foundation;
import com.talsavia.solitaire.engine.actors.Redial;
import com.talsavia.solitaire.engine.data.Data;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class GameActorsLayer extends AbstractWorldScene2d {

	// Variables
	public Array<Card> cards = new Array<Card>();
	public Redial redial;
	public EmptyAbstractActorLight cardCover;

	GameManager gameManager;

	/** Constructor **/
	public GameActorsLayer(GameManager gameManager, float posX, float posY, float worldWidth, float worldHeight) {
		super(posX, posY, worldWidth, worldHeight);

		this.gameManager = gameManager;
		setUpElements();
	}

	/** Setup game actors **/
	private void setUpElements() {

		//MODEL Redial Layer
		redial = new Redial(gameManager, gameManager.redialX, gameManager.redialY);
		redial.setTexture(true);
		redial.setVisible(false);
		redial.setTouchable(Touchable.disabled);
		addActor(redial);
		
		cardCover = new EmptyAbstractActorLight(Data.CARD_WIDTH, Data.CARD_HEIGHT, false);
		cardCover.setTextureRegion(gameManager.getScreen().getAtlasCards().findRegion("img_card_cover1"), true);
		cardCover.setPosition(0, 0);
		cardCover.setVisible(false);
		cardCover.setTouchable(Touchable.disabled);
		addActor(cardCover);
		
		//MODEL - Cards
		cards.clear();
		// Cards are built only once, and each deal reuses them through setCardsStartPosition;
		// index i is the id that the deck and the Data constants refer to.
		for (int i = 0; i < 104; i++) {
			//Initialize cards into pool
			Card card = new Card(Data.CARD_WIDTH, Data.CARD_HEIGHT, gameManager, i);
			card.setTexture(false);
			card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
			card.setPosition(0, 0);
			cards.add(card);
			addActor(card);
		}

		//MODEL - Foundations
		gameManager.foundation.clear();

		// Nine foundations on a three by three grid, with columns at x 290, 391 and 492 and rows
		// at y 300, 186 and 72; their order fixes which held-back card each one gets.
		gameManager.foundation.add(new Foundation(gameManager, 290, 300));
		gameManager.foundation.add(new Foundation(gameManager, 391, 300));
		gameManager.foundation.add(new Foundation(gameManager, 492, 300));
		gameManager.foundation.add(new Foundation(gameManager, 290, 186));
		gameManager.foundation.add(new Foundation(gameManager, 391, 186));
		gameManager.foundation.add(new Foundation(gameManager, 492, 186));
		gameManager.foundation.add(new Foundation(gameManager, 290, 72));
		gameManager.foundation.add(new Foundation(gameManager, 391, 72));
		gameManager.foundation.add(new Foundation(gameManager, 492, 72));

		// Initiate Reserve
		gameManager.reserve.clear();
		// Six reserve slots, three on each side of the grid; these are added to the stage as
		// actors here.
		gameManager.reserve.add(new Foundation(gameManager, 91, 300));
		gameManager.reserve.add(new Foundation(gameManager, 137, 186));
		gameManager.reserve.add(new Foundation(gameManager, 46, 186));
		gameManager.reserve.add(new Foundation(gameManager, 690, 300));
		gameManager.reserve.add(new Foundation(gameManager, 736, 186));
		gameManager.reserve.add(new Foundation(gameManager, 645, 186));
		for (int i = 0; i < gameManager.reserve.size; i++) {
			addActor(gameManager.reserve.get(i));
		}

	}

	/** Resets actors positions **/
	public void setCardsStartPosition() {
		gameManager.deck.clear();
		gameManager.waste.clear();
		for (int i = 0; i < gameManager.foundation.size; i++) {
			gameManager.foundation.get(i).clear();
		}

		for (int i = 0; i < gameManager.reserve.size; i++) {
			gameManager.reserve.get(i).clear();
		}

		// Leaves out the nine Data constants, so 95 ids go in before the shuffle, provided the
		// constants are nine distinct ids below 104.
		for (int i = 0; i < cards.size; i++) {
			// Cards 4,5,6,7,56,57,58,59 and 2 are kept out of the shuffle
			if (i != Data.KING_TREF_1 && i != Data.KING_PICK_1 && i != Data.KING_HERZ_1 && i != Data.KING_KARO_1
					&& i != Data.KING_TREF_2 && i != Data.KING_PICK_2 && i != Data.KING_HERZ_2 && i != Data.KING_KARO_2
					&& i != Data.ACE_HERZ_1)
				gameManager.deck.add(i);

			cards.get(i).reset();
		}

		// Shuffle deck
		gameManager.deck.shuffle();
		// Put the held-back cards last, so they land on the foundations
		gameManager.deck.add(Data.KING_KARO_1);
		// Appended after the shuffle, the nine fixed cards fill deck slots 95 to 103 in this
		// order.
		gameManager.deck.add(Data.ACE_HERZ_1);
		gameManager.deck.add(Data.KING_KARO_2);
		gameManager.deck.add(Data.KING_PICK_1);
		gameManager.deck.add(Data.KING_HERZ_1);
		gameManager.deck.add(Data.KING_PICK_2);
		gameManager.deck.add(Data.KING_TREF_1);
		gameManager.deck.add(Data.KING_HERZ_2);
		gameManager.deck.add(Data.KING_TREF_2);

		// Reads as many deck entries as there are cards, so the deck must hold 104 ids; calling
		// toFront in deck order stacks later entries on top.
		for (int i = 0; i < cards.size; i++) {
			// initialize Cards
			int card_idx = gameManager.deck.get(i);
			cards.get(card_idx).setTexture(false);
			cards.get(card_idx).toFront();
			// Deck & foundation positions
			if (i < cards.size - gameManager.foundation.size)
				cards.get(card_idx).setPosition((i % 4 < 2) ? -80 : 862, 420); //deck
			else {
				// Slots 0 to 94 go in pairs to x -80, then x 862, at y 420. For slots 95 to 103,
				// index runs 0 to 8: slot 95 gets foundation 0 at (290, 300) and y 300 - 450 =
				// -150, and slot 103 gets foundation 8 and y 72 - 450 - 800 = -1178. Each fixed
				// card therefore starts below its foundation, lower than the one before it.
				int index = i - cards.size + gameManager.foundation.size;
				cards.get(card_idx)
				.setPosition(gameManager.foundation.get(index).getX(),
						gameManager.foundation.get(index).getY()
						- 450 - index * (100));
			}
		}


		// Hides the redial and the cover again, so a new deal starts with neither shown.
		redial.setTexture(true);
		redial.setVisible(false);
		cardCover.setVisible(false);
	}

	/** Draws the layer **/
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}


}
