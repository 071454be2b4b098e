/*
 * Runs one game of a card solitaire on a libGDX stage: it builds the layered scene, turns touches
 * on card actors into moves between the deck, waste, foundation and reserve piles, and drives
 * everything from update, which runs once per frame and switches on two state machines. The outer
 * gameState covers fades, dialogs, buttons, ads and screen changes; inside GAME_RUNNING the inner
 * state_card sequences the opening deal, play, waits for card moves, redials and undo/redo
 * animations. Touch handlers and undo/redo change the pile arrays at once and start actor
 * animations, then set a waiting card state, so later frames give input back only when the moving
 * card is idle. Each move is recorded in an Undo object, and after each change the undo/redo
 * buttons are refreshed and a no-more-moves check is requested. Play time is System.nanoTime since
 * the start minus the accumulated pause time.
 */
package com.talsavia.solitaire.engine;

import static com.talsavia.solitaire.engine.data.GameState.*;

import com.talsavia.solitaire.engine.actors.Card;
import com.talsavia.solitaire.engine.actors.Foundation;
import com.talsavia.solitaire.engine.actors.Redial;
import com.talsavia.solitaire.engine.actors.Undo;
import com.talsavia.solitaire.engine.data.Data;
import com.talsavia.solitaire.engine.data.GameState;
import com.talsavia.solitaire.engine.layers.GameActorsLayer;
import com.talsavia.solitaire.engine.layers.GameBackLayer;
import com.talsavia.solitaire.engine.layers.GameBalloonLayer;
import com.talsavia.solitaire.engine.layers.GameHUDBottomLeftLayer;
import com.talsavia.solitaire.engine.layers.GameHUDBottomRightLayer;
import com.talsavia.solitaire.engine.layers.GameHUDTopCenterLayer;
import com.talsavia.solitaire.engine.layers.GameHUDTopLeftLayer;
import com.talsavia.solitaire.engine.layers.GameHelpDialogLayer;
import com.talsavia.solitaire.engine.layers.GameOverDialogLayer;
import com.talsavia.solitaire.engine.layers.GamePauseDialogLayer;
import com.talsavia.solitaire.engine.layers.GameStartDialogLayer;
import com.talsavia.solitaire.engine.layers.GameWorldLayer;
import com.talsavia.solitaire.engine.screens.EndScreen;
import com.talsavia.solitaire.engine.screens.GameScreen;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.talsavia.solitaire.sultan.graphics.RendererUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.AbstractGameManager;
import com.moribitotech.mtx.CollisionDetector;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * Holds all game state: pile arrays, clocks, score and taps, and the two state fields that update
 * reads. Many outer states, such as PAUSE_RESTART_BTN_UP, are never set inside this class, so
 * update reacts to them only after they are entered through setGameStatus.
 */
public class GameManager extends AbstractGameManager {

	// game timing
	private long gameStartTime;
	/**
	 * Nanoseconds of play. drawScore recomputes it as now − gameStartTime − pausePassedTime while
	 * cards remain. GAME_HUD_MOVE reads a value of 0 as meaning the clock has not started yet.
	 */
	private long gamePassedTime;

	// pause timing
	private long pauseStartTime;
	/**
	 * Sum of all pause intervals in nanoseconds. Each resume adds now − pauseStartTime, so the
	 * score clock leaves out time spent paused.
	 */
	private long pausePassedTime;

	// Handle state of the game
	private GameState gameState;

	/**
	 * Largest horizontal step in pixels between fanned waste cards. Card j of the waste sits at
	 * WASTE_X + waste_dx·(j + 1), and the step shrinks below this value when the fan would pass
	 * WASTE_BOUND_X.
	 */
	private final static float MAX_WASTE_DX = 15;
	private final static int WASTE_X = 477;
	private final static int WASTE_Y = 425;
	/**
	 * Right-hand pixel limit for the waste fan; shrinkWasteDX keeps the top card's right edge at
	 * or left of it.
	 */
	private final static int WASTE_BOUND_X = 820;
	
	// game objects
	private final float GAME_OVER_IDLE_TIME = 2f;
	/**
	 * Reused for the black overlay in drawFade so no Color is allocated per frame; only its alpha
	 * changes.
	 */
	private Color color = new Color();

	// layers of the game
	public GameWorldLayer layerWorld;
	public GameBackLayer layerBack;
	public GameActorsLayer layerActors;

	public GameHUDBottomLeftLayer layerHUDBottomLeft;
	public GameHUDBottomRightLayer layerHUDBottomRight;
	public GameHUDTopLeftLayer layerHUDTopLeft;
	public GameHUDTopCenterLayer layerHUDTopCenter;

	public GameStartDialogLayer layerStartDialog;
	public GameOverDialogLayer layerGameOver;
	public GamePauseDialogLayer layerPauseDialog;
	public GameHelpDialogLayer layerHelpDialog;
	public GameBalloonLayer layerBalloon;

	// Sound states
	public boolean canCrowdOoh = true;
	/**
	 * Set when the win or lose dialog opens and cleared again by startLevel.
	 */
	public boolean isGameOver = false;
	/**
	 * Decides what follows the pause dialog or the fade-out. 0 resumes play, or shows the results
	 * at GAME_END. 1 quits to the main menu. 2 restarts the level.
	 */
	private int quitAction = 0; 

	// Card game
	public int score;
	private GameScreen gameScreen;
	private AudioManager audioManager;
	/**
	 * Screen-clock time (getSecondsTime) after which the game-over dialog shakes a second time.
	 * GAME_OVER_DLG_END then waits a further GAME_OVER_IDLE_TIME beyond it.
	 */
	private float gameOverTimer;
	/**
	 * Opacity of the black fade overlay: 1 is fully black and 0 is clear. GAME_FADE_IN and
	 * GAME_FADE_OUT change it by 0.04 per frame.
	 */
	private float fadeAlpha;
	
	/**
	 * History of moves and of redial snapshots. Every pile change the player makes is added here
	 * so that makeUndo and makeRedo can replay it.
	 */
	private Undo undo;
	
	/**
	 * Counts failed drops, where a dragged card goes back to its place. It is capped at 99999 and
	 * shown in the HUD and on the end screen.
	 */
	public int taps;
	/**
	 * Set by updateUndoButtons after any move. It makes the next STATE_CARD_PLAY frame run
	 * checkNoMoreMoves once instead of every frame.
	 */
	private boolean checkAvailableMoves = false;
	/**
	 * Current spacing between fanned waste cards, never above MAX_WASTE_DX after clamping. It is
	 * reset to MAX_WASTE_DX at level start and after each redial.
	 */
	private float waste_dx;
	
	/**
	 * Inner card state, one of the STATE_CARD_ constants. update advances it only while gameState
	 * is GAME_RUNNING; touch handlers and undo/redo set it directly.
	 */
	private int state_card;
	/**
	 * Index of the reserve pile the dragged card came from. touchDown sets it, and
	 * putCardFromReserveToFoundation pops that pile.
	 */
	private int idxReserve;
	/**
	 * Tag for the last card action: 1 placed on a pile, 2 bad drop, 3 taken from the deck, 4 dealt
	 * after the opening or a redial. Only value 1 makes STATE_CARD_WAIT play the place sound when
	 * the card lands.
	 */
	private int moveSound;
	/**
	 * Duration that Card.getTime reports for the last successful move. The move sound plays only
	 * when it exceeds 0.065, so very short moves get just the place sound.
	 */
	private float moveTime;
	
	/**
	 * Card currently animated by the deal, redial or undo states. Those states poll its actions
	 * and move state to decide when to advance.
	 */
	private Card dealCard;
	/**
	 * Card the player picked, or the card that a deal or redo is moving. It is null while no pick
	 * is active; STATE_CARD_WAIT waits for it to stop and then clears it.
	 */
	private Card touchedCard;
	
	/**
	 * Number of cards that must reach the foundations to win. numOfCards counts the cards still to
	 * go, so the HUD shows MAX_CARDS − numOfCards placed, and 0 remaining opens the win dialog.
	 */
	public final int MAX_CARDS = 95;
	public int numOfCards = MAX_CARDS;
	
	/**
	 * Counter shared by the deal, foundation-opening, redial-flip and redial-shuffle states. Each
	 * of these states resets it before handing over to the next.
	 */
	private int counter_deal;
	
	/**
	 * Times the waste may be turned back into the deck. numOfRedials counts the redials used, and
	 * undoing a redial decrements it.
	 */
	private final int MAX_REDIALS = 2;
	private int numOfRedials;
	
	public int redialX = 391;
	public int redialY = 425;
	
	// card states
	private static final int STATE_CARD_INIT = 0;
	private static final int STATE_CARD_SHUFFLE = 1;
	private static final int STATE_CARD_DEAL = 2;
	private static final int STATE_CARD_SHOW_RESERVE = 3;
	private static final int STATE_CARD_SHOW_FOUNDATION = 4;
	private static final int STATE_CARD_PLAY = 5;
	private static final int STATE_CARD_WAIT = 6;
	/**
	 * Card picked from the waste and being dragged. pan and touchUp act only in this state and in
	 * STATE_CARD_PLAY_RESERVE.
	 */
	private static final int STATE_CARD_PLAY_WASTE = 7;
	private static final int STATE_CARD_PLAY_RESERVE = 8;
	/**
	 * Redial sequence: the waste is turned face down, then moved back to the deck two cards per
	 * frame, then shuffled.
	 */
	private static final int STATE_CARD_REDIAL_FLIP = 9;
	private static final int STATE_CARD_REDIAL_SHUFFLE = 10;
	/**
	 * The undo and redo wait states hold input back until the replayed cards are idle, then return
	 * to STATE_CARD_PLAY.
	 */
	private static final int STATE_CARD_UNDO_WAIT = 11;
	private static final int STATE_CARD_UNDO_REDIAL = 12;
	private static final int STATE_CARD_UNDO_REDIAL_WAIT = 13;
	private static final int STATE_CARD_REDO_REDIAL_WAIT = 14;
	
	private static final int STATE_CARD_REDIAL_DEBUG = 100;
	
	/**
	 * Card ids, each an index into layerActors.cards; the last element (peek) is the top card. The
	 * waste and the cards of each Foundation use the same convention.
	 */
	public Array<Integer> deck = new Array<Integer>();
	public Array<Integer> waste = new Array<Integer>();
	/**
	 * A foundation takes a card only when it has the same suit as the top card and a rank one
	 * above it modulo 13, so a top card of rank 12 accepts rank 0. The loops over foundations
	 * never use index 4 as a target.
	 */
	public Array<Foundation> foundation = new Array<Foundation>();
	/**
	 * Only an empty reserve accepts a waste card, and a reserve's top card can move only to a
	 * foundation.
	 */
	public Array<Foundation> reserve = new Array<Foundation>();
	
