/*
 * Each test starts from a fresh run, with both arrows released and 30 frames to settle. It presses
 * keys or touches on GameScreen and steps frames. It then reads the wheels' motor speed, the
 * truck's position, the camera, the HUD pedals and the motor sound calls noted by the spy audio.
 */
package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Array;
import com.cybetro.bad.roads.Elements.Hud;
import com.cybetro.bad.roads.Elements.PhyWorld;
import com.cybetro.bad.roads.Elements.Vehicule;
import com.cybetro.bad.roads.screens.GameScreen;

public class DriveTest {
	private GameScreen ecran;

	@Before
	public void auDepart() throws Exception {
		ecran = TestJeu.joue();
		// Keys are released first, because a key left held by an earlier test in the same JVM
		// would carry on into this one.
		ecran.keyUp(Keys.RIGHT);
		ecran.keyUp(Keys.LEFT);
		GameScreen.resetAll();
		TestJeu.images(30);
	}

	/** The motor speed of the wheels' revolute joints. */
	private static float vitesseMoteurs() {
		Array<Joint> joints = new Array<>();
		PhyWorld.getPhy().getJoints(joints);
		// NaN marks that no revolute joint has been seen yet. Every later joint must match the
		// first one's speed, so all wheels turn alike.
		float vitesse = Float.NaN;
		for (Joint j : joints) {
			if (j instanceof RevoluteJoint) {
				if (!Float.isNaN(vitesse)) assertEquals(vitesse, ((RevoluteJoint) j).getMotorSpeed(), 0);
				vitesse = ((RevoluteJoint) j).getMotorSpeed();
			}
		}
		return vitesse;
	}

	@Test
	public void rightArrowDrivesTheTruckForward() throws Exception {
		float x = Vehicule.x();
		ecran.keyDown(Keys.RIGHT);
		TestJeu.images(60);
		// 80 is the forward motor speed expected after 60 frames with the right arrow held.
		assertEquals(80, vitesseMoteurs(), 0);
		assertTrue(Vehicule.x() > x + 100);
		assertFalse((Boolean) TestJeu.champ(Hud.class, "titreVisible"));
		// The right pedal is flipped, so its region's x reads from the right edge of the pressed
		// pedal (566 + 122).
		assertEquals(688, ((Sprite) TestJeu.champ(Hud.class, "spriteButtonPedaleD")).getRegionX());
	}

	@Test
	public void leftArrowBrakesThenReverses() throws Exception {
		ecran.keyDown(Keys.RIGHT);
		TestJeu.images(60);
		ecran.keyUp(Keys.RIGHT);
		ecran.keyDown(Keys.LEFT);
		TestJeu.image();
		// Still rolling forward: the motors brake towards 0.
		assertEquals(0, vitesseMoteurs(), 0);
		// Frames run until the truck's x speed turns negative, at most 300, so the brake phase is
		// over before reverse is checked.
		for (int i = 0; i < 300 && Vehicule.getVitesseX() >= 0; i++) TestJeu.image();
		// Reverse runs at -40, half the forward 80.
		assertEquals(-40, vitesseMoteurs(), 0);
		float x = Vehicule.x();
		TestJeu.images(30);
		assertTrue(Vehicule.x() < x);
		assertEquals(566, ((Sprite) TestJeu.champ(Hud.class, "spriteButtonPedaleG")).getRegionX());
	}

	@Test
	public void cameraFollowsTheTruckAndZoomsOutWithSpeed() {
		assertEquals(1, GameScreen.zoom(), 0.01);
		ecran.keyDown(Keys.RIGHT);
		TestJeu.images(120);
		assertTrue(GameScreen.zoom() > 1.1f && GameScreen.zoom() <= 1.5f);
		// The camera leads the truck by 250 units scaled by the zoom, e.g. zoom 1.2 puts it 300
		// units ahead.
		assertEquals(Vehicule.x() + 250 * GameScreen.zoom(), GameScreen.camX(), 0.01);
		assertEquals(Vehicule.x(), GameScreen.getOuX(), 0.01);
		assertEquals(Vehicule.y() + 36, GameScreen.camY(), 40);
	}

	@Test
	public void motorSoundFollowsWheelSpeed() {
		assertTrue(TestJeu.nombre("motor.wav.loop") > 0);
		ecran.keyDown(Keys.RIGHT);
		TestJeu.images(30);
		float pitch = dernier("motor.wav.setPitch");
		assertTrue(pitch > 1.05f);
		// The volume stays 0.5 below the pitch, e.g. pitch 1.1 gives volume 0.6.
		assertEquals(pitch - 0.5f, dernier("motor.wav.setVolume"), 0.0001);
		ecran.keyUp(Keys.RIGHT);
		TestJeu.images(3);
		// Three frames after release, the pitch has dropped by about 0.03.
		assertEquals(pitch - 0.03f, dernier("motor.wav.setPitch"), 0.02);
	}

	/** The value given by the last call noted that starts with appel. */
	private static float dernier(String appel) {
		String a = TestJeu.appels.stream().filter(c -> c.startsWith(appel)).reduce((premier, second) -> second).get();
		// A noted call reads like "motor.wav.setPitch[1, 1.1]". The value is the text after the
		// last space, without the closing bracket.
		return Float.parseFloat(a.substring(a.lastIndexOf(' ') + 1, a.length() - 1));
	}

	@Test
	public void touchesDriveByHalfAndTheCentreDoesNothing() {
		// x 640, the middle of the 1280-wide window, drives neither way. Below, 900 drives forward
		// and 100 reverses.
		ecran.touchDown(640, 360, 0, Buttons.LEFT);
		assertFalse(GameScreen.avance() || GameScreen.recule());
		ecran.touchDown(900, 360, 1, Buttons.LEFT);
		ecran.touchDown(100, 360, 2, Buttons.LEFT);
		assertTrue(GameScreen.avance() && GameScreen.recule());
		// Each finger lifted releases only its own pedal.
		ecran.touchUp(100, 360, 2, Buttons.LEFT);
		assertTrue(GameScreen.avance());
		assertFalse(GameScreen.recule());
		ecran.touchUp(900, 360, 1, Buttons.LEFT);
		assertFalse(GameScreen.avance());
	}
}
