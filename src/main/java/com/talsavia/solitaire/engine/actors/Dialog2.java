/*
 * Holds a dialog built from four actors (title, body, slider track and slider button) that are
 * drawn by hand rather than through a stage. posX is set to the show, hide or out position;
 * updateDialogPosition then snaps every part there, while doActions animates only their x
 * coordinates. updateClipPointer changes the scroll offset clipPointer and clamps it to the part
 * of the content that overflows the clip rectangle, and the slider button mirrors it. frameBounds
 * and clipBounds are kept as offsets from the body and must be refreshed after the body moves.
 */
package com.talsavia.solitaire.engine.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

public class Dialog2 {
	private float boundX = 35;
	private float boundY = 25;
	private float boundW = 535;
	private float boundH = 300;
	private float imgVertSliderOffsetX = 541f;
	public float clipPointer = 0;	//top of page is when 0
	public boolean isSwipe = false;
	public float swipe_dy = 0;//smooth scroll
	private float contentHeight = 0;
	/**
	 * Clip rectangle offset and size relative to the body, taken from the constructor arguments.
	 */
	protected int clipX, clipY, clipW, clipH;
	protected EmptyAbstractActorLight dlgTitle;
	public EmptyAbstractActorLight dlgBody;
	protected EmptyAbstractActorLight imgVertSlider;
	protected EmptyAbstractActorLight btnVertSlider;
	private float btnVertSliderOffsetX;
	//bg size
	protected float width, height;
	private float titleOffsetX, titleOffsetY;
	//position
	public float DEFAULT_X;
	protected float showX;
	public float DEFAULT_Y;
	protected float showY;
	protected float hideX, hideY;
	protected float outX, outY;
	protected float posX, posY;
	protected boolean isVisible;
    private Rectangle clipBounds;
	private Rectangle frameBounds;

    public Dialog2(String strTitle, TextureAtlas atlasGUI, String strImageTitle, String strImageBody, float layerWidth, float layerHeight, int clip_x, int clip_y, int clip_w, int clip_h) {
    	//create actors
    	clipX = clip_x;
    	clipY = clip_y;
    	clipW = clip_w;
    	clipH = clip_h;
        TextureRegion texture = atlasGUI.findRegion(strImageTitle);
        dlgTitle = new EmptyAbstractActorLight(texture.getRegionWidth(), texture.getRegionHeight(), false);
        dlgTitle.setTextureRegion(texture, true);
        //body
        texture = atlasGUI.findRegion(strImageBody);
        dlgBody = new EmptyAbstractActorLight(texture.getRegionWidth(), texture.getRegionHeight(), false);
        dlgBody.setTextureRegion(texture, true);
        //slider
        texture = atlasGUI.findRegion("img_vert_slider");
        imgVertSlider = new EmptyAbstractActorLight(texture.getRegionWidth(), texture.getRegionHeight(), false);
        imgVertSlider.setTextureRegion(texture, true);
        texture = atlasGUI.findRegion("btn_vert_slider");
        btnVertSlider = new EmptyAbstractActorLight(texture.getRegionWidth(), texture.getRegionHeight(), false);
        btnVertSlider.setTextureRegion(texture, true);
        // Centres the button horizontally on the track.
        btnVertSliderOffsetX = imgVertSliderOffsetX + imgVertSlider.getWidth() / 2 - btnVertSlider.getWidth() / 2;
        //bg size
        width = dlgBody.getWidth();
        height = dlgBody.getHeight();
        // The title is centred horizontally over the body, and titleOffsetY lowers it by half its
        // own height when it is placed.
        titleOffsetX = (width - dlgTitle.getWidth()) / 2;
        titleOffsetY = dlgTitle.getHeight() / 2;
        //positions
        showX = DEFAULT_X = (layerWidth - width) / 2;
        showY = DEFAULT_Y = (layerHeight - height) / 2;
        hideX = -width - 130;
        hideY = showY;
        outX = 904;
        outY = showY;
        posX = hideX;
        posY = hideY;
        //Visibility status, to control when hide and show
        isVisible = false;
        clipBounds = new Rectangle();
        frameBounds = new Rectangle();
        setClipBounds();
    }
    
    protected void updateDialogPosition() {
    	// posY follows whichever named position posX exactly equals; any other x keeps the
    	// previous posY.
    	if (posX == showX) {
			posY = showY;
		} else if (posX == hideX) {
			posY = hideY;
		} else if (posX == outX) {
			posY = outY;
		}
    	dlgTitle.setPosition(posX + titleOffsetX, posY - titleOffsetY + getHeight() - 25);
    	dlgBody.setPosition(posX, posY);
    	//slider
    	imgVertSlider.setPosition(posX + imgVertSliderOffsetX, posY + (getHeight() - imgVertSlider.getHeight()) / 2 - 12);
    	// The button runs from the top of the track at clipPointer 0 to its bottom at the maximum
    	// offset; e.g. with a 200 high track and a 40 high button it starts 164 above the track's
    	// bottom and moves 168 over the full scroll range. updateClipPointer calls this only when
    	// the content is taller than the clip.
    	btnVertSlider.setPosition((posX + btnVertSliderOffsetX), (imgVertSlider.getY() + imgVertSlider.getHeight() + 4 - btnVertSlider.getHeight() - clipPointer * (imgVertSlider.getHeight() - btnVertSlider.getHeight() + 8) / (contentHeight - clipBounds.height)));
		setClipBounds();
    }

