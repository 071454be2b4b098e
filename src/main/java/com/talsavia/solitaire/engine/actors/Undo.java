/*
 * Keeps a linear undo/redo history of game moves, plus copies of the deck and waste lists for
 * redial 1 and redial 2. add appends an action just after pointer, drops any actions beyond it,
 * and moves pointer onto the new entry. To undo, the caller reads the entry at pointer with
 * getActionUndo and getCard/getFoundation/getReserve, then calls decreasePointer. To redo,
 * getActionRedo first advances pointer, so the same getters then return the redone entry. Deck and
 * waste copies live apart from the history; reset clears both.
 */
package com.talsavia.solitaire.engine.actors;

import com.badlogic.gdx.utils.Array;

public class Undo {
	/**
	 * Entries 0..pointer have been applied; any entries after pointer can be redone.
	 */
	private Array<UndoAction> actions;
	private Array<Integer> deck1, deck2, waste1, waste2;
	/**
	 * Index of the last applied action, or -1 when nothing is left to undo.
	 */
	private int pointer;
	

	
	
	public Undo () {
		actions = new Array<UndoAction>();
		deck1 = new Array<Integer>();
		deck2 = new Array<Integer>();
		waste1 = new Array<Integer>();
		waste2 = new Array<Integer>();
		reset();
	}
	
	
	public void reset () {
		pointer = -1;
		actions.clear();
		waste1.clear();
		waste2.clear();
		deck1.clear();
		deck2.clear();
	}
	
	
	public void add (int id, int card_id, int foundation, int reserve) {
		// At -1 every action has been undone, so the whole list is discarded before adding.
		if (pointer == -1)
			actions.clear();
		else if (pointer < actions.size - 1) {
			// Example: size 5 and pointer 2 give counter 2, which pops indices 4 and 3; the new
			// action then lands at index 3 and pointer becomes 3.
			int counter = actions.size - 1 - pointer;
			for (int i = 0; i < counter; i++)
				actions.pop();
		}
		actions.add(new UndoAction(id, card_id, foundation, reserve));
		pointer++;
	}
	
	
	public void addWaste (Array<Integer> waste, int num_redial) {
		// Contents are copied, so later edits to the caller's array leave the copy unchanged;
		// redial values other than 1 or 2 are ignored.
		if (num_redial == 1) {
			waste1.clear();
			waste1.addAll(waste);
		}
		else if (num_redial == 2) {
			waste2.clear();
			waste2.addAll(waste);
		}
	}
	
	
	public void addDeck (Array<Integer> deck, int num_redial) {
		if (num_redial == 1) {
			deck1.clear();
			deck1.addAll(deck);
		}
		else if (num_redial == 2) {
			deck2.clear();
			deck2.addAll(deck);
		}
	}
	
	
	public Array<Integer> getWaste (int num_redial) {
		// Returns the stored array itself, so changes made by the caller alter it; any redial
		// other than 1 or 2 gives null.
		if (num_redial == 1)
			return waste1;
		else if (num_redial == 2)
			return waste2;
		else
			return null;
	}
	
	
	public Array<Integer> getDeck (int num_redial) {
		if (num_redial == 1)
			return deck1;
		else if (num_redial == 2)
			return deck2;
		else
			return null;
	}
	
	
	public void print () {
		UndoAction ac;
		for (int i = 0; i < actions.size; i++) {
			ac = actions.get(i);
			System.out.println(i + ". Action No. " + ac.getID() + ": " + ac.getCard() + ", " + ac.getFoundation() + ", " + ac.getReserve());
		}
	}
	
	
	public int getPointer () {
		return pointer;
	}
	
	
	public boolean canUndo () {
		return pointer >= 0;
	}
	
	
	public boolean canRedo () {
		return actions.size > 0 && pointer < actions.size - 1;
	}
	
	
	public int getActionUndo () {
		// Only reads; the caller must call decreasePointer afterwards to step back.
		return canUndo() ? actions.get(pointer).getID() : -1;
	}
	
	
	public int getActionRedo () {
		if (canRedo()) {
			// Advanced before reading, so pointer ends on the redone action.
			pointer++;
			return actions.get(pointer).getID();
		}
		else
			return -1;
	}
	
	
	public int getCard () {
		// Returns -1 when nothing is left to undo.
		return pointer != -1 ? actions.get(pointer).getCard() : -1;
	}
	
	
	public int getFoundation () {
		return pointer != -1 ? actions.get(pointer).getFoundation() : -1;
	}
	
	
	public int getReserve () {
		return pointer != -1 ? actions.get(pointer).getReserve() : -1;
	}
	
	
	public void decreasePointer () {
		pointer--;
		// Clamped so that extra calls cannot push pointer below the empty-history value.
		if (pointer < -1)
			pointer = -1;
	}
}
