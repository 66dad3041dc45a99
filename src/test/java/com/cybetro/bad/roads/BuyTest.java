/*
 * Checks the remove-ads button at y 360, first unpaid and then paid.
 */
package com.cybetro.bad.roads;

import org.junit.Test;

public class BuyTest {

	@Test
	public void noAdsButtonStopsAdsOnlyOncePaid() throws Exception {
		TestJeu.verifieAchat(360);
	}
}