    public float getWidth() {
    	return width;
    }

    public float getHeight() {
    	return height;
    }

	public float getFrameHeight() {
		return frameBounds.getHeight();
	}

	public Rectangle getFrameBounds() {
		return frameBounds;
	}

    public Rectangle getClipBounds() {
    	return clipBounds; 
    }

    public void setClipBounds() {
		// frameBounds uses fixed offsets and size, and clipBounds uses those from the constructor,
		// both measured from the body's current position.
		frameBounds.set(dlgBody.getX() + boundX, dlgBody.getY() + boundY, boundW, boundH);
    	clipBounds.set(dlgBody.getX() + clipX, dlgBody.getY() + clipY, clipW, clipH);
    }

	/**
	 * Shifts the origins only and keeps the sizes, so it can follow the body while it moves.
	 */
	public void moveClipBounds() {
		frameBounds.x = dlgBody.getX() + boundX;
		frameBounds.y = dlgBody.getY() + boundY;
		clipBounds.x = dlgBody.getX() + clipX;
		clipBounds.y = dlgBody.getY() + clipY;
	}

	public void updateClipPointer(float dy) {
		// dy is subtracted from the pointer, which is then clamped to 0..contentHeight minus the
		// clip height; e.g. content 800 and clip 300 allow 0..500, so 490 with dy -20 becomes 500.
		if (isAllContentVisible()) {
			clipPointer = 0;
		} else {
			clipPointer -= dy;
			if (clipPointer < 0) {
				clipPointer = 0;
			} else if (clipPointer > contentHeight - clipBounds.height) {
				clipPointer = contentHeight - clipBounds.height;
			}
			updateDialogPosition();
		}
	}
	
	public boolean isAllContentVisible() {
		return contentHeight <= clipBounds.height;
	}
	
	/**
	 * With the default of 0 the content always counts as fully visible, so no slider is drawn and
	 * scrolling stays at 0 until this is set.
	 */
	public void setContentHeight(float contentHeight) {
		this.contentHeight = contentHeight;
	}
	
	public float getContentHeight() {
		return contentHeight;
	}

	public void setShowPos(float x, float y) {
		showX = x;
		showY = y;
	}

	public void setShowX(float x) {
		showX = x;
	}

	public float getShowX() {
    	return showX;
	}

	public void setShowY(float y) {
    	showY = y;
	}

	public float getShowY() {
    	return showY;
	}

	public void setHidePos(float x, float y) {
		hideX = x;
		hideY = y;
	}

	public void setHideX(float x) {
		hideX = x;
	}

	public float getHideX() {
    	return hideX;
	}

	public void setHideY(float y) {
    	hideY = y;
	}

	public float getHideY() {
    	return hideY;
	}

	public void setOutPos(float x, float y) {
		outX = x;	
		outY = y;
	}

	public void setOutX(float x) {
		outX = x;
	}

	public float getOutX() {
    	return outX;
	}

	public void setOutY(float y) {
    	outY = y;
	}

	public float getOutY() {
    	return outY;
	}

    public boolean isVisible() {
		return isVisible;
	}

    protected void clearActions() {
    	dlgTitle.clearActions();
    	dlgBody.clearActions();
    	imgVertSlider.clearActions();
    	btnVertSlider.clearActions();
    }

    protected void doActions(float dur) {
		// Visibility is decided from the target x as the slide starts, not when it finishes.
		if (posX == showX) {
			isVisible = true;
		} else {
			isVisible = false;
		}
		// Only x is animated and each part keeps its current y, so posY changes take effect only
		// through updateDialogPosition.
		dlgTitle.addAction(Actions.moveTo(posX + titleOffsetX, dlgTitle.getY(), dur));	//title
    	dlgBody.addAction(Actions.moveTo(posX, dlgBody.getY(), dur));	//body
    	imgVertSlider.addAction(Actions.moveTo(posX + imgVertSliderOffsetX, imgVertSlider.getY(), dur));	//slider
    	btnVertSlider.addAction(Actions.moveTo((posX + btnVertSliderOffsetX), btnVertSlider.getY(), dur));
	}
    
    public void draw(SpriteBatch batch, float parentAlpha) {
   		dlgBody.draw(batch, parentAlpha);
   		// The slider appears only when the content overflows the clip, and the title is drawn last
   		// so it sits on top of the body.
   		if (!isAllContentVisible()) {
   			//draw slider
		   	imgVertSlider.draw(batch, parentAlpha);
		   	btnVertSlider.draw(batch, parentAlpha);
   		}
   		dlgTitle.draw(batch, parentAlpha);
    }
}
