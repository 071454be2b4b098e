/*
 * Holds one history entry for Undo: an action code plus card, foundation and reserve values, which
 * no code shown changes after construction.
 */
package com.talsavia.solitaire.engine.actors;

public class UndoAction {
	private int id, card_id, foundation, reserve;
	

	
	
	public UndoAction (int id, int card_id, int foundation, int reserve) {
		this.id = id;
		this.card_id = card_id;
		this.foundation = foundation;
		this.reserve = reserve;
	}
	
	
	public int getID () {
		return id;
	}
	
	
	public int getCard () {
		return card_id;
	}
	
	
	public int getFoundation () {
		return foundation;
	}
	
	
	public int getReserve () {
		return reserve;
	}
}