	/**
	 * Timer formatters that show seconds rounded down. df1 shows tenths while play goes on; df2
	 * shows milliseconds once every card is placed.
	 */
	private DecimalFormat df1, df2;

	/**
	 * Layers are built before the card listener, which attaches to layerActors. undo is created
	 * before startLevel, which resets it. Every overlay layer starts untouchable with the dialogs
	 * hidden, and the game begins in GAME_FADE_IN, whose end opens the start dialog.
	 */
	public GameManager(GameScreen gameScreen) {
		super(gameScreen.getStage());
		this.gameScreen = gameScreen;
		this.audioManager = new AudioManager();

		// create all layers of the game
		setUpWorld();

		// handles all user actions with card
		setUpCardListener();
		
		// create game elements
		gameOverTimer = GAME_OVER_IDLE_TIME;
		fadeAlpha = 1;

		hideBalloon();

		layerHUDBottomLeft.setTouchable(Touchable.disabled);
		layerHUDBottomRight.setTouchable(Touchable.disabled);
		layerHUDTopLeft.setTouchable(Touchable.disabled);
		layerHUDTopCenter.setTouchable(Touchable.disabled);
		layerStartDialog.setTouchable(Touchable.disabled);
		layerGameOver.setTouchable(Touchable.disabled);
		layerPauseDialog.setTouchable(Touchable.disabled);
		layerHelpDialog.setTouchable(Touchable.disabled);
		layerBalloon.setTouchable(Touchable.disabled);

		layerStartDialog.setVisible(false);
		layerGameOver.setVisible(false);
		layerPauseDialog.setVisible(false);
		layerHelpDialog.setVisible(false);

		this.undo = new Undo();
		
		// start level
		startLevel(0);
		
		// Only drawScore uses the formatters, and it first runs in GAME_RUNNING, so creating them
		// after startLevel is enough.
		df1 = new DecimalFormat("0.0");
		df1.setRoundingMode(RoundingMode.DOWN);
		df2 = new DecimalFormat("0.000");
		df2.setRoundingMode(RoundingMode.DOWN);
		
		setGameStatus(GAME_FADE_IN);
		
	}
	
	/**
	 * Creates every layer on an 854×600 area and nests them all in layerWorld. The addActor order
	 * sets draw and hit order: the table and cards lie under the HUD, the dialogs above the HUD,
	 * and the balloon on top. HUD layers start at 1×1.
	 */
	public void setUpWorld() {
		float width = 854;
		float height = 600;

		// word layer
		layerWorld = new GameWorldLayer(this, 0, 0, width, height);

		layerBack = new GameBackLayer(this, 0, 0, width, height);
		layerActors = new GameActorsLayer(this, 0, 0, width, height);

		layerHUDBottomLeft = new GameHUDBottomLeftLayer(this, 0, 0, 1, 1);
		layerHUDBottomRight = new GameHUDBottomRightLayer(this, 0, 0, 1, 1);

		layerHUDTopLeft = new GameHUDTopLeftLayer(this, 0, 0, 1, 1);
		layerHUDTopCenter = new GameHUDTopCenterLayer(this, 0, 0, width, 1);

		layerStartDialog = new GameStartDialogLayer(this, 0, 0, width, height);
		layerGameOver = new GameOverDialogLayer(this, 0, 0, width, height);
		layerPauseDialog = new GamePauseDialogLayer(this, 0, 0, width, height);
		layerHelpDialog = new GameHelpDialogLayer(this, 0, 0, width, height);

		layerBalloon = new GameBalloonLayer(this, 0, 0, 1, 1);

		// add all layers to world layer
		layerWorld.addActor(layerBack);
		layerWorld.addActor(layerActors);

		layerWorld.addActor(layerHUDBottomLeft);
		layerWorld.addActor(layerHUDBottomRight);
		layerWorld.addActor(layerHUDTopLeft);
		layerWorld.addActor(layerHUDTopCenter);

		layerWorld.addActor(layerStartDialog);
		layerWorld.addActor(layerGameOver);
		layerWorld.addActor(layerPauseDialog);
		layerWorld.addActor(layerHelpDialog);
		layerWorld.addActor(layerBalloon);

		// add world layer to stage
		getStage().addActor(layerWorld);
	}

	// play sound when the game is lost
	public void playSoundCrowdOoh() {
		// Plays at most once: canCrowdOoh is cleared after the first call and nothing in this
		// class sets it back.
		if (canCrowdOoh) {
			audioManager.playSound(gameScreen.soundCrowdOoh, 1.0f);
			canCrowdOoh = false;
		}
	}

	// play sound when the game is won
	public void playSoundCrowdApplause() {
		audioManager.playSound(gameScreen.soundCrowdApplause, 1.0f);
	}

	/**
	 * Each play method passes one sound from the screen to AudioManager at full volume.
	 */
	public void playSoundButton() {
		audioManager.playSound(gameScreen.soundButton, 1.0f);
	}

	public void playSoundDialog() {
		audioManager.playSound(gameScreen.soundDialog, 1.0f);
	}

	public void playSoundShuffle() {
		audioManager.playSound(gameScreen.soundShuffle, 1.0f);
	}
	
	public void playSoundSlide() {
		audioManager.playSound(gameScreen.soundSlide, 1.0f);
	}
	
	public void playSoundOpenCards() {
		audioManager.playSound(gameScreen.soundOpenCards, 1.0f);
	}
	
	public void playSoundPlaceCard() {
		audioManager.playSound(gameScreen.soundPlaceCard, 1.0f);
	}
	
	public void playSoundMoveCard() {
		audioManager.playSound(gameScreen.soundMoveCard, 1.0f);
	}
	
	public void playSoundMoveCardBad() {
		audioManager.playSound(gameScreen.soundMoveCardBad, 1.0f);
	}
	
	public void playSoundMoveCardUndo() {
		audioManager.playSound(gameScreen.soundMoveCardUndo, 1.0f);
	}
	
	public void playSoundMoveCardDeck() {
		audioManager.playSound(gameScreen.soundMoveCardDeck, 1.0f);
	}
	
	public void playSoundRedial() {
		audioManager.playSound(gameScreen.soundRedial, 1.0f);
	}
	
	/**
	 * One gesture listener on the card layer handles all card input. touchDown picks a card or the
	 * redial button, pan drags the card and highlights a drop target, and touchUp places the card
	 * or sends it back. Input counts only in GAME_RUNNING, and picks only in STATE_CARD_PLAY, so
	 * touches during animations are ignored.
	 */
	private void setUpCardListener() {

		layerActors.addListener(new ActorGestureListener() {

			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

				if (gameState == GAME_RUNNING) {
					if (state_card == STATE_CARD_PLAY) {
						// getTouchDownTarget is the actor hit at touch down. Only the top card of
						// the deck, of the waste or of a reserve can be picked, and each later
						// check is skipped once a card is found.
						if (getTouchDownTarget() instanceof Card) {
							boolean isCardFound = false;
							touchedCard = (Card) getTouchDownTarget();

							// deck
							if (deck.size > 0) {
								// A tap on the deck's top card moves it straight to the waste
								// without a drag. takeNextCardFromDeck has already pushed the card
								// onto the waste, so waste.peek() in the undo entry is this card.
								if (touchedCard.getID() == deck.peek()) {
									moveSound = 3;
									playSoundMoveCardDeck();
									isCardFound = true;
									takeNextCardFromDeck();
									undo.add(Data.UNDO_DECK_TO_WASTE, waste.peek(), -1, -1);	// deck to waste
								}
							}
							
							// take card from waste
							if (!isCardFound && waste.size > 0) {
								// Waste and reserve cards enter a drag state; they move only when
								// touchUp finds a target for them.
								if (touchedCard.getID() == waste.peek()) {
									isCardFound = true;
									touchedCard.onClick();
									state_card = STATE_CARD_PLAY_WASTE;
								}
							}

							// take card from any reserve
							if (!isCardFound) {
								for (int i = 0; i < reserve.size; i++) {
									if (reserve.get(i).cards.size > 0) {
										if (touchedCard.getID() == reserve.get(i).cards.peek()) {
											idxReserve = i;
											isCardFound = true;
											touchedCard.onClick();
											state_card = STATE_CARD_PLAY_RESERVE;
											break;
										}
									}
								}
							}
							
							// A tap on a card that is not a pile top leaves no pick, so pan and
							// touchUp ignore it.
							if (!isCardFound) {
								touchedCard = null;
							}
							
						} else if (getTouchDownTarget() instanceof Redial){
							// A redial is allowed only while redials remain and the waste has
							// cards. The undo entry stores the new redial count, and addWaste
							// saves the waste under that count so makeUndo can restore it.
							if (numOfRedials < MAX_REDIALS && waste.size > 0) {
								playSoundRedial();
								numOfRedials++;
								undo.add(Data.UNDO_REDIAL, numOfRedials, -1, -1);	// redial
								undo.addWaste(waste, numOfRedials);
								// counter_deal 0 makes STATE_CARD_REDIAL_FLIP turn the waste over
								// on its first frame. Disabling the button keeps it from being
								// pressed again during the animation.
								counter_deal = 0;
								layerActors.redial.setTouchable(Touchable.disabled);
								state_card = STATE_CARD_REDIAL_FLIP;
							}
						}

						super.touchDown(event, x, y, pointer, button);
					}
				}
			}

			// On each drag step the code finds the first valid target under the card and shows
			// cardCover over it. A valid target is a foundation that accepts the card by suit and
			// rank or, for waste cards only, an empty reserve. The cover is brought to the front
			// before the card, so it is drawn just beneath the dragged card.
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				if (gameState == GAME_RUNNING) {
					if ((state_card == STATE_CARD_PLAY_WASTE || state_card == STATE_CARD_PLAY_RESERVE) && touchedCard != null) {
						super.pan(event, x, y, deltaX, deltaY);
						boolean isCardFound = false;
						// check the foundation cards
						if (state_card == STATE_CARD_PLAY_WASTE || state_card == STATE_CARD_PLAY_RESERVE) {
							for (int i = 0; i < foundation.size; i++) {
								if (i != 4) {
									// peek relies on every foundation holding at least one card,
									// which is true once STATE_CARD_INIT has dealt one to each.
									int idxTopCard = foundation.get(i).cards.peek();
									Card fCard = layerActors.cards.get(idxTopCard);
									if (CollisionDetector.getActorsCollisionFromRectangles(fCard, touchedCard)) {
										if (touchedCard.getSuit() == fCard.getSuit()) {
											if (touchedCard.getRank() == (fCard.getRank() + 1) % 13) {
												isCardFound = true;
												layerActors.cardCover.setTextureRegion(getScreen().getAtlasCards().findRegion("img_card_cover1"), true);
												layerActors.cardCover.setPosition(fCard.getX(), fCard.getY());
												break;
											}
										}
									}
								}
							}
						}
						
						// check reserve
						if (state_card == STATE_CARD_PLAY_WASTE && !isCardFound) {
							for (int i = 0; i < reserve.size; i++) {
								if (reserve.get(i).cards.size == 0) {
									if (CollisionDetector.getActorsCollisionFromRectangles(reserve.get(i), touchedCard)) {
										isCardFound = true;
										layerActors.cardCover.setTextureRegion(getScreen().getAtlasCards().findRegion("img_card_cover2"), true);
										layerActors.cardCover.setPosition(reserve.get(i).getX(), reserve.get(i).getY());
										break;
									}
								}
							}
						}
						
						// card and cover
						if (isCardFound) {
							layerActors.cardCover.toFront();
							touchedCard.toFront();
							layerActors.cardCover.setVisible(true);
						} else {
							layerActors.cardCover.setVisible(false);
						}
						
						// The card follows the finger whether or not a target is highlighted.
						touchedCard.onDrag(deltaX, deltaY);
					}
				}
			}

			// A waste card tries four targets in order: a foundation under the card, an empty
			// reserve under it, any foundation that accepts it, then any empty reserve. So a plain
			// tap and release still moves the card if it fits anywhere. A reserve card can go only
			// to a foundation.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				if (gameState == GAME_RUNNING) {
					if ((state_card == STATE_CARD_PLAY_WASTE || state_card == STATE_CARD_PLAY_RESERVE) && touchedCard != null) {
						boolean isCardFound = false;
						// put card from waste to foundation
						if (state_card == STATE_CARD_PLAY_WASTE) {
							isCardFound = putCardFromWasteToFoundation(true);
							if (!isCardFound) {
								isCardFound = putCardFromWasteToReserve(true);
							}
							
							// otherwise take the first free target
							if (!isCardFound) {
								isCardFound = putCardFromWasteToFoundation(false);
							}
							if (!isCardFound) {
								isCardFound = putCardFromWasteToReserve(false);
							}

						} else if (state_card == STATE_CARD_PLAY_RESERVE) {
							isCardFound = putCardFromReserveToFoundation();
						}

						// With no target the card goes back through onRelease, the bad-move sound
						// plays and taps counts the miss. STATE_CARD_WAIT waits for the return
						// animation before play resumes.
						if (!isCardFound) {
							moveSound = 2;
							playSoundMoveCardBad();
							touchedCard.onRelease();
							state_card = STATE_CARD_WAIT;
							taps++;
							if (taps > 99999) {	//limit taps to max. 99999
								taps = 99999;
							}	
						} else {
							moveSound = 1;
							// Moves of 0.065 or less skip the move sound. The place sound still
							// plays when STATE_CARD_WAIT sees the card land, because moveSound is
							// 1.
							if (moveTime > 0.065) {
								playSoundMoveCard();
							}
						}
						
					}
				}

