/*
 * Builds a scrollable instructions dialog on a menu layer and lets the player close it. The
 * constructor creates the dialog frame, the slider, the title, a help image, a long help text and
 * a close button, then adds a scroll gesture listener and lays everything out. Scrolling works
 * through the inherited clip pointer: a pan passes deltaY to updateClipPointer, and
 * updateClipObjectsPosition then works out the image and text Y from the clip bounds. The close
 * button moves the menu manager's shared menu state through its down, exit and up values.
 * sendInDialog and sendAwayDialog slide the content sideways through moveDialog.
 */
package com.talsavia.solitaire.engine.ui;

import com.talsavia.solitaire.engine.actors.Dialog2;
import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.layers.MenuHelpDialogLayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

import java.util.Random;

public class MenuHelpDialog extends Dialog2 {

    /**
     * Fields
     */
    private MenuHelpDialogLayer layer;

    /**
     * Horizontal offset of the close button from posX, set in updateButtonsPosition and reused by
     * moveDialog so the button keeps its place relative to the dialog while it slides.
     */
    private float btnBackX;
    /**
     * Horizontal offset of the help image from the clip area's left edge; both
     * updateClipObjectsPosition and moveDialog add it, so they place the image the same way.
     */
    private float imgHelpX = -13f;

    /**
     * Constructor
     * */
    public MenuHelpDialog(MenuHelpDialogLayer layer){
        // Passes the GUI atlas, the title and body region names, the layer's size and fixed
        // geometry values to Dialog2.
        super("INSTRUCTIONS",
                layer.menuManager.getScreen().getAtlasGUI(), "txt_instructions", "dlg_base2",
                layer.getWidth(), layer.getHeight(), 70, 50, 462, 250);
        this.layer = layer;

        // setUpDialog creates imgHelp and txtHelp, and setUpButtons creates btnBack;
        // updatePosition reads all three, so these calls must come before it.
        setUpDialog();
        setUpButtons();

        /**
         * Set height of scroll content (px)
         * */
        setContentHeight(1550);
        setUpListener();

        updatePosition();
    }

    /**
     * Setup
     * */
    public void setUpDialog() {

        /**
         * Set layer elements
         * */
        layer.addActor(dlgBody);
        // Scene2d draws a group's children in the order they were added, so the body is drawn
        // first and the image, text and button added later are drawn over it.
        layer.addActor(imgVertSlider);
        layer.addActor(btnVertSlider);
        layer.addActor(dlgTitle);

        TextureRegion region = layer.menuManager.getScreen().getAtlasHelp().findRegion("img_help");
        // The image actor takes its size from the atlas region.
        layer.imgHelp = new EmptyAbstractActorLight(region.getRegionWidth(), region.getRegionHeight(), false);
        layer.imgHelp.setTextureRegion(region, true);
        layer.addActor(layer.imgHelp);

        // Created at 0,0; its real position comes from updateClipObjectsPosition.
        layer.txtHelp = new Text(layer.menuManager.getScreen().getFontDlgTextSmall(), 0, 0, false);
        layer.txtHelp.setText(
                " Surround the Sultan with his 8 Queens\n"+
                        " in this solitaire card game!\n\nRULES:\n"+
                        "The centre card in the foundations\n"+
                        "is the Sultan and remains alone.\n\n"+
                        "The other cards in the foundation piles\n"+
                        "must be built up by suit in order.\n"+
                        "(for instance: king of spades begins\n"+
                        "with ace of spades and ascends in\n"+
                        "sequence to queen of spades)\n\n"+
                        "Six cards from the waste can be placed\n"+
                        "around the foundations to make up\n"+
                        "the reserve.\n\n"+
                        "PLAY:\n"+
                        "Take the top card from the deck and\n"+
                        "place it in the face-up waste pile.\n\n"+
                        "Take the top card from the waste and\n"+
                        "add it to one of the foundation cards\n"+
                        "or move it to a free reserve place.\n\n"+
                        "Take a card from the reserve and\n"+
                        "add it to one of the foundation cards.\n\n"+
                        "You have two redeals.\n\n"+

                        "GAME SCORE:\n"+
                        "Your total score at the end of the game\n"+
                        "is calculated as follows:\n\n"+
                        "+ 100000 x number of removed cards\n"+
                        "+ 10000 x your current skill\n"+
                        "- 1000 x time penalty\n"+
                        "- 10000 x number of bad moves\n\n"+

                        "HINT:\n"+
                        "Gaining more skill increases your total\n"+
                        "score. You can improve your skill by\n"+
                        "playing Sultan Solitaire again and again.\n\n"+

                        "More cards you place on foundations -\n"+
                        "more skill points you get at once!\n\n"+

                        "NOTE:\n"+
                        "Don't take (tap) a card which cannot be\n"+
                        "moved to any foundation or free reserve.\n"+
                        "You get penalized with a \"bad move\"\n"+
                        "penalty point for such fail!"

        );
        layer.addActor(layer.txtHelp);

    }

