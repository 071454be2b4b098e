/*
 * Defines the asset paths and image names as constants, and queues texture atlases, bitmap fonts,
 * sounds and music on the libGDX AssetManager returned by getAssetManager. loadAll runs every load
 * step in a fixed order. Steps for skin, images, maps and animations have empty bodies and queue
 * nothing. AssetManager.load only adds an entry to the manager's queue; the asset is usable only
 * after the manager finishes loading, and it is fetched by the same path string and class it was
 * queued with. The image names are bare identifiers with no directory or extension, unlike the
 * atlas paths, and no method here loads them.
 */
package com.talsavia.solitaire.engine.data;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.moribitotech.mtx.AbstractAssets;

public class Assets extends AbstractAssets {
	// TEXTURE ATLASES -- BEGIN
	public static final String TA_BACKGROUND			=	"data/sultan_back.pack";
	/**
	 * Each atlas path is queued as a TextureAtlas in loadTextureAtlas, so a lookup must pass this
	 * exact string with TextureAtlas.class.
	 */
	public static final String TA_GUI					=	"data/sultan_gui.pack";
	public static final String TA_HELP					= 	"data/sultan_help.pack";
	public static final String TA_END					=	"data/sultan_end.pack";
	public static final String TA_TABLE					= 	"data/sultan_table.pack";
	public static final String TA_CARDS					=	"data/sultan_cards.pack";
	// TEXTURE ATLASES -- END
	
	
	// IMAGE NAMES -- BEGIN
	public static final String imgObjGameTitle			=	"txt_title";
	/**
	 * These strings are names, not file paths, and nothing in this class queues them; renaming one
	 * changes the name that any lookup by this constant will search for.
	 */
	public static final String imgBtnTwitter        	=   "btn_twitter";
	public static final String imgBtnFacebook 			=   "btn_facebook";
	public static final String imgBtnRate           	=   "btn_rate";
	public static final String imgCardCover1			= 	"img_card_cover1";
	public static final String imgCardCover2			= 	"img_card_cover2";
	public static final String imgBtnQuit           	=   "btn_quit";
	public static final String imgDlgBase1          	=   "dlg_base1";
	public static final String imgDlgBalloon		  	=   "dlg_balloon";
	public static final String imgBtnRedoDisable     	= 	"btn_redo_disable";
	public static final String imgLinkIcons          	=	"link_icons";
	public static final String imgBarTime            	=	"bar_time_sh";
	public static final String imgDlgBalloonWide    	=	"dlg_balloon_wide";
	public static final String imgDealYes            	=	"img_deal_yes";
	public static final String imgBarCards          	=	"bar_card_sh";
	public static final String imgObjGameLose       	=	"txt_bad_luck";
	public static final String imgBtnHome            	=   "btn_home";
	public static final String imgTxtMenu            	=   "txt_menu";
	public static final String imgBtnCredits         	=   "btn_credits";
	public static final String imgBtnRestart        	=   "btn_restart";
	public static final String imgDealNo             	=	"img_deal_no";
	public static final String imgObjGameWin         	=	"txt_win";
	public static final String imgTxtSignOut       		=   "txt_signed_out";
	public static final String imgBtnSignOut           	=   "btn_sign_out";
	public static final String imgBtnClose         		=   "btn_close";
	public static final String imgBtnYes              	=	"btn_yes";
	public static final String imgBarHand            	=	"bar_hand_sh";
	public static final String imgTxtExit              	=   "txt_exit";
	public static final String imgDlgBase2           	=	"dlg_base2";
	public static final String imgBtnNo          		=	"btn_no";
	public static final String imgBtnScores			= 	"btn_scores";
	public static final String imgTxtSignIn        	=   "txt_signed_in";
	public static final String imgBtnSignIn         	=   "btn_sign_in";
	public static final String imgBtnSoundOn 			=   "btn_sound_on";
	public static final String imgBtnSoundOff 			=   "btn_sound_off";
	public static final String imgObjBackground    	=	"img_back";
	public static final String imgBtnHelp            	=   "btn_help";
	public static final String imgBtnSettings        	=   "btn_settings";
	public static final String imgHelp              	=   "img_help";
	public static final String imgBtnPause 			= 	"btn_pause";
	public static final String imgBtnPlay           	=   "btn_play";
	public static final String imgRectAlpha         	=   "rect_blackalpha";
	public static final String imgTxtPause            	=   "txt_pause";
	public static final String imgBtnMusicOn    		=	"btn_music_on";
	public static final String imgBtnMusicOff     		=	"btn_music_off";
	public static final String imgBtnSignInMain       	=   "btn_sign_in_main";
	public static final String imgBtnSignOutMain      	=   "btn_sign_out_main";
	public static final String imgTxtStatus           	=   "txt_status";
	public static final String imgBtnUndoEnable     	= 	"btn_undo_enable";
	public static final String imgBtnUndoDisable     	= 	"btn_undo_disable";
	public static final String imgTxtHelp              	=   "txt_instructions";
	public static final String imgTxtScoreboard       	=   "txt_scoreboard";
	public static final String imgObjVertSlider       	=   "img_vert_slider";
	public static final String imgObjTable          	=   "img_table";
	public static final String imgBtnAchieve         	=   "btn_achieve";
	public static final String imgBtnVertSlider       	=   "btn_vert_slider";
	/**
	 * The value ends in "1" even though the constant name does not; code uses the string value as
	 * it stands.
	 */
	public static final String imgCardBack           	=	"img_card_back1";
	public static final String imgCardBase           	=	"img_card_base";
	public static final String imgLinkMusic       		=	"link_music";
	public static final String imgLinkSound1       		=	"link_sound1";
	public static final String imgLinkSound2       		=	"link_sound2";
	public static final String imgLinkAskForGameTask   	=	"link_askforgametask";
	public static final String imgLinkCC30           	=	"link_cc30";
	public static final String imgLinkCards       		= "link_cards";
	public static final String imgBtnProducts			= "btn_more_games";
	// IMAGE NAMES -- END

	
	// SOUNDS AND MUSICS -- BEGIN
	public static final String MUSIC_LOOP1          	=	"data/music_loop.mp3";
	/**
	 * Everything from here to SOUND_REDIAL is queued as Sound, which libGDX keeps fully in memory;
	 * MUSIC_LOOP1 above is queued as Music, which libGDX streams, so moving a path between the two
	 * groups also means changing the class used at lookup.
	 */
	public static final String SOUND_BUTTON      		=	"data/snd_button.mp3";
	public static final String SOUND_DIALOG         	=	"data/snd_swoosh.mp3";
	public static final String SOUND_OOH         		=	"data/snd_crowd_ooh.mp3";
	public static final String SOUND_APPLAUSE 			= 	"data/snd_crowd_applause.mp3";
	public static final String SOUND_SHUFFLE           	=	"data/snd_shuffle.mp3";
	public static final String SOUND_SLIDE          	=	"data/snd_slide.mp3";
	public static final String SOUND_OPENCARDS  		=	"data/snd_opencards.mp3";
	public static final String SOUND_PLACECARD  		=	"data/snd_placecard.mp3";
	public static final String SOUND_MOVECARD  			=	"data/snd_movecard.mp3";
	public static final String SOUND_MOVECARD_BAD  		=	"data/snd_movecard_bad.mp3";
	public static final String SOUND_MOVECARD_UNDO 		=	"data/snd_movecard_undo.mp3";
	public static final String SOUND_MOVECARD_DECK 		=	"data/snd_movecard_deck.mp3";
	public static final String SOUND_REDIAL  			=	"data/snd_redial.mp3";
	// SOUNDS AND MUSICS -- END

	
	// BITMAP FONTS -- BEGIN
	public static final String BF_FONT_SCORES       	=	"data/font_leela32.fnt";
	/**
	 * Each .fnt file is queued as a BitmapFont; the libGDX font loader also loads the page images
	 * named inside that file.
	 */
	public static final String BF_FONT_SCORES_SMALL    	=	"data/font_leela24.fnt";
	public static final String BF_FONT_DLG_TEXT  		= 	"data/font_lacart24.fnt";
	public static final String BF_FONT_DLG_TEXT_BIG   	= 	"data/font_lacart28.fnt";
	public static final String BF_FONT_DLG_TEXT_SMALL 	= 	"data/font_comicsans22.fnt";
	// BITMAP FONTS -- END


