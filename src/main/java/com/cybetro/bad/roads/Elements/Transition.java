/*
 * Animates a circular wipe between screens: a hollow-circle sprite scales about the screen centre
 * while four black bars grow in from the edges to meet its rim, either closing the view or opening
 * it again. init must run first, since every other method uses the sprites it builds. Each step
 * call moves the shared scale by vitesse and, once the wipe is finished, changes SplashScreen or
 * GameScreen state. All state is static, so only one wipe runs at a time.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.bad.roads.Textures.Textures;
import com.cybetro.bad.roads.screens.GameScreen;
import com.cybetro.bad.roads.screens.SplashScreen;

public class Transition
	{
	private static Sprite spriteCercleCreux;
	private static Sprite spriteCarreGauche;
	private static Sprite spriteCarreDroite;
	private static Sprite spriteCarreHaut;
	private static Sprite spriteCarreBas;
	/**
	 * Scale change per step call, gameH / 10000: a 720-unit height gives 0.072, so a full wipe
	 * takes 14 steps.
	 */
	private static float vitesse;
	/**
	 * Half the game area's diagonal plus 1/80 of it, so at scale 1 the circle reaches past every
	 * corner.
	 */
	private static float rayon;
	/**
	 * Time the screen went fully black; the final state change waits until 100 ms have passed
	 * since then.
	 */
	private static long temps;
	
	public static void init()
	    {
	    temps = System.currentTimeMillis();
	    // For a 1280 by 720 area the half-diagonal is about 734.3, which gives a rayon of about
	    // 743.5.
	    rayon = (float) (Math.sqrt((Val.gameW() / 2) *  (Val.gameW() / 2) + (Val.gameH() / 2) * (Val.gameH() / 2)));
	    rayon = rayon + rayon / 80;
	    vitesse = Val.gameH() / 10000;
	    
	    spriteCercleCreux = new Sprite(Textures.textureCercleCreux);
	    spriteCercleCreux.setSize(rayon * 2, rayon * 2);
	    spriteCercleCreux.setPosition(Val.gameW() / 2 - spriteCercleCreux.getWidth() / 2, Val.gameH() / 2 - spriteCercleCreux.getHeight() / 2);
	    spriteCercleCreux.setOrigin(spriteCercleCreux.getWidth() / 2, spriteCercleCreux.getHeight() / 2);
	    spriteCarreGauche = new Sprite(Textures.textureBase);
	    spriteCarreGauche.setColor(0, 0, 0, 1);
	    spriteCarreGauche.setSize(Val.gameW() / 2 - spriteCercleCreux.getX() + 0.5f, Val.gameH() + 2);
	    spriteCarreGauche.setPosition(spriteCercleCreux.getX(), -1);
	    // Each bar is about rayon long on its moving axis, with its origin on its outer edge, so
	    // scaling that axis by 1 - circleScale puts its inner edge on the circle's rim; at circle
	    // scale 0.5 the left bar covers half of rayon.
	    spriteCarreGauche.setOrigin(0, spriteCarreGauche.getHeight() / 2);
	    spriteCarreGauche.setScale(0);
	    spriteCarreDroite = new Sprite(Textures.textureBase);
	    spriteCarreDroite.setColor(0, 0, 0, 1);
	    spriteCarreDroite.setSize(Val.gameW() / 2 - spriteCercleCreux.getX()- 0.5f, Val.gameH() + 2);
	    spriteCarreDroite.setPosition(Val.gameW() / 2, -1);
	    spriteCarreDroite.setOrigin(spriteCarreDroite.getWidth(), spriteCarreDroite.getHeight() / 2);
	    spriteCarreDroite.setScale(0);
	    spriteCarreHaut = new Sprite(Textures.textureBase);
	    spriteCarreHaut.setColor(0, 0, 0, 1);
	    spriteCarreHaut.setSize(spriteCercleCreux.getWidth() + 20, Val.gameW() / 2 - spriteCercleCreux.getX() - 0.5f);
	    spriteCarreHaut.setPosition(spriteCercleCreux.getX() - 10, Val.gameH() / 2);
	    spriteCarreHaut.setOrigin(spriteCarreHaut.getWidth() / 2, spriteCarreHaut.getHeight());
	    spriteCarreHaut.setScale(0);
	    spriteCarreBas = new Sprite(Textures.textureBase);
	    spriteCarreBas.setColor(0, 0, 0, 1);
	    spriteCarreBas.setSize(spriteCercleCreux.getWidth() + 20, Val.gameW() / 2 - spriteCercleCreux.getX() + 0.5f);
	    spriteCarreBas.setPosition(spriteCercleCreux.getX() - 10, spriteCercleCreux.getY());
	    spriteCarreBas.setOrigin(spriteCarreBas.getWidth() / 2, 0);
	    spriteCarreBas.setScale(0);
	    }
	
	public static void lancementJeu()
	    {
		// The scale is exactly 1 only before the first step, because subtraction never brings it
		// back to 1, so the sound plays once per wipe.
		if (spriteCercleCreux.getScaleX() == 1)
			{
			MusicsSounds.jouerSonTrans();
			}
		if (spriteCercleCreux.getScaleX() - vitesse > 0)
	    	{
	    	spriteCercleCreux.setScale(spriteCercleCreux.getScaleX() - vitesse);
	    	spriteCarreGauche.setScale(1 - spriteCercleCreux.getScaleX(), 1);
	    	spriteCarreDroite.setScale(1 - spriteCercleCreux.getScaleX(), 1);
	    	spriteCarreHaut.setScale(spriteCercleCreux.getScaleX(), 1 - spriteCercleCreux.getScaleX());
	    	spriteCarreBas.setScale(spriteCercleCreux.getScaleX(), 1 - spriteCercleCreux.getScaleX());
	    	}
	    else if (spriteCercleCreux.getScaleX() != 0)
	    	{
	    	// A step that would reach zero instead snaps to the fully closed pose and starts the
	    	// 100 ms hold.
	    	spriteCercleCreux.setScale(0);
	    	spriteCarreGauche.setScale(1);
	    	spriteCarreDroite.setScale(1);
	    	spriteCarreHaut.setScale(1);
	    	spriteCarreBas.setScale(1);
	    	temps = System.currentTimeMillis();
	    	}
	    else if (System.currentTimeMillis() - temps >= 100)
    		{
	    	// temps is reset, so while calls continue this fires again only every 100 ms.
	    	SplashScreen.setGamestate(1);
	    	temps = System.currentTimeMillis();
    		}
	    }
	    
	public static void drawFermeture(Batch batcher)
		{
		// Lets this run before init has created the sprites.
		if (spriteCercleCreux != null)
			{
			spriteCercleCreux.draw(batcher);
			spriteCarreGauche.draw(batcher);
			spriteCarreDroite.draw(batcher);
			spriteCarreHaut.draw(batcher);
			spriteCarreBas.draw(batcher);
			}
		
		}
	    
	/**
	 * Reverse of a closing, starting from the closed pose that a finished closing leaves; the
	 * sound plays while the scale is still exactly 0, and GameScreen state 1 is set once the next
	 * step would reach 1.
	 */
	public static void gestionOuverture()
	    {
		if (spriteCercleCreux.getScaleX() == 0)
			{
			MusicsSounds.jouerSonTrans();
			}
	    if (spriteCercleCreux.getScaleX() + vitesse < 1)
	    	{
	    	spriteCercleCreux.setScale(spriteCercleCreux.getScaleX() + vitesse);
	    	spriteCarreGauche.setScale(1 - spriteCercleCreux.getScaleX(), 1);
	    	spriteCarreDroite.setScale(1 - spriteCercleCreux.getScaleX(), 1);
	    	spriteCarreHaut.setScale(spriteCercleCreux.getScaleX(), 1 - spriteCercleCreux.getScaleX());
	    	spriteCarreBas.setScale(spriteCercleCreux.getScaleX(), 1 - spriteCercleCreux.getScaleX());
	    	}
	    else if (spriteCercleCreux.getScaleX() != 1)
	    	{
	    	spriteCercleCreux.setScale(1);
	    	spriteCarreGauche.setScale(0);
	    	spriteCarreDroite.setScale(0);
	    	spriteCarreHaut.setScale(0);
	    	spriteCarreBas.setScale(0);
	    	GameScreen.setGamestate(1);
	    	}
	    }
	    
	public static void resetAvantOuverture()
		{
		}
	
	/**
	 * Restores the open pose so the next gestionFermeture starts at scale 1 and plays its sound,
	 * then sets GameScreen state 10.
	 */
	public static void resetAvantFermeture()
		{
		spriteCercleCreux.setScale(1);
    	spriteCarreGauche.setScale(0);
    	spriteCarreDroite.setScale(0);
    	spriteCarreHaut.setScale(0);
    	spriteCarreBas.setScale(0);
		GameScreen.setGamestate(10);
		
		}
	
	/**
	 * Same closing as lancementJeu, but after the black hold it calls GameScreen.resetAll and sets
	 * GameScreen state 0.
	 */
	public static void gestionFermeture()
		{
		if (spriteCercleCreux.getScaleX() == 1)
			{
			MusicsSounds.jouerSonTrans();
			}
		if (spriteCercleCreux.getScaleX() - vitesse > 0)
	    	{
	    	spriteCercleCreux.setScale(spriteCercleCreux.getScaleX() - vitesse);
	    	spriteCarreGauche.setScale(1 - spriteCercleCreux.getScaleX(), 1);
	    	spriteCarreDroite.setScale(1 - spriteCercleCreux.getScaleX(), 1);
	    	spriteCarreHaut.setScale(spriteCercleCreux.getScaleX(), 1 - spriteCercleCreux.getScaleX());
	    	spriteCarreBas.setScale(spriteCercleCreux.getScaleX(), 1 - spriteCercleCreux.getScaleX());
	    	}
	    else if (spriteCercleCreux.getScaleX() != 0)
	    	{
	    	temps = System.currentTimeMillis();
	    	spriteCercleCreux.setScale(0);
	    	spriteCarreGauche.setScale(1);
	    	spriteCarreDroite.setScale(1);
	    	spriteCarreHaut.setScale(1);
	    	spriteCarreBas.setScale(1);
	    	}
	    else if (System.currentTimeMillis() - temps >= 100)
    		{
	    	resetAvantOuverture();
	    	GameScreen.resetAll();
	    	GameScreen.setGamestate(0);
    		}
		}
	
	/**
	 * There is no null check here, unlike drawFermeture, so init must have run.
	 */
	public static void drawOuverture(Batch batcher)
		{
		spriteCercleCreux.draw(batcher);
		spriteCarreGauche.draw(batcher);
		spriteCarreDroite.draw(batcher);
		spriteCarreHaut.draw(batcher);
		spriteCarreBas.draw(batcher);
		}
	}