    public void setUpButtons(){
        TextureRegion texture;

        /**
         * close button
         */
        texture = layer.menuManager.getScreen().getAtlasGUI().findRegion("btn_close");
        // The button actor takes its size from the close region of the GUI atlas.
        layer.btnBack = new SmartModel(texture.getRegionWidth(), texture.getRegionHeight(),
                new Random(), false);
        setUpButton(
                layer.btnBack, texture,
                0f, 0f,
                1f, "Close Instructions",
                MenuState.HELP_BACK_BTN_DOWN,
                MenuState.HELP_BACK_BTN_UP,
                MenuState.HELP_BACK_BTN_EXIT
        );
        layer.addActor(layer.btnBack);
    }

    /**
     * Set up buttons data
     * */
    private void setUpButton(SmartModel smButton, TextureRegion texture,
                             float posX, float posY,
                             float scale, String txtBalloon,
                             MenuState BUTTON_DOWN, MenuState BUTTON_UP, MenuState BUTTON_EXIT){
        smButton.setTextureRegion(texture, true);
        // Centring the origin makes the scale and press effects grow and shrink the button around
        // its middle.
        smButton.setOrigin(smButton.getWidth()/2, smButton.getHeight()/2);
        smButton.setScale(scale);

        addButtonListener(smButton, txtBalloon, BUTTON_DOWN, BUTTON_UP, BUTTON_EXIT);
    }