				// Runs on every touch up, even without a drag, so the highlight never outlives the
				// gesture. updateUndoButtons also requests a no-more-moves check.
				layerActors.cardCover.setVisible(false);

				updateUndoButtons();
			}
			
		});
	}
	
	/**
	 * With checkDragTo true only a foundation that overlaps the dragged card counts; with false,
	 * the first foundation that accepts the card by suit and rank is used. On success the card
	 * animates to that pile and leaves the waste, the fan is re-spaced, numOfCards drops by one,
	 * and an undo entry records the card and the foundation index.
	 */
	private boolean putCardFromWasteToFoundation(boolean checkDragTo) {
		boolean isCardFound = false;
		int index = -1;
		// check foundation cards
		for (int i = 0; i < foundation.size; i++) {
			if (i != 4) {
				int idxTopCard = foundation.get(i).cards.peek();
				Card fCard = layerActors.cards.get(idxTopCard);
				if (touchedCard.getSuit() == fCard.getSuit()) {
					if (touchedCard.getRank() == (fCard.getRank() + 1) % 13) {
						if ((checkDragTo && CollisionDetector.getActorsCollisionFromRectangles(fCard, touchedCard)) || !checkDragTo) {
							index = i;
							break;
						}
					}
				}
			}
		}
		
		// move card to new position
		if (index != -1) {
			touchedCard.moveTo(foundation.get(index).getX(), foundation.get(index).getY());
			moveTime = touchedCard.getTime();
			foundation.get(index).add(touchedCard.getID());
			waste.pop();
			// expandWasteDX spaces the remaining waste so its last card ends at the given x, so
			// the new top card takes the place the removed card started from.
			expandWasteDX(touchedCard.getStartX());
			
			isCardFound = true;
			// STATE_CARD_WAIT keeps further input away until the card stops.
			state_card = STATE_CARD_WAIT;
		}
		
		// finishing moving card
		if (isCardFound) {
			numOfCards--;
			undo.add(Data.UNDO_WASTE_TO_FOUND, touchedCard.getID(), index, -1);	// waste to foundation
		}
		
		return isCardFound;
	}
	
	/**
	 * Same two modes as the foundation version, but the target is the first empty reserve.
	 * numOfCards stays the same because the card has not reached a foundation, and the undo entry
	 * puts the reserve index in its last argument.
	 */
	private boolean putCardFromWasteToReserve(boolean checkDragTo) {
		boolean isCardFound = false;
		int index = -1;
		// check reserve
		for (int i = 0; i < reserve.size; i++) {
			if (reserve.get(i).cards.size == 0) {
				if ((checkDragTo && CollisionDetector.getActorsCollisionFromRectangles(reserve.get(i), touchedCard)) || !checkDragTo) {
					index = i;
					break;
				}
			}					
		}
		
		// move card to new position
		if (index != -1) {
			touchedCard.moveTo(reserve.get(index).getX(), reserve.get(index).getY());
			moveTime = touchedCard.getTime();
			reserve.get(index).add(touchedCard.getID());
			waste.pop();
			expandWasteDX(touchedCard.getStartX());
			
			isCardFound = true;
			state_card = STATE_CARD_WAIT;
		}

		// finishing moving card
		if (isCardFound) {
			undo.add(Data.UNDO_WASTE_TO_RESERVE, touchedCard.getID(), -1, index);	// waste to reserve
		}
		
		return isCardFound;
	}
	
	/**
	 * One pass over the foundations records the first pile that accepts the card and also overlaps
	 * it, and the first pile that accepts it at all; the overlapped one wins. Example: if
	 * foundations 1 and 3 both accept and the card was dropped on 3, index is 3; dropped
	 * elsewhere, index is 1.
	 */
	private boolean putCardFromReserveToFoundation() {
		boolean isCardFound = false;
		// put card from reserve to foundation
		
		
		int cardCollision = -1;
		int cardClicked = -1;
		
		for (int i = 0; i < foundation.size; i++) {
			if (i != 4) {
				int idxTopCard = foundation.get(i).cards.peek();
				Card fCard = layerActors.cards.get(idxTopCard);
				if (touchedCard.getSuit() == fCard.getSuit()) {
					if (touchedCard.getRank() == (fCard.getRank() + 1) % 13) {
						
						if (cardClicked == -1) {
							cardClicked = i;							
						}
						
						if (cardCollision == -1) {
							if (CollisionDetector.getActorsCollisionFromRectangles(fCard, touchedCard)) {
								cardCollision = i;
							}
						}
					}
				}
			}
		}
		
		int index = -1;
		if (cardCollision != -1) {
			index = cardCollision;
		} else if (cardClicked != -1) {
			index = cardClicked;
		}

		if (index != -1) {
			touchedCard.moveTo(foundation.get(index).getX(), foundation.get(index).getY());
			moveTime = touchedCard.getTime();
			foundation.get(index).add(touchedCard.getID());
			// idxReserve was set at touchDown, so the pile popped is the one the dragged card came
			// from.
			reserve.get(idxReserve).cards.pop();
			
			isCardFound = true;
			state_card = STATE_CARD_WAIT;
		}
		
		// finish moving card
		if (isCardFound) {
			// Undo gets both indexes so the card can go back to the same reserve.
			undo.add(Data.UNDO_RESERVE_TO_FOUND, touchedCard.getID(), index, idxReserve);	// reserve to foundation
			numOfCards--;
		}
		
		return isCardFound;
	}

	/**
	 * Grows the spacing only while it is below MAX_WASTE_DX. The step becomes (xx − 477) /
	 * waste.size, capped at 15, and every waste card is placed again. Example: xx 600 with 10
	 * cards left gives 12.3, so the top card sits at 477 + 12.3·10 = 600. With an empty waste the
	 * loop places nothing.
	 */
	private void expandWasteDX(float xx) {
		if (waste_dx < MAX_WASTE_DX) {
			waste_dx = (xx - WASTE_X) / waste.size;
			if (waste_dx > MAX_WASTE_DX) {
				waste_dx = MAX_WASTE_DX;
			}
			for (int j = 0; j < waste.size; j++) {
				layerActors.cards.get(waste.get(j)).setX(waste_dx * (j + 1) + WASTE_X);
			}
		}
	}
	
	/**
	 * Takes the x planned for the new top card and returns the x to use. If the card would pass
	 * WASTE_BOUND_X, toX moves back so its right edge is at 820, and the step becomes (toX − 477)
	 * / waste.size. All cards below the top then move to the current step; the caller moves the
	 * top card. With card width W, card i goes to 477 + (820 − 477 − W)·(i + 1)/size. The caller
	 * must already have pushed the new card, since size counts it.
	 */
	private float shrinkWasteDX(float toX) {
		// keep the top waste card (76 wide) inside the waste bound
		if (toX + Data.CARD_WIDTH > WASTE_BOUND_X) {
			toX = WASTE_BOUND_X - Data.CARD_WIDTH;
			waste_dx = (toX - WASTE_X) / waste.size;
		}
		for (int i = 0; i < waste.size - 1; i++) {
			layerActors.cards.get(waste.get(i)).setX(waste_dx * (i + 1) + WASTE_X);
		}
		
		return toX;
	}
	
	/**
	 * The redial button shows only while the deck is empty. It is active while redials remain;
	 * otherwise it shows its other texture and cannot be touched.
	 */
	private void showRedialButton() {
		if (deck.size == 0) {
			layerActors.redial.setVisible(true);
			if (numOfRedials < MAX_REDIALS) {
				layerActors.redial.setTexture(true);
				layerActors.redial.setTouchable(Touchable.enabled);
			} else {
				layerActors.redial.setTexture(false);
				layerActors.redial.setTouchable(Touchable.disabled);
			}
		} else {
			layerActors.redial.setVisible(false);
			layerActors.redial.setTouchable(Touchable.disabled);
		}
	}
	
	/**
	 * Moves the deck's top id to the waste and animates touchedCard there, so callers must first
	 * set touchedCard to the deck's top card. The target is one step past the current fan:
	 * waste_dx 15 with 4 cards now in the waste gives 477 + 60 = 537, before shrinkWasteDX clamps
	 * it. Calling showRedialButton here shows the button as soon as the last card leaves the deck.
	 */
	private void takeNextCardFromDeck() {
		waste.add(deck.peek());
		deck.pop();

		showRedialButton();
		
		float toX = WASTE_X + waste_dx * waste.size;
		toX = shrinkWasteDX(toX);
		
		touchedCard.moveFromDeckToWaste(toX, WASTE_Y);
		state_card = STATE_CARD_WAIT;
	}

	/**
	 * Reverses the action at the undo pointer. The pile arrays change at once, the card animates
	 * back, and the state waits in STATE_CARD_UNDO_WAIT, or in STATE_CARD_UNDO_REDIAL for a
	 * redial. Undoing a foundation move adds one back to numOfCards. With the pointer below 0
	 * nothing moves, but the buttons are still refreshed.
	 */
	private void makeUndo() {
		if (undo.getPointer() >= 0) {
			playSoundMoveCardUndo();
			
			switch (undo.getActionUndo()) {
			case Data.UNDO_DECK_TO_WASTE:	// deck to waste
				deck.add(waste.peek());
				waste.pop();		
				dealCard = layerActors.cards.get(deck.peek());
				// The card goes back on top of the deck stack, at the redial button plus 0.1 px
				// per card under it, the same offset the deal and the redial use.
				dealCard.undoFromWasteToDeck(layerActors.redial.getX() + (deck.size - 1) * 0.1f, layerActors.redial.getY() + (deck.size - 1) * 0.1f);
				undo.decreasePointer();
				// Uses the card's current x, still in the waste fan, so the new top waste card
				// ends where the returned card was.
				expandWasteDX(dealCard.getX());
				state_card = STATE_CARD_UNDO_WAIT;
				break;
			case Data.UNDO_WASTE_TO_FOUND:	// waste to foundation
				// The card is pushed onto the waste before shrinkWasteDX runs, because the spacing
				// counts it.
				waste.add(undo.getCard());
				foundation.get(undo.getFoundation()).cards.pop();
				numOfCards++;
								
				float toX = WASTE_X + waste_dx * waste.size;
				toX = shrinkWasteDX(toX);
				
				dealCard = layerActors.cards.get(undo.getCard());
				dealCard.toFront();
				dealCard.moveTo(toX, WASTE_Y);
				undo.decreasePointer();
				state_card = STATE_CARD_UNDO_WAIT;
				break;
			case Data.UNDO_WASTE_TO_RESERVE:	// waste to reserve
				waste.add(undo.getCard());
				reserve.get(undo.getReserve()).cards.pop();
				
				toX = WASTE_X + waste_dx * waste.size;
				toX = shrinkWasteDX(toX);
				
				dealCard = layerActors.cards.get(undo.getCard());
				dealCard.toFront();
				dealCard.moveTo(toX, WASTE_Y);
				undo.decreasePointer();
				state_card = STATE_CARD_UNDO_WAIT;
				break;
			case Data.UNDO_RESERVE_TO_FOUND:	// reserve to foundation
				reserve.get(undo.getReserve()).add(undo.getCard());
				foundation.get(undo.getFoundation()).cards.pop();
				numOfCards++;
				
				dealCard = layerActors.cards.get(undo.getCard());
				dealCard.toFront();
				dealCard.moveTo(reserve.get(undo.getReserve()).getX(), reserve.get(undo.getReserve()).getY());
				undo.decreasePointer();
				state_card = STATE_CARD_UNDO_WAIT;
				break;
			// The deck is cleared and the waste rebuilt from the snapshot saved under the current
			// redial count. STATE_CARD_UNDO_REDIAL then lays the cards back out in the fan.
			case Data.UNDO_REDIAL:	// redial
				deck.clear();
				waste.clear();
				waste.addAll(undo.getWaste(numOfRedials));
				numOfRedials--;
				undo.decreasePointer();
				state_card = STATE_CARD_UNDO_REDIAL;
				break;
			}
			
		}
		
		updateUndoButtons();
	}
	
	/**
	 * Replays the action that undo.getActionRedo returns. Target indexes come from the undo entry
	 * and the card from the current pile tops, and the code then waits as for a normal move. The
	 * redial case rebuilds the deck from the shuffled order saved by undo.addDeck, so it repeats
	 * the same shuffle rather than making a new one.
	 */
	private void makeRedo() {
		int redo = undo.getActionRedo();
		
		playSoundMoveCardUndo();
		
		switch (redo) {
		case Data.UNDO_DECK_TO_WASTE:	// deck to waste
			// takeNextCardFromDeck needs touchedCard to be the deck's top card.
			touchedCard = layerActors.cards.get(deck.peek());
			takeNextCardFromDeck();
			break;
		case Data.UNDO_WASTE_TO_FOUND:	// waste to foundation
			touchedCard = layerActors.cards.get(waste.peek());
			int index = undo.getFoundation();
			touchedCard.moveTo(foundation.get(index).getX(), foundation.get(index).getY());
			touchedCard.toFront();
			numOfCards--;
			foundation.get(index).add(touchedCard.getID());
			waste.pop();
			expandWasteDX(touchedCard.getX());
			state_card = STATE_CARD_WAIT;
			break;
		case Data.UNDO_WASTE_TO_RESERVE:	// waste to reserve
			touchedCard = layerActors.cards.get(waste.peek());
			index = undo.getReserve();
			touchedCard.moveTo(reserve.get(index).getX(), reserve.get(index).getY());
			touchedCard.toFront();
			reserve.get(index).add(touchedCard.getID());
			waste.pop();
			expandWasteDX(touchedCard.getX());
			state_card = STATE_CARD_WAIT;
			break;
		case Data.UNDO_RESERVE_TO_FOUND:	// reserve to foundation
			int index_reserve = undo.getReserve();
			touchedCard = layerActors.cards.get(reserve.get(index_reserve).cards.peek());
			index = undo.getFoundation();
			touchedCard.moveTo(foundation.get(index).getX(), foundation.get(index).getY());
			touchedCard.toFront();
			numOfCards--;
			foundation.get(index).add(touchedCard.getID());
			reserve.get(index_reserve).cards.pop();
			state_card = STATE_CARD_WAIT;
			break;
		case Data.UNDO_REDIAL:	// redial
			deck.clear();
			waste.clear();
			// The count goes up first because deck snapshots are stored under the number of the
			// redial they follow.
			numOfRedials++;
			deck.addAll(undo.getDeck(numOfRedials));
			for (int i = 0; i < deck.size; i++) {
				int card_idx = deck.get(i);
				dealCard = layerActors.cards.get(card_idx);
				dealCard.toFront();
				dealCard.setPosition(layerActors.redial.getX() + i * 0.1f, layerActors.redial.getY() + i * 0.1f);
				dealCard.turnFaceBack();
			}
			// Spacing returns to full for the now empty waste; STATE_CARD_REDO_REDIAL_WAIT deals
			// the first card once the deck is idle.
			waste_dx = MAX_WASTE_DX;
			state_card = STATE_CARD_REDO_REDIAL_WAIT;
			break;
		}
		
		updateUndoButtons();
	}
	
	/**
	 * Sets the undo and redo button textures from whether the history allows each, and flags the
	 * next play frame to check for a lost game.
	 */
	private void updateUndoButtons() {
		layerHUDBottomRight.gameHUD.setButtonUndoTexture(undo.canUndo());
		layerHUDBottomRight.gameHUD.setButtonRedoTexture(undo.canRedo());
		checkAvailableMoves = true;
	}
	
	
	public GameScreen getScreen() {
		return gameScreen;
	}

	public void setGameStatus(GameState gameState) {
		this.gameState = gameState;
	}

	public GameState getGameStatus() {
		return this.gameState;
	}
	
	public int getCardState() {
		return this.state_card;
	}
	
	/**
	 * Lets other code compare getCardState with the play state without reaching the private
	 * constants.
	 */
	public int getCardPlayState() {
		return STATE_CARD_PLAY;
	}
	
	/**
	 * Stops running actions and restores scale 1 and rotation 0, so a button's press animation
	 * does not carry over.
	 */
	private void resetActor(Actor actor) {
		actor.clearActions();
		actor.setScale(1f);
		actor.setRotation(0);
	}
	
	/**
	 * Like the one-argument form, but a negative scale leaves the scale as it is; rotation is
	 * always set to 0.
	 */
	public void resetActor(Actor actor, float scale, float rotate) {
		actor.clearActions();
		if (scale >= 0) {
			actor.setScale(scale);			
		}
		actor.setRotation(0);
	}

	// pause the game timer when the screen is paused
	public void handleScreenPaused() {
		// Only a running game changes state, so a screen pause during a dialog leaves the clock
		// alone.
		if (getGameStatus() == GAME_RUNNING){
			setGameStatus(GAME_PAUSED_SCREEN);
			pauseStartTime = System.nanoTime();
		}
	}

	// resume the game when the screen is resumed
	public void handleScreenResumed() {

		// Adds the time spent in the background to pausePassedTime, so the score clock skips it.
		if (getGameStatus() == GAME_PAUSED_SCREEN) {
			pausePassedTime += System.nanoTime() - pauseStartTime;
			layerHUDBottomLeft.setTouchable(Touchable.enabled);
			layerHUDBottomRight.setTouchable(Touchable.enabled);

			setGameStatus(GAME_RUNNING);
		}
	}

	// pause the game timer
	public void handleButtonPaused() {
		// Starts a pause interval; handleButtonResumed closes it by adding now − pauseStartTime,
		// so each call needs one matching resume.
		pauseStartTime = System.nanoTime();
	}

	// resume the game timer
	public void handleButtonResumed() {
		pausePassedTime += System.nanoTime() - pauseStartTime;
		layerHUDBottomLeft.setTouchable(Touchable.enabled);
		layerHUDBottomRight.setTouchable(Touchable.enabled);

		setGameStatus(GAME_RUNNING);
	}

	/**
	 * Turns the back key into the state the on-screen button would set: pause while running,
	 * continue while paused, back in the start or help dialog. In any other state the key does
	 * nothing.
	 */
	public void onKeyBackPressed() {

		switch (gameState) {
		case GAME_RUNNING:
			handleButtonPaused();
			setGameStatus(GAME_PAUSE_BTN_UP);
			break;
		case GAME_PAUSED:
			setGameStatus(PAUSE_CONTINUE_BTN_ACTION);
			break;
		case START_DLG_SHOW:
			setGameStatus(START_BACK_BTN_UP);
			break;
		case HELP_DLG_SHOW:
			setGameStatus(HELP_BACK_BTN_UP);
			break;
		}
	}

	/**
	 * Passes a fixed message to the game's share call.
	 */
	public void sendFacebookMessage() {
		this.getScreen().getGame().openFacebookURI("I am playing Sultan Solitaire card game on my android device!");
	}
	
	/**
	 * The text is URL-encoded before it is passed on. Every Java platform must support UTF-8, so
	 * the empty catch is not expected to run.
	 */
	public void sendTwitterMessage() {
		String tweetText = "I am playing Sultan Solitaire card game on my android device! ";
		
		try {
			tweetText = URLEncoder.encode(tweetText, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			
		}

		this.getScreen().getGame().openTwitterURI(tweetText, "http://app.example/share", "Say a word about Sultan Solitaire on your Twitter profile!");
	}
	
	/**
	 * Places the ad area for the dialog, then starts its slide-in. START_DLG_SEND_IN makes the
	 * layer touchable once the body stops moving.
	 */
	public void openStartDialog() {
		playSoundDialog();

		this.getScreen().calculateAdPosition(layerStartDialog.gameStartDialog);
		
		layerStartDialog.setVisible(true);
		layerStartDialog.gameStartDialog.updatePosition();
		layerStartDialog.gameStartDialog.sendInDialog();
		
		setGameStatus(START_DLG_SEND_IN);
		
	}

	/**
	 * START_DLG_SEND_AWAY waits for the dialog to leave and then brings in the HUD.
	 */
	public void closeStartDialog() {
		playSoundDialog();

		resetActor(layerStartDialog.btnBack);
		layerStartDialog.gameStartDialog.sendAwayDialog();
		layerStartDialog.setTouchable(Touchable.disabled);

		setGameStatus(START_DLG_SEND_AWAY);
	}
	
	/**
	 * Opens in two steps: the backdrop slides in first, then PAUSE_DLG_BACK_SEND_IN sends in the
	 * dialog body. The HUD is made untouchable so pause, undo and redo cannot be pressed behind
	 * the dialog.
	 */
	public void openPauseDialog() {
		playSoundDialog();

		resetActor(layerHUDBottomLeft.btnPause);
		
		this.getScreen().calculateAdPosition(layerPauseDialog.gamePauseDialog);
		
		layerPauseDialog.gamePauseDialog.updatePosition();
		layerPauseDialog.gamePauseDialog.sendInDialogBack();
		layerHUDBottomLeft.setTouchable(Touchable.disabled);
		layerHUDBottomRight.setTouchable(Touchable.disabled);
		layerPauseDialog.setVisible(true);

		setGameStatus(PAUSE_DLG_BACK_SEND_IN);

	}

	/**
	 * Used for both continue and back. Once the dialog is gone, quitAction decides what
	 * PAUSE_DLG_BACK_SEND_AWAY does.
	 */
	public void closePauseDialog() {
		playSoundDialog();

		resetActor(layerPauseDialog.btnContinue);
		resetActor(layerPauseDialog.btnBack);
		
		layerPauseDialog.gamePauseDialog.sendAwayDialog();
		layerPauseDialog.setTouchable(Touchable.disabled);

		setGameStatus(PAUSE_DLG_SEND_AWAY);
	}

	/**
	 * Sends the pause body away and the help dialog in at the same time. The help layer stays
	 * untouchable until HELP_DLG_SEND_IN sees it settle.
	 */
	public void openHelpDialog() {
		playSoundDialog();

		resetActor(layerPauseDialog.btnHelp);
		layerPauseDialog.gamePauseDialog.sendOutDialog();
		layerPauseDialog.setTouchable(Touchable.disabled);
		layerHelpDialog.setVisible(true);
		layerHelpDialog.setTouchable(Touchable.disabled);
		
		this.getScreen().calculateAdPosition(layerHelpDialog.gameHelpDialog);

		layerHelpDialog.gameHelpDialog.updatePosition();
		layerHelpDialog.gameHelpDialog.sendInDialog();

		setGameStatus(HELP_DLG_SEND_IN);
	}

	/**
	 * Reverses openHelpDialog: help leaves while the pause body returns. The path
	 * HELP_DLG_SEND_AWAY, then PAUSE_DLG_SEND_IN, ends in GAME_PAUSED.
	 */
	public void closeHelpDialog() {
		playSoundDialog();

		resetActor(layerHelpDialog.btnBack);
		layerHelpDialog.gameHelpDialog.sendAwayDialog();
		layerHelpDialog.setTouchable(Touchable.disabled);
		layerPauseDialog.setVisible(true);
		layerPauseDialog.setTouchable(Touchable.disabled);
		
		this.getScreen().calculateAdPosition(layerPauseDialog.gamePauseDialog);

		layerPauseDialog.gamePauseDialog.updatePosition();
		layerPauseDialog.gamePauseDialog.sendInDialog();
		
		setGameStatus(HELP_DLG_SEND_AWAY);
	}

	/**
	 * quitAction 2 makes PAUSE_DLG_BACK_SEND_AWAY call startLevel once the dialog has left,
	 * instead of resuming.
	 */
	public void restartGame() {
		playSoundDialog();

		resetActor(layerPauseDialog.btnRestart);
		
		quitAction = 2;
		layerPauseDialog.gamePauseDialog.sendAwayDialog();
		layerPauseDialog.setTouchable(Touchable.disabled);
		layerHUDBottomLeft.setTouchable(Touchable.disabled);
		layerHUDBottomRight.setTouchable(Touchable.disabled);

		setGameStatus(PAUSE_DLG_SEND_AWAY);

	} // end restartGame

	/**
	 * No dialog animation here: fadeAlpha 0 starts GAME_FADE_OUT from clear, and GAME_END sees
	 * quitAction 1 and opens the main menu.
	 */
	public void quitGame() {
		playSoundDialog();

		resetActor(layerPauseDialog.btnQuit);
		quitAction = 1;
		fadeAlpha = 0f;
		layerPauseDialog.setTouchable(Touchable.disabled);
		layerHUDBottomLeft.setTouchable(Touchable.disabled);
		layerHUDBottomRight.setTouchable(Touchable.disabled);

		setGameStatus(GAME_FADE_OUT);

	} // end quitGame


	// open a dialog if the player win the game
	private void openWinDialog() {

		playSoundCrowdApplause();

		layerGameOver.gameOverDialog.sendInDialog(layerGameOver.dlgWin);
		layerGameOver.setVisible(true);

		// The timer is set GAME_OVER_IDLE_TIME ahead on the screen clock; GAME_OVER_DLG_START
		// gives a second shake once it passes. The lose dialog does the same.
		gameOverTimer = gameScreen.getSecondsTime() + GAME_OVER_IDLE_TIME;
		isGameOver = true;

		setGameStatus(GAME_OVER_DLG_SEND_SCORE);

	}

	// open a dialog if the player lose the game
	private void openLoseDialog() {

		playSoundCrowdOoh();

		layerGameOver.gameOverDialog.sendInDialog(layerGameOver.dlgLose);
		layerGameOver.setVisible(true);

		gameOverTimer = gameScreen.getSecondsTime() + GAME_OVER_IDLE_TIME;
		isGameOver = true;

		setGameStatus(GAME_OVER_DLG_SEND_SCORE);
	}

	// start the sequence of the shaking game over dialog
	private void shakeGameOverDialog() {

		// Shakes whichever result panel is visible.
		if (layerGameOver.dlgWin.isVisible()) {
			layerGameOver.gameOverDialog.shakeDialog(layerGameOver.dlgWin);
		}
		if (layerGameOver.dlgLose.isVisible()) {
			layerGameOver.gameOverDialog.shakeDialog(layerGameOver.dlgLose);
		}
	}
	
	/**
	 * Returns true when tCard can go onto some foundation: same suit as the top card and rank one
	 * higher modulo 13. Foundation 4 is skipped, as in the move code.
	 */
	private boolean checkFoundation(Card tCard) {
		int idx;
		Card fCard;
		for (int i = 0; i < foundation.size; i++) {
			if (i != 4) {
				idx = foundation.get(i).cards.peek();
				fCard = layerActors.cards.get(idx);
				if (tCard.getSuit() == fCard.getSuit()) {
					if (tCard.getRank() == (fCard.getRank() + 1) % 13) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Reports a lost game only when all redials are used and the deck is empty. Even then a move
	 * still exists if the waste has cards and some reserve is empty, if the waste top fits a
	 * foundation, or if any reserve top fits one. While a redial or a deck card remains, it
	 * returns false.
	 */
	private boolean checkNoMoreMoves() {
		boolean noMoreMoves = true;
		
		// check deck redials
		if (numOfRedials == MAX_REDIALS) {
			// check deck cards
			if (deck.size == 0) {
				// check waste, if there are more cards in waste than take the first and check all reserve
				if (waste.size > 0) {
					for (int i = 0; i < reserve.size; i++) {
						if (reserve.get(i).cards.size == 0) {
							noMoreMoves = false;
							break;
						}
					}
					if (noMoreMoves) {
						dealCard = layerActors.cards.get(waste.peek());
						if (checkFoundation(dealCard)) {
							noMoreMoves = false;
						}
					}
				}
				// check reserve
				if (noMoreMoves) {
					for (int i = 0; i < reserve.size; i++) {
						if (reserve.get(i).cards.size > 0) {
							dealCard = layerActors.cards.get(reserve.get(i).cards.peek());
							if (checkFoundation(dealCard)) {
								noMoreMoves = false;
								break;
							}							
						}
					}
				}
			} else {
				noMoreMoves = false;
			}
		} else {
			noMoreMoves = false;
		}
		
		return noMoreMoves;
	}

	// Function is used to show a balloon with text
	public void showBalloon(String strText) {
		
		// Text wider than 160 px in the balloon font gets the large balloon.
		if (layerBalloon.txtMessage.getBitMapFont().getBounds(strText).width > 160) {
			layerBalloon.gameBalloon.setBalloonSize(true);
		} else {
			layerBalloon.gameBalloon.setBalloonSize(false);
		}
		
		layerBalloon.dlgBalloon.setVisible(true);
		layerBalloon.txtMessage.setText(strText);
		layerBalloon.txtMessage.setVisible(true);

	}

	// Hide a balloon with text
	public void hideBalloon() {
		layerBalloon.dlgBalloon.setVisible(false);
		layerBalloon.txtMessage.setVisible(false);
	}
	
	/**
	 * Draws a black rectangle over the whole window with alpha fadeAlpha, capped at 1. It uses a
	 * projection in window pixels, not the 854×600 layout, and blending is turned on only for this
	 * draw.
	 */
	private void drawFade() {
		if (fadeAlpha > 1f) {
			fadeAlpha = 1f;
		}
		color.set(0, 0, 0, fadeAlpha);
		Gdx.gl10.glEnable(GL10.GL_BLEND);
		RendererUtils.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		RendererUtils.fillRectangle(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), color);
		Gdx.gl10.glDisable(GL10.GL_BLEND);
	}
	
	/**
	 * While cards remain, the time is now − start − pauses, in ms, capped at 9999999, and shown in
	 * seconds with one decimal plus "00": 12345 ms gives "12.3" + "00" = "12.300". Once numOfCards
	 * is 0 the time is frozen and shown to the millisecond, "12.345". Replacing "," keeps a point
	 * in locales that write decimals with a comma.
	 */
	private void drawScore() {
		
		String strScore = "";
		if (numOfCards > 0) {
			gamePassedTime = System.nanoTime() - gameStartTime - pausePassedTime;
			score = (int) (gamePassedTime / 1000000);
			if (score > 9999999) {
				score = 9999999;
			}
			strScore = df1.format(score / 1000.0).replace(",", ".") + "00";
		} else {
			strScore = df2.format(score / 1000.0).replace(",", ".");
		}

		if (taps > 99999) {
			taps = 99999;
		}
		
		layerHUDTopLeft.textTime.setText(strScore);	
		// Shows the placed count; 15 cards moved to the foundations reads "15/95".
		layerHUDTopLeft.textCards.setText("" + (MAX_CARDS - numOfCards) + "/" + MAX_CARDS);	
		layerHUDTopLeft.textClicks.setText("" + taps);

	}
	
	// Start level. Reset all variables
	public void startLevel(int levelNumber) {

		// Modify the game status
		gameStartTime = 0;
		// Clearing this matters: GAME_HUD_MOVE starts the clock only while it is 0.
		gamePassedTime = 0;
		pauseStartTime = 0;
		pausePassedTime = 0;

		quitAction = 0;
		isGameOver = false;
		score = 0;
		taps = 0;
		numOfCards = MAX_CARDS;
		numOfRedials = 0;
		checkAvailableMoves = false;
		waste_dx = MAX_WASTE_DX;
		
		undo.reset();
		
		// Cards return to their start positions, and STATE_CARD_INIT makes the next running frame
		// deal from the deck.
		layerActors.setCardsStartPosition();
		updateUndoButtons();
		counter_deal = 0;
		
		state_card = STATE_CARD_INIT;
		
	}

	/**
	 * Called every frame and takes one step of the outer state machine. Most states wait until an
	 * actor's actions list is empty, meaning its animation has ended, before moving on.
	 */
	public void update(float delta) {
		switch (gameState) {
		case GAME_FADE_IN:
			drawFade();
			// Alpha drops by 0.04 per frame, so the fade takes about 25 frames. Then every dialog
			// layer is reset and the start dialog opens.
			if (fadeAlpha > 0f) {
				fadeAlpha -= 0.04;
			} else {
				layerHUDBottomLeft.setTouchable(Touchable.disabled);
				layerHUDBottomRight.setTouchable(Touchable.disabled);
				layerStartDialog.setTouchable(Touchable.disabled);
				layerGameOver.setTouchable(Touchable.disabled);
				layerPauseDialog.setTouchable(Touchable.disabled);
				layerHelpDialog.setTouchable(Touchable.disabled);
				layerStartDialog.setVisible(false);
				layerGameOver.setVisible(false);
				layerPauseDialog.setVisible(false);
				layerHelpDialog.setVisible(false);
				openStartDialog();
			}
			break;
		
		case GAME_HUD_MOVE:
			// Play starts only when both the pause button and the timer text have finished sliding
			// in. The clock starts here only on the first run, since gamePassedTime is above 0
			// after any play.
			if (layerHUDBottomLeft.btnPause.getActions().size == 0
					&& layerHUDTopLeft.textTime.getActions().size == 0) {
				layerHUDBottomLeft.setTouchable(Touchable.enabled);
				layerHUDBottomRight.setTouchable(Touchable.enabled);
				hideBalloon();
				// setup game status
				setGameStatus(GAME_RUNNING);
				// setup game start time after hud is ready
				if (gamePassedTime == 0) {
					gameStartTime = System.nanoTime();
				}
			}
			break;

		case GAME_RUNNING:
			// The HUD timer and counters update on every running frame, whatever the card state.
			drawScore();
			switch (state_card) {
			case STATE_CARD_INIT:
				// move top deck cards to the foundations
				int idxTopDeck;
				// Deals one card from the deck top to each foundation, from the last foundation to
				// the first. Each card rises 450 + 100·i px and is animated with a time of 0.3 +
				// 0.05·i; then the shuffle starts.
				for (int i = foundation.size - 1; i >= 0; i--) {
					idxTopDeck = deck.size - 1;
					dealCard = layerActors.cards.get(deck.get(idxTopDeck));
					dealCard.moveFoundation(dealCard.getX(), dealCard.getY() + 450 + i * 100, 0.3f + i * 0.05f);
					foundation.get(i).add(deck.get(idxTopDeck));
					deck.pop();
				}
				counter_deal = 0;
				playSoundShuffle();
				state_card = STATE_CARD_SHUFFLE;
				break;
			case STATE_CARD_SHUFFLE:
				// Sends two cards per frame to a stack at the redial button, each 0.1 px further
				// along than the one before, so card 10 sits at +1 px. When all are sent, the code
				// waits for the last one to stop before dealing.
				if (counter_deal < deck.size) {
					for (int i = 0; i < 2; i++) {
						dealCard = layerActors.cards.get(deck.get(counter_deal));
						dealCard.moveShuffle(layerActors.redial.getX() + counter_deal * 0.1f, layerActors.redial.getY() + counter_deal * 0.1f);						
						counter_deal++;
						if (counter_deal == deck.size) {
							break;
						}
					}
				} else {
					// dealCard is the last card sent, so its idle state means the whole stack has
					// arrived.
					if (dealCard.getActions().size == 0 && dealCard.getMoveState() == Data.CARD_MOVE_IDLE) {
						counter_deal = 0;
						state_card = STATE_CARD_DEAL;
					}				
				}
				break;
			// Deals one card per visit from the deck top to reserve counter_deal.
			// STATE_CARD_SHOW_RESERVE waits for its turn-over (rotation past 180) before dealing
			// the next.
			case STATE_CARD_DEAL:
				playSoundSlide();
				idxTopDeck = deck.size - 1;
				dealCard = layerActors.cards.get(deck.get(idxTopDeck));
				dealCard.moveFromDeckToFoundation(reserve.get(counter_deal).getX(), reserve.get(counter_deal).getY());
				reserve.get(counter_deal).add(deck.get(idxTopDeck));
				deck.pop();
				state_card = STATE_CARD_SHOW_RESERVE;
				break;
			case STATE_CARD_SHOW_RESERVE:
				if (dealCard.getRotation() > 180) {
					counter_deal++;
					if (counter_deal < reserve.size) {
						state_card = STATE_CARD_DEAL;
					} else {
						counter_deal = 0;
						state_card = STATE_CARD_SHOW_FOUNDATION;
					}
				}
				break;
			case STATE_CARD_SHOW_FOUNDATION:
				// Opens the foundation cards one at a time, each starting when the previous card's
				// scale reaches CARD_SCALE[1]. After the last one, the first deck card goes to the
				// waste, and takeNextCardFromDeck switches to STATE_CARD_WAIT.
				if (dealCard.getScaleW() == Data.CARD_SCALE[1]) {
					dealCard = layerActors.cards.get(foundation.get(counter_deal).get(0));
					dealCard.openFromFoundation();
					counter_deal++;
					if (counter_deal == foundation.size) {
						playSoundMoveCardDeck();
						touchedCard = layerActors.cards.get(deck.peek());
						takeNextCardFromDeck();
						moveSound = 4;
					}
				}
				break;
			case STATE_CARD_PLAY:
				// Win is checked every frame; loss only after a move has set checkAvailableMoves,
				// and the flag is cleared either way.
				if (numOfCards == 0) {
					openWinDialog();
				} else if(checkAvailableMoves) {
					if(checkNoMoreMoves()) {
						openLoseDialog();
					}
					checkAvailableMoves = false;
				}
				break;
			case STATE_CARD_WAIT:
				// Play resumes only when touchedCard has no actions and is idle; clearing
				// touchedCard ends the pick.
				if (touchedCard.getActions().size == 0 && touchedCard.getMoveState() == Data.CARD_MOVE_IDLE) {
					if (moveSound == 1) {
						playSoundPlaceCard();
					}
					touchedCard = null;
					state_card = STATE_CARD_PLAY;
				}
				break;
			case STATE_CARD_REDIAL_FLIP:	// deck redial - flip cards
				// Turns every waste card face down on the first frame, then only counts frames
				// until REDIAL_SCALE.length so the turn-over can finish.
				if (counter_deal == 0) {
					for (int i = 0; i < waste.size; i++) {
						dealCard = layerActors.cards.get(waste.get(i));
						dealCard.turnFaceBack();
					}
					counter_deal++;
				} else {
					counter_deal++;
					if (counter_deal == Data.REDIAL_SCALE.length) {
						counter_deal = 0;
						state_card = STATE_CARD_REDIAL_SHUFFLE;
					}
				}
				break;
			case STATE_CARD_REDIAL_SHUFFLE:
				// Moves two cards per frame from the waste top to the deck, so the deck first
				// holds the waste in reverse order. After the last card stops, the deck is
				// shuffled and saved by addDeck under the current redial count for redo, then
				// stacked again in 0.1 px steps, and its top card is dealt to the waste.
				if (waste.size > 0) {
					for (int i = 0; i < 2; i++) {
						dealCard = layerActors.cards.get(waste.peek());
						dealCard.moveRedial(layerActors.redial.getX() + counter_deal * 0.1f, layerActors.redial.getY() + counter_deal * 0.1f);
						counter_deal++;
						deck.add(waste.peek());
						waste.pop();
						if (waste.size == 0) {
							break;
						}
					}
				} else {
					if (dealCard.getActions().size == 0 && dealCard.getMoveState() == Data.CARD_MOVE_IDLE) {
						deck.shuffle();
						undo.addDeck(deck, numOfRedials);
						int card_idx;
						for (int i = 0; i < deck.size; i++) {
							card_idx = deck.get(i);
							dealCard = layerActors.cards.get(card_idx);
							dealCard.toFront();
							dealCard.setPosition(layerActors.redial.getX() + i * 0.1f, layerActors.redial.getY() + i * 0.1f);
						}
						waste_dx = MAX_WASTE_DX;
						layerActors.redial.setVisible(false);
						touchedCard = layerActors.cards.get(deck.peek());
						takeNextCardFromDeck();
						playSoundMoveCardDeck();
						moveSound = 4;
					}
				}
				
				break;
			case STATE_CARD_UNDO_WAIT:
				// When a deck-to-waste undo leaves one card in a deck that had been empty, the
				// redial button that the empty deck showed is hidden again.
				if (dealCard.getActions().size == 0 && dealCard.getMoveState() == Data.CARD_MOVE_IDLE) {
					if (deck.size == 1 && layerActors.redial.isVisible()) {
						layerActors.redial.setVisible(false);
						layerActors.redial.setTouchable(Touchable.disabled);
					}
					
					state_card = STATE_CARD_PLAY;
				}
				break;
			case STATE_CARD_UNDO_REDIAL:
				// Recomputes the spacing for the restored waste; card k then goes to 477 + spacing
				// * (k + 1), as everywhere else.
				float toX = WASTE_X + waste_dx * waste.size;
				// The return value is ignored; only the spacing left in waste_dx is used, and the
				// loop below places every card, the top one included.
				shrinkWasteDX(toX);
				
				for (int k = 0; k < waste.size; k++) {
					dealCard = layerActors.cards.get(waste.get(k));
					toX = WASTE_X + waste_dx * (k + 1);
					dealCard.moveFromDeckToWasteFast(toX, WASTE_Y);
					dealCard.setTexture(false);
				}
				// Shows the redial button again for the empty deck, now with one more redial
				// available.
				showRedialButton();
				state_card = STATE_CARD_UNDO_REDIAL_WAIT;
				break;
			case STATE_CARD_UNDO_REDIAL_WAIT:
				// Waits until every restored waste card is idle.
				boolean isRedialOver = true;
				for (int k = 0; k < waste.size; k++) {
					dealCard = layerActors.cards.get(waste.get(k));
					if (dealCard.getMoveState() != Data.CARD_MOVE_IDLE) {
						isRedialOver = false;
						break;
					}
				}
				if (isRedialOver) {
					state_card = STATE_CARD_PLAY;
				}
				break;
			case STATE_CARD_REDO_REDIAL_WAIT:
				// Once every deck card is idle, the top card is dealt. That sets STATE_CARD_WAIT
				// and so leaves this state.
				isRedialOver = true;
				for (int k = 0; k < deck.size; k++) {
					dealCard = layerActors.cards.get(deck.get(k));
					if (dealCard.getMoveState() != Data.CARD_MOVE_IDLE) {
						isRedialOver = false;
						break;
					}
				}
				if (isRedialOver) {
					touchedCard = layerActors.cards.get(deck.peek());
					takeNextCardFromDeck();
				}
				break;
			
			
			
			case STATE_CARD_REDIAL_DEBUG:	
				for (int k = 0; k < deck.size; k++) {
					dealCard = layerActors.cards.get(deck.peek());
					waste.add(deck.peek());
					deck.pop();
					toX = WASTE_X + waste_dx * waste.size;
					toX = shrinkWasteDX(toX);
					dealCard.moveFromDeckToWasteFast(toX, WASTE_Y);
					if (deck.size == 1) {
						state_card = STATE_CARD_PLAY;
						break;
					}
				}
				
				break;
			default:
				break;
			}
			break;

		case GAME_LOAD_AD:
			// getVersion is 0 on desktop, where the ad step is skipped. Status 1 shows the
			// interstitial and covers the screen black; status 0 keeps waiting; any other value
			// goes straight to the fade-out.
			if (Gdx.app.getVersion() > 0) {
				int ad_status = gameScreen.getGame().getAndroidInterface().getAdInterStatus();
				if (ad_status == 1) {	// interstitial ready to show
					gameScreen.getGame().showAdInter();
					setGameStatus(GAME_SHOWING_AD);
					fadeAlpha = 1f;
					drawFade();
				} else if (ad_status != 0) {
					setGameStatus(GAME_FADE_OUT);
				}
			} else {
				setGameStatus(GAME_FADE_OUT);
			}
			break;
		case GAME_SHOWING_AD:
			// Status 2 or 4 ends the ad: another interstitial is requested and the fade-out runs.
			// Any other value keeps waiting.
			if (Gdx.app.getVersion() > 0) {
				int ad_status = gameScreen.getGame().getAndroidInterface().getAdInterStatus();
				if (ad_status == 2 || ad_status == 4) {
					gameScreen.getGame().loadAdInter();
					setGameStatus(GAME_FADE_OUT);
				}
			} else {
				setGameStatus(GAME_FADE_OUT);
			}
			break;
		case GAME_FADE_OUT:
			drawFade();
			// Alpha rises by 0.04 per frame until the screen is fully black, then GAME_END.
			if (fadeAlpha < 1f) {
				fadeAlpha += 0.04;
			} else {
				fadeAlpha = 1f;
				setGameStatus(GAME_END);
			}
			break;
		case GAME_END:
			drawFade();
			// Quitting goes to the main menu. Otherwise, if no card was placed, the main menu
			// opens, and if some were, the end screen gets the time, the placed count and taps.
			// With quitAction 2 nothing happens here.
			if (quitAction == 1) {
				gameScreen.getGame().setScreen(new MenuScreen(gameScreen.getGame(), "Main Menu", true));	// run main menu screen
			} else {
				if (quitAction != 2) {
					int no_cards = MAX_CARDS - numOfCards;
					if (no_cards == 0) {	// no stats, like no cards deal - quite game
						gameScreen.getGame().setScreen(new MenuScreen(gameScreen.getGame(), "Main Menu", true));						
					} else {
						gameScreen.getGame().setScreen(new EndScreen(gameScreen.getGame(), "End Screen", score, no_cards, taps));
					}
				}
			}
			break;
		case START_DLG_SEND_IN:
			// Once the body stops, the dialog takes input and the banner ad is shown at the
			// margins worked out in openStartDialog.
			if (layerStartDialog.gameStartDialog.dlgBody.getActions().size == 0) {
				layerStartDialog.setTouchable(Touchable.enabled);
				gameScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				gameScreen.getGame().showAdView(true);
				setGameStatus(START_DLG_SHOW);
			}
			break;
		case START_DLG_RESUME:
			layerStartDialog.setTouchable(Touchable.enabled);
			hideBalloon();
			setGameStatus(START_DLG_SHOW);
			break;
		case START_DLG_SIGNING_WAIT:
			// Waits until getActivityGPGS is false, then shows the sign button and makes the
			// dialog touchable again through START_DLG_RESUME.
			if (!getScreen().getGame().getActivityGPGS()) {
				layerStartDialog.gameStartDialog.showButtonSign();
				setGameStatus(START_DLG_RESUME);
			}
			break;
		case START_DLG_SEND_AWAY:
			// Slides in the HUD; GAME_HUD_MOVE starts play when it stops.
			if (layerStartDialog.gameStartDialog.dlgBody.getActions().size == 0) {
				layerStartDialog.setVisible(false);
				hideBalloon();
				layerHUDBottomLeft.gameHUD.sendInPauseButton();
				layerHUDBottomRight.gameHUD.sendInButtons();
				layerHUDTopLeft.gameHUD.sendInText();
				setGameStatus(GAME_HUD_MOVE);
			}
			break;
		case START_BACK_BTN_UP:
			layerStartDialog.setTouchable(Touchable.disabled);
			// The layer is disabled on every frame until the back button's press animation ends;
			// then the ad is hidden and the dialog closes.
			if (layerStartDialog.btnBack.getActions().size == 0) {
				gameScreen.getGame().showAdView(false);
				closeStartDialog();
			}
			break;
		case START_SIGNIN_BTN_UP:
			layerStartDialog.setTouchable(Touchable.disabled);
			// Sign-in and sign-out follow one pattern: wait for the press animation, send the
			// button away, wait again, then reset the button and call login or logout while
			// waiting in START_DLG_SIGNING_WAIT.
			if (layerStartDialog.btnSignin.getActions().size == 0) {
				layerStartDialog.gameStartDialog.sendAwayButton(layerStartDialog.btnSignin);
				setGameStatus(START_SIGNIN_BTN_ACTION);
			}
			break;
		case START_SIGNIN_BTN_ACTION:
			if (layerStartDialog.btnSignin.getActions().size == 0) {
				resetActor(layerStartDialog.btnSignin, 1f, 0);
				setGameStatus(START_DLG_SIGNING_WAIT);
				getScreen().getGame().loginGPGS();
			}
			break;
		case START_SIGNOUT_BTN_UP:
			layerStartDialog.setTouchable(Touchable.disabled);
			if (layerStartDialog.btnSignout.getActions().size == 0) {
				playSoundDialog();
				layerStartDialog.gameStartDialog.sendAwayButton(layerStartDialog.btnSignout);
				setGameStatus(START_SIGNOUT_BTN_ACTION);
			}
			break;
		case START_SIGNOUT_BTN_ACTION:
			if (layerStartDialog.btnSignout.getActions().size == 0) {
				resetActor(layerStartDialog.btnSignout, 1f, 0);
				setGameStatus(START_DLG_SIGNING_WAIT);
				getScreen().getGame().logoutGPGS();
			}
			break;
		case GAME_OVER_DLG_SEND_SCORE:
			// A one-frame step between opening the result dialog and watching its slide-in.
			setGameStatus(GAME_OVER_DLG_SEND_IN);
			break;
		case GAME_OVER_DLG_SEND_IN:
			// Waits until neither result panel is animating, then gives the first shake.
			if (layerGameOver.dlgWin.getActions().size == 0
					&& layerGameOver.dlgLose.getActions().size == 0) {
				shakeGameOverDialog();
				setGameStatus(GAME_OVER_DLG_START);
			}
			break;
		case GAME_OVER_DLG_START:

			if (gameScreen.getSecondsTime() > gameOverTimer) {
				shakeGameOverDialog();
				setGameStatus(GAME_OVER_DLG_END);
			}
			break;
		case GAME_OVER_DLG_END:
			// Waits GAME_OVER_IDLE_TIME more after the second shake and for dlgWin to be still.
			// With the 2 s idle time the dialog stays about 4 s after it opens before the ad step.
			if (layerGameOver.dlgWin.getActions().size == 0 && gameScreen.getSecondsTime() > gameOverTimer + GAME_OVER_IDLE_TIME) {
				setGameStatus(GAME_LOAD_AD);
			}
			break;
		case GAME_PAUSE_BTN_UP:
			// Touch is turned off on every frame until the pause button's animation ends, then the
			// dialog opens.
			layerHUDBottomLeft.setTouchable(Touchable.disabled);
			if (layerHUDBottomLeft.btnPause.getActions().size == 0) {
				openPauseDialog();
			}
			break;
			
		case GAME_UNDO_BTN_DOWN:
		case GAME_UNDO_BTN_EXIT:
			// The undo and redo press states keep the HUD clock running.
			drawScore();
			break;
		case GAME_UNDO_BTN_UP:
			drawScore();
			layerHUDBottomLeft.setTouchable(Touchable.disabled);
			layerHUDBottomRight.setTouchable(Touchable.disabled);
			// makeUndo runs only after the button's press animation ends. The state then returns
			// to GAME_RUNNING, where the state_card set by makeUndo drives the card animation.
			if (layerHUDBottomRight.btnUndo.getActions().size == 0) {
				resetActor (layerHUDBottomRight.btnUndo);
				layerHUDBottomLeft.setTouchable(Touchable.enabled);
				layerHUDBottomRight.setTouchable(Touchable.enabled);
				makeUndo();
				setGameStatus(GAME_RUNNING);
			}
			break;
		case GAME_REDO_BTN_DOWN:
		case GAME_REDO_BTN_EXIT:
			drawScore();
			break;
		case GAME_REDO_BTN_UP:
			drawScore();
			layerHUDBottomLeft.setTouchable(Touchable.disabled);
			layerHUDBottomRight.setTouchable(Touchable.disabled);
			if (layerHUDBottomRight.btnRedo.getActions().size == 0) {
				resetActor (layerHUDBottomRight.btnRedo);
				layerHUDBottomLeft.setTouchable(Touchable.enabled);
				layerHUDBottomRight.setTouchable(Touchable.enabled);
				makeRedo();
				setGameStatus(GAME_RUNNING);
			}
			break;
		case PAUSE_DLG_BACK_SEND_IN:
			// Second stage of opening: once the backdrop stops, the body slides in.
			if (layerPauseDialog.dlgPauseBack.getActions().size == 0) {
				layerPauseDialog.gamePauseDialog.sendInDialog();
				setGameStatus(PAUSE_DLG_SEND_IN);
			}
			break;
		case PAUSE_DLG_SEND_IN:
			// Ends in GAME_PAUSED with the dialog touchable and the banner ad shown.
			if (layerPauseDialog.gamePauseDialog.dlgBody.getActions().size == 0) {
				layerPauseDialog.setTouchable(Touchable.enabled);
				hideBalloon();
				gameScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				gameScreen.getGame().showAdView(true);
				setGameStatus(GAME_PAUSED);
			}
			break;
		case PAUSE_DLG_RESUME:
			layerPauseDialog.setTouchable(Touchable.enabled);
			hideBalloon();
			setGameStatus(GAME_PAUSED);
			break;
		case PAUSE_DLG_SEND_AWAY:
			// Closing runs in reverse order: the body leaves first, then the backdrop.
			if (layerPauseDialog.gamePauseDialog.dlgBody.getActions().size == 0) {
				layerPauseDialog.setTouchable(Touchable.disabled);
				layerPauseDialog.gamePauseDialog.sendAwayDialogBack();
				hideBalloon();
				setGameStatus(PAUSE_DLG_BACK_SEND_AWAY);
			}		
			break;
		case PAUSE_DLG_BACK_SEND_AWAY:
			if (layerPauseDialog.dlgPauseBack.getActions().size == 0) {
				layerPauseDialog.setVisible(false);
				// quitAction picks the outcome. 1 fades out. 2 restarts with the clock starting
				// now and the HUD enabled. Any other value resumes and adds the pause interval to
				// pausePassedTime.
				if (quitAction == 1) {
					setGameStatus(GAME_FADE_OUT);
				} else if (quitAction == 2) {
					startLevel(0);
					gameStartTime = System.nanoTime();
					layerHUDBottomLeft.setTouchable(Touchable.enabled);
					layerHUDBottomRight.setTouchable(Touchable.enabled);
					setGameStatus(GAME_RUNNING);
				} else {
					handleButtonResumed();
				}
			}
			break;
		case PAUSE_CONTINUE_BTN_UP:
			layerPauseDialog.setTouchable(Touchable.disabled);
			// Each pause-dialog button runs two steps. The _BTN_UP state keeps the dialog disabled
			// until the press animation ends and sends the button away; the _BTN_ACTION state
			// waits for that and then runs the action.
			if (layerPauseDialog.btnContinue.getActions().size == 0) {
				layerPauseDialog.gamePauseDialog.sendAwayButton(layerPauseDialog.btnContinue);
				setGameStatus(PAUSE_CONTINUE_BTN_ACTION);
			}
			break;
		case PAUSE_CONTINUE_BTN_ACTION:
			if (layerPauseDialog.btnContinue.getActions().size == 0) {
				// The banner ad is hidden before the dialog leaves.
				gameScreen.getGame().showAdView(false);
				closePauseDialog();
			}
			break;
		case PAUSE_RESTART_BTN_UP:
			layerPauseDialog.setTouchable(Touchable.disabled);
			if (layerPauseDialog.btnRestart.getActions().size == 0) {
				layerPauseDialog.gamePauseDialog.sendAwayButton(layerPauseDialog.btnRestart);
				setGameStatus(PAUSE_RESTART_BTN_ACTION);
			}
			break;
		case PAUSE_RESTART_BTN_ACTION:
			if (layerPauseDialog.btnRestart.getActions().size == 0) {
				gameScreen.getGame().showAdView(false);
				restartGame();
			}
			break;
		case PAUSE_HELP_BTN_UP:
			layerPauseDialog.setTouchable(Touchable.disabled);
			if (layerPauseDialog.btnHelp.getActions().size == 0) {
				layerPauseDialog.gamePauseDialog.sendAwayButton(layerPauseDialog.btnHelp);
				setGameStatus(PAUSE_HELP_BTN_ACTION);
			}
			break;
		case PAUSE_HELP_BTN_ACTION:
			if (layerPauseDialog.btnHelp.getActions().size == 0) {
				openHelpDialog();
			}
			break;
		case PAUSE_QUIT_BTN_UP:
			layerPauseDialog.setTouchable(Touchable.disabled);
			if (layerPauseDialog.btnQuit.getActions().size == 0) {
				layerPauseDialog.gamePauseDialog.sendAwayButton(layerPauseDialog.btnQuit);
				setGameStatus(PAUSE_QUIT_BTN_ACTION);
			}
			break;
		case PAUSE_QUIT_BTN_ACTION:
			if (layerPauseDialog.btnQuit.getActions().size == 0) {
				gameScreen.getGame().showAdView(false);
				quitGame();
			}
			break;
		case PAUSE_MUSIC_BTN_UP:
			layerPauseDialog.setTouchable(Touchable.disabled);
			if (layerPauseDialog.btnMusic.getActions().size == 0) {
				resetActor(layerPauseDialog.btnMusic);
				hideBalloon();
				TextureRegion texture;
				// Flips the saved music setting, stops or starts the music, swaps the button
				// picture and returns to GAME_PAUSED without closing the dialog.
				if (SettingsManager.isMusicOn()) {
					SettingsManager.setMusic(false);
					gameScreen.getGame().getMusicManager().stopMusic();
					texture = getScreen().getAtlasGUI().findRegion("btn_music_off");
				} else {
					SettingsManager.setMusic(true);
					gameScreen.getGame().getMusicManager().playMusic(0, true, 1f);
					texture = getScreen().getAtlasGUI().findRegion("btn_music_on");
				}
				layerPauseDialog.btnMusic.setTextureRegion(texture, true);
				layerPauseDialog.setTouchable(Touchable.enabled);
				setGameStatus(GAME_PAUSED);
			}
			break;
		case PAUSE_SOUND_BTN_UP:
			layerPauseDialog.setTouchable(Touchable.disabled);
			if (layerPauseDialog.btnSound.getActions().size == 0) {
				resetActor(layerPauseDialog.btnSound);
				hideBalloon();
				TextureRegion texture;
				// Only the saved sound setting and the button picture change here.
				if (SettingsManager.isSoundOn()) {
					SettingsManager.setSound(false);
					texture = getScreen().getAtlasGUI().findRegion("btn_sound_off");
				} else {
					SettingsManager.setSound(true);
					texture = getScreen().getAtlasGUI().findRegion("btn_sound_on");
				}
				layerPauseDialog.btnSound.setTextureRegion(texture, true);
				layerPauseDialog.setTouchable(Touchable.enabled);
				setGameStatus(GAME_PAUSED);
			}
			break;
		case PAUSE_FACEBOOK_BTN_UP:
			layerPauseDialog.setTouchable(Touchable.disabled);
			if (layerPauseDialog.btnFacebook.getActions().size == 0) {
				layerPauseDialog.gamePauseDialog.sendAwayButton(layerPauseDialog.btnFacebook);
				setGameStatus(PAUSE_FACEBOOK_BTN_ACTION);
			}
			break;
		case PAUSE_FACEBOOK_BTN_ACTION:
			if (layerPauseDialog.btnFacebook.getActions().size == 0) {
				// The state is set to PAUSE_DLG_RESUME before the share call, so the dialog takes
				// input again on the next frame whatever the call does.
				resetActor(layerPauseDialog.btnFacebook, 1f, 0);
				setGameStatus(PAUSE_DLG_RESUME);
				sendFacebookMessage();
			}
			break;
		case PAUSE_TWITTER_BTN_UP:
			layerPauseDialog.setTouchable(Touchable.disabled);
			if (layerPauseDialog.btnTwitter.getActions().size == 0) {
				layerPauseDialog.gamePauseDialog.sendAwayButton(layerPauseDialog.btnTwitter);
				setGameStatus(PAUSE_TWITTER_BTN_ACTION);
			}
			break;
		case PAUSE_TWITTER_BTN_ACTION:
			if (layerPauseDialog.btnTwitter.getActions().size == 0) {
				resetActor(layerPauseDialog.btnTwitter, 1f, 0);
				setGameStatus(PAUSE_DLG_RESUME);
				sendTwitterMessage();
			}
			break;
		case PAUSE_BACK_BTN_UP:
			if (layerPauseDialog.btnBack.getActions().size == 0) {
				gameScreen.getGame().showAdView(false);
				closePauseDialog();
			}
			break;
		case HELP_DLG_SEND_IN:
			// When help has arrived, the pause layer is hidden and the help layer shows its own
			// backdrop.
			if (layerHelpDialog.gameHelpDialog.dlgBody.getActions().size == 0) {
				layerPauseDialog.setVisible(false);
				layerHelpDialog.dlgPauseBack.setVisible(true);
				layerHelpDialog.setTouchable(Touchable.enabled);
				hideBalloon();
				gameScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				gameScreen.getGame().showAdView(true);
				setGameStatus(HELP_DLG_SHOW);
			}
			break;
		case HELP_DLG_SEND_AWAY:
			// When help has left, the pause layer takes input again, and PAUSE_DLG_SEND_IN waits
			// for the pause body to finish arriving.
			if (layerHelpDialog.gameHelpDialog.dlgBody.getActions().size == 0) {
				layerHelpDialog.setVisible(false);
				layerPauseDialog.setTouchable(Touchable.enabled);
				hideBalloon();
				gameScreen.getGame().setLayoutMargin(getScreen().adX, getScreen().adY);
				gameScreen.getGame().showAdView(true);
				setGameStatus(PAUSE_DLG_SEND_IN);
			}
			break;
		case HELP_BACK_BTN_UP:
			layerHelpDialog.setTouchable(Touchable.disabled);
			// Hides the help backdrop before the pause dialog comes back.
			if (layerHelpDialog.btnBack.getActions().size == 0) {
				layerHelpDialog.dlgPauseBack.setVisible(false);
				closeHelpDialog();
			}
			break;
		}
	
	}

}
