/*
 * Keeps the saved settings and best score in static fields backed by one libGDX Preferences store.
 * chargementDonnees loads them with defaults of true, true, true and 0. Each setter updates its
 * field and then calls enregistrement, which writes every value and flushes at once.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Saves {
	
	/**
	 * The store is fetched when the class loads, so Gdx.app must exist before Saves is first
	 * touched.
	 */
	private static Preferences prefs = Gdx.app.getPreferences("savesBadRoads001");
	private static int bestScore;
	private static boolean jouerMusics=true;
	private static boolean jouerSounds=true;
	private static boolean jouerPubs=true;

	public static void chargementDonnees(){

		jouerMusics = prefs.getBoolean("jouerMusics", true);
		// The sounds flag is stored under the key "jouerSons", both here and in enregistrement.
		jouerSounds = prefs.getBoolean("jouerSons", true);
		jouerPubs = prefs.getBoolean("jouerPubs", true);
		bestScore = prefs.getInteger("bestScore", 0);


	}

	public static int getBestScore() {
		return bestScore;
	}

	public static boolean peutJouerMusics() {
		return jouerMusics;
	}

	public static void setJouerMusics(boolean jouer) {
		jouerMusics=jouer;
		enregistrement();
	}

	public static boolean peutJouerSounds() {
		return jouerSounds;
	}

	public static void setJouerSounds(boolean jouer) {
		jouerSounds=jouer;
		enregistrement();
	}

	public static boolean peutJouerPubs() {
		return jouerPubs;
	}

	public static void setPasJouerPubs() {
		jouerPubs=false;
		enregistrement();
	}


	public static void enregistrement() {

		prefs.putBoolean("jouerMusics", jouerMusics);
		prefs.putBoolean("jouerSons", jouerSounds);
		prefs.putBoolean("jouerPubs", jouerPubs);
		// Writes Score's in-memory best rather than this class's field. Score.init must have run
		// first, otherwise Score's default of 0 is written.
		prefs.putInteger("bestScore", Score.getBestScore());
		prefs.flush();


	}


}
