package com.talsavia.solitaire.sultan;

import com.talsavia.solitaire.engine.SettingsManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

/**
 * Keeps the game's music tracks and the one that is current; it plays only while the music setting is on.
 */
public class MusicManager {
	private Array<Music> shuffleList = new Array<Music>();
	private Music currentMusic;

	public void addMusicToShuffleList(Music music) {
		shuffleList.add(music);
	}

	/**
	 * Makes the track current, and plays it when the music setting is on.
	 */
	public void playMusic(int index, boolean isLooping, float volume) {
		stopMusic();
		currentMusic = shuffleList.get(index);
		currentMusic.setLooping(isLooping);
		currentMusic.setVolume(volume);
		if (SettingsManager.isMusicOn()) currentMusic.play();
	}

	public void stopMusic() {
		if (currentMusic != null) currentMusic.stop();
	}

	public Music getCurrentMusic() {
		return currentMusic;
	}
}
