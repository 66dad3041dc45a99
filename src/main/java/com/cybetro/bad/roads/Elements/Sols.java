/*
 * Builds and scrolls an endless ground made of fixed-width road blocks, drawn in three parallax
 * layers over a rotating background. tirageAuSort fills lesMorceaux with up to 30000 block
 * definition indices chosen by a slope-aware random walk. A ring of 40 ground slots shows a
 * sliding window morceauMin..morceauMax of that sequence, 40 middle slots follow them at half
 * scale, and 8 front slots at double scale each follow one ground slot. init must run before
 * reset, since only init fills the block definitions, fetches the physics world and allocates the
 * shared vectors. move repositions the layers, check rebuilds slots that fell behind the camera
 * through creerBlocSol and creerBlocFront, and each ground slot owns a static Box2D body that draw
 * enables only while the block is on screen.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.cybetro.bad.roads.Textures.Textures;
import com.cybetro.bad.roads.screens.GameScreen;

public class Sols {

	/**
	 * Logical slope type of each of the 15 block definitions. Indices and types differ (definition
	 * 2 has type 9), so lesMorceaux stores definition indices and this table maps them to types.
	 * Types 0..8 descend more steeply as the number grows, and 9..14 are mirrored climbs of 1..6.
	 */
	private static int[] type = new int[15];
	/**
	 * Per definition, the road surface as x,y pairs in block units (0..160 across), used both to
	 * join neighbouring blocks and to build collision quads.
	 */
	private static float[][] route = new float[type.length][];
	/**
	 * Texture origins per definition, stored one less than the region start; setRegion adds 1 back
	 * and takes a 158x158 region.
	 */
	private static int[] textureX = new int[type.length];
	private static int[] textureY = new int[type.length];
	/**
	 * True for the mirrored climbing definitions, which reuse the descending texture flipped
	 * horizontally.
	 */
	private static boolean[] flipped = new boolean[type.length];
	/**
	 * Decoration anchor inside a 160-unit block per definition; the middle layer halves it and the
	 * front layer doubles it.
	 */
	private static Vector2[] decoPos = new Vector2[type.length];
	private static World physicWorld;
	/**
	 * Divisor converting sprite units to physics units, read from PhyWorld in init.
	 */
	private static float taillePhy = 0.0f;
	/**
	 * Ring of 40 ground slots, each rebuilt in place by creerBlocSol; slot i follows slot i - 1,
	 * and slot 0 follows slot 39.
	 */
	private static Sprite[] spriteSol = new Sprite[40];
	/**
	 * Base fill under each ground slot, stretched by move down to the bottom of the view.
	 */
	private static Sprite[] spriteSolFin = new Sprite[spriteSol.length];
	/**
	 * Definition index currently shown in each ground slot.
	 */
	private static int[] typeBloc = new int[spriteSol.length];
	/**
	 * One static physics body per ground slot, destroyed and recreated whenever the slot is
	 * rebuilt.
	 */
	private static Body[] body = new Body[spriteSol.length];
	/**
	 * The whole generated road as definition indices, filled by tirageAuSort.
	 */
	private static int[] lesMorceaux = new int[30000];
	/**
	 * Window of pieces shown by the ground slots; check slides both bounds together.
	 */
	private static int morceauMin = 0;
	private static int morceauMax = spriteSol.length;
	/**
	 * Eight foreground slots at double scale, each drawn over the ground slot named in
	 * surQuiBaseFront.
	 */
	private static Sprite[] spriteFront = new Sprite[8];
	private static Sprite[] spriteFrontFin = new Sprite[spriteFront.length];
	private static int[] surQuiBaseFront = new int[spriteFront.length];
	/**
	 * Definition index of each front slot, used by move for its decoration anchor.
	 */
	private static int[] typeFront = new int[spriteFront.length];
	private static Sprite[] spriteDecoFront = new Sprite[spriteFront.length];
	/**
	 * Per piece of lesMorceaux, whether the front decoration is shown; looked up through
	 * quelMorceau of the ground slot a front slot follows.
	 */
	private static Boolean[] decoFront = new Boolean[lesMorceaux.length];
	/**
	 * Middle layer at half scale, one slot per ground slot with the same index.
	 */
	private static Sprite[] spriteMiddle = new Sprite[spriteSol.length];
	private static Sprite[] spriteMiddleFin = new Sprite[spriteMiddle.length];
	/**
	 * Only even slots receive a sprite, so odd entries stay null.
	 */
	private static Sprite[] spriteDecoMiddle = new Sprite[spriteMiddle.length];
	private static Sprite spriteFond;
	/**
	 * Per piece, whether a middle decoration is shown; only even pieces can be true.
	 */
	private static Boolean[] decoMiddle = new Boolean[lesMorceaux.length];
	/**
	 * Piece number held by each ground slot, the key into decoFront and decoMiddle.
	 */
	private static int[] quelMorceau = new int[spriteMiddle.length];
	/**
	 * Number of block definitions, the exclusive bound for random definition picks.
	 */
	private static final int combienBloc = 15;
	/**
	 * Ground slot indices bounding the 8 front slots, moved in step modulo 40 by check.
	 */
	private static int quelleRefBlocMinFront;
	private static int quelleRefBlocMaxFront;
	/**
	 * Pieces left in the current climb or descent run of the generator; both at 0 means no run is
	 * active.
	 */
	private static int monte = 0;
	private static int descend = 0;
	/**
	 * Shared scratch: first the 0..49 roll that may start a run, then the chosen slope type.
	 */
	private static int hasard;
	private static int hasardFin;
	/**
	 * When true, the next build of slot 0 anchors the row to the camera instead of joining a
	 * neighbour; init and reset set it.
	 */
	private static boolean mettreDepart;
	/**
	 * Start marker sprite and its own physics body, placed on the slot that receives piece 17.
	 */
	private static Sprite spriteDepart;
	private static Body bodyDepart;
	/**
	 * Scratch vertices reused by every collision quad; allocated in init.
	 */
	private static Vector2 vector1;
	private static Vector2 vector2;
	private static Vector2 vector3;
	private static Vector2 vector4;

	/**
	 * Order matters: definitions and the physics world must exist before tirageAuSort and
	 * creerBlocSol run, and all ground slots must be built before creerBlocFront, which reads
	 * their typeBloc and quelMorceau.
	 */
	public static void init() {
		
		monte = 0;
		descend = 0;
		
		initBlocs();

		physicWorld = PhyWorld.getPhy();
		taillePhy = PhyWorld.getTaillePhy();

		vector1 = new Vector2();
		vector2 = new Vector2();
		vector3 = new Vector2();
		vector4 = new Vector2();

		tirageAuSort();
		
		morceauMin = 0;
		// The window starts on pieces 0..39, one per ground slot.
		morceauMax = spriteSol.length - 1;
		mettreDepart = true;
		
		// Slot i gets piece i; slot 0 is anchored to the camera because mettreDepart is set, and
		// each later slot joins its predecessor.
		for (int i = 0; i < spriteSol.length; i++) {// au départ on créé tout ce qu'il y a à côté de Vehicule
			creerBlocSol(i, i, true);
		}

		// Starting from 14, the loop raises the max bound to 22, so front slots 0..7 sit over
		// ground slots 15..22, matching the min of 15.
		quelleRefBlocMaxFront = 14;
		quelleRefBlocMinFront = 15;

		for (int i = 0; i < spriteFront.length; i++) {
			quelleRefBlocMaxFront++;
			creerBlocFront(quelleRefBlocMaxFront, i,
					typeBloc[quelleRefBlocMaxFront]);
		}

		// The 1320-unit square background is centred on the camera, with its origin at its centre
		// so move can rotate and scale it in place.
		spriteFond = new Sprite(Textures.textureFond);
		spriteFond.setSize(1320f, 1320f);
		spriteFond.setPosition(GameScreen.camX() - spriteFond.getWidth() / 2,
				GameScreen.camY() - spriteFond.getHeight() / 2);
		spriteFond.setOrigin(spriteFond.getWidth() / 2, spriteFond.getHeight() / 2);

	}

	/**
	 * Regenerates the road and rebuilds every slot as init does, but keeps the definitions,
	 * physics world, scratch vectors and background; existing sprites are reused and each old body
	 * is destroyed by creerBlocSol.
	 */
	public static void reset() {
		
		monte = 0;
		descend = 0;
		
		tirageAuSort();
		
		morceauMin = 0;
		morceauMax = spriteSol.length - 1;
		mettreDepart = true;
		
		for (int i = 0; i < spriteSol.length; i++) {// au départ on créé tout
													// ce qu'il y a à côté de
													// Vehicule
			creerBlocSol(i, i, true);
		}

		quelleRefBlocMaxFront = 14;
		quelleRefBlocMinFront = 15;

		for (int i = 0; i < spriteFront.length; i++) {
			quelleRefBlocMaxFront++;
			creerBlocFront(quelleRefBlocMaxFront, i,
					typeBloc[quelleRefBlocMaxFront]);
		}

	}

	/**
	 * Fills lesMorceaux with a flat run up to piece 18 under the starting row. After that comes a
	 * random walk where each piece's slope type depends on the previous piece's type, on whether a
	 * climb or descent run is active, and on a difficulty band chosen by position.
	 */
	private static void tirageAuSort() {
		
		// Pieces 0..18 are all definition 0 (flat); 40 / 2 - 1 = 19 is the exclusive bound.
		for (int i = 0; i < spriteSol.length / 2 - 1; i++) {
			
			lesMorceaux[i] = 0;
			
			// Piece 18 never gets a front decoration.
			if (i != (spriteSol.length / 2) - 2) {
				
				// The front decoration is off when the draw is 0.
				if(Hasard.get(0, 3) == 0)
				{
					decoFront[i] = false;
				}
				else
				{
					decoFront[i] = true;
				}
				
			}
			else 
			{
				decoFront[i] = false;
			}
			
			if ((i % 2) == 0) // si i est un nombre pair on mettera le décor
			{
				decoMiddle[i] = true;
			}
			else 
			{
				decoMiddle[i] = false;
			}
			
			
		}
		
		// Here i starts at 19, so lesMorceaux[i - 1] always exists and the first lookup sees flat
		// piece 18.
		for (int i = (spriteSol.length / 2) - 1; i < lesMorceaux.length; i++) {
			
			if(descend == 0 && monte == 0) // on vérifie que l'on est pas déjà en train de monter ou descendre
			{
				// A run starts only when this roll is 0. Its length comes from Hasard.get(20,
				// 100), and the counter drops by one per piece.
				hasard = Hasard.get(0, 50);
				
				if(hasard == 0) // et si il est égal à 0 il va faire un dénivele
				{
					int quel = Hasard.get(0, 2); // on choisit si monter ou decsendre
					
					if(quel == 0)
					{
						descend = Hasard.get(20, 100); // puis de combien descendre
					}
					else
					{
						monte = Hasard.get(20, 100); // puis de combien monter
					}
				}
				else // et la fin du dénivelé au hasard forcément à 0
				{
					descend = 0;
					monte = 0;
				}
				
			}
			
			// Difficulty bands: below piece 166 only types 0..3 and 9..11 appear, below 333 up to
			// 5 and 13, and afterwards all types. Every type reachable in a band needs a case in
			// each of its three branches, or hasard keeps the 0..49 roll and the matching loop
			// below may never end.
			if (i < 166) {
				// During a descent the next type moves toward steeper descents, or out of a climb
				// back through flat; after type 2, for example, it is 1, 2 or 3.
				if (descend > 0) {
					descend--;
					if (type[lesMorceaux[i - 1]] == 0) {
						hasard = tirEntre(new int[] { 0, 1 });

					} else if (type[lesMorceaux[i - 1]] == 1) {
						hasard = tirEntre(new int[] { 0, 1, 2 });

					} else if (type[lesMorceaux[i - 1]] == 2) {
						hasard = tirEntre(new int[] { 1, 2, 3 });

					} else if (type[lesMorceaux[i - 1]] == 3) {
						hasard = tirEntre(new int[] { 2, 3 });

					} else if (type[lesMorceaux[i - 1]] == 9) {
						hasard = tirEntre(new int[] { 0 });

					} else if (type[lesMorceaux[i - 1]] == 10) {
						hasard = tirEntre(new int[] { 9});

					} else if (type[lesMorceaux[i - 1]] == 11) {
						hasard = tirEntre(new int[] { 10});
					}
					
				} else if (monte > 0) {
					// Climbs follow the same rule in reverse: after a descending type the choice
					// steps back toward flat (type 3 gives 2).
					monte--;
					
					if (type[lesMorceaux[i - 1]] == 0) {
						hasard = tirEntre(new int[] { 0, 9});

					} else if (type[lesMorceaux[i - 1]] == 9) {
						hasard = tirEntre(new int[] { 0, 9, 10});

					} else if (type[lesMorceaux[i - 1]] == 10) {
						hasard = tirEntre(new int[] { 9, 10, 11});

					} else if (type[lesMorceaux[i - 1]] == 11) {
						hasard = tirEntre(new int[] { 10, 11});
						
					} else if (type[lesMorceaux[i - 1]] == 1) {
						hasard = tirEntre(new int[] { 0});
						
					} else if (type[lesMorceaux[i - 1]] == 2) {
						hasard = tirEntre(new int[] { 1});
						
					} else if (type[lesMorceaux[i - 1]] == 3) {
						hasard = tirEntre(new int[] { 2});
						
					}
					
				} else {
					// Without a run the type stays close to the previous one; repeated entries
					// weight the draw, so 2 in {2, 2, 3} has twice the weight of 3.
					if (type[lesMorceaux[i - 1]] == 0) {
						hasard = tirEntre(new int[] { 0, 1, 9 });

					} else if (type[lesMorceaux[i - 1]] == 1) {
						hasard = tirEntre(new int[] { 0, 2 });

					} else if (type[lesMorceaux[i - 1]] == 2) {
						hasard = tirEntre(new int[] { 1, 2, 3 });

					} else if (type[lesMorceaux[i - 1]] == 3) {
						hasard = tirEntre(new int[] { 2, 2, 3 });

					} else if (type[lesMorceaux[i - 1]] == 9) {
						hasard = tirEntre(new int[] { 0, 10 });

					} else if (type[lesMorceaux[i - 1]] == 10) {
						hasard = tirEntre(new int[] { 9, 10, 11 });

					} else if (type[lesMorceaux[i - 1]] == 11) {
						hasard = tirEntre(new int[] { 10, 10, 11 });

					}
					
				}
			} else if (i < 333 ) {
				if (descend > 0) {
					descend--;
					if (type[lesMorceaux[i - 1]] == 0) {
						hasard = tirEntre(new int[] { 1, 2 });

					} else if (type[lesMorceaux[i - 1]] == 1) {
						hasard = tirEntre(new int[] { 1, 2, 3 });

					} else if (type[lesMorceaux[i - 1]] == 2) {
						hasard = tirEntre(new int[] { 1, 2, 3, 4 });

					} else if (type[lesMorceaux[i - 1]] == 3) {
						hasard = tirEntre(new int[] { 1, 2, 3, 4, 5 });

					} else if (type[lesMorceaux[i - 1]] == 4) {
						hasard = tirEntre(new int[] { 2, 3, 4, 5 });

					} else if (type[lesMorceaux[i - 1]] == 5) {
						hasard = tirEntre(new int[] { 3, 4, 5 });

					} else if (type[lesMorceaux[i - 1]] == 9) {
						hasard = tirEntre(new int[] { 0, 1 });

					} else if (type[lesMorceaux[i - 1]] == 10) {
						hasard = tirEntre(new int[] { 0, 9 });

					} else if (type[lesMorceaux[i - 1]] == 11) {
						hasard = tirEntre(new int[] { 9, 10 });

					} else if (type[lesMorceaux[i - 1]] == 12) {
						hasard = tirEntre(new int[] { 10, 11 });

					} else if (type[lesMorceaux[i - 1]] == 13) {
						hasard = tirEntre(new int[] { 11, 12 });

					}

				} else if (monte > 0) {
					monte--;
					if (type[lesMorceaux[i - 1]] == 0) {
						hasard = tirEntre(new int[] { 9, 10 });

					} else if (type[lesMorceaux[i - 1]] == 9) {
						hasard = tirEntre(new int[] { 9, 10, 11 });

					} else if (type[lesMorceaux[i - 1]] == 10) {
						hasard = tirEntre(new int[] { 9, 10, 11, 12 });

					} else if (type[lesMorceaux[i - 1]] == 11) {
						hasard = tirEntre(new int[] { 9, 10, 11, 12, 13 });

					} else if (type[lesMorceaux[i - 1]] == 12) {
						hasard = tirEntre(new int[] { 10, 11, 12, 13 });

					} else if (type[lesMorceaux[i - 1]] == 13) {
						hasard = tirEntre(new int[] { 11, 12, 13 });

					} else if (type[lesMorceaux[i - 1]] == 1) {
						hasard = tirEntre(new int[] { 0, 9 });

					} else if (type[lesMorceaux[i - 1]] == 2) {
						hasard = tirEntre(new int[] { 0, 1 });

					} else if (type[lesMorceaux[i - 1]] == 3) {
						hasard = tirEntre(new int[] { 1, 2 });

					} else if (type[lesMorceaux[i - 1]] == 4) {
						hasard = tirEntre(new int[] { 2, 3 });

					} else if (type[lesMorceaux[i - 1]] == 5) {
						hasard = tirEntre(new int[] { 3, 4 });

					}

				} else {
					if (type[lesMorceaux[i - 1]] == 0) {
						hasard = tirEntre(new int[] { 0, 1, 2, 9, 10 });

					} else if (type[lesMorceaux[i - 1]] == 1) {
						hasard = tirEntre(new int[] { 0, 1, 2, 3, 9 });

					} else if (type[lesMorceaux[i - 1]] == 2) {
						hasard = tirEntre(new int[] { 0, 1, 2, 3, 4 });

					} else if (type[lesMorceaux[i - 1]] == 3) {
						hasard = tirEntre(new int[] { 1, 2, 3, 4, 5 });

					} else if (type[lesMorceaux[i - 1]] == 4) {
						hasard = tirEntre(new int[] { 2, 3, 4, 5 });

					} else if (type[lesMorceaux[i - 1]] == 5) {
						hasard = tirEntre(new int[] { 3, 3, 4, 4, 5 });

					} else if (type[lesMorceaux[i - 1]] == 9) {
						hasard = tirEntre(new int[] { 0, 1, 9, 10, 11 });

					} else if (type[lesMorceaux[i - 1]] == 10) {
						hasard = tirEntre(new int[] { 0, 9, 10, 11, 12 });

					} else if (type[lesMorceaux[i - 1]] == 11) {
						hasard = tirEntre(new int[] { 9, 10, 11, 12, 13 });

					} else if (type[lesMorceaux[i - 1]] == 12) {
						hasard = tirEntre(new int[] { 10, 11, 12, 13 });

					} else if (type[lesMorceaux[i - 1]] == 13) {
						hasard = tirEntre(new int[] { 11, 11, 12, 12, 13 });
					}
				}

			}
			
			else {
				if (descend > 0) {
					descend--;
					if (type[lesMorceaux[i - 1]] == 0) {
						hasard = tirEntre(new int[] { 1, 2, 3 });

					} else if (type[lesMorceaux[i - 1]] == 1) {
						hasard = tirEntre(new int[] { 1, 2, 3, 4 });

					} else if (type[lesMorceaux[i - 1]] == 2) {
						hasard = tirEntre(new int[] { 1, 2, 3, 4, 5 });

					} else if (type[lesMorceaux[i - 1]] == 3) {
						hasard = tirEntre(new int[] { 1, 2, 3, 4, 5, 6 });

					} else if (type[lesMorceaux[i - 1]] == 4) {
						hasard = tirEntre(new int[] { 1, 2, 3, 4, 5, 6, 7 });

					} else if (type[lesMorceaux[i - 1]] == 5) {
						hasard = tirEntre(new int[] { 2, 3, 4, 5, 6, 7 ,8});

					} else if (type[lesMorceaux[i - 1]] == 6) {
						hasard = tirEntre(new int[] { 3, 4, 5, 6, 7 ,8 });

					} else if (type[lesMorceaux[i - 1]] == 7) {
						hasard = tirEntre(new int[] { 4, 5, 6, 7 ,8});

					} else if (type[lesMorceaux[i - 1]] == 8) {
						hasard = tirEntre(new int[] { 5, 5, 6, 6, 7, 7 ,8 });

					} else if (type[lesMorceaux[i - 1]] == 9) {
						hasard = tirEntre(new int[] { 0, 1, 2 });

					} else if (type[lesMorceaux[i - 1]] == 10) {
						hasard = tirEntre(new int[] { 0, 1 , 9});

					} else if (type[lesMorceaux[i - 1]] == 11) {
						hasard = tirEntre(new int[] { 0, 9, 10 });

					} else if (type[lesMorceaux[i - 1]] == 12) {
						hasard = tirEntre(new int[] { 9, 10, 11 });

					} else if (type[lesMorceaux[i - 1]] == 13) {
						hasard = tirEntre(new int[] { 10, 11, 12 });
					} else if (type[lesMorceaux[i - 1]] == 14) {
						hasard = tirEntre(new int[] { 11, 12, 13 });
					}

				} else if (monte > 0) {
					monte--;
					if (type[lesMorceaux[i - 1]] == 0) {
						hasard = tirEntre(new int[] { 9, 10, 11 });

					} else if (type[lesMorceaux[i - 1]] == 9) {
						hasard = tirEntre(new int[] { 9, 10, 11, 12});

					} else if (type[lesMorceaux[i - 1]] == 10) {
						hasard = tirEntre(new int[] { 9, 10, 11, 12 ,13});

					} else if (type[lesMorceaux[i - 1]] == 11) {
						hasard = tirEntre(new int[] { 9, 10, 11, 12, 13, 14 });

					} else if (type[lesMorceaux[i - 1]] == 12) {
						hasard = tirEntre(new int[] { 9, 10, 11, 12, 13, 14 });

					} else if (type[lesMorceaux[i - 1]] == 13) {
						hasard = tirEntre(new int[] { 10, 11, 12, 13, 14 });

					} else if (type[lesMorceaux[i - 1]] == 14) {
						hasard = tirEntre(new int[] { 11, 11, 12, 12, 13, 13, 14 });

					} else if (type[lesMorceaux[i - 1]] == 1) {
						hasard = tirEntre(new int[] { 0, 9, 10});

					} else if (type[lesMorceaux[i - 1]] == 2) {
						hasard = tirEntre(new int[] { 0, 1 ,9});

					} else if (type[lesMorceaux[i - 1]] == 3) {
						hasard = tirEntre(new int[] { 0, 1 , 2});

					} else if (type[lesMorceaux[i - 1]] == 4) {
						hasard = tirEntre(new int[] { 1, 2, 3 });

					} else if (type[lesMorceaux[i - 1]] == 5) {
						hasard = tirEntre(new int[] { 2, 3 ,4 });

					} else if (type[lesMorceaux[i - 1]] == 6) {
						hasard = tirEntre(new int[] { 3, 4, 5 });

					} else if (type[lesMorceaux[i - 1]] == 7) {
						hasard = tirEntre(new int[] { 4, 5 ,6 });

					} else if (type[lesMorceaux[i - 1]] == 8) {
						hasard = tirEntre(new int[] { 5, 6, 7 });
						
					}

				} else {
					if (type[lesMorceaux[i - 1]] == 0) {
						hasard = tirEntre(new int[] { 0, 1, 2, 3, 9, 10, 11 });

					} else if (type[lesMorceaux[i - 1]] == 1) {
						hasard = tirEntre(new int[] { 0, 1, 2, 3, 4, 9, 10 });

					} else if (type[lesMorceaux[i - 1]] == 2) {
						hasard = tirEntre(new int[] { 0, 1, 2, 3, 4, 5, 9 });

					} else if (type[lesMorceaux[i - 1]] == 3) {
						hasard = tirEntre(new int[] { 0, 1, 2, 3, 4, 5, 6 });

					} else if (type[lesMorceaux[i - 1]] == 4) {
						hasard = tirEntre(new int[] { 1, 2, 3, 4, 5, 6, 7 });

					} else if (type[lesMorceaux[i - 1]] == 5) {
						hasard = tirEntre(new int[] { 2, 3, 4, 5, 6, 7 ,8});

					} else if (type[lesMorceaux[i - 1]] == 6) {
						hasard = tirEntre(new int[] { 3, 4, 5, 6, 7 ,8 });

					} else if (type[lesMorceaux[i - 1]] == 7) {
						hasard = tirEntre(new int[] { 4, 5, 6, 7 ,8});

					} else if (type[lesMorceaux[i - 1]] == 8) {
						hasard = tirEntre(new int[] { 5, 5, 6, 6, 7, 7 ,8 });

					} else if (type[lesMorceaux[i - 1]] == 9) {
						hasard = tirEntre(new int[] { 0, 1, 2, 9, 10, 11, 12 });

					} else if (type[lesMorceaux[i - 1]] == 10) {
						hasard = tirEntre(new int[] { 0, 1 , 9, 10, 11, 12, 13});

					} else if (type[lesMorceaux[i - 1]] == 11) {
						hasard = tirEntre(new int[] { 0, 9, 10, 11, 12, 13, 14 });

					} else if (type[lesMorceaux[i - 1]] == 12) {
						hasard = tirEntre(new int[] { 9, 10, 11, 12, 13, 14 });

					} else if (type[lesMorceaux[i - 1]] == 13) {
						hasard = tirEntre(new int[] { 10, 11, 12, 13, 14 });
					} else if (type[lesMorceaux[i - 1]] == 14) {
						hasard = tirEntre(new int[] { 11, 11, 12, 12, 13, 13});
					}
				}
				
			}
			
			// Maps the chosen type to its definition index by drawing until the types match. Each
			// type 0..14 belongs to exactly one definition in initBlocs, so the loop ends for any
			// hasard in that range.
			do {
				hasardFin = Hasard.get(0, combienBloc);
			} while (type[hasardFin] != hasard);

			lesMorceaux[i] = hasardFin;
			
			// Always true here since i starts at 19; the draw sets each piece's front decoration
			// flag.
			if (i != (spriteSol.length / 2) - 2) {
				
				if(Hasard.get(0, 3) == 0)
				{
					decoFront[i] = false;
				}
				else
				{
					decoFront[i] = true;
				}
			}
			else 
			{
				decoFront[i] = false;
			}
			
			
			// Even pieces get a middle decoration unless the draw is 0; odd pieces never do.
			if ((i % 2) == 0) // si i est un nombre pair on mettera le décor
			{
				if(Hasard.get(0, 4) == 0)
				{
					decoMiddle[i] = false;
				}
				else
				{
					decoMiddle[i] = true;
				}
				
			}
			else 
			{
				decoMiddle[i] = false;
			}
			
		}
	}
	
	/**
	 * Picks one entry of quels at random, so duplicates raise an entry's chance. It relies on
	 * Hasard.get(0, n) staying within 0..n-1, and quels must not be empty.
	 */
	private static int tirEntre(int[] quels)
	{
		return quels[Hasard.get(0, quels.length)];
	}

	/**
	 * Returns the front decoration sprite of front slot quel (0..7), not of a piece.
	 */
	public static Sprite getSprite(int quel) {
		return spriteDecoFront[quel];
	}

	/**
	 * Draws the background first, then middle decorations, and finally middle blocks and their
	 * bases, so the blocks cover the foot of each decoration.
	 */
	public static void drawMiddle(Batch batcher) {
		
		spriteFond.draw(batcher);
		
		for (int i = 0; i < spriteMiddle.length; i++) {
			if (spriteDecoMiddle[i] != null) {
				
				// A sprite counts as visible when its x lies between one sprite width left of the
				// view's left edge (camX - gameW * zoom / 2) and the view's right edge; the same
				// test recurs in the other draw methods.
				if (spriteDecoMiddle[i].getX() > GameScreen.camX() - Val.gameW() * GameScreen.zoom() / 2 - spriteDecoMiddle[i].getWidth()
						&& spriteDecoMiddle[i].getX() < GameScreen.camX()
								+ Val.gameW() * GameScreen.zoom() / 2) { 
					
					// Decoration visibility follows the piece held by the ground slot with the
					// same index.
					if(decoMiddle[quelMorceau[i]] == true)
					{
						spriteDecoMiddle[i].draw(batcher);
					}
					
				}
			}
		}
		
		for (int i = 0; i < spriteMiddle.length; i++) {
			
			if (spriteMiddle[i].getX() > GameScreen.camX() - Val.gameW() * GameScreen.zoom() / 2 - spriteMiddle[i].getWidth()
					&& spriteMiddle[i].getX() < GameScreen.camX()
							+ Val.gameW() * GameScreen.zoom() / 2) { // si le block est visible
				spriteMiddle[i].draw(batcher);
				spriteMiddleFin[i].draw(batcher);
			}
		}
	}

	/**
	 * Draws on-screen ground blocks and toggles their bodies, so only visible blocks take part in
	 * collisions.
	 */
	public static void draw(Batch batcher) {
		for (int i = 0; i < spriteSol.length; i++) {
			// While the slot holding piece 16 has not passed two widths beyond the left edge, the
			// start marker is drawn and its body enabled. Any slot holding piece 40 or later
			// disables it, and within one pass the last matching slot decides.
			if(quelMorceau[i] == 16 && spriteSol[i].getX() > GameScreen.camX() - Val.gameW() * GameScreen.zoom() / 2
					- spriteSol[i].getWidth()*2)
			{
				spriteDepart.draw(batcher);
				bodyDepart.setActive(true);
			}
			else if(quelMorceau[i] >= 40)
			{
				bodyDepart.setActive(false);
			}
			
			if (spriteSol[i].getX() > GameScreen.camX() - Val.gameW() * GameScreen.zoom() / 2
					- spriteSol[i].getWidth()
					&& spriteSol[i].getX() < GameScreen.camX()
							+ Val.gameW() * GameScreen.zoom() / 2) {
				
				body[i].setActive(true);
				
				spriteSol[i].draw(batcher);
				spriteSolFin[i].draw(batcher);
				
			} else {
				
				// Off-screen blocks keep their bodies, but inactive.
				body[i].setActive(false);
				
			}
		}
	}

	/**
	 * Draws front decorations, then front blocks and bases over them; a decoration shows when
	 * decoFront holds for the piece of the ground slot its front slot follows.
	 */
	public static void drawFront(Batch batcher) {
		
		
		for (int i = 0; i < spriteFront.length; i++) {
			if (spriteDecoFront[i].getX() > GameScreen.camX() - Val.gameW() * GameScreen.zoom() / 2 - spriteDecoFront[i].getWidth()
					&& spriteDecoFront[i].getX() < GameScreen.camX()
							+ Val.gameW() * GameScreen.zoom() / 2) { // si le
																// block
																// est
																// visible

				if(decoFront[quelMorceau[surQuiBaseFront[i]]] == true)
				{
					spriteDecoFront[i].draw(batcher);
				}
			}
		}

		for (int i = 0; i < spriteFront.length; i++) {

			if (spriteFront[i].getX() > GameScreen.camX() - Val.gameW() * GameScreen.zoom() / 2 - spriteFront[i].getWidth()
					&& spriteFront[i].getX() < GameScreen.camX()
							+ Val.gameW() * GameScreen.zoom() / 2) { // si le block
																// est visible
				spriteFront[i].draw(batcher);
				spriteFrontFin[i].draw(batcher);
				
			}
		}
	}

	/**
	 * Reads the current camera, zoom and vehicle position on each call, so every layer is placed
	 * from fresh values.
	 */
	public static void move() {

		// The background follows the camera, is scaled with the zoom and turns 0.5 degree per
		// call.
		spriteFond.setPosition(GameScreen.camX() + (Val.gameW() / 2f) * GameScreen.zoom()
				- spriteFond.getWidth() / 2,
				GameScreen.camY() + (Val.gameH() / 2f) * GameScreen.zoom()
						- spriteFond.getHeight() / 2 - 100);
		spriteFond.setScale(GameScreen.zoom());
		spriteFond.setRotation(spriteFond.getRotation() - 0.5f);
		
		for (int i = 0; i < spriteSol.length; i++) {
			// For blocks near the view (2-unit margin), the base is stretched from the block's
			// bottom down to the view's bottom edge plus 1. For example, camY 300, gameH 480 and
			// zoom 1 give an edge at 60, so a block at y 200 gets a base 141 high.
			if (spriteSol[i].getX() > GameScreen.camX() - Val.gameW() * GameScreen.zoom() / 2
					- spriteSolFin[i].getWidth() - 2
					&& spriteSol[i].getX() < GameScreen.camX()
							+ Val.gameW() * GameScreen.zoom() / 2 + 2) {// si le block est
																// dans l'écran
				spriteSolFin[i].setSize(160.5f, spriteSol[i].getY()
						- (GameScreen.camY() - Val.gameH() * GameScreen.zoom() / 2) + 1);

			}

			// Positioned after sizing so its top overlaps the block by half a unit; off-screen
			// bases keep their last height.
			spriteSolFin[i].setPosition(spriteSol[i].getX(), spriteSol[i].getY()
					- spriteSolFin[i].getHeight() + 0.5f);

		}

		for (int i = 0; i < spriteMiddle.length; i++) {

			// Half parallax: the middle block sits halfway between the vehicle and its ground
			// block horizontally, and halfway between camera and ground vertically plus 14. For
			// example, vehicle x 1000 and ground x 1320 give x 1160.
			spriteMiddle[i].setPosition(
					Vehicule.x() + (spriteSol[i].getX() - Vehicule.x()) / 2,
					GameScreen.camY()
							+ (spriteSol[i].getY() - GameScreen.camY()) / 2
							+ 14);

			if (spriteMiddleFin[i].getX() > GameScreen.camX() - Val.gameW() * GameScreen.zoom() / 2
					- spriteMiddleFin[i].getWidth() - 10
					&& spriteMiddleFin[i].getX() < GameScreen.camX()
							+ Val.gameW() * GameScreen.zoom() / 2 + 20) {// si le block
				// dans l'écran
				spriteMiddleFin[i].setSize(
						80.5f,
						spriteMiddle[i].getY()
								- (GameScreen.camY() - Val.gameH() * GameScreen.zoom() / 2) + 1);
			}

			spriteMiddleFin[i].setPosition(spriteMiddle[i].getX(),
					spriteMiddle[i].getY() - spriteMiddleFin[i].getHeight() + 0.5f);

			// Only even slots have a decoration; its anchor is halved to match the half-scale
			// block and centred by subtracting half the sprite width.
			if (spriteDecoMiddle[i] != null) { // pour pas le dessiner la
												// première fois
				if(decoMiddle[quelMorceau[i]] == true)
				{
					spriteDecoMiddle[i]
							.setPosition(
									spriteMiddle[i].getX()
											+ (decoPos[typeBloc[i]].x / 2) -
											// on centre le décor sur sa position
											spriteDecoMiddle[i].getWidth() / 2,
									spriteMiddle[i].getY()
											+ decoPos[typeBloc[i]].y / 2);
				}
				
			}

		}

		for (int i = 0; i < spriteFront.length; i++) {

			// Double parallax: the front block stands twice as far from the vehicle as its ground
			// slot, so ground x 1320 and vehicle x 1000 give 1640; vertically it is twice as far
			// from the camera, minus 26.
			spriteFront[i].setPosition(Vehicule.x() + (spriteSol[surQuiBaseFront[i]].getX() - Vehicule.x()) * 2,
					GameScreen.camY() + (spriteSol[surQuiBaseFront[i]].getY() - GameScreen.camY())
							* 2 - 26);

			// While the front block is above the view's bottom its base reaches down to it;
			// otherwise the base shrinks to 2x2.
			if ((spriteFront[i].getY() - (GameScreen.camY() - Val.gameH() * GameScreen.zoom() / 2)) > 0) {
				spriteFrontFin[i].setSize(320.5f,
						spriteFront[i].getY() - (GameScreen.camY() - Val.gameH() * GameScreen.zoom() / 2) +1);
			} else {
				spriteFrontFin[i].setSize(2, 2);
			}

			spriteFrontFin[i].setPosition(spriteFront[i].getX(),
					spriteFront[i].getY() - spriteFrontFin[i].getHeight() + 0.5f);

			// The front decoration anchor is doubled for the double-scale block.
			if (decoFront[quelMorceau[surQuiBaseFront[i]]] == true) {

				spriteDecoFront[i].setPosition(
						spriteFront[i].getX() + (decoPos[typeFront[i]].x * 2) - spriteDecoFront[i].getWidth() / 2,
						spriteFront[i].getY() + decoPos[typeFront[i]].y * 2);
			}
		}
	}

	/**
	 * Ground and front slots are recycled independently, each rebuilt in place in the direction
	 * the vehicle moves.
	 */
	public static void check() {
		/*
		 * je recycle les blocks sortis de l'écran pour les placer à la suite
		 * des autres, dans le sens où avance le véhicule
		 */
		for (int i = 0; i < spriteSol.length; i++) {

			// A ground block counts as left behind once its centre is more than 20 block widths
			// (40 / 2 * 160.5 = 3210) left of camX while the vehicle moves right.
			if (spriteSol[i].getX() + spriteSol[i].getWidth() / 2 < GameScreen.camX()
					- spriteSol[i].getWidth()
					* (spriteSol.length / 2) && Vehicule.getVitesseX() > 0) {

				// The window slides one piece forward; at the end of lesMorceaux it restarts at
				// 0..39.
				if (morceauMax + 1 < lesMorceaux.length) {
					morceauMin++;
					morceauMax++;
				} else {
					morceauMin = 0;
					morceauMax = spriteSol.length - 1;
				}

				// The rebuilt block joins slot i - 1 (slot 39 for slot 0), which in the ring is
				// the rightmost block when slot i is the leftmost.
				creerBlocSol(i, morceauMax, true);

			} else if (spriteSol[i].getX() + spriteSol[i].getWidth() / 2 > GameScreen.camX()
					+ spriteSol[i].getWidth()
					* (spriteSol.length / 2) && Vehicule.getVitesseX() < 0) {

				// Going back, the window steps down only while morceauMin is at least 2, else it
				// resets to 0..39; the new block joins slot i + 1 from the left.
				if (morceauMin - 1 > 0) {
					morceauMin--;
					morceauMax--;
				} else {
					morceauMin = 0;
					morceauMax = spriteSol.length - 1;
				}

				creerBlocSol(i, morceauMin, false);

			}
		}

		for (int i = 0; i < spriteFront.length; i++) {

			// Front slots recycle once their centre is 4 front widths (1282 units) beyond the
			// camera. Both reference bounds then step forward modulo 40, and the freed slot is
			// placed over the new max ground slot.
			if (spriteFront[i].getX() + spriteFront[i].getWidth() / 2 < GameScreen.camX()
					- spriteFront[i].getWidth() * 4 && Vehicule.getVitesseX() > 0) {

				if (quelleRefBlocMaxFront + 1 < spriteSol.length) {
					quelleRefBlocMaxFront++;
				} else {
					quelleRefBlocMaxFront = 0;
				}

				if (quelleRefBlocMinFront + 1 < spriteSol.length) {
					quelleRefBlocMinFront++;
				} else {
					quelleRefBlocMinFront = 0;
				}

				creerBlocFront(quelleRefBlocMaxFront, i,
						typeBloc[quelleRefBlocMaxFront]);

			} else if (spriteFront[i].getX() + spriteFront[i].getWidth() / 2 > GameScreen.camX()
					+ spriteFront[i].getWidth() * 4 && Vehicule.getVitesseX() < 0) {

				// Backward travel steps both bounds down modulo 40 and places the slot over the
				// new min.
				if (quelleRefBlocMinFront - 1 >= 0) {
					quelleRefBlocMinFront--;
				} else {
					quelleRefBlocMinFront = spriteSol.length - 1;
				}

				if (quelleRefBlocMaxFront - 1 >= 0) {
					quelleRefBlocMaxFront--;
				} else {
					quelleRefBlocMaxFront = spriteSol.length - 1;
				}

				creerBlocFront(quelleRefBlocMinFront, i,
						typeBloc[quelleRefBlocMinFront]);

			}
		}
	}

	/**
	 * Stores the given array itself as definition quelBloc's profile.
	 */
	private static void coordonees(int quelBloc, float[] tableau) {
		route[quelBloc] = tableau;
	}

	// inverse le profil de la route (miroir horizontal sur la largeur du block)
	private static void invertCoordonees(int quelBloc, float[] tableau) {
		float[] tableauInvert = new float[tableau.length];

		int quel = tableau.length - 1;

		for (int i = 0; i < tableauInvert.length; i++) {
			// When quel points at a y, the output gets that pair's mirrored x; on the next step
			// quel points at the x and the output gets the pair's y.
			if ((quel % 2) != 0) {
				tableauInvert[i] = 160 - tableau[quel - 1];
			} else {
				tableauInvert[i] = tableau[quel + 1];
			}
			quel--;
		}

		route[quelBloc] = tableauInvert;
	}

	/**
	 * Rebuilds ground slot surQuelBloc with piece quelNumero: texture, position, start marker,
	 * physics body and base, plus the middle slot of the same index with its decoration. plus
	 * chooses whether the block joins its left or its right neighbour.
	 */
	private static void creerBlocSol(int surQuelBloc, int quelNumero,
			boolean plus) {

		typeBloc[surQuelBloc] = lesMorceaux[quelNumero];
		
		// Sprites are created once per slot and then reused; only region, flip and position
		// change.
		if (spriteSol[surQuelBloc] == null) {
			spriteSol[surQuelBloc] = new Sprite(Textures.textureSol);
			spriteSol[surQuelBloc].setSize(160.5f, 160.5f);
		}
		spriteSol[surQuelBloc].setRegion(
				textureX[typeBloc[surQuelBloc]] + 1,
				textureY[typeBloc[surQuelBloc]] + 1, 158, 158);
		spriteSol[surQuelBloc].setFlip(flipped[typeBloc[surQuelBloc]], false);
		
		// The first build of slot 0 anchors the row so 40 blocks of 160.5 centre on camX: x = camX
		// - 3210, with the block's top at camY.
		if (surQuelBloc == 0 && mettreDepart == true) {
			
			mettreDepart = false;
			spriteSol[surQuelBloc].setPosition(GameScreen.camX() - (160.5f * spriteSol.length) / 2,
					GameScreen.camY() - spriteSol[surQuelBloc].getHeight());
			
		} else {
			
			if (plus) { // si il au rajoute des block avancer
				
				// Forward join: x steps by 160 so neighbours overlap by half a unit, and y shifts
				// so this profile's first height meets the neighbour's last. A neighbour at y 0
				// ending at 126 and a flat block starting at 140 give y = 0 + 126 - 140 = -14.
				if (surQuelBloc - 1 < 0) { // si il y avait un block precedent
											// de l'autre coté
					spriteSol[surQuelBloc].setPosition(
							spriteSol[spriteSol.length - 1].getX() + 160,
							spriteSol[(spriteSol.length) - 1].getY()
									+ route[typeBloc[(spriteSol.length) - 1]][route[typeBloc[(spriteSol.length) - 1]].length - 1]
									- route[typeBloc[surQuelBloc]][1]);
				} else { // sinon
					spriteSol[surQuelBloc].setPosition(
							spriteSol[surQuelBloc - 1].getX() + 160,
							spriteSol[surQuelBloc - 1].getY()
									+ route[typeBloc[surQuelBloc - 1]][route[typeBloc[surQuelBloc - 1]].length - 1]
									- route[typeBloc[surQuelBloc]][1]);
				}
			} else {// si il at ajouter un block en arriere
				
				// The backward join is the reverse: this block's last height meets the first
				// height of slot i + 1 (slot 0 for slot 39).
				if (surQuelBloc + 1 > (spriteSol.length - 1)) {
					spriteSol[surQuelBloc].setPosition(spriteSol[0].getX() - 160,
							spriteSol[0].getY()
									+ route[typeBloc[0]][1]
									- route[typeBloc[surQuelBloc]][route[typeBloc[surQuelBloc]].length - 1]);
				} else {
					spriteSol[surQuelBloc].setPosition(spriteSol[surQuelBloc + 1]
							.getX() - 160, spriteSol[surQuelBloc + 1].getY()
							+ route[typeBloc[surQuelBloc + 1]][1]
							- route[typeBloc[surQuelBloc]][route[typeBloc[surQuelBloc]].length - 1]);
				}
			}
		}
		spriteSol[surQuelBloc].setColor(
				96f / 255f, 11f / 255f, 4f / 255f, 1f);

		// The start marker goes on the slot receiving piece 17. Its sprite is made once and later
		// only moved, with its body destroyed first because creerPhyDepart always creates a new
		// one.
		if (quelNumero == 17) { // = route depart
			if (spriteDepart == null) {
				spriteDepart = new Sprite(Textures.textureDepart);
				spriteDepart.setSize(260, 110);
				spriteDepart.setPosition(spriteSol[surQuelBloc].getX() - 150,
						spriteSol[surQuelBloc].getY() + 128);				
				creerPhyDepart(surQuelBloc, 38, 183, 105, 185);
				spriteDepart.setColor(96f / 255f, 11f / 255f, 4f / 255f, 1f);
			}
			else
			{
				spriteDepart.setPosition(spriteSol[surQuelBloc].getX() - 150,
				spriteSol[surQuelBloc].getY() + 128);
				if (bodyDepart != null) {
					physicWorld.destroyBody(bodyDepart);
					bodyDepart = null;
				}
				creerPhyDepart(surQuelBloc, 38, 183, 105, 185);
			}

		}

		// The old body must be destroyed and nulled before creationPhyRoute, since creerPhyBody
		// makes a new body only when the entry is null; otherwise new fixtures would be added to
		// the body at the old position.
		if (body[surQuelBloc] != null) {
			physicWorld.destroyBody(body[surQuelBloc]);
			body[surQuelBloc] = null;
		}
		creationPhyRoute(surQuelBloc, typeBloc[surQuelBloc]);

		if (spriteSolFin[surQuelBloc] == null) {
			spriteSolFin[surQuelBloc] = new Sprite(Textures.textureBase);
			spriteSolFin[surQuelBloc].setColor(96f / 255f, 11f / 255f,
					4f / 255f, 1f);
		}

		// Reset to 3 high; move stretches it down to the view's bottom.
		spriteSolFin[surQuelBloc].setSize(160.5f, 3);

		spriteSolFin[surQuelBloc].setPosition(spriteSol[surQuelBloc].getX(),
				spriteSol[surQuelBloc].getY()
						- spriteSolFin[surQuelBloc].getHeight() + 0.5f);

		/**************************************************
		 MIDDLE
		 **************************************************/
		
		if (spriteMiddle[surQuelBloc] == null) {
			spriteMiddle[surQuelBloc] = new Sprite(Textures.textureSol);
			spriteMiddle[surQuelBloc].setSize(80.5f, 80.5f);
			spriteMiddle[surQuelBloc].setColor(178f / 255f,
					73f / 255f, 8f / 255f, 1f);
		}
		spriteMiddle[surQuelBloc].setRegion(
				textureX[typeBloc[surQuelBloc]] + 1,
				textureY[typeBloc[surQuelBloc]] + 1, 158, 158);
		spriteMiddle[surQuelBloc]
				.setFlip(flipped[typeBloc[surQuelBloc]], false);

		// Initial middle position; move recomputes it on each call with a camera-based vertical
		// offset.
		spriteMiddle[surQuelBloc].setPosition(
				Vehicule.x()
						+ (spriteSol[surQuelBloc].getX() - Vehicule.x()) / 2,
				Vehicule.y()
						+ (spriteSol[surQuelBloc].getY() - Vehicule.y()) / 2
						+ 35 - (GameScreen.zoom() * 10));

		if (spriteMiddleFin[surQuelBloc] == null) {
			spriteMiddleFin[surQuelBloc] = new Sprite(Textures.textureBase);
			spriteMiddleFin[surQuelBloc].setSize(80.5f, 80.5f);
			spriteMiddleFin[surQuelBloc].setColor(178f / 255f, 73f / 255f,
					8f / 255f, 1f);
		}

		spriteMiddleFin[surQuelBloc].setPosition(
				spriteMiddle[surQuelBloc].getX(),
				spriteMiddle[surQuelBloc].getY()
						- spriteMiddleFin[surQuelBloc].getHeight() + 0.5f);

		// Recorded here so that draw, move and creerBlocFront look up the flags of the new piece.
		quelMorceau[surQuelBloc] = quelNumero;
		
// Only even slots own a middle decoration sprite; whether it shows depends on decoMiddle for the
// piece.
if ((surQuelBloc % 2) == 0) {
			
			if (spriteDecoMiddle[surQuelBloc] == null) {
				spriteDecoMiddle[surQuelBloc] = new Sprite(
						Textures.textureDeco);
			}

			// 225 x 675 for the half-scale layer; the front layer uses 300 x 900.
			spriteDecoMiddle[surQuelBloc].setSize(225, 675);

			spriteDecoMiddle[surQuelBloc]
					.setPosition(spriteMiddle[surQuelBloc].getX()
							+ (decoPos[typeBloc[surQuelBloc]].x / 2) -
							// on centre le décor sur sa position
							spriteDecoMiddle[surQuelBloc].getWidth() / 2,
							spriteMiddle[surQuelBloc].getY()
									+ decoPos[typeBloc[surQuelBloc]].y / 2);
			spriteDecoMiddle[surQuelBloc].setColor(178f / 255f,
					73f / 255f, 8f / 255f, 1f);
		}
}

	/**
	 * Places front slot surQuelBloc over ground slot refBloc using definition quelTypeBloc. The
	 * ground slot must already be built, since its position and quelMorceau are read here.
	 */
	private static void creerBlocFront(int refBloc, int surQuelBloc,
			int quelTypeBloc) {
		surQuiBaseFront[surQuelBloc] = refBloc;
		if (spriteFront[surQuelBloc] == null) {
			spriteFront[surQuelBloc] = new Sprite(Textures.textureSol);
			spriteFront[surQuelBloc].setSize(320.5f, 320.5f);
			spriteFront[surQuelBloc].setColor(47f / 255f, 0f / 255f,
					6f / 255f, 1f);
		}

		spriteFront[surQuelBloc].setRegion(textureX[quelTypeBloc] + 1,
				textureY[quelTypeBloc] + 1, 158, 158);
		spriteFront[surQuelBloc].setFlip(flipped[quelTypeBloc], false);

		// Twice the ground slot's distance from the vehicle, with a vertical offset of -35 + zoom
		// * 10; move later replaces this with a camera-based offset.
		spriteFront[surQuelBloc].setPosition(Vehicule.x() + (spriteSol[refBloc]
				.getX() - Vehicule.x()) * 2, Vehicule.y()
				+ (spriteSol[refBloc].getY() - Vehicule.y()) * 2 - 35
				+ (GameScreen.zoom() * 10));

		if (spriteFrontFin[surQuelBloc] == null) {
			spriteFrontFin[surQuelBloc] = new Sprite(Textures.textureBase);
			spriteFrontFin[surQuelBloc].setSize(320.5f, 10);
			spriteFrontFin[surQuelBloc].setColor(47f / 255f, 0f / 255f,
					6f / 255f, 1f);
		}

		spriteFrontFin[surQuelBloc].setPosition(
				spriteFront[surQuelBloc].getX(),
				spriteFront[surQuelBloc].getY()
						- spriteFrontFin[surQuelBloc].getHeight() + 0.5f);

		typeFront[surQuelBloc] = quelTypeBloc;

		 if (spriteDecoFront[surQuelBloc] == null) {
		 spriteDecoFront[surQuelBloc] = new Sprite(Textures.textureDeco);
		 spriteDecoFront[surQuelBloc].setColor(47f / 255f, 0f / 255f,
		 6f / 255f, 1f);
		 }

		// A hidden decoration is shrunk to 2x2 rather than removed; drawFront and move also check
		// the flag.
		if(decoFront[quelMorceau[surQuiBaseFront[surQuelBloc]]] == false)
		{
			spriteDecoFront[surQuelBloc].setSize(2, 2);
		}
		else
		{
			spriteDecoFront[surQuelBloc].setSize(300, 900);
		}
		
		// Initial anchor from definition 0; move repositions it using the slot's own definition.
		spriteDecoFront[surQuelBloc].setPosition(
				spriteFront[surQuelBloc].getX() + (decoPos[0].x * 2) -
						// on centre le décor sur sa position
						spriteDecoFront[surQuelBloc].getWidth() / 2,
				spriteFront[surQuelBloc].getY() + decoPos[0].y * 2);
	}

	/**
	 * Adds one quad per consecutive pair of profile points; the two-point profiles of initBlocs
	 * give 4 / 2 - 1 = 1 quad per block.
	 */
	private static void creationPhyRoute(int surQuelBloc, int quelTypeBloc) {
		for (int i = 0; i < route[quelTypeBloc].length / 2 - 1; i++) {
			creerPhyBody(surQuelBloc, route[quelTypeBloc][i * 2],
					route[quelTypeBloc][i * 2 + 1],
					route[quelTypeBloc][i * 2 + 2],
					route[quelTypeBloc][i * 2 + 3]);
		}
	}
	
	/**
	 * Creates the slot's static body on first use, placed at the block's corner divided by
	 * taillePhy. It then adds one fixture: a quad whose top edge runs from (x1, y1) to (x2, y2) in
	 * block units, with a bottom edge 20 units lower.
	 */
	public static void creerPhyBody(int quel, float x1, float y1, float x2, float y2) {
		if (body[quel] == null) {
			
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
			bodyDef.position.set(spriteSol[quel].getX() / taillePhy, spriteSol[quel].getY() / taillePhy);
			
			body[quel] = physicWorld.createBody(bodyDef);
			
		}

		PolygonShape poly = new PolygonShape();

		// The shared vectors are overwritten on every call, in the order top-left, bottom-left,
		// bottom-right, top-right.
		vector1.x = x1 / taillePhy;
		vector1.y = y1 / taillePhy;

		vector2.x = x1 / taillePhy;
		vector2.y = (y1 -20) / taillePhy;

		vector3.x = x2 / taillePhy;
		vector3.y = (y2 -20) / taillePhy;
		
		vector4.x = x2 / taillePhy;
		vector4.y = y2 / taillePhy;

		Vector2[] verticesSol = { vector1, vector2, vector3, vector4 };
		poly.set(verticesSol);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = poly;
		fixtureDef.density = 1f;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0.2f;

		// (short) 0xffff sets every category bit.
		fixtureDef.filter.categoryBits = (short) 0xffff;

		body[quel].createFixture(fixtureDef);
		body[quel].setUserData("sol");

		// Box2D copies the shape into the fixture, so the native shape can be freed right away.
		poly.dispose();

	}

	/**
	 * Builds the same quad as creerPhyBody, but on a new body stored in bodyDepart on each call,
	 * so any previous one must be destroyed first, as creerBlocSol does.
	 */
	public static void creerPhyDepart(int quel, float x1, float y1, float x2, float y2) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(spriteSol[quel].getX() /taillePhy, spriteSol[quel].getY() / taillePhy);
		
		bodyDepart = physicWorld.createBody(bodyDef);

		PolygonShape poly = new PolygonShape();

		vector1.x = x1 / taillePhy;
		vector1.y = y1 / taillePhy;

		vector2.x = x1 / taillePhy;
		vector2.y = (y1 -20) / taillePhy;

		vector3.x = x2 / taillePhy;
		vector3.y = (y2 -20) / taillePhy;
		
		vector4.x = x2 / taillePhy;
		vector4.y = y2 / taillePhy;

		Vector2[] verticesSol = { vector1, vector2, vector3, vector4 };
		poly.set(verticesSol);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = poly;
		fixtureDef.density = 1f;
		fixtureDef.friction = 0.5f;
		fixtureDef.restitution = 0.2f;

		fixtureDef.filter.categoryBits = (short) 0xffff;

		bodyDepart.createFixture(fixtureDef);
		bodyDepart.setUserData("sol");

		poly.dispose();
	}

	/**
	 * Defines the 15 blocks. Each descending profile runs from (0, 140) to (160, end): types 0..8
	 * end at 140, 126, 112, 97, 81, 66, 48, 28 and 6. Climbs 9..14 mirror types 1..6 with the same
	 * texture flipped.
	 */
	public static void initBlocs() {
		
		int quelBloc = 0;

		type[quelBloc] = 0;
		coordonees(quelBloc, new float[] { 0, 140, 160, 140});
		textureX[quelBloc] = 303 - 1;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = false;
		decoPos[quelBloc] = new Vector2(105, 137);
		quelBloc++;

		type[quelBloc] = 1;
		coordonees(quelBloc, new float[] { 0, 140, 160, 126 });
		textureX[quelBloc] = 463;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = false;
		decoPos[quelBloc] = new Vector2(73, 127);
		quelBloc++;

		type[quelBloc] = 9;
		invertCoordonees(quelBloc, new float[] { 0, 140, 160, 126 });
		textureX[quelBloc] = 463;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = true;
		// Mirrored definitions take 160 minus the anchor's x (160 - 73 = 87) and keep its y.
		decoPos[quelBloc] = new Vector2(87, 127);
		quelBloc++;

		type[quelBloc] = 2;
		coordonees(quelBloc, new float[] { 0, 140, 160, 112 });
		textureX[quelBloc] = 624;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = false;
		decoPos[quelBloc] = new Vector2(34, 124);
		quelBloc++;

		type[quelBloc] = 10;
		invertCoordonees(quelBloc, new float[] { 0, 140, 160, 112 });
		textureX[quelBloc] = 624;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = true;
		decoPos[quelBloc] = new Vector2(126, 124);
		quelBloc++;

		type[quelBloc] = 3;
		coordonees(quelBloc, new float[] { 0, 140, 160, 97 });
		textureX[quelBloc] = 785;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = false;
		decoPos[quelBloc] = new Vector2(1, 126);
		quelBloc++;

		type[quelBloc] = 11;
		invertCoordonees(quelBloc, new float[] { 0, 140, 160, 97 });
		textureX[quelBloc] = 785;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = true;
		decoPos[quelBloc] = new Vector2(159, 126);
		quelBloc++;

		type[quelBloc] = 4;
		coordonees(quelBloc, new float[] { 0, 140, 160, 81 });
		textureX[quelBloc] = 946;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = false;
		decoPos[quelBloc] = new Vector2(117, 79);
		quelBloc++;

		type[quelBloc] = 12;
		invertCoordonees(quelBloc, new float[] { 0, 140, 160, 81 });
		textureX[quelBloc] = 946;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = true;
		decoPos[quelBloc] = new Vector2(43, 79);
		quelBloc++;
		
		type[quelBloc] = 5;
		coordonees(quelBloc, new float[] { 0, 140, 160, 66 });
		textureX[quelBloc] = 1107;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = false;
		decoPos[quelBloc] = new Vector2(3, 117);
		quelBloc++;

		type[quelBloc] = 13;
		invertCoordonees(quelBloc, new float[] { 0, 140, 160, 66 });
		textureX[quelBloc] = 1107;
		textureY[quelBloc] = 376 - 1;
		flipped[quelBloc] = true;
		decoPos[quelBloc] = new Vector2(157, 117);
		quelBloc++;

		type[quelBloc] = 6;
		coordonees(quelBloc, new float[] { 0, 140, 160, 48 });
		textureX[quelBloc] = 303 - 1;
		textureY[quelBloc] = 537 - 1;
		flipped[quelBloc] = false;
		decoPos[quelBloc] = new Vector2(69, 74);
		quelBloc++;

		type[quelBloc] = 14;
		invertCoordonees(quelBloc, new float[] { 0, 140, 160, 48 });
		textureX[quelBloc] = 303 - 1;
		textureY[quelBloc] = 537 - 1;
		flipped[quelBloc] = true;
		decoPos[quelBloc] = new Vector2(91, 74);
		quelBloc++;
		
		type[quelBloc] = 7;
		coordonees(quelBloc, new float[] { 0, 140, 160, 28 });
		textureX[quelBloc] = 463;
		textureY[quelBloc] = 537 - 1;
		flipped[quelBloc] = false;
		decoPos[quelBloc] = new Vector2(5, 105);
		quelBloc++;

		type[quelBloc] = 8;
		coordonees(quelBloc, new float[] { 0, 140, 160, 6 });
		textureX[quelBloc] = 624;
		textureY[quelBloc] = 537 - 1;
		flipped[quelBloc] = false;
		decoPos[quelBloc] = new Vector2(68, 46);
		
	}

}
