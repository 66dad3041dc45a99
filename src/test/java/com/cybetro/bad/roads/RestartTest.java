/*
 * The restart button at (910, 70) moves the game to state 10. Frames then run through state 0,
 * behind the black screen, to state 1. The tests check the noted sounds and the printed ad
 * messages.
 */
package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.cybetro.bad.roads.Elements.Score;
import com.cybetro.bad.roads.Elements.Val;
import com.cybetro.bad.roads.Elements.Vehicule;
import com.cybetro.bad.roads.screens.GameScreen;

public class RestartTest {
	private static final String PUB = "ads: interstitial shown";
	private GameScreen ecran;

	@Before
	public void auDepart() throws Exception {
		ecran = TestJeu.joue();
	}

	/** The restart button, then frames until the new run plays. */
	private void redemarre() {
		TestJeu.clic(910, 70);
		assertEquals(10, GameScreen.getGameState());
		TestJeu.jusquA(0);
		TestJeu.jusquA(1);
	}

	@Test
	public void restartButtonWipesToANewRun() throws Exception {
		ecran.keyDown(Keys.RIGHT);
		TestJeu.images(60);
		ecran.keyUp(Keys.RIGHT);
		long whoosh = TestJeu.nombre("whoosh.mp3.play");
		TestJeu.clic(910, 70);
		assertEquals(10, GameScreen.getGameState());
		// Behind the black screen: a new road, truck, cages and score.
		TestJeu.jusquA(0);
		assertEquals(0, (int) (Integer) TestJeu.champ(Score.class, "score"));
		assertEquals(4, TestJeu.corps("cage").size);
		assertEquals(GameScreen.getOuX(), Vehicule.x(), 30);
		assertFalse(Val.getPerdu());
		TestJeu.jusquA(1);
		// One restart plays the whoosh twice.
		assertEquals(whoosh + 2, TestJeu.nombre("whoosh.mp3.play"));
	}

	@Test
	public void interstitialShowsOnEverySecondRestart() {
		// Up to two restarts are run until one shows an ad, which puts the count in step. The next
		// restart then shows none and the one after shows one.
		for (int i = 0; i < 2 && !TestJeu.sortie(this::redemarre).contains(PUB); i++);
		assertFalse(TestJeu.sortie(this::redemarre).contains(PUB));
		assertTrue(TestJeu.sortie(this::redemarre).contains(PUB));
	}
}
