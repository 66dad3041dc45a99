/*
 * The first frame draws the logo alone on white, and the second loads every game part. From then
 * on, each frame calls Transition.lancementJeu and draws the wipe over the logo until gameState is
 * set to 1 through setGamestate. The next render then opens GameScreen and disposes this screen's
 * batch.
 */
package com.cybetro.bad.roads.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cybetro.bad.roads.BadRoadsGame;
import com.cybetro.bad.roads.Elements.Font;
import com.cybetro.bad.roads.Elements.Hud;
import com.cybetro.bad.roads.Elements.LeGly;
import com.cybetro.bad.roads.Elements.MusicsSounds;
import com.cybetro.bad.roads.Elements.PhyWorld;
import com.cybetro.bad.roads.Elements.Score;
import com.cybetro.bad.roads.Elements.Sols;
import com.cybetro.bad.roads.Elements.Transition;
import com.cybetro.bad.roads.Elements.Val;
import com.cybetro.bad.roads.Elements.Vehicule;
import com.cybetro.bad.roads.Textures.Textures;

/**
 * Shows the logo, loads every part once the logo is on screen, then closes the circle wipe and
 * hands over to GameScreen.
 */
public class SplashScreen implements Screen {
	private BadRoadsGame game;
	private OrthographicCamera cam;
	private SpriteBatch batcher;
	private boolean logoAffiche = false;
	private boolean charge = false;
	/**
	 * Static, so code without a reference to this screen can end it. The constructor resets it to
	 * 0, because a 1 left over from earlier would switch screens on the first render, before
	 * anything has loaded.
	 */
	private static int gameState = 0;

	public SplashScreen(BadRoadsGame game) {
		this.game = game;
		gameState = 0;
		cam = new OrthographicCamera();
		// The camera is in game units, not pixels, so the logo centring below uses Val's size.
		cam.setToOrtho(false, Val.gameW(), Val.gameH());
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
	}

	public static void setGamestate(int quel) {gameState = quel;}

	private void chargement() {
		Textures.load();
		Font.creation();
		LeGly.creation();
		MusicsSounds.init();
		PhyWorld.init();
		Vehicule.init();
		// Sols reads the truck's position, so it comes after Vehicule.
		Sols.init();
		Transition.init();
		Hud.init();
		Score.init();
		// Set last, so lancementJeu only runs once every part exists.
		charge = true;
	}

	@Override
	public void render(float delta) {
		if (charge) Transition.lancementJeu();
		if (gameState == 1) {
			game.setScreen(new GameScreen(game));
			// Return right after dispose, so the drawing below never uses the disposed batch.
			dispose();
			return;
		}
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batcher.begin();
		batcher.draw(Textures.textureLogo, Val.gameW() / 2 - Textures.textureLogo.getRegionWidth() / 2,
				Val.gameH() / 2 - Textures.textureLogo.getRegionHeight() / 2);
		Transition.drawFermeture(batcher);
		batcher.end();
		// The parts load on the frame after the first one, so the logo is already shown.
		if (logoAffiche && !charge) chargement();
		logoAffiche = true;
	}

	@Override
	public void show() {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void hide() {}

	@Override
	public void dispose() {
		batcher.dispose();
	}
}
