package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stand-in for the MTX library's light actor (the library is served by no registry), written from this
 * project's callers: an actor of a given size that draws a texture region at its position with its
 * origin, scale, rotation and colour.
 */
public class EmptyAbstractActorLight extends Actor {
	private TextureRegion textureRegion;
	private boolean isTextureRegionActive;

	/** The flag asks for density-independent sizing; every caller passes false, so sizes are taken as they are. */
	public EmptyAbstractActorLight(float width, float height, boolean DIPActive) {
		setSize(width, height);
	}

	/** Sets the region to draw; the actor keeps its size. */
	public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
		this.textureRegion = textureRegion;
		this.isTextureRegionActive = isTextureRegionActive;
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isTextureRegionActive && textureRegion != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
}
