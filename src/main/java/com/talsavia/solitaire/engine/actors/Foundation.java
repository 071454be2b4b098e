package com.talsavia.solitaire.engine.actors;

import com.talsavia.solitaire.engine.GameManager;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class Foundation extends EmptyAbstractActorLight {

    /**
     * Card ids kept in the order they were added; get(0) is the first.
     */
    public Array<Integer> cards = new Array<Integer>();    //card ids

    public Foundation(GameManager screen, int x, int y) {
        super(76f, 101f, false);
        setTextureRegion(screen.getScreen().getAtlasCards().findRegion("img_card_base"), true);
        setPosition(x, y);
        clear();
    }

    /**
     * super.clear() is not called, so only the id list is emptied.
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
