/*
 * Each test opens the menu from a running game with the button at (370, 70) and checks for state
 * 2. It then clicks menu buttons and checks the game state, the saved preferences, the rows of the
 * button sheets, and the calls noted for music, sounds and the network.
 */
package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.bad.roads.Elements.Hud;
import com.cybetro.bad.roads.Elements.Saves;
import com.cybetro.bad.roads.Elements.Vehicule;
import com.cybetro.bad.roads.screens.GameScreen;

public class MenuTest {
	private GameScreen ecran;

	/** Playing, then the menu button. */
	@Before
	public void dansLeMenu() throws Exception {
		// A test that ended in the menu is resumed first with the play button, so joue can reach
		// state 1 again.
		if (TestJeu.game != null && GameScreen.getGameState() == 2) TestJeu.clic(140, 580);
		ecran = TestJeu.joue();
		TestJeu.clic(370, 70);
		assertEquals(2, GameScreen.getGameState());
	}

	private static boolean sauve(String cle) {
		return Gdx.app.getPreferences("savesBadRoads001").getBoolean(cle);
	}

	@Test
	public void menuStopsTheGameAndResumesFromItsButtonOrBack() {
		// Opening the menu pauses the music and then stops the motor sound. These are the fourth
		// and third calls from the end of the noted calls.
		assertTrue(TestJeu.appels.get(TestJeu.appels.size() - 4).startsWith("music.mp3.pause"));
		assertTrue(TestJeu.appels.get(TestJeu.appels.size() - 3).startsWith("motor.wav.stop"));
		float x = Vehicule.x();
		TestJeu.images(30);
		assertEquals(x, Vehicule.x(), 0);
		long musique = TestJeu.nombre("music.mp3.play");
		TestJeu.clic(140, 580);
		assertEquals(1, GameScreen.getGameState());
		assertEquals(musique + 1, TestJeu.nombre("music.mp3.play"));

		ecran.keyDown(Keys.BACK);
		assertEquals(2, GameScreen.getGameState());
		ecran.keyDown(Keys.BACK);
		assertEquals(1, GameScreen.getGameState());
		// pause moves a running game into the menu.
		ecran.pause();
		assertEquals(2, GameScreen.getGameState());
		// BACK in the menu resumes play here, and the hide right after sends the game back to the
		// menu.
		ecran.keyDown(Keys.BACK);
		ecran.hide();
		assertEquals(2, GameScreen.getGameState());
	}

	@Test
	public void musicButtonFlipsAndSavesTheChoice() throws Exception {
		Sprite bouton = (Sprite) TestJeu.champ(Hud.class, "spriteButtonMusic");
		TestJeu.clic(375, 530);
		assertFalse(Saves.peutJouerMusics());
		assertFalse(sauve("jouerMusics"));
		// Row 143 of the sheet is the button's off look, and row 2 its on look.
		assertEquals(143, bouton.getRegionY());
		long musique = TestJeu.nombre("music.mp3.play");
		TestJeu.clic(140, 580);
		assertEquals(musique, TestJeu.nombre("music.mp3.play"));

		TestJeu.clic(370, 70);
		TestJeu.clic(375, 530);
		assertTrue(Saves.peutJouerMusics());
		assertTrue(sauve("jouerMusics"));
		assertEquals(2, bouton.getRegionY());
	}

	@Test
	public void soundButtonFlipsAndSavesTheChoice() throws Exception {
		Sprite bouton = (Sprite) TestJeu.champ(Hud.class, "spriteButtonSound");
		long clics = TestJeu.nombre("click.mp3.play");
		TestJeu.clic(375, 360);
		assertFalse(Saves.peutJouerSounds());
		assertFalse(sauve("jouerSons"));
		assertEquals(143, bouton.getRegionY());
		// With sounds off, even the button's own click plays nothing.
		assertEquals(clics, TestJeu.nombre("click.mp3.play"));
		long moteur = TestJeu.nombre("motor.wav.loop");
		TestJeu.clic(140, 580);
		assertEquals(moteur, TestJeu.nombre("motor.wav.loop"));
		assertEquals(clics, TestJeu.nombre("click.mp3.play"));

		TestJeu.clic(370, 70);
		TestJeu.clic(375, 360);
		assertTrue(Saves.peutJouerSounds());
		assertTrue(sauve("jouerSons"));
		assertEquals(2, bouton.getRegionY());
		// Turning sounds back on plays exactly one click.
		assertEquals(clics + 1, TestJeu.nombre("click.mp3.play"));
	}

	@Test
	public void starOpensTheStorePage() {
		TestJeu.clic(375, 190);
		// The store address is built from the package name of the game class and opened through
		// Gdx.net.
		assertEquals("net.openURI[market://details?id=com.cybetro.bad.roads]", TestJeu.appels.get(TestJeu.appels.size() - 1));
	}

	@Test
	public void bestScoreButtonShowsTheLeaderboard() {
		// The leaderboard helper is checked by what it prints.
		assertTrue(TestJeu.sortie(() -> TestJeu.clic(720, 530)).contains("leaderboard: show requested"));
	}

	@Test
	public void buttonsAnswerOnlyInTheirOwnState() {
		// In the menu, the restart and menu buttons are hidden.
		TestJeu.clic(910, 70);
		// The state staying 2 shows that neither the hidden restart button nor the menu button
		// answered in the menu.
		TestJeu.clic(370, 70);
		assertEquals(2, GameScreen.getGameState());
		// Playing, the music button's place is the left pedal.
		TestJeu.clic(140, 580);
		// 720 - 530 turns game y 530, with y up, into the screen y that touchDown takes.
		ecran.touchDown(375, 720 - 530, 0, 0);
		assertTrue(Saves.peutJouerMusics());
		assertTrue(GameScreen.recule());
		ecran.touchUp(375, 720 - 530, 0, 0);
	}
}