	@Override
	public void loadAll () {
		// Each step only adds to the queue and returns without blocking, so calling loadAll does
		// not wait for files to be read.
		loadSkin();
		loadTextureAtlas();
		loadImages();
		loadMaps();
		loadFonts();
		loadAnimations();
		loadSoundsAndMusics();
	}


	/**
	 * Empty, so loadAll queues no skin.
	 */
	@Override
	public void loadSkin () {
	}


	@Override
	public void loadTextureAtlas () {
		// The AssetManager keys assets by path, so each path here must match the constant used for
		// lookup.
		getAssetManager().load(TA_BACKGROUND, TextureAtlas.class);
		getAssetManager().load(TA_GUI, TextureAtlas.class);
		getAssetManager().load(TA_HELP, TextureAtlas.class);
		getAssetManager().load(TA_END, TextureAtlas.class);
		getAssetManager().load(TA_TABLE, TextureAtlas.class);
		getAssetManager().load(TA_CARDS, TextureAtlas.class);
	}


	/**
	 * Empty, so images are queued by no method here.
	 */
	@Override
	public void loadImages () {
	}
	

	@Override
	public void loadFonts () {
		getAssetManager().load(BF_FONT_SCORES, BitmapFont.class);
		getAssetManager().load(BF_FONT_SCORES_SMALL, BitmapFont.class);
		// Queue order differs from declaration order; each font is still looked up by its own
		// path.
		getAssetManager().load(BF_FONT_DLG_TEXT_SMALL, BitmapFont.class);
		getAssetManager().load(BF_FONT_DLG_TEXT, BitmapFont.class);
		getAssetManager().load(BF_FONT_DLG_TEXT_BIG, BitmapFont.class);
	}


	/**
	 * Empty, so no maps are queued.
	 */
	@Override
	public void loadMaps () {
	}


	/**
	 * Empty, so no animations are queued.
	 */
	@Override
	public void loadAnimations () {
	}


	@Override
	public void loadSoundsAndMusics () {
		// Queued as Music rather than Sound, so it must be fetched with Music.class.
		getAssetManager().load(MUSIC_LOOP1, Music.class);
		getAssetManager().load(SOUND_BUTTON, Sound.class);
		getAssetManager().load(SOUND_DIALOG, Sound.class);
		getAssetManager().load(SOUND_OOH, Sound.class);
		getAssetManager().load(SOUND_APPLAUSE, Sound.class);
		getAssetManager().load(SOUND_SHUFFLE, Sound.class);
		getAssetManager().load(SOUND_SLIDE, Sound.class);
		getAssetManager().load(SOUND_OPENCARDS, Sound.class);
		getAssetManager().load(SOUND_PLACECARD, Sound.class);
		getAssetManager().load(SOUND_MOVECARD, Sound.class);
		getAssetManager().load(SOUND_MOVECARD_BAD, Sound.class);
		getAssetManager().load(SOUND_MOVECARD_UNDO, Sound.class);
		getAssetManager().load(SOUND_MOVECARD_DECK, Sound.class);
		getAssetManager().load(SOUND_REDIAL, Sound.class);
	}
}
