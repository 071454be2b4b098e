package com.talsavia.solitaire.sultan;

import com.badlogic.gdx.Gdx;

/**
 * Plain desktop stand-in of the phone's ad and Play Games services, which are not rebuilt here. No ad is
 * ever shown: the banner counts as ready and the interstitial as over, so nothing waits for them.
 * Signing in and out flips a signed-in flag at once; leaderboard and achievements only log.
 */
public class DesktopInterface implements AndroidInterface {
	private boolean isSignedIn = false;

	@Override
	public int getAdInterStatus() {
		return 4;
	}

	@Override
	public int getAdViewStatus() {
		return 1;
	}

	@Override
	public void showAdView(boolean isVisible) {
	}

	@Override
	public void setLayoutMargin(int x, int y) {
	}

	@Override
	public void loadAdInter() {
	}

	@Override
	public void showAdInter() {
	}

	@Override
	public boolean getSignedInGPGS() {
		return isSignedIn;
	}

	@Override
	public boolean getActivityGPGS() {
		return false;
	}

	@Override
	public void loginGPGS() {
		isSignedIn = true;
		Gdx.app.log("PlayGames", "signed in (desktop stand-in)");
	}

	@Override
	public void logoutGPGS() {
		isSignedIn = false;
		Gdx.app.log("PlayGames", "signed out (desktop stand-in)");
	}

	@Override
	public void getLeaderboardGPGS() {
		Gdx.app.log("PlayGames", "leaderboard (desktop stand-in)");
	}

	@Override
	public void getAchievementsGPGS() {
		Gdx.app.log("PlayGames", "achievements (desktop stand-in)");
	}
}
