package com.talsavia.solitaire.engine;

import com.badlogic.gdx.audio.Sound;

/**
 * Plays the managers' sound effects; silent while the sound setting is off.
 */
public class AudioManager {

	public void playSound(Sound sound, float volume) {
		if (SettingsManager.isSoundOn()) sound.play(volume);
	}
}
