/*
 * Each test reads Sols' private arrays: the slot of each slope type, each slot's profile, the
 * ground sprites and the piece each block shows. A profile is read as start x, start height, end x
 * and end height. The tests check that the road joins up, where the parallax layers sit, the slope
 * limits along the track, and that blocks are recycled when the truck drives either way.
 */
package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.bad.roads.Elements.Sols;
import com.cybetro.bad.roads.Elements.Vehicule;
import com.cybetro.bad.roads.Textures.Textures;
import com.cybetro.bad.roads.screens.GameScreen;

public class RoadTest {
	private GameScreen ecran;
	private int[] type;
	private float[][] route;
	private Sprite[] sol;
	private int[] piece;

	@Before
	public void auDepart() throws Exception {
		ecran = TestJeu.joue();
		type = (int[]) TestJeu.champ(Sols.class, "type");
		route = (float[][]) TestJeu.champ(Sols.class, "route");
		sol = (Sprite[]) TestJeu.champ(Sols.class, "spriteSol");
		piece = (int[]) TestJeu.champ(Sols.class, "quelMorceau");
	}

	/** Types 1 to 8 fall by that many steps, 9 to 14 rise by type - 8. */
	private static int pente(int type) {
		// e.g. type 3 falls 3 steps (-3), type 11 rises 3 (11 - 8), and type 0 is flat.
		return type <= 8 ? -type : type - 8;
	}

	private int morceau(String nom) throws Exception {
		return (Integer) TestJeu.champ(Sols.class, nom);
	}

	/**
	 * The 40 ground blocks form one road from the leftmost: consecutive pieces, each 160 further
	 * right, its start height on the end height of the block before.
	 */
	private void verifieLaRoute() throws Exception {
		int[] typeBloc = (int[]) TestJeu.champ(Sols.class, "typeBloc");
		int premier = 0;
		// Blocks are recycled, so the array order is not the road order. The road starts at the
		// block with the smallest x.
		for (int i = 1; i < sol.length; i++) if (sol[i].getX() < sol[premier].getX()) premier = i;
		assertEquals(morceau("morceauMin"), piece[premier]);
		for (int k = 1; k < sol.length; k++) {
			// Indices wrap, because the leftmost block can sit anywhere in the array.
			int avant = (premier + k - 1) % sol.length, bloc = (premier + k) % sol.length;
			assertEquals(piece[avant] + 1, piece[bloc]);
			assertEquals(sol[avant].getX() + 160, sol[bloc].getX(), 0.01);
			// The end height of the block before, added to its y, must meet the start height of
			// this block, added to its y.
			assertEquals(sol[avant].getY() + route[typeBloc[avant]][3], sol[bloc].getY() + route[typeBloc[bloc]][1], 0.01);
		}
	}

	@Test
	public void roadIsRecycledAheadWithItsParallaxLayersAndStartGate() throws Exception {
		Sprite depart = (Sprite) TestJeu.champ(Sols.class, "spriteDepart");
		// The start gate stands 150 units left of the block that shows piece 17.
		for (int i = 0; i < sol.length; i++) if (piece[i] == 17) assertEquals(sol[i].getX() - 150, depart.getX(), 0.01);
		ecran.keyDown(Keys.RIGHT);
		TestJeu.images(120);
		ecran.keyUp(Keys.RIGHT);
		// After 120 frames of driving, pieces beyond the first 40 have been placed, so blocks were
		// recycled ahead.
		assertTrue(morceau("morceauMax") > sol.length);
		verifieLaRoute();
		Sprite[] milieu = (Sprite[]) TestJeu.champ(Sols.class, "spriteMiddle");
		Sprite[] devant = (Sprite[]) TestJeu.champ(Sols.class, "spriteFront");
		int[] surQui = (int[]) TestJeu.champ(Sols.class, "surQuiBaseFront");
		float x = Vehicule.x();
		// The middle layer sits at half the block's distance from the truck, e.g. a block 400
		// ahead puts its middle sprite 200 ahead.
		for (int i = 0; i < sol.length; i++) assertEquals(x + (sol[i].getX() - x) / 2, milieu[i].getX(), 0.01);
		// Each front sprite follows the block named in surQuiBaseFront at twice its distance, e.g.
		// 400 ahead gives 800.
		for (int i = 0; i < devant.length; i++) assertEquals(x + (sol[surQui[i]].getX() - x) * 2, devant[i].getX(), 0.01);
	}

	@Test
	public void blocksJoinAndRisingProfilesMirrorTheFallingOnes() throws Exception {
		GameScreen.resetAll();
		verifieLaRoute();
		int[] slot = new int[15];
		// Inverts type into slot, so slot[t] finds the profile of slope type t.
		for (int s = 0; s < 15; s++) slot[type[s]] = s;
		// Every flat or falling profile starts at height 140.
		for (int t = 0; t <= 8; t++) assertEquals(140, route[slot[t]][1], 0);
		for (int t = 9; t <= 14; t++)
			assertTrue(Arrays.equals(new float[] {0, route[slot[t - 8]][3], 160, 140}, route[slot[t]]));
	}

	@Test
	public void trackStartsFlatThenChangesSlopeStepByStepByTier() throws Exception {
		int[] morceaux = (int[]) TestJeu.champ(Sols.class, "lesMorceaux");
		Boolean[] decoFront = (Boolean[]) TestJeu.champ(Sols.class, "decoFront");
		Boolean[] decoMiddle = (Boolean[]) TestJeu.champ(Sols.class, "decoMiddle");
		int[] tries = type.clone();
		Arrays.sort(tries);
		assertTrue(Arrays.equals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14}, tries));
		// The track has 30000 pieces, and pieces 0 to 18 all use slot 0.
		assertEquals(30000, morceaux.length);
		for (int i = 0; i <= 18; i++) assertEquals(0, morceaux[i]);
		// The ground region is the flat cell that the flat first block draws, not the truck's corner.
		assertEquals(sol[0].getRegionX(), Textures.textureSol.getRegionX());
		assertEquals(sol[0].getRegionY(), Textures.textureSol.getRegionY());
		assertFalse(decoFront[18]);
		for (int i = 19; i < morceaux.length; i++) {
			int pente = pente(type[morceaux[i]]);
			// From piece 19 on, the slope changes by at most 3 steps from one piece to the next.
			assertTrue(Math.abs(pente - pente(type[morceaux[i - 1]])) <= 3);
			// The slope limit rises by tier: 3 steps before piece 166, 5 before piece 333, and 8
			// after that. For example, piece 200 may fall up to 5 steps.
			assertTrue(Math.abs(pente) <= (i < 166 ? 3 : i < 333 ? 5 : 8));
			// Odd pieces never carry middle decoration.
			if (i % 2 == 1) assertFalse(decoMiddle[i]);
		}
	}

	@Test
	public void reversingRecyclesBlocksBehind() throws Exception {
		ecran.keyDown(Keys.RIGHT);
		TestJeu.images(150);
		ecran.keyUp(Keys.RIGHT);
		int min = morceau("morceauMin");
		ecran.keyDown(Keys.LEFT);
		// Reverse until the smallest piece number drops, for at most 600 frames.
		for (int i = 0; i < 600 && morceau("morceauMin") >= min; i++) TestJeu.image();
		ecran.keyUp(Keys.LEFT);
		assertTrue(morceau("morceauMin") < min);
		verifieLaRoute();
	}
}
