package com.moribitotech.mtx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Scaling;

/**
 * Stand-in for the MTX library's world layer (the library is served by no registry), written from this
 * project's callers: a group placed and sized by its arguments that can draw a background region under
 * its children.
 */
public abstract class AbstractWorldScene2d extends Group {
	private TextureRegion backgroundTexture;
	private Scaling backgroundScaling;
	private boolean isBackgroundActive;

	public AbstractWorldScene2d(float posX, float posY, float worldWidth, float worldHeight) {
		setBounds(posX, posY, worldWidth, worldHeight);
	}

	/**
	 * The region is scaled into the layer by the scaling (Scaling.none keeps its native size) and
	 * centred on it. The last flag is kept for the callers, which all pass false.
	 */
	public void setBackgroundTexture(TextureRegion textureBackground, Scaling scaling, boolean isActive, boolean isDebug) {
		backgroundTexture = textureBackground;
		backgroundScaling = scaling;
		isBackgroundActive = isActive;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isBackgroundActive && backgroundTexture != null) {
			Vector2 size = backgroundScaling.apply(backgroundTexture.getRegionWidth(), backgroundTexture.getRegionHeight(), getWidth(), getHeight());
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(backgroundTexture, getX() + (getWidth() - size.x) / 2, getY() + (getHeight() - size.y) / 2, size.x, size.y);
		}
		super.draw(batch, parentAlpha);
	}
}
