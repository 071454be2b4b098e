/*
 * Holds constants shared across the game: scale tables for card and redial animation steps, rank
 * and suit label tables indexed by the rank and suit constants, fixed card ids, animation speeds,
 * card size, card movement state codes, undo action codes, ad size and link strings. Only
 * V_CONST_RADIAL is computed, once, when the class is initialized. The undo codes are the ids that
 * Undo.add stores and that Undo returns from getActionUndo and getActionRedo.
 */
package com.talsavia.solitaire.engine.data;

public class Data {
    // COMMONS DATA
    public static final float[] CARD_SCALE = new float[] { 1.0f, 0.95f, 0.85f, 0.7f, 0.5f, 0.25f, 0.0f };
    /**
     * Symmetric over seven steps: shrinks from 1.0 to 0.1 at index 3, then grows back to 1.0.
     */
    public static final float[] REDIAL_SCALE = new float[] { 1.0f, 0.7f, 0.2f, 0.1f, 0.2f, 0.7f, 1.0f };
	/**
	 * The index matches the rank constants below, so RANK_SYMBOLS[ACE], which is RANK_SYMBOLS[12],
	 * is "A"; reordering either list breaks the labels.
	 */
	public static final String[] RANK_SYMBOLS = new String[] { "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A" };
	/**
	 * The index matches the suit constants, and each label starts with a space, so
	 * RANK_SYMBOLS[ACE] + SUIT_SYMBOLS[HERZ] gives "A He".
	 */
	public static final String[] SUIT_SYMBOLS = new String[] { " Tr", " Pi", " He", " Ka" };
	public static final int TREF    					= 0;
	public static final int PICK    					= 1;
	public static final int HERZ    					= 2;
	public static final int KARO    					= 3;
	public static final int DEUCE    					= 0;
	public static final int THREE    					= 1;
	public static final int FOUR    					= 2;
	public static final int FIVE    					= 3;
	public static final int SIX    						= 4;
	public static final int SEVEN    					= 5;
	public static final int EIGHT    					= 6;
	public static final int NINE    					= 7;
	public static final int TEN    						= 8;
	public static final int JACK    					= 9;
	public static final int QUEEN    					= 10;
	public static final int KING    					= 11;
	public static final int ACE    						= 12;
	/**
	 * The four _1 king ids 4, 5, 6 and 7 run TREF, PICK, HERZ, KARO in the same order as the suit
	 * constants, and each _2 id is its _1 id plus 52, for example 6 + 52 = 58.
	 */
	public static final int ACE_HERZ_1					= 2;
	public static final int KING_HERZ_1					= 6;
	public static final int KING_HERZ_2					= 58;
	public static final int KING_KARO_1					= 7;
	public static final int KING_KARO_2					= 59;
	public static final int KING_PICK_1					= 5;
	public static final int KING_PICK_2					= 57;
	public static final int KING_TREF_1					= 4;
	public static final int KING_TREF_2					= 56;
	
	// CARD ANIMATION
	public static final float V_CONST_RADIAL         	= (float)Math.sqrt(25920f + 191680f) / 0.25f;
	public static final float V_CONST_LINEAR         	= 2000f;
	
	// CARD MOVE
	public static final int CARD_WIDTH            		= 76;
	public static final int CARD_HEIGHT            		= 101;
	/**
	 * Codes 0 through 9 are all distinct; a new state needs an unused value.
	 */
	public static final int CARD_MOVE_IDLE       		= 0;
	public static final int CARD_MOVE_ACTION      		= 1;
	public static final int CARD_MOVE_FLIP_DOWN   		= 2;
	public static final int CARD_MOVE_FLIP_UP    		= 3;
	public static final int CARD_MOVE_ON          		= 4;
	public static final int CARD_TURN_FACE_BACK   		= 5;
	public static final int CARD_MOVE_REDIAL      		= 6;
	public static final int CARD_UNDO_ACTION      		= 7;
	public static final int CARD_UNDO_FLIP_DOWN   		= 8;
	public static final int CARD_UNDO_FLIP_UP     		= 9;
	
	// GAME
	public static final float GAME_HUD_DURATION    		= 0.25f;

	/**
	 * Codes 1 through 5 are stored as the action id by Undo.add; Undo returns -1 when there is no
	 * action, so no code may take the value -1.
	 */
	public static final int UNDO_DECK_TO_WASTE   		= 1;
	public static final int UNDO_WASTE_TO_FOUND 		= 2;
	public static final int UNDO_WASTE_TO_RESERVE 		= 3;
	public static final int UNDO_RESERVE_TO_FOUND		= 4;
	public static final int UNDO_REDIAL					= 5;

	// ADMOB
	public static final boolean SHOW_TEST_AD				= false;
	/**
	 * Width and height of the ad area.
	 */
	public static final int AD_WIDTH						= 480;
	public static final int AD_HEIGHT						= 75;

	// PLAY SERVICE STORE
	public static final String marketPlayStoreGameInfo 		= "market://details?id=com.talsavia.solitaire.sultan";
	public static final String marketPlayStorePublisher		= "market://search?q=pub:\"Example Publisher\"";
	public static final String urlPlayStoreGameInfo 		= "https://play.google.com/store/apps/details?id=com.talsavia.solitaire.sultan";
	public static final String urlPlayStoreGameInfoShort 	= "http://goo.gl/NO3lRE";
	public static final String urlIcon 						= "https://lh3.ggpht.com/R8alVKRfSGObQfwquk06KfgLvveOdaQxAZdAMsO2ums8UVmicVm78fgqgz9MkMIsL9Q=w300";
	public static final String urlPlayStorePublisher		= "http://play.google.com/store/search?q=pub:Example+Publisher";
	
	public static final String urlMusic						= "http://incompetech.com";
	public static final String urlSound1					= "http://www.kenney.nl";
	public static final String urlSound2					= "http://freesound.org";
	public static final String urlCards                     = "http://www.snap2objects.com";
	public static final String urlIcons                     = "http://www.aha-soft.com";
	public static final String urlCC30 						= "http://creativecommons.org/licenses/by/3.0/";
	public static final String urlAskForGameTask 			= "http://www.studio.example";
	/**
	 * This and the next string end with an open query parameter, so a value can be appended
	 * directly.
	 */
	public static final String urlShareOnTwitterWeb 		= "http://twitter.com/home?status=";
	public static final String urlShareOnTwitterApp 		= "https://twitter.com/intent/tweet?text=";
	public static final String urlShareOnFacebook   		= "https://www.facebook.com/sharer/sharer.php?m2w&s=100";
	public static final String urlShareOnGoogle 			= "https://plus.google.com/share?url=";
}