    /**
     * Add listener
     * */
    private void addButtonListener(final SmartModel smButton, final String txtBalloon,
                                   final MenuState BUTTON_DOWN, final MenuState BUTTON_UP,
                                   final MenuState BUTTON_EXIT){

        // The three MenuState values passed in make a small state machine: down while pressed,
        // exit while the pointer has left during a press, and up when the press is completed.
        smButton.addListener(new ClickListener(){

            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button){
                // Returning false when the dialog is not in HELP_DLG_SHOW means scene2d sends this
                // listener no further events, such as touchUp, for that touch.
                boolean consumed = false;
                super.touchDown(event, x, y, pointer, button);
                if (layer.menuManager.getMenuState() == MenuState.HELP_DLG_SHOW){
                    layer.menuManager.playSoundButton();
                    // Stops any running effect before starting the press effect, so two effects
                    // don't act on the button at once.
                    smButton. clearActions();
                    EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15f, 0f, 0.1f, null, false);
                    layer.menuManager.setMenuState(BUTTON_DOWN);
                    layer.menuManager.showBalloon(txtBalloon);
                    consumed = true;
                }else{
                    // A touch in any other state only hides the hint balloon.
                    layer.menuManager.hideBalloon();
                }
                return consumed;
            }

            public void exit(InputEvent event,
                             float x, float y,
                             int pointer, Actor toActor ){
                // Dragging off the button while it is pressed scales it back to 1.0 over 0.2 s and
                // moves the state to BUTTON_EXIT, so a release there does not count as a click.
                if (layer.menuManager.getMenuState() == BUTTON_DOWN){
                    EffectCreator.create_SC(smButton, 1.0f, 1.0f, 0.2f, null, false);
                    layer.menuManager.hideBalloon();
                    layer.menuManager.setMenuState(BUTTON_EXIT);
                }
            }

            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Coming back onto the button after an exit resets it, replays the press effect
                // and returns to BUTTON_DOWN, so a release inside still counts.
                if (layer.menuManager.getMenuState() == BUTTON_EXIT){
                    layer.menuManager.resetActor(smButton, -1f, 0f);
                    EffectCreator.create_SC_SHK(smButton, 1.3f, 1.3f, 15f, 0f, 0.1f, null, false);
                    layer.menuManager.showBalloon(txtBalloon);
                    layer.menuManager.setMenuState(BUTTON_DOWN);
                }
            }

            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button){
                super.touchUp(event, x, y, pointer, button);
                // A release while still pressed commits BUTTON_UP; in any other state, for example
                // after dragging off, the state goes back to HELP_DLG_SHOW, which cancels the
                // press.
                if (layer.menuManager.getMenuState() == BUTTON_DOWN) {
                    layer.menuManager.setMenuState(BUTTON_UP);
                }else{
                    layer.menuManager.setMenuState(MenuState.HELP_DLG_SHOW);
                }
            }
        });

    }

    /**
     * Lays out the frame, then the clip pointer with a zero delta, then the clipped content, then
     * the button. Later steps read the bounds and offsets set by earlier ones.
     */
    public void updatePosition(){

        /*
         * update background position
         * */
        updateDialogPosition();

        /*
         * update clip pointer position
         * */
        updateClipPointer(0);

        /*
         * update clip objects positions
         * */
        updateClipObjectsPosition();

        /*
         * update buttons positions
         * */
        updateButtonsPosition();
    }

    public void updateClipObjectsPosition() {

        // clipY is the top of the clip area moved by clipPointer. Example: clip y 50, height 250
        // and clipPointer 0 give clipY 300, the image at y 74 and the text at y 80; a clipPointer
        // of 100 raises both by 100.
        float clipY = getClipBounds().y+getClipBounds().height+(clipPointer);

        layer.imgHelp.setPosition(getClipBounds().x+imgHelpX, clipY-226);
        layer.txtHelp.setPosition(getClipBounds().x, clipY-220);

    }

    private void updateButtonsPosition(){
        // Example: view right 800, button width 60, showX 70 gives btnBackX 658. With posX equal
        // to showX the button sits at x 728, so its right edge is 12 px inside the view.
        btnBackX = layer.menuManager.getScreen().getViewRightPos()-
                layer.btnBack.getWidth()-showX-12;
        // Vertically, the button's top edge is 12 px below the view top.
        layer.btnBack.setPosition(posX+btnBackX,
                layer.menuManager.getScreen().getViewTopPos()-layer.btnBack.getHeight()-12);
    }

    /**
     * Clear actions
     * */
    public void clearActions(){

        // Stops the inherited actions and also the separate image, text and button actors, which
        // have their own action queues.
        super.clearActions();
        layer.imgHelp.clearActions();
        layer.txtHelp.clearActions();

        // Resets the button to scale 1 and rotation 0 so a stopped press effect leaves no leftover
        // size or tilt.
        clearButtonAction(layer.btnBack, 1f, 0f);
    }

    /**
     * Clear buttons actions
     * */
    private void clearButtonAction(SmartModel button, float scale, float rotate){
        button.clearActions();
        // A negative scale leaves the current scale unchanged; rotation is always reset to 0.
        if (scale >= 0){
            button.setScale(scale);
        }
        button.setRotation(0);
    }

    /**
     * Move dialog to new position
     * */
    private void moveDialog(float toX, float toY){
        float dur = 0.25f;
        // posX and posY are stored before the moves are built, because the move targets and later
        // layout calls read them.
        posX = toX;
        posY = toY;
        // Only X is animated; each actor keeps its current Y, so the scroll position survives
        // showing and hiding.
        layer.imgHelp.addAction(Actions.moveTo(posX+clipX+imgHelpX, layer.imgHelp.getY(), dur));
        layer.txtHelp.addAction(Actions.moveTo(posX+clipX, layer.txtHelp.getY(), dur));
        layer.btnBack.addAction(Actions.moveTo(posX+btnBackX, layer.btnBack.getY(), dur));
        doActions(dur);
    }

    /**
     * Do moveDialog action - show dialog
     */
    public void sendInDialog() {
        moveDialog(showX, showY);
    }

    /**
     * Do moveDialog action - hide dialog
     */
    public void sendAwayDialog() {
        moveDialog(hideX, hideY);
    }

    /**
     * Touch and pan listener for scrolling the content
     * */
    private void setUpListener() {

        // The listener sits on the whole layer, so its x and y are in layer coordinates and are
        // checked against the frame bounds.
        layer.addListener(
                new ActorGestureListener(){

                    @Override
                    public void touchDown(InputEvent ie, float x, float y, int pointer, int button) {
                        // Touches that start on a SmartModel, such as the close button, are left
                        // to that button's own listener.
                        if (!(getTouchDownTarget() instanceof SmartModel)){
                            if (getFrameBounds().contains(x, y)){
                                // The scroll hint appears only when the content does not all fit
                                // in the frame.
                                if (!isAllContentVisible()){
                                    layer.menuManager.showBalloon("Scroll Up/Down");
                                }
                            }
                        }
                        super.touchDown(ie, x, y, pointer, button);
                    }

                    @Override
                    public void pan(InputEvent ie, float x, float y, float deltaX, float deltaY) {
                        super.pan(ie, x, y, deltaX, deltaY);
                        // Each pan moves the clip pointer by deltaY and at once moves the image
                        // and text to match.
                        if (!(getTouchDownTarget() instanceof SmartModel)) {
                            if (getFrameBounds().contains(x, y) && !isAllContentVisible()) {
                                layer.menuManager.showBalloon("Scroll Up/Down");

                                isSwipe = true;
                                swipe_dy = deltaY;
                                updateClipPointer(swipe_dy);
                                updateClipObjectsPosition();
                            }else{
                                // Panning outside the frame, or when everything already fits,
                                // hides the hint and does not scroll.
                                layer.menuManager.hideBalloon();
                            }
                        }
                    }

                    @Override
                    public void touchUp(InputEvent ie, float x, float y, int pointer, int button) {
                        if (!(getTouchDownTarget() instanceof SmartModel)){
                                // Lifting a touch that did not start on a button always hides the
                                // hint.
                                layer.menuManager.hideBalloon();
                        }
                        super.touchUp(ie, x, y, pointer, button);
                    }

                });
    }

}
