package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Stand-in for the MTX library's aligned text actor (the library is served by no registry), written from
 * this project's callers: a Text wrapped and aligned within alignWidth from its position.
 */
public class TextAlign extends Text {
	private float alignWidth;
	private BitmapFont.HAlignment alignment;

	public TextAlign(BitmapFont bitMapFont, float posX, float posY, boolean DIPActive, float alignWidth, BitmapFont.HAlignment alignment) {
		super(bitMapFont, posX, posY, DIPActive);
		this.alignWidth = alignWidth;
		this.alignment = alignment;
	}

	public void setAlignWidth(float alignWidth) {
		this.alignWidth = alignWidth;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		setFontColor(parentAlpha);
		getBitMapFont().drawWrapped(batch, getText(), getX(), getY(), alignWidth, alignment);
	}
}
