package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.SplashManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.utils.UtilsAssets;

public class SplashWorldLayer extends AbstractWorldScene2d
{
	// height of the game world
	private static final float WORLD_HEIGHT = 600f;

	public EmptyAbstractActorLight titleText;
	public EmptyAbstractActorLight loadingText;
	public EmptyAbstractActorLight loadingGear;
	public EmptyAbstractActorLight imgCards;
	public EmptyAbstractActorLight copyrightText;

	SplashManager splashManager;
	
	/**
	 * posX, posY, worldWidth and worldHeight go to the super class; getWidth() and getHeight()
	 * used for centering come from them, while replaceObjects uses the fixed WORLD_HEIGHT instead.
	 */
	public SplashWorldLayer(SplashManager splashManager, float posX, float posY, float worldWidth, float worldHeight)
	{
		super(posX, posY, worldWidth, worldHeight);
		
		// save pointer for later usage
		this.splashManager = splashManager;
		
		setUpLoadingGear();
		
		// adjust all objects to the current view height
		replaceObjects();
	}
	
	/**
	 * set up the splash objects with the loading gear next to the loading text
	 */
	private void setUpLoadingGear()
	{
		// create textures
		final Texture textureTitleText = UtilsAssets.loadTexture("data/splash_txt_title.png", UtilsAssets.Filter.Linear_Linear);
		final Texture textureLoadingText = UtilsAssets.loadTexture("data/splash_txt_loading.png", UtilsAssets.Filter.Linear_Linear);
		final Texture textureCards = UtilsAssets.loadTexture("data/splash_img_cards.png", UtilsAssets.Filter.Linear_Linear);
		final Texture textureCopyrightText = UtilsAssets.loadTexture("data/splash_txt_copyright.png", UtilsAssets.Filter.Linear_Linear);
		final Texture textureLoadingGear = UtilsAssets.loadTexture("data/img_loading_gear.png", UtilsAssets.Filter.Linear_Linear);
		
		// create texture regions
		final TextureRegion trTitleText = new TextureRegion(textureTitleText, 0, 0, 558, 78);
		// Each region is cut from its texture's top-left corner at a fixed pixel size, and each
		// actor takes that size, so a changed image needs these numbers changed too.
		final TextureRegion trLoadingText = new TextureRegion(textureLoadingText, 0, 0, 251, 72);
		final TextureRegion trCards = new TextureRegion(textureCards, 0, 0, 646, 128);
		final TextureRegion trCopyrightText = new TextureRegion(textureCopyrightText, 0, 0, 601, 25);
		final TextureRegion trLoadingGear = new TextureRegion(textureLoadingGear, 0, 0, 80, 80);
		
		// _title text _________________________________________________
		titleText = new EmptyAbstractActorLight(trTitleText.getRegionWidth(),
												trTitleText.getRegionHeight(),
												false);
		titleText.setTextureRegion(trTitleText, true);
		// Origins sit at each actor's center, so later scaling or rotation pivots there.
		titleText.setOrigin(titleText.getWidth() / 2f, titleText.getHeight() / 2f);
		// This Y is provisional: replaceObjects overwrites it and keeps only the X.
		titleText.setPosition((getWidth() - titleText.getWidth()) / 2f, (getHeight() - titleText.getHeight()) / 2f);
		addActor(titleText);
		
		// _loading text _________________________________________________
		loadingText = new EmptyAbstractActorLight(trLoadingText.getRegionWidth(),
												  trLoadingText.getRegionHeight(),
												  false);
		loadingText.setTextureRegion(trLoadingText, true);
		loadingText.setOrigin(loadingText.getWidth() / 2f, loadingText.getHeight() / 2f);
		// Centered, then shifted 60 right and 125 down.
		loadingText.setPosition(((getWidth() - loadingText.getWidth()) / 2f) + 60, ((getHeight() - loadingText.getHeight()) / 2f) - 125);
		addActor(loadingText);
		
		// _loading gear _________________________________________________
		loadingGear = new EmptyAbstractActorLight(trLoadingGear.getRegionWidth(),
												  trLoadingGear.getRegionHeight(),
												  false);
		loadingGear.setTextureRegion(trLoadingGear, true);
		loadingGear.setOrigin(loadingGear.getWidth() / 2f, loadingGear.getHeight() / 2f);
		// Placed relative to loadingText, so loadingText must already be positioned: 110 to its
		// left, 5 up.
		loadingGear.setPosition(loadingText.getX() - 110, loadingText.getY() + 5);
		addActor(loadingGear);
		
		// _cards _________________________________________________
		imgCards = new EmptyAbstractActorLight(trCards.getRegionWidth(),
											   trCards.getRegionHeight(),
											   false);
		imgCards.setTextureRegion(trCards, true);
		imgCards.setOrigin(imgCards.getWidth() / 2f, imgCards.getHeight() / 2f);
		// Horizontally centered, 30 above the vertical center.
		imgCards.setPosition((getWidth() - imgCards.getWidth()) / 2f, ((getHeight() - imgCards.getHeight()) / 2f) + 30);
		addActor(imgCards);
		
		// _copyright text _________________________________________________
		copyrightText = new EmptyAbstractActorLight(trCopyrightText.getRegionWidth(),
													trCopyrightText.getRegionHeight(),
													false);
		copyrightText.setTextureRegion(trCopyrightText, true);
		copyrightText.setOrigin(copyrightText.getWidth() / 2f, copyrightText.getHeight() / 2f);
		// Only the X survives; replaceObjects resets the Y.
		copyrightText.setPosition((getWidth() - copyrightText.getWidth()) / 2f, loadingText.getY() - 60);
		addActor(copyrightText);
	}
	
	/**
	 * fit title and copyright positions to the visible part of the world
	 */
	public void replaceObjects()
	{
		float vHeight = splashManager.getScreen().getViewHeight();
		if (vHeight > WORLD_HEIGHT) vHeight = WORLD_HEIGHT;
		// Top of a view-height band centered in the 600-high world: a view height of 480 gives 480
		// + 60 = 540; a view height of 600 or more gives 600.
		float viewYStart = vHeight + (WORLD_HEIGHT - vHeight) / 2;

		float dy = titleText.getHeight();
		if (dy > WORLD_HEIGHT) dy = WORLD_HEIGHT;
		float posY = viewYStart - dy;
		if (posY < 0) posY = 0;
		// With a 78-high title and a view height of 480, posY is 540 - 78 = 462 and the title sits
		// at 447.
		titleText.setPosition(titleText.getX(), posY - 15);

		dy = splashManager.getScreen().getViewHeight();
		if (dy > WORLD_HEIGHT) dy = WORLD_HEIGHT;
		posY = viewYStart - dy;
		if (posY < 0) posY = 0;
		copyrightText.setPosition(copyrightText.getX(), posY + 15);
	}
}
