package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.cybetro.bad.roads.Elements.Val;
import com.cybetro.bad.roads.Textures.Textures;
import com.cybetro.bad.roads.screens.GameScreen;
import com.cybetro.bad.roads.screens.SplashScreen;

public class StartTest {

	@Test
	public void splashLoadsEverythingThenTheGameOpens() throws Exception {
		BadRoadsGame game = TestJeu.lance();
		assertEquals(1280, Val.gameW(), 0);
		assertEquals(720, Val.gameH(), 0);
		assertTrue(game.getScreen() instanceof SplashScreen);
		assertNotNull(Textures.textureLogo);

		// The first frame shows the logo alone; the parts load on the next one.
		TestJeu.image();
		assertNull(Textures.textures);
		TestJeu.image();
		assertNotNull(Textures.textures);

		// The circle wipe closes, then GameScreen opens it (state 0) and reaches state 1.
		TestJeu.jusquA(0);
		TestJeu.jusquA(1);
		assertTrue(game.getScreen() instanceof GameScreen);
	}
}
