package com.cybetro.bad.roads;

/**
 * The bridge to the platform's own services, handed to BadRoadsGame by each launcher. Val is its
 * only caller.
 */
public interface SpecificCode {

	/** The platform's language, at least two characters: "fr", "en", ... */
	String getLangue();

	boolean isInterAdReady();

	/** Shows an interstitial ad, then runs apresPub. */
	void showInterAd(Runnable apresPub);

	void showLeaderboard();

	/** Asks billing to buy the no-ads purchase. */
	void buyNoAds();

	/** Asks billing what is already owned. */
	void restore();

	/** The store page of the game. */
	String getUri();
}
