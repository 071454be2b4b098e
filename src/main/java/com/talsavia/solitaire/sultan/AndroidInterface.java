package com.talsavia.solitaire.sultan;

/**
 * The phone's ad and Play Games services, handed to FrameworkGame by the platform's start.
 * Ad statuses: 0 while loading; 1 an interstitial is ready; 2 and 4 the interstitial is over.
 */
public interface AndroidInterface {

	public int getAdInterStatus();

	public int getAdViewStatus();

	public void showAdView(boolean isVisible);

	public void setLayoutMargin(int x, int y);

	public void loadAdInter();

	public void showAdInter();

	public boolean getSignedInGPGS();

	/** True while a Play Games activity (sign-in, leaderboard, achievements) is in front. */
	public boolean getActivityGPGS();

	public void loginGPGS();

	public void logoutGPGS();

	public void getLeaderboardGPGS();

	public void getAchievementsGPGS();
}
