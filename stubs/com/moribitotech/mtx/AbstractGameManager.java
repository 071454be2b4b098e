package com.moribitotech.mtx;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Stand-in for the MTX library's game manager base (the library is served by no registry), written from
 * this project's callers: a manager keeps the stage of its screen and is updated once a frame.
 */
public abstract class AbstractGameManager {
	private Stage stage;

	public AbstractGameManager(Stage stage) {
		this.stage = stage;
	}

	public Stage getStage() {
		return stage;
	}

	/** Called by the screen once a frame, after the stage has been drawn. */
	public abstract void update(float delta);

	/** Called by the screen when Back (Escape on the desktop) is pressed. */
	public abstract void onKeyBackPressed();
}
