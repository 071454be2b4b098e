package com.moribitotech.mtx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * Stand-in for the MTX library's asset helpers (the library is served by no registry), written from this
 * project's callers.
 */
public class UtilsAssets {

	public enum Filter {
		Linear_Linear
	}

	/** Loads an internal texture with the filter. */
	public static Texture loadTexture(String path, Filter filter) {
		Texture texture = new Texture(Gdx.files.internal(path));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}
}
