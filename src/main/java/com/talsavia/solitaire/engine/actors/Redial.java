/*
 * Shows the deal slot as a card-sized actor, with setTexture picking the region that marks whether
 * a redeal is allowed.
 */
package com.talsavia.solitaire.engine.actors;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.data.Data;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class Redial extends EmptyAbstractActorLight {

    private GameManager gameManager;

    public Redial(GameManager gameManager, int x, int y) {
        super(Data.CARD_WIDTH, Data.CARD_HEIGHT, false);
        this.gameManager = gameManager;
        setPosition(x, y);
    }

    /**
     * The constructor sets no texture; this picks the yes or no region by the flag.
     */
    public void setTexture(boolean isRedialEnabled) {
        String s = "img_deal_no";
        if ( isRedialEnabled ) {
            s = "img_deal_yes";
        }
        setTextureRegion(gameManager.getScreen().getAtlasCards().findRegion(s), true);
    }
}
