package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the MTX library's logger (the library is served by no registry), written from this
 * project's callers.
 */
public class MtxLogger {

	/** Logs when the caller's log switch and this message's switch are both on. */
	public static void log(boolean logActive, boolean isLogging, String tag, String message) {
		if (logActive && isLogging) {
			Gdx.app.log(tag, message);
		}
	}
}
