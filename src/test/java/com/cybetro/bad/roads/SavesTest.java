/*
 * Turns music and sound off in the menu, then drives to set a best score and disposes the game
 * screen. It then swaps Saves' preferences for a new headless file of the same name and reloads.
 * Each choice and the score must come back.
 */
package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.cybetro.bad.roads.Elements.Saves;
import com.cybetro.bad.roads.Elements.Score;
import com.cybetro.bad.roads.screens.GameScreen;

public class SavesTest {

	@Test
	public void choicesAndBestScoreAreWrittenThenReadBackByTheNextLoad() throws Exception {
		GameScreen ecran = TestJeu.joue();
		TestJeu.clic(370, 70);
		TestJeu.clic(375, 530);
		TestJeu.clic(375, 360);
		TestJeu.clic(140, 580);
		ecran.keyDown(Keys.RIGHT);
		TestJeu.images(90);
		ecran.keyUp(Keys.RIGHT);
		int best = Score.getBestScore();
		assertTrue(best > 0);
		ecran.dispose();

		// The next start opens the file anew.
		Field prefs = Saves.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		// A new HeadlessPreferences reads the file from disk, so values kept only in memory would
		// not be seen.
		prefs.set(null, new HeadlessPreferences("savesBadRoads001", ".prefs/"));
		Saves.chargementDonnees();
		assertFalse(Saves.peutJouerMusics());
		assertFalse(Saves.peutJouerSounds());
		assertTrue(Saves.peutJouerPubs());
		assertEquals(best, Saves.getBestScore());
	}
}
