/*
 * Each SpecificCode call is passed to a helper object for ads, the leaderboard, the store page or
 * billing. Billing is handed in from outside, so tests can pass one whose owns answer they set.
 * Whenever buy or owns answers yes, the no-ads choice is saved and the HUD is told that ads end.
 */
package com.cybetro.bad.roads.desktop;

import java.util.Locale;

import com.cybetro.bad.roads.BadRoadsGame;
import com.cybetro.bad.roads.SpecificCode;
import com.cybetro.bad.roads.Elements.Hud;
import com.cybetro.bad.roads.Elements.Saves;
import com.cybetro.bad.roads.stubs.AdNetwork;
import com.cybetro.bad.roads.stubs.Billing;
import com.cybetro.bad.roads.stubs.Leaderboard;
import com.cybetro.bad.roads.stubs.StorePage;

/**
 * The desktop's platform bridge. The phone's services are reached through the stand-ins in
 * stubs/.
 */
public class DesktopSpecificCode implements SpecificCode {
	/**
	 * The product id asked of billing, both when buying and when restoring.
	 */
	static final String NO_ADS = "no_ads";
	private AdNetwork ads = new AdNetwork();
	private Leaderboard leaderboard = new Leaderboard();
	private StorePage store = new StorePage();
	private Billing billing;

	public DesktopSpecificCode(Billing billing) {
		this.billing = billing;
	}

	@Override
	public String getLangue() {
		// Only the language part of the default locale, e.g. "de" for Locale.GERMANY, which picks
		// the button sheet.
		return Locale.getDefault().getLanguage();
	}

	@Override
	public boolean isInterAdReady() {
		return ads.isInterstitialReady();
	}

	@Override
	public void showInterAd(Runnable apresPub) {
		ads.showInterstitial(apresPub);
	}

	@Override
	public void showLeaderboard() {
		leaderboard.show();
	}

	@Override
	public void buyNoAds() {
		if (billing.buy(NO_ADS)) noAdsOwned();
	}

	@Override
	public void restore() {
		if (billing.owns(NO_ADS)) noAdsOwned();
	}

	@Override
	public String getUri() {
		return store.uri(BadRoadsGame.class.getPackage().getName());
	}

	/** What the platform does once billing says no-ads is owned: ads stop for good. */
	private void noAdsOwned() {
		Saves.setPasJouerPubs();
		Hud.finAds();
	}
}
