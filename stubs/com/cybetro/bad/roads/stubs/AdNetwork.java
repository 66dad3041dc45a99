package com.cybetro.bad.roads.stubs;

/**
 * Stand-in for the phone platform's ad network, which the desktop does not have: an interstitial
 * is always ready, and showing one only logs it before handing back to the game.
 */
public class AdNetwork {

	public boolean isInterstitialReady() {
		return true;
	}

	public void showInterstitial(Runnable apresPub) {
		System.out.println("ads: interstitial shown");
		apresPub.run();
	}
}
