package com.moribitotech.mtx;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Stand-in for the MTX library's assets base (the library is served by no registry), written from this
 * project's callers: one AssetManager, filled by the load methods a game overrides.
 */
public abstract class AbstractAssets {
	private AssetManager assetManager = new AssetManager();

	public AssetManager getAssetManager() {
		return assetManager;
	}

	public abstract void loadAll();

	public abstract void loadSkin();

	public abstract void loadTextureAtlas();

	public abstract void loadImages();

	public abstract void loadMaps();

	public abstract void loadFonts();

	public abstract void loadAnimations();

	public abstract void loadSoundsAndMusics();
}
