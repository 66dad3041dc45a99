/*
 * Starts the game: create sets Val from the window size and the platform bridge, loads the saves
 * and the intro textures, then opens the splash screen; dispose frees the current screen, then the
 * textures and sounds.
 */
package com.cybetro.bad.roads;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.cybetro.bad.roads.Elements.MusicsSounds;
import com.cybetro.bad.roads.Elements.Saves;
import com.cybetro.bad.roads.Elements.Val;
import com.cybetro.bad.roads.Textures.Textures;
import com.cybetro.bad.roads.screens.SplashScreen;

public class BadRoadsGame extends Game {
	private SpecificCode specific;

	public BadRoadsGame(SpecificCode specific) {
		this.specific = specific;
	}

	@Override
	public void create() {
		// Val comes first because the splash screen's camera reads its size.
		Val.init(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), specific);
		Saves.chargementDonnees();
		Textures.loadIntro();
		setScreen(new SplashScreen(this));
	}

	@Override
	public void dispose() {
		// Game.dispose only hides the screen, so the screen's own dispose (which saves) is called
		// here.
		if (getScreen() != null) getScreen().dispose();
		super.dispose();
		Textures.dispose();
		MusicsSounds.disposeAll();
	}
}
