/*
 * Checks, through TestJeu.verifieAchat, that the menu button at height 190 turns ads off only once
 * billing answers that the purchase is owned.
 */
package com.cybetro.bad.roads;

import org.junit.Test;

public class RestoreTest {

	@Test
	public void restoreButtonStopsAdsOnlyWhenOwned() throws Exception {
		// 190 is the button's y in game units, y up; verifieAchat clicks it at x 720.
		TestJeu.verifieAchat(190);
	}
}
