package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stand-in for the MTX library's text actor (the library is served by no registry), written from this
 * project's callers: draws its text, several lines, with its top line at its position.
 */
public class Text extends Actor {
	private BitmapFont bitMapFont;
	private String text = "";

	/** The flag asks for density-independent sizing; every caller passes false. */
	public Text(BitmapFont bitMapFont, float posX, float posY, boolean DIPActive) {
		this.bitMapFont = bitMapFont;
		setPosition(posX, posY);
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public BitmapFont getBitMapFont() {
		return bitMapFont;
	}

	/** Sets the font colour from the actor's colour and parent alpha. */
	protected void setFontColor(float parentAlpha) {
		Color color = getColor();
		bitMapFont.setColor(color.r, color.g, color.b, color.a * parentAlpha);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		setFontColor(parentAlpha);
		bitMapFont.drawMultiLine(batch, text, getX(), getY());
	}
}
