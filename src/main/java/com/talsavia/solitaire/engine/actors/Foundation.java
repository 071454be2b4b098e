/*
 * Keeps one foundation pile as an ordered list of card ids drawn over an empty card base image,
 * storing ids only and not the card actors.
 */
package com.talsavia.solitaire.engine.actors;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.data.Data;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class Foundation extends EmptyAbstractActorLight {

    public Array<Integer> cards = new Array<Integer>();    //card ids

    public Foundation(GameManager gameManager, int x, int y) {
        super(Data.CARD_WIDTH, Data.CARD_HEIGHT, false);
        setTextureRegion(gameManager.getScreen().getAtlasCards().findRegion("img_card_base"), true);
        setPosition(x, y);
        clear();
    }

    /**
     * Overrides the actor's clear without calling super, so only the id list is emptied.
     */
    @Override
    public void clear() {
        cards.clear();
    }

    public void add(int card_id) {
        cards.add(card_id);
    }

    public int get(int index) {
        return cards.get(index);
    }
}
