/*
 * Owns the single Box2D world. It applies gravity of -10 on y and advances by a fixed 1/60 s per
 * gestion call, using 12 velocity and 4 position iterations whatever the real frame time. A
 * contact listener finds a body tagged "cage" touching one tagged "sol", in either fixture order,
 * and passes the cage body to Vehicule.finCagePhy. Debug outlines are drawn only when Val.test()
 * is true.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

public class PhyWorld {

	private static World physicWorld;
	private static Box2DDebugRenderer debug;

	/**
	 * Pixels per physics unit; the debug matrix is scaled by it so world units line up with screen
	 * pixels.
	 */
	private static final float taillePhy = 72;

	/**
	 * Sized from Vehicule when this class is first loaded, so Vehicule's wheel count must be
	 * available then.
	 */
	private static boolean[] vehiculeTouche=new boolean[Vehicule.getRoueLenght()+1];
	private static int tempsTouche=0;

	public static void init() {
		// The second argument lets resting bodies sleep.
		physicWorld=new World(new Vector2(0, -10), true);
		debug=new Box2DDebugRenderer();

		contList();
	}

	public static void gestion() {
		physicWorld.step(1/60f,12, 4);
		
		tempsTouche++;
	}
	
	public static void draw(Camera cam){
		if (Val.test()) {
			debug.render(physicWorld, cam.combined.cpy().scale(taillePhy, taillePhy, 1));
		}
	}
	
	public static World getPhy(){
		return physicWorld;
	}

	public static float getTaillePhy() {
		return taillePhy;
	}
	
	private static void contList() {
		physicWorld.setContactListener(new ContactListener() {
			
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void beginContact(final Contact contact) {
				// == compares references, so this matches only when the body's user data is the
				// same interned String object as the literal.
				if (contact.getFixtureA().getBody().getUserData()=="sol" && contact.getFixtureB().getBody().getUserData()=="cage") {
					Vehicule.finCagePhy(contact.getFixtureB().getBody());
				}else if (contact.getFixtureA().getBody().getUserData()=="cage" && contact.getFixtureB().getBody().getUserData()=="sol") {
					Vehicule.finCagePhy(contact.getFixtureA().getBody());

				}

			}
		});
	}

}
