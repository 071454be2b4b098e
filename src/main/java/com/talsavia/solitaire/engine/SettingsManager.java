/*
 * Reads and writes the player's settings through the libGDX Preferences store named by PREFS_NAME.
 * Each getter supplies its default when the key is absent. Each setter writes one key and flushes
 * at once, so every change is persisted on its own.
 */
package com.talsavia.solitaire.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's settings and records, kept in the game's preferences: music and sound (on by default),
 * the skill rank (hundredths of a percent), the best score, and the counts of wins and losses.
 */
public class SettingsManager {
	private static final String PREFS_NAME = "solitaire";
	private static final String MUSIC = "music";
	private static final String SOUND = "sound";
	private static final String RANK = "rank";
	private static final String SCORE = "score";
	private static final String WINS = "wins";
	private static final String LOSSES = "losses";

	/**
	 * The store is fetched on every call rather than kept in a field.
	 */
	private static Preferences getPrefs() {
		return Gdx.app.getPreferences(PREFS_NAME);
	}

	private static void putBoolean(String key, boolean value) {
		getPrefs().putBoolean(key, value);
		// Flushing after each write persists the value immediately; without it the change could be
		// lost if the app ends before a later flush.
		getPrefs().flush();
	}

	private static void putInteger(String key, int value) {
		getPrefs().putInteger(key, value);
		getPrefs().flush();
	}

	public static boolean isMusicOn() {
		return getPrefs().getBoolean(MUSIC, true);
	}

	public static void setMusic(boolean isMusicOn) {
		putBoolean(MUSIC, isMusicOn);
	}

	public static boolean isSoundOn() {
		return getPrefs().getBoolean(SOUND, true);
	}

	public static void setSound(boolean isSoundOn) {
		putBoolean(SOUND, isSoundOn);
	}

	/**
	 * Zero when nothing is stored. GameStartDialog divides by 100, so 1234 shows as 12.34 %.
	 */
	public static int getRank() {
		return getPrefs().getInteger(RANK, 0);
	}

	public static void setRank(int rank) {
		putInteger(RANK, rank);
	}

	public static int getScore() {
		return getPrefs().getInteger(SCORE, 0);
	}

	public static void setScore(int score) {
		putInteger(SCORE, score);
	}

	public static int getWins() {
		return getPrefs().getInteger(WINS, 0);
	}

	public static void setWins(int wins) {
		putInteger(WINS, wins);
	}

	public static int getLosses() {
		return getPrefs().getInteger(LOSSES, 0);
	}

	public static void setLosses(int losses) {
		putInteger(LOSSES, losses);
	}
}
