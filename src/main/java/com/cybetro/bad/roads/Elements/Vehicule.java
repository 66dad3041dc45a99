/*
 * Builds and runs a side-view Box2D truck that carries four duck cages. All of its state is
 * static, so there is one vehicle at a time. init() must run first: it fetches the physics world
 * and the pixel-per-unit scale from PhyWorld, allocates the shared scratch vectors, then assembles
 * the chassis, two wheels with axles, motor and suspension joints, and the cages. reset() tears
 * all of that down and rebuilds it. Each frame, gestion() drives the joint motors from GameScreen
 * input, sets the engine pitch, updates the cages and copies body positions into sprites, and
 * draw() renders them. Once all four cages have broken, Val.setPerdu() is called.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.cybetro.bad.roads.Textures.Textures;
import com.cybetro.bad.roads.screens.GameScreen;

public class Vehicule {

    /*     UN PEU DE COMPREHENSION ...
 *     Grâce à une gestion de la physique, la voiture possède un BodyCamion, 2 Roues, 2 Axes.
 *     Le moteur est gere par le RevoluteJoint situé a la position de la roue et de son axe (Roue, AXE)
 *     Les Suspension sont assurees par les PrismaticJoint entre le BodyCamion et l'axe, vers le haut !
 * */
    /*       Sprites         */
    private static Sprite spriteCamion;
    /**
     * Length 2 fixes the wheel count; bodyRoue, bodyAxe, getRoueLenght and the chassis user-data
     * string all derive from it.
     */
    private static Sprite[] spriteRoue = new Sprite[2];
    /**
     * Length 4 fixes the cage count; every duck and cage array below is sized from it, and losing
     * takes that many broken cages.
     */
    private static Sprite[] spriteCage = new Sprite[4];

    /*       Forme de collision Phy       */
    private static Vector2 vector1;
    /**
     * The four vectors are shared scratch vertices, overwritten in place by morceauVehicule and
     * creerBodyCage before each polygon is built; they stay null until init allocates them.
     */
    private static Vector2 vector2;
    private static Vector2 vector3;
    private static Vector2 vector4;
    /**
     * Pixels per physics unit, taken from PhyWorld: pixel values are divided by it going into
     * Box2D and body positions multiplied by it coming back.
     */
    private static float taillePhy = 0;
    private static World physicWorld;

    /*       Body Phy !         */
    private static Body bodyCamion;   // le corps principale du vehicule
    private static Body[] bodyRoue = new Body[spriteRoue.length]; // les roues qui tournent
    /* pour donner un mouvement vertical aux roues, chaque roue est reliee a un Axe par un RevoluteJoint */
    private static Body[] bodyAxe = new Body[spriteRoue.length]; // un petit truc qui leur sert d'axe...
    /**
     * Start point in pixels; creerSprite, creerPhy, creerRoue and creerCage all place their parts
     * as offsets from it.
     */
    private static float posVehiculeX = 0;            // position de depart du vehicule
    private static float posVehiculeY = 0;

    /*       RevoluteJoit         */
    private static RevoluteJoint[] jointMoteur = new RevoluteJoint[4];    // Les joints moteurs qui font tourner les roues
    private static PrismaticJoint[] jointSuspension = new PrismaticJoint[4];
    // Les joints qui gèrent les Suspensions, coulissant sur l'axe y.

    /*       Vitesses          */
    private static float CAR_TORQUE_AVANCE = 0.05f;       // Force d'arriver du moteur
    private static float CAR_FORWARDS_SPEED = 50f;        // VITESSE MAX
    private static float CAR_REVERSE_SPEED = -30f;        // VITESSE MAX MARCHE ARRIERE
    private static float CAR_TORQUE_FREINE = 0.04f;       // Force du freinage
    private static float CAR_TORQUE_STOP = 0.005f;        // Force d'arret
    /**
     * Engine sound pitch, 1 at rest, sent to MusicsSounds every frame by gestionSonMoteur.
     */
    private static float pitch;

    /*       Temps              */
    private static long tempsCanard;
    /**
     * tempsCanard paces the duck frame swap; tempsBoom is restarted when a cage breaks and gates
     * the break animation.
     */
    private static long tempsBoom;

    /**
     * Order matters: the world, scale, vectors and start position must all be set before
     * creerVehicule uses them.
     */
    public static void init() {
        tempsCanard = System.currentTimeMillis();
        tempsBoom = System.currentTimeMillis();
        nombreCageTombee = 0;
        pitch = 1;
        physicWorld = PhyWorld.getPhy();
        taillePhy = PhyWorld.getTaillePhy();
        vector1 = new Vector2();
        vector2 = new Vector2();
        vector3 = new Vector2();
        vector4 = new Vector2();
        posVehiculeX = GameScreen.getOuX();
        // The start height here comes from half the game height, while reset uses the camera Y
        // instead, both raised by 26 px.
        posVehiculeY = (Val.gameH() / 2) + 26;

        creerVehicule();
    }

    /**
     * Destroys cages, joints, wheel and axle bodies, then the chassis, nulling each reference, and
     * then rebuilds through creerVehicule; a null check makes every slot safe to visit twice.
     */
    public static void reset() {
        nombreCageTombee = 0;
        pitch = 1;
        posVehiculeX = GameScreen.getOuX();
        posVehiculeY = (GameScreen.camY()) + 26;
       int i;

        for ( i = 0; i < spriteCage.length; i++) {
            if (bodyCage[i] != null) {
                physicWorld.destroyBody(bodyCage[i]);
                bodyCage[i] = null;

            }
        }
        // Joints are destroyed and nulled before their bodies, because Box2D's destroyBody also
        // removes attached joints and the arrays would otherwise keep references to joints already
        // gone.
        for ( i = 0; i < spriteRoue.length; i++) {
            if (jointMoteur[i] != null) {
                physicWorld.destroyJoint(jointMoteur[i]);
                jointMoteur[i] = null;
            }
        }
        for ( i = 0; i < spriteRoue.length; i++) {
            if (jointSuspension[i] != null) {
                physicWorld.destroyJoint(jointSuspension[i]);
                jointSuspension[i] = null;
            }
        }
        for ( i = 0; i < spriteRoue.length; i++) {
            if (bodyRoue[i] != null) {
                physicWorld.destroyBody(bodyRoue[i]);
                bodyRoue[i] = null;

                // The axle is destroyed under the wheel's null check because creerRoue always
                // creates both together.
                physicWorld.destroyBody(bodyAxe[i]);
                bodyAxe[i] = null;
            }
        }
        if (bodyCamion != null) {
            physicWorld.destroyBody(bodyCamion);
            bodyCamion = null;
        }
        // Timers restart after the rebuild, so the first duck swap and cage frame wait their full
        // 100 ms and 80 ms.
        creerVehicule();
        tempsCanard = System.currentTimeMillis();
        tempsBoom = System.currentTimeMillis();
    }

    public static int getRoueLenght() {
        return spriteRoue.length;
    }

    /**
     * The chassis sprite is created only once and kept across resets; later builds reuse it.
     */
    private static void creerSprite(float width, float height) {
        if (spriteCamion == null) {
            spriteCamion = new Sprite(Textures.textureVehicule);
            spriteCamion.setSize(width, height);
            spriteCamion.setPosition(posVehiculeX - 150, posVehiculeY - 72);
            // The origin (150, 72) equals the offset subtracted from the position, so the body
            // position is the sprite pivot; gestion subtracts the same 150 and 72.
            spriteCamion.setOrigin(150, 72);
        }
    }

    /**
     * Creates the bare dynamic chassis body at the start point; it must exist before
     * morceauVehicule adds fixtures or creerRoue attaches suspension joints.
     */
    public static void creerPhy() {
        // creation du body
        // Create our body definition
        BodyDef bodyDefCamion = new BodyDef();
        bodyDefCamion.type = BodyType.DynamicBody;
        bodyDefCamion.position.set((posVehiculeX) / taillePhy, (posVehiculeY) / taillePhy);
        // on divise les pixels par taillePhy pour avoir des unites du monde physique
        // Create our body in the Phy world
        bodyCamion = physicWorld.createBody(bodyDefCamion);
    }

    /**
     * Adds one convex four-point fixture to the chassis, with corners given in pixels relative to
     * the body origin and density poids.
     */
    public static void morceauVehicule(float poids, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        PolygonShape poly = new PolygonShape();

        vector1.x = (x1) / taillePhy;
        vector1.y = (y1) / taillePhy;
        vector2.x = (x2) / taillePhy;
        vector2.y = (y2) / taillePhy;
        vector3.x = (x3) / taillePhy;
        vector3.y = (y3) / taillePhy;
        vector4.x = (x4) / taillePhy;
        vector4.y = (y4) / taillePhy;

        Vector2[] vertices = {vector1, vector2, vector3, vector4};

        poly.set(vertices);

        FixtureDef fixture = new FixtureDef();
        fixture.shape = poly;
        fixture.density = poids;
        fixture.friction = 0.8f; //frottements
        fixture.restitution = 0.03f; // sorte de repulssion / effet ressort a chaque collision
        // Group -2 is shared with the wheels and axles; Box2D never collides fixtures that share a
        // negative group, so the vehicle parts pass through each other.
        fixture.filter.groupIndex = -2;
        // Box2D collides two fixtures only when each mask shares a bit with the other's category;
        // category 0x0006 with mask 0x0004 lets the chassis meet the 0x0004 cages from
        // creerBodyCage.
        fixture.filter.categoryBits = 0x0006;
        fixture.filter.maskBits = 0x0004;

        bodyCamion.createFixture(fixture);
        // Each piece sets the same value, which reads "vehicule2" with two wheels.
        bodyCamion.setUserData("vehicule" + spriteRoue.length);
        // Box2D copies the shape into the fixture, so the native polygon can be freed right away.
        poly.dispose();
    }

    /**
     * Builds wheel quelleRoue at offset (leX, leY) from the start point, with an axle body, a
     * motor joint between wheel and axle, and a vertical suspension joint between chassis and
     * axle; creerPhy must have run.
     */
    private static void creerRoue(int quelleRoue, float leX, float leY, float suspensions) {
        // sprite roue
        if (spriteRoue[quelleRoue] == null) {
            spriteRoue[quelleRoue] = new Sprite(Textures.textureRoue);
            spriteRoue[quelleRoue].setSize(spriteRoue[quelleRoue].getRegionWidth(), spriteRoue[quelleRoue].getRegionHeight());
            spriteRoue[quelleRoue].setOrigin(spriteRoue[quelleRoue].getWidth() / 2, spriteRoue[quelleRoue].getHeight() / 2);

            // The tint is applied only when the sprite is first made, and persists across resets.
            spriteRoue[quelleRoue].setColor(85.f / 255, 14.f / 255, 9.f / 255, 1.f);
        }
        spriteRoue[quelleRoue].setPosition(posVehiculeX + leX - spriteRoue[quelleRoue].getWidth() / 2, posVehiculeY + leY - spriteRoue[quelleRoue].getHeight() / 2);
// Body Roue
// Create our roue definition
        BodyDef bodyDefRoue = new BodyDef();
        bodyDefRoue.type = BodyType.DynamicBody;
        // The body is centred on the sprite centre converted to physics units, e.g. leX -71.5 puts
        // wheel 0 centre 71.5 px behind the start point.
        bodyDefRoue.position.set(((spriteRoue[quelleRoue].getX() + spriteRoue[quelleRoue].getWidth() / 2) / taillePhy), ((spriteRoue[quelleRoue].getY() + spriteRoue[quelleRoue].getHeight() / 2) / taillePhy));
        // Create our body in the Phy world
        bodyRoue[quelleRoue] = physicWorld.createBody(bodyDefRoue);
        // collision roue;

        CircleShape shapeRoue = new CircleShape();
        // The collision radius is one pixel smaller than half the sprite width.
        shapeRoue.setRadius(((spriteRoue[quelleRoue].getWidth() / 2) - 1) / taillePhy);

        FixtureDef fixtureDefRoue = new FixtureDef();
        fixtureDefRoue.shape = shapeRoue;
        // The density comes from the caller: 0.02 for wheel 0 and 0.01 for wheel 1.
        fixtureDefRoue.density = suspensions;
        fixtureDefRoue.friction = 1.f; //frottements
        fixtureDefRoue.restitution = 1; // sorte de repulssion / effet ressort a chaque collision
        // With no category set, the wheel keeps Box2D's default 0x0001, which the cage mask 0x0004
        // excludes, so wheels never touch cages.
        fixtureDefRoue.filter.groupIndex = -2;

        bodyRoue[quelleRoue].createFixture(fixtureDefRoue);
        bodyRoue[quelleRoue].setUserData("vehicule" + quelleRoue);
        shapeRoue.dispose();

        // axe
        BodyDef bodyDefAxe = new BodyDef();
        bodyDefAxe.type = BodyType.DynamicBody;
        bodyDefAxe.position.set((bodyRoue[quelleRoue].getPosition().x), (bodyRoue[quelleRoue].getPosition().y));

        bodyAxe[quelleRoue] = physicWorld.createBody(bodyDefAxe);

        PolygonShape shapeAxe = new PolygonShape();
        // setAsBox takes half extents, so the axle is a 24 x 24 px square inside the wheel, kept
        // from colliding by group -2.
        shapeAxe.setAsBox((12) / taillePhy, (12) / taillePhy);

        FixtureDef axeFixture = new FixtureDef();
        axeFixture.shape = shapeAxe;
        axeFixture.density = (.002f);
        axeFixture.friction = (1.f);
        axeFixture.restitution = (1);
        axeFixture.filter.groupIndex = -2;

        bodyAxe[quelleRoue].createFixture(axeFixture);
        bodyAxe[quelleRoue].setUserData("axe" + quelleRoue);
        shapeAxe.dispose();

        // joint roue
        RevoluteJointDef jointMoteurDef = new RevoluteJointDef();
        // pas de max motor force...
        // Joint entre l'axe de la roue et la roue afin de creer un moteur !
        jointMoteurDef.initialize(bodyRoue[quelleRoue], bodyAxe[quelleRoue], bodyRoue[quelleRoue].getWorldCenter());
        // The wheel is bodyA and the axle bodyB; Box2D drives bodyB's rotation relative to bodyA,
        // so with the axle held by the chassis a positive motor speed spins the wheel clockwise
        // (negative angular velocity), which gestionSonMoteur negates.
        jointMoteurDef.enableMotor = true;
        jointMoteur[quelleRoue] = (RevoluteJoint) physicWorld.createJoint(jointMoteurDef);

        // suspension
        PrismaticJointDef jointSuspensionDef = new PrismaticJointDef();
        // Travel is limited to 2 px down and 1 px up along the axis below, converted to physics
        // units.
        jointSuspensionDef.lowerTranslation = -2f / taillePhy;
        jointSuspensionDef.upperTranslation = 1f / taillePhy;
        jointSuspensionDef.enableLimit = true;
        jointSuspensionDef.enableMotor = true;
        // The axis (0, 1) is fixed in the chassis and anchored at the axle centre; a prismatic
        // joint also stops the axle rotating relative to the chassis, which gives the wheel motor
        // something to push against.
        jointSuspensionDef.initialize(bodyCamion, bodyAxe[quelleRoue], bodyAxe[quelleRoue].getWorldCenter(), new Vector2(0, 1f));
        jointSuspension[quelleRoue] = (PrismaticJoint) physicWorld.createJoint(jointSuspensionDef);
    }

    private static float rot = 0;

    /**
     * Removes up to three full turns from the sprite rotation, then reports a flip when the rest
     * lies strictly between 60 and 300 degrees either way: 800 becomes 80, so true; -350 stays
     * -350, so false.
     */
    public boolean rotationPerdu() {
        if (spriteCamion.getRotation() > (360 * 3)) {
            rot = spriteCamion.getRotation() - (360 * 3);
        } else if (spriteCamion.getRotation() < -(360 * 3)) {
            rot = spriteCamion.getRotation() + (360 * 3);
        } else if (spriteCamion.getRotation() > (360 * 2)) {
            rot = spriteCamion.getRotation() - (360 * 2);
        } else if (spriteCamion.getRotation() < -(360 * 2)) {
            rot = spriteCamion.getRotation() + (360 * 2);
        } else if (spriteCamion.getRotation() > (360)) {
            rot = spriteCamion.getRotation() - (360);
        } else if (spriteCamion.getRotation() < -(360)) {
            rot = spriteCamion.getRotation() + (360);
        } else {
            rot = spriteCamion.getRotation();
        }
        if (rot < -60 && rot > -300) {
            rotPerdu = true;
        } else if (rot > 60 && rot < 300) {
            rotPerdu = true;
        } else {
            rotPerdu = false;
        }
        return rotPerdu;
    }

    private static boolean rotPerdu = false;

    /**
     * Wheels are drawn first, then cages and ducks, and the chassis last so that it covers them.
     */
    public static void draw(SpriteBatch batcher) {
        int i;
        // A single timer is shared by all ducks: every duck swaps frames on the same tick.
        boolean tourCanard = (System.currentTimeMillis() - tempsCanard >= 100) && GameScreen.getGameState() == 1;
        for ( i = 0; i < spriteRoue.length; i++) {
            if (spriteRoue[i] != null) {
                spriteRoue[i].draw(batcher);
            }
        }
        for ( i = 0; i < spriteCage.length; i++) {
            // An X of -10000 marks a sprite parked out of play, and such sprites are skipped.
            if (spriteCage[i] != null && spriteCage[i].getX() != -10000) {
                spriteCage[i].draw(batcher);
                if (cageTombe[i]) {
                    if ((System.currentTimeMillis() - tempsBoom >= 80) && GameScreen.getGameState() == 1) {

                        // The break animation steps through frames at region X 314, 342 and 370
                        // and then parks the cage; each step needs at least 80 ms since tempsBoom,
                        // which detruireCage restarts.
                        if (spriteCage[i].getRegionX() == 314) {
                            spriteCage[i].setRegion(342, 110, 28, 28);
                        } else if (spriteCage[i].getRegionX() == 342) {
                            spriteCage[i].setRegion(370, 110, 28, 28);
                        } else if (spriteCage[i].getRegionX() == 370) {
                            spriteCage[i].setPosition(-10000, -10000);
                        }
                    }
                }
            }
            if (spriteCanard[i] != null && spriteCanard[i].getX() != -10000) {
                spriteCanard[i].draw(batcher);
                // Each duck swaps between two frames every 100 ms while in game state 1.
                if (tourCanard) {
                    if (spriteCanard[i].getRegionY() == 110) {
                        spriteCanard[i].setRegion(286, 82, 28, 28);
                    } else {
                        spriteCanard[i].setRegion(286, 110, 28, 28);
                    }
                }
                // The flip is reapplied on every draw, after any setRegion call above has run.
                if (canardFlipped[i])
                    spriteCanard[i].setFlip(true, false);
            }
        }
        // The timer restarts once, after the loop, so every duck sees the same tick in a frame.
        if (tourCanard) tempsCanard = System.currentTimeMillis();
        if (spriteCamion != null) {
            spriteCamion.draw(batcher);
        }
    }

    /**
     * Motor and suspension commands are set before the sprites are synced; the sync then copies
     * body state, turning radians into degrees and units into pixels, with each sprite centred on
     * its body.
     */
    public static void gestion() {
        calculSuspensions();
        calculVitesse();
        gestionSonMoteur();
        gestionCages();
        for (int i = 0; i < spriteRoue.length; i++) {
            if (spriteRoue[i] != null) {
                spriteRoue[i].setRotation((float) Math.toDegrees(bodyRoue[i].getAngle()));
                spriteRoue[i].setPosition(((bodyRoue[i].getPosition().x * taillePhy) - (spriteRoue[i].getWidth() / 2)), ((bodyRoue[i].getPosition().y * taillePhy) - (spriteRoue[i].getHeight() / 2)));
            }
        }
        spriteCamion.setRotation((float) Math.toDegrees(bodyCamion.getAngle()));
        spriteCamion.setPosition(((bodyCamion.getPosition().x * taillePhy) - 150), ((bodyCamion.getPosition().y * taillePhy) - 72));
    }

    /*       Query          */
    private static void calculSuspensions() {
        // a chaque frame on applique a chaque suspension un ressort ....
        for (int i = 0; i < jointSuspension.length; i++) {
            if (jointSuspension[i] != null) {
                // Spring-like behaviour: the force cap grows as 40 + 100·t² and the speed is
                // pulled toward -2t, then damped by 0.4. With t = 0.01 from speed 0, the force is
                // 40.01 and the speed becomes -0.008.
                jointSuspension[i].setMaxMotorForce((float) (40 + Math.abs(100 * Math.pow(jointSuspension[i].getJointTranslation(), 2))));
                jointSuspension[i].setMotorSpeed((float) ((jointSuspension[i].getMotorSpeed() - 2 * jointSuspension[i].getJointTranslation()) * 0.4));
            }
        }
    }

    /**
     * Reverse input is checked first, so it wins when both keys are held; once the game is lost,
     * each wheel coasts.
     */
    private static void calculVitesse() {
        for (int i = 0; i < jointMoteur.length; i++) {
            if (jointMoteur[i] != null) {

                if ((GameScreen.recule() && !Val.getPerdu())) {
                    gestionInclinaison(false);

                    // A positive motor speed means the last command was forward, so reverse first
                    // brakes to 0 with braking torque; on the next frame the speed reads 0 and the
                    // reverse speed is applied.
                    if (jointMoteur[i].getMotorSpeed() > 0) {//on veux freiner !!!
                        jointMoteur[i].enableMotor(true);
                        jointMoteur[i].setMotorSpeed(0);
                        jointMoteur[i].setMaxMotorTorque(CAR_TORQUE_FREINE);
                    } else {
                        jointMoteur[i].enableMotor(true);
                        jointMoteur[i].setMotorSpeed(CAR_REVERSE_SPEED);
                        jointMoteur[i].setMaxMotorTorque(CAR_TORQUE_FREINE);
                    }
                } else if (GameScreen.avance() && !Val.getPerdu()) {
                    gestionInclinaison(true);

                    jointMoteur[i].enableMotor(true);
                    jointMoteur[i].setMotorSpeed(CAR_FORWARDS_SPEED);
                    jointMoteur[i].setMaxMotorTorque(CAR_TORQUE_AVANCE);
                } else {
                    // The motor stays enabled with target 0 and a small torque, so the wheels slow
                    // gradually instead of spinning freely.
                    jointMoteur[i].setMotorSpeed(CAR_STOP_SPEED);
                    jointMoteur[i].setMaxMotorTorque(CAR_TORQUE_STOP);
                }
            }
        }
    }

    private static final float CAR_STOP_SPEED = 0.f;

    /**
     * When reversing and not lost, pitch follows wheel 1. Otherwise it decays by 0.01 per frame
     * until it is no more than 1.01. Forward input then overrides it with wheel 0's speed.
     */
    private static void gestionSonMoteur() {
// ajuste le pitch du son moteur selon la vitesse des roues
        if (!GameScreen.recule()) {
            if (pitch > 1.01f) {
                pitch -= 0.01f;
            }
        } else if (!Val.getPerdu()) {
            // Example: angular velocity 30 gives 1 - (-30)/60 = 1.5. At 60 or above, the else
            // branch sets 1.
            if (-bodyRoue[1].getAngularVelocity() > -60) {
                if (1 - -bodyRoue[1].getAngularVelocity() / 60 > 1) {
                    pitch = 1 - -bodyRoue[1].getAngularVelocity() / 60;
                }
            } else {
                if (1 - -bodyRoue[1].getAngularVelocity() / 60 > 1) {
                    pitch = 1;
                }
            }
        } else {
            if (pitch > 1.01f) {
                pitch -= 0.01f;
            }
        }
        if (GameScreen.avance() && !Val.getPerdu()) {
            //AFFECTATION PITCH SI MARCHE AVANT
            if (-bodyRoue[0].getAngularVelocity() < 60 && -bodyRoue[0].getAngularVelocity() > 0) {
                pitch = (-bodyRoue[0].getAngularVelocity() / 60) + 1;
            } else if (-bodyRoue[0].getAngularVelocity() > 0) {
                pitch = 1.5f;
            }
        }

        MusicsSounds.setMotorPich(pitch);
    }


    /*       Cages et Physique de voiture          */
    private static Sprite[] spriteCanard = new Sprite[spriteCage.length];
    /**
     * Parallel per-cage arrays indexed like spriteCage: duck sprite, flip flag, body, broken flag,
     * upward speed and sideways drift.
     */
    private static boolean[] canardFlipped = new boolean[spriteCage.length];
    private static Body[] bodyCage = new Body[spriteCage.length];
    private static boolean[] cageTombe = new boolean[spriteCage.length];
    private static float[] vitesseCanard = new float[spriteCage.length];
    private static float[] ouVaCanard = new float[spriteCage.length];
    /**
     * Counts broken cages; init and reset set it back to 0.
     */
    private static int nombreCageTombee = 0;

    /**
     * Cages that still have a body follow it or get flagged and destroyed; cages whose body is
     * gone only animate their duck through mouvCanard.
     */
    public static void gestionCages() {
        int i;
        for (i = 0; i < spriteCage.length; i++) {
            if (bodyCage[i] != null && spriteCage[i] != null) {
                // A cage is flagged once its body is more than 500 px below the truck's Y.
                if (bodyCage[i].getPosition().y * taillePhy < y() - 500 && !cageTombe[i]) {
                    cageTombe[i] = true;
                } else {
                    if (cageTombe[i]) {
                        // Destruction happens on the pass after flagging, whether the flag was set
                        // above or by finCagePhy, so bodies are removed here during gestion.
                        detruireCage(i);
                    } else {
                        spriteCage[i].setRotation((float) Math.toDegrees(bodyCage[i].getAngle()));
                        spriteCage[i].setPosition(((bodyCage[i].getPosition().x * taillePhy) - (spriteCage[i].getWidth() / 2)), ((bodyCage[i].getPosition().y * taillePhy) - (spriteCage[i].getHeight() / 2)));
                    }
                }
            } else if (spriteCage[i] != null) {

                mouvCanard(i);
            }
        }
    }

    /**
     * Only flags the cage whose body matches; the body itself is destroyed later by gestionCages.
     */
    public static void finCagePhy(Body body) {
        for (int i = 0; i < spriteCage.length; i++) {
            if (!cageTombe[i]) {
                if (bodyCage[i] != null) {
                    if (body == bodyCage[i]) {
                        cageTombe[i] = true;
                    }
                }
            }
        }
    }

    /**
     * Frees the duck at the cage position with a random flight, switches the cage to its first
     * break frame, and destroys the body; breaking the fourth cage sets the game lost.
     */
    public static void detruireCage(int quelle) {
        spriteCanard[quelle].setPosition(spriteCage[quelle].getX(), spriteCage[quelle].getY());

        spriteCage[quelle].setRegion(314, 110, 28, 28);
        tempsBoom = System.currentTimeMillis();
        tempsCanard = System.currentTimeMillis();

        // The sideways step comes from Hasard.get(-4, 4) and the upward step from Hasard.get(6,
        // 10), both in pixels per frame, used by mouvCanard.
        ouVaCanard[quelle] = Hasard.get(-4, 4);
        vitesseCanard[quelle] = Hasard.get(6, 10);

        // Turns the duck to face its path: drift 0 and speed 8 give atan2(8, 0) = 90°, so the
        // rotation is 0.
        spriteCanard[quelle].setRotation(-90 + (float) (Math.toDegrees(Math.atan2((vitesseCanard[quelle]), (ouVaCanard[quelle])))));

        nombreCageTombee += 1;
        physicWorld.destroyBody(bodyCage[quelle]);
        bodyCage[quelle] = null;

        if (nombreCageTombee >= spriteCage.length) {
            Val.setPerdu();
        }
    }

    /**
     * Moves the duck by its drift and speed each frame until it passes the top edge of the zoomed
     * view, then parks it.
     */
    private static void mouvCanard(int quel) {
        if (spriteCanard[quel].getY() < (GameScreen.camY()) + (Val.gameH() / 2) * GameScreen.zoom()) {
            spriteCanard[quel].setPosition(spriteCanard[quel].getX() + ouVaCanard[quel], spriteCanard[quel].getY() + (vitesseCanard[quel]));
        } else {
            if (spriteCanard[quel].getX() != -10000)
                spriteCanard[quel].setX(-10000);
        }
        // The horizontal window runs from the view's left edge minus two cage widths to its right
        // edge plus one; a cage outside it is parked and no longer drawn.
        if (spriteCage[quel].getX() < (GameScreen.camX()) + (Val.gameW() / 2) * GameScreen.zoom() + spriteCage[quel].getWidth() && spriteCage[quel].getX() > (GameScreen.camX()) - (Val.gameW() / 2) * GameScreen.zoom() - spriteCage[quel].getWidth() * 2) {
            spriteCage[quel].setPosition(spriteCage[quel].getX(), spriteCage[quel].getY());
        } else {
            if (spriteCage[quel].getX() != -10000)
                spriteCage[quel].setX(-10000);
        }

    }

    private static float vitesseRotationUp = .01f;
    private static float vitesseRotationDown = .01f;

    private static void gestionInclinaison(boolean up) {
    }

    /**
     * Resets the broken flag, places the intact cage at offset (x, y) from the start point, builds
     * its body, and hides its duck until detruireCage frees it.
     */
    public static void creerCage(int quelleCage, float x, float y) {
        cageTombe[quelleCage] = false;
        if (spriteCage[quelleCage] == null) {
            spriteCage[quelleCage] = new Sprite(Textures.textureCage);
            spriteCage[quelleCage].setSize(30, 30);
        }
        spriteCage[quelleCage].setPosition(posVehiculeX + x, posVehiculeY + y);
        spriteCage[quelleCage].setRegion(286, 54, 28, 28);

        creerBodyCage(quelleCage, x, y);

        if (spriteCanard[quelleCage] == null) {
            spriteCanard[quelleCage] = new Sprite(Textures.textureCage);
            spriteCanard[quelleCage].setSize(30, 30);
            spriteCanard[quelleCage].setOrigin(spriteCanard[quelleCage].getWidth() / 2, spriteCanard[quelleCage].getHeight() / 2);
        }
        spriteCanard[quelleCage].setRegion(286, 82, 28, 28);
        spriteCanard[quelleCage].setPosition(-10000, -10000);

        // Each duck's mirror flip is chosen at random through Hasard.get when its cage is built.
        if (Hasard.get(0, 2) == 0) {
            canardFlipped[quelleCage] = true;
        } else {
            canardFlipped[quelleCage] = false;
        }
    }

    /**
     * Must run after the cage sprite has been positioned, since the body centre is read from it.
     */
    public static void creerBodyCage(int quelleCage, float x, float y) {
        // Create our body definition
        BodyDef bodyDefCaisse = new BodyDef();
        bodyDefCaisse.type = BodyType.DynamicBody;
        bodyDefCaisse.position.set(((spriteCage[quelleCage].getX() + 14) / taillePhy), ((spriteCage[quelleCage].getY() + 14) / taillePhy));
        // Create our body in the Phy world
        bodyCage[quelleCage] = physicWorld.createBody(bodyDefCaisse);

        PolygonShape poly = new PolygonShape();

        // A 20 x 20 px box centred on the body, converted to physics units.
        vector1.x = (-10) / taillePhy;
        vector1.y = (10) / taillePhy;
        vector2.x = (-10) / taillePhy;
        vector2.y = (-10) / taillePhy;
        vector3.x = (10) / taillePhy;
        vector3.y = (-10) / taillePhy;
        vector4.x = (10) / taillePhy;
        vector4.y = (10) / taillePhy;

        Vector2[] verticesCage = {vector1, vector2, vector3, vector4};

        poly.set(verticesCage);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = poly;
        fixtureDef.density = .023f;
        fixtureDef.friction = (.7f);
        fixtureDef.restitution = (.3f);
        // With no group, category and mask 0x0004 let cages hit each other and the chassis, but
        // not wheels or axles.
        fixtureDef.filter.categoryBits = 0x0004;
        fixtureDef.filter.maskBits = 0x0004;

        bodyCage[quelleCage].createFixture(fixtureDef);
        bodyCage[quelleCage].setUserData("cage");
        poly.dispose(); // On n'a pas besoin du polygone plus longtemps.
    }

    /*        Getter         */
    public static float x() {
        // The chassis origin in pixels; gestionCages measures cage falls against y().
        return bodyCamion.getPosition().x * taillePhy;
    }    // position X du camion en pixels

    public static float y() {
        return bodyCamion.getPosition().y * taillePhy;
    }    // position Y du camion en pixels

    public static float getVitesseX() {
        // In physics units per second, not converted to pixels.
        return bodyCamion.getLinearVelocity().x;
    } // vitesse horizontale du camion


    /**
     * Order matters: the sprite and chassis body come before the fixtures and wheels, and the
     * cages last, since their bodies are placed from their sprites.
     */
    private static void creerVehicule() {
        CAR_TORQUE_AVANCE = 0.06f;        // Force d'arriver du moteur
        CAR_FORWARDS_SPEED = 80f;        // VITESSE MAX
        CAR_REVERSE_SPEED = -40f;        // VITESSE MAX MARCHE ARRIERE
        CAR_TORQUE_FREINE = 0.06f;       // Force du freinage
        CAR_TORQUE_STOP = 0.006f;        // Force d'arret

        creerSprite(284, 172);
        creerPhy();

        // Eight convex pieces in pixels: three form the low bed from X -123 to 109 and Y -14 up to
        // 16–24, and five rise above it between X -21 and 97.
        morceauVehicule(0.023f, -123, 24, -123, -14, -119, -14, -119, 24);
        morceauVehicule(0.023f, -119, 16, -119, -14, -21, -14, -21, 16);
        morceauVehicule(0.023f, -21, 20, -21, -14, 109, -14, 109, 20);
        morceauVehicule(0.023f, -19, 62, -21, 20, -11, 20, -11, 70);
        morceauVehicule(0.023f, -11, 70, -11, 20, 12, 20, 11, 72);
        morceauVehicule(0.023f, 11, 72, 12, 20, 31, 20, 31, 67);
        morceauVehicule(0.023f, 31, 67, 31, 20, 49, 20, 48, 40);
        morceauVehicule(0.023f, 48, 40, 49, 20, 97, 20, 97, 33);

        // Both wheels hang 22 px below the origin, 71.5 px behind and 77 px ahead.
        creerRoue(0, -71.5f, -22, .02f);
        creerRoue(1, 77, -22, 0.01f);

        // The cages sit in a row on the low rear section, 23 px apart at first.
        creerCage(0, -119, 11);
        creerCage(1, -96, 12);
        creerCage(2, -73, 12);
        creerCage(3, -50, 12);
    }
}
