/*
 * Each test starts from a fresh run after ten frames. It then breaks cages, either by moving one
 * far below the truck or by feeding Box2D contacts straight into the world's contact listener. It
 * checks how many cage bodies remain, the duck that flies off, and when the run is lost.
 */
package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.cybetro.bad.roads.Elements.Hud;
import com.cybetro.bad.roads.Elements.PhyWorld;
import com.cybetro.bad.roads.Elements.Val;
import com.cybetro.bad.roads.Elements.Vehicule;
import com.cybetro.bad.roads.screens.GameScreen;

public class CageTest {
	private GameScreen ecran;

	@Before
	public void auDepart() throws Exception {
		ecran = TestJeu.joue();
		GameScreen.resetAll();
		TestJeu.images(10);
	}

	/** The contact that Box2D would report between the bodies a and b, in that order. */
	private static void contact(Body a, Body b) throws Exception {
		World monde = PhyWorld.getPhy();
		// A Contact whose fixture getters return new Fixtures on a and b, so the game's listener
		// sees the chosen pair in the chosen order without any real collision.
		Contact c = new Contact(monde, 0) {
			@Override
			public Fixture getFixtureA() {
				return new Fixture(a, 0) {};
			}

			@Override
			public Fixture getFixtureB() {
				return new Fixture(b, 0) {};
			}
		};
		((ContactListener) TestJeu.champ(World.class, "contactListener", monde)).beginContact(c);
	}

	@Test
	public void aCageFarBelowTheTruckBreaksAndItsDuckFliesUp() throws Exception {
		Body cage = TestJeu.corps("cage").first();
		// 600 units under the truck, divided by the physics scale because body positions are in
		// physics units.
		cage.setTransform(cage.getPosition().x, (Vehicule.y() - 600) / PhyWorld.getTaillePhy(), 0);
		TestJeu.images(2);
		// A run starts with four cages, as RestartTest checks, so exactly one broke.
		assertEquals(3, TestJeu.corps("cage").size);
		Sprite[] canards = (Sprite[]) TestJeu.champ(Vehicule.class, "spriteCanard");
		Sprite canard = null;
		// Ducks at x -10000 are skipped, and the last other one is taken as the freed duck.
		for (Sprite s : canards) if (s.getX() != -10000) canard = s;
		float y = canard.getY();
		TestJeu.image();
		assertTrue(canard.getY() > y);
		assertFalse(Val.getPerdu());
	}

	@Test
	public void cageTouchingTheGroundBreaksInEitherOrderAndTheFourthLosesTheRun() throws Exception {
		Body sol = TestJeu.corps("sol").first();
		contact(sol, TestJeu.corps("cage").get(0));
		contact(TestJeu.corps("cage").get(1), sol);
		// The truck touching a cage breaks nothing.
		contact(TestJeu.corps("vehicule2").first(), TestJeu.corps("cage").get(2));
		TestJeu.image();
		assertEquals(2, TestJeu.corps("cage").size);
		assertFalse(Val.getPerdu());

		contact(sol, TestJeu.corps("cage").get(0));
		contact(TestJeu.corps("cage").get(1), sol);
		// The pedal is held down so the last check can show that the truck stays still once the
		// run is lost.
		ecran.keyDown(Keys.RIGHT);
		TestJeu.images(2);
		assertEquals(0, TestJeu.corps("cage").size);
		assertTrue(Val.getPerdu());
		// Lost: the motors stop even with the pedal down, and the restart button blinks.
		Sprite restart = (Sprite) TestJeu.champ(Hud.class, "spriteButtonRestart");
		float x = Vehicule.x();
		boolean cache = false;
		for (int i = 0; i < 30; i++) {
			TestJeu.image();
			// The restart button blinks by scale, so any frame with a scale other than 1 counts.
			cache |= restart.getScaleX() != 1;
		}
		ecran.keyUp(Keys.RIGHT);
		assertTrue(cache);
		// The truck moved less than 20 units over 30 frames with the pedal held.
		assertTrue(Math.abs(Vehicule.x() - x) < 20);
	}
}
