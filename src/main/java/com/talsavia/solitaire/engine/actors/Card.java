/*
 * Animates one playing card as a scene2d actor. The constructor turns an id into a deck, face
 * frame, suit and rank, and the move methods queue scene2d move actions and set a movement state.
 * While the game is running, act advances that state once per frame. It waits for queued actions
 * to finish, then fakes a flip by stepping the horizontal scale through Data.CARD_SCALE or
 * Data.REDIAL_SCALE and swapping the texture at the narrowest point. calcTime sets travel times as
 * distance over a fixed speed and keeps the result for getTime.
 */
package com.talsavia.solitaire.engine.actors;

import com.talsavia.solitaire.engine.GameManager;
import com.talsavia.solitaire.engine.data.Data;
import com.talsavia.solitaire.engine.data.GameState;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class Card extends EmptyAbstractActorLight {

    private GameManager gameManager;
    private int id;
    private int deck;
    private int frame;
    private int suit;
    private int rank;
    private int movement;
    private int scale_idx;
    private float scaleW;
    private float startX;
    private float startY;
    private float time;

    public Card(float actorWidth, float actorHeight, GameManager gameManager, int card_id) {
        super(actorWidth, actorHeight, false);
        this.gameManager = gameManager;
        id = card_id;
        // Ids above 51 fold into the second deck; e.g. id 60 gives frame 61, which becomes frame 9
        // in deck 2, with suit (9-1)%4 = 0 and rank Data.ACE - 2.
        frame = card_id + 1;
        deck = 1;
        if (frame > 52) {
            frame -= 52; //1..52
            deck = 2;
        }
        // Consecutive frames cycle through the four suits, so each group of four frames shares one
        // rank.
        suit = (frame - 1) % 4;      //0..3

        //frame 1..4 -> 12
        //frame 5..8 -> 11
        //frame 9..12 -> 10
        //frame 13..16 -> 9
        //frame 17..20 -> 8
        //frame 21..24 -> 7
        //frame 25..28 -> 6
        //frame 29..32 -> 5
        //frame 33..36 -> 4
        //frame 37..40 -> 3
        //frame 41..44 -> 2
        //frame 45..48 -> 1
        //frame 49..52 -> 0
        rank = Data.ACE - ((frame - 1) / 4);    //rank 0-12

        reset();
    }

    /**
     * Returns the card to idle at full width with no rotation, dropping any queued actions.
     */
    public void reset() {
        movement = Data.CARD_MOVE_IDLE;
        scaleW = 1f;
        clearActions();
        setScaleX(scaleW);
        setRotation(0f);
    }

    /**
     * The back uses one shared region; front faces are looked up by frame number, except frame 7
     * of the first deck, which uses the region named "0".
     */
    public void setTexture(boolean isFrontFace) {
        String imgCard = "img_card_back1";
        if (isFrontFace) {
            if ((frame == 7) && (deck == 1)) {
                imgCard = "0";
            } else {
                imgCard = "" + frame;
            }
        }
        setTextureRegion(gameManager.getScreen().getAtlasCards().findRegion(imgCard), true);
    }

    public int getID() {
        return id;
    }

    public int getSuit() {
        return suit;
    }

    public int getRank() {
        return rank;
    }

    public float getScaleW() {
        return scaleW;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    /**
     * Raises the card above its siblings and records where the drag began, which is where
     * onRelease sends it back.
     */
    public void onClick() {
        toFront();
        startX = getX();
        startY = getY();
    }

    public void onDrag(float deltaX, float deltaY) {
        setPosition(getX() + deltaX, getY() + deltaY);
    }

    /**
     * Slides back to the drag start in a fixed 0.1 seconds; the time stored by calcTime is the
     * distance based value, so getTime does not match this animation's length.
     */
    public void onRelease() {
        calcTime(getX(), getY(), startX, startY);
        addAction(Actions.moveTo(startX, startY, 0.1f));
        movement = Data.CARD_MOVE_ON;
    }

    public float getTime() {
        return time;
    }

    /**
     * Example: from (0,0) to (300,400) the distance is 500, so time is 500 / Data.V_CONST_RADIAL.
     */
    private void calcTime(float x1, float y1, float x2, float y2) {
        //t = s / v;
        float dx = (x2 - x1);
        float dy = (y2 - y1);
        float s = (float) Math.sqrt(dx * dx + dy * dy);
        time = s / Data.V_CONST_RADIAL;
    }

    public void moveTo(float x, float y) {
        calcTime(getX(), getY(), x, y);
        addAction(Actions.moveTo(x, y, time));
        movement = Data.CARD_MOVE_ON;
    }

    /**
     * The time uses only the horizontal distance, and the ACTION state makes act flip the card
     * face up once the move finishes.
     */
    public void moveFromDeckToWaste(float x, float y) {
        calcTime(getX(), 0, x, 0);
        toFront();
        addAction(Actions.moveTo(x, y, time));
        movement = Data.CARD_MOVE_ACTION;
    }

    public void moveFromDeckToWasteFast(float x, float y) {
        toFront();
        // A zero duration move lands on the next act, after which the flip starts as in the
        // animated version.
        addAction(Actions.moveTo(x, y, 0));//time = 0

        movement = Data.CARD_MOVE_ACTION;
    }

    public void moveShuffle(float x, float y) {
        toFront();
        addAction(Actions.moveTo(x, y, 0.3f));
        movement = Data.CARD_MOVE_ON; //same as selection
    }

    public void moveFoundation(float x, float y, float dur) {
        toFront();
        addAction(Actions.moveTo(x, y, dur));
        movement = Data.CARD_MOVE_ON; //same as selection
    }

    public void moveFromDeckToFoundation(float x, float y) {
        toFront();
        addAction(Actions.moveTo(x, y, 0.2f));
        // The rotation runs over the same 0.2 seconds as the move, so the card spins while it
        // flies; act sets rotation back to 0 when the actions end.
        addAction(Actions.rotateTo(360, 0.2f));
        movement = Data.CARD_MOVE_ACTION;
    }

    /**
     * Starts the turn-to-back sequence from the first entry of Data.REDIAL_SCALE on the next act.
     */
    public void turnFaceBack() {
        toFront();
        scale_idx = 0;
        movement = Data.CARD_TURN_FACE_BACK;
    }

    public void moveRedial(float x, float y) {
        addAction(Actions.moveTo(x, y, 0.4f));
        movement = Data.CARD_MOVE_REDIAL;
    }

    public void undoFromWasteToDeck(float x, float y) {
        // Uses only the horizontal distance over Data.V_CONST_LINEAR and a local variable, so the
        // stored time field is left unchanged.
        float time = Math.abs((x - getX())) / Data.V_CONST_LINEAR;
        toFront();
        addAction(Actions.moveTo(x, y, time));
        movement = Data.CARD_UNDO_ACTION;
    }

    /**
     * Skips the wait for actions and begins flipping from whatever scale index is current, ending
     * face up.
     */
    public void openFromFoundation() {
        toFront();
        movement = Data.CARD_MOVE_FLIP_DOWN;
    }

    public int getMoveState() {
        return movement;
    }

    @Override
    public void act(float delta) {
        // Nothing advances while the game is not running, not even the queued move actions,
        // because super.act is also inside this check.
        if (gameManager.getGameStatus() == GameState.GAME_RUNNING) {
            if (movement == Data.CARD_MOVE_ACTION) {
                // The flip waits until every queued action has finished; index 1 is applied next,
                // so CARD_SCALE[0] is skipped on the way down.
                if (getActions().size == 0) {
                    setRotation(0);
                    //card opening
                    scale_idx = 1;
                    movement = Data.CARD_MOVE_FLIP_DOWN;
                }
            } else if (movement == Data.CARD_MOVE_FLIP_DOWN) {
                scaleW = Data.CARD_SCALE[scale_idx];
                setScaleX(scaleW);
                scale_idx++;
                // At the end of the table the front texture is set and the index steps back, so
                // the widening pass reuses the entries in reverse; e.g. with five entries the card
                // narrows through indices 1..4 and widens through 3..0.
                if (scale_idx == Data.CARD_SCALE.length) {
                    scale_idx--;
                    setTexture(true);
                    movement = Data.CARD_MOVE_FLIP_UP;
                }
            } else if (movement == Data.CARD_MOVE_FLIP_UP) {
                scale_idx--;
                scaleW = Data.CARD_SCALE[scale_idx];
                setScaleX(scaleW);
                if (scale_idx == 0) {
                    //card opened
                    movement = Data.CARD_MOVE_IDLE;
                }
            } else if (movement == Data.CARD_MOVE_ON) {
                // Plain moves just return to idle once their actions are done, with no flip.
                if (getActions().size == 0) {
                    movement = Data.CARD_MOVE_IDLE;
                }
            } else if (movement == Data.CARD_TURN_FACE_BACK) {
                //turn card to back
                scaleW = Data.REDIAL_SCALE[scale_idx];
                setScaleX(scaleW);
                scale_idx++;
                // The back texture is swapped in after the fourth scale step, and the state stays
                // here until every Data.REDIAL_SCALE entry has been applied.
                if (scale_idx == 4) {
                    setTexture(false);
                } else if (scale_idx == Data.REDIAL_SCALE.length) {
                    movement = Data.CARD_MOVE_IDLE;
                }
            } else if (movement == Data.CARD_MOVE_REDIAL) {
                if (getActions().size == 0) {
                    // Once the redial move ends, the card is raised above its siblings.
                    toFront();
                    movement = Data.CARD_MOVE_IDLE;
                }
            } else if (movement == Data.CARD_UNDO_ACTION) {
                // The undo branches mirror the opening flip but set the back texture, so the card
                // ends face down after its move.
                if (getActions().size == 0) {
                    setRotation(0);
                    //card closing
                    scale_idx = 1;
                    movement = Data.CARD_UNDO_FLIP_DOWN;
                }
            } else if (movement == Data.CARD_UNDO_FLIP_DOWN) {
                scaleW = Data.CARD_SCALE[scale_idx];
                setScaleX(scaleW);
                scale_idx++;
                if (scale_idx == Data.CARD_SCALE.length) {
                    scale_idx--;
                    setTexture(false);
                    movement = Data.CARD_UNDO_FLIP_UP;
                }
            } else if (movement == Data.CARD_UNDO_FLIP_UP) {
                scale_idx--;
                scaleW = Data.CARD_SCALE[scale_idx];
                setScaleX(scaleW);
                if (scale_idx == 0) {
                    //card closed
                    movement = Data.CARD_MOVE_IDLE;
                }
            }

            super.act(delta);
        }
    }
}
