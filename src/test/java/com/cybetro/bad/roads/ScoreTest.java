/*
 * Drives forward, then backward until the camera is 100 units behind its furthest x. Along the way
 * the score must never fall and must equal whole metres from the start. At the end, pause must
 * write the best score.
 */
package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.cybetro.bad.roads.Elements.Score;
import com.cybetro.bad.roads.screens.GameScreen;

public class ScoreTest {

	private static int score() throws Exception {
		return (Integer) TestJeu.champ(Score.class, "score");
	}

	@Test
	public void scoreIsTheFurthestDistanceInMetresAndTheBestIsSaved() throws Exception {
		GameScreen ecran = TestJeu.joue();
		float depart = (Float) TestJeu.champ(Score.class, "xDepart");
		float plusLoin = GameScreen.camX();
		ecran.keyDown(Keys.RIGHT);
		// Forward for 90 frames, then back until the camera is two metres behind its furthest.
		for (int i = 0; i < 700 && (i < 90 || GameScreen.camX() > plusLoin - 100); i++) {
			if (i == 90) {
				ecran.keyUp(Keys.RIGHT);
				ecran.keyDown(Keys.LEFT);
			}
			int score = score();
			TestJeu.image();
			assertTrue(score() >= score);
			plusLoin = Math.max(plusLoin, GameScreen.camX());
		}
		ecran.keyUp(Keys.LEFT);
		assertTrue(GameScreen.camX() < plusLoin - 100);
		assertTrue(score() > 5);
		// 50 units make a metre: e.g. a camera 420 units past xDepart gives 8.
		assertEquals((int) ((plusLoin - depart) / 50), score());
		assertEquals(score(), Score.getBestScore());

		ecran.pause();
		// pause writes bestScore to the preferences file.
		assertEquals(score(), Gdx.app.getPreferences("savesBadRoads001").getInteger("bestScore"));
	}
}
