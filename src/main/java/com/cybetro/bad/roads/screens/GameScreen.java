/*
 * Runs the driving screen: each frame clears to yellow, then advances score, transitions, physics,
 * the follow camera, ground and vehicle, and draws the world through a moving camera and the HUD
 * through a fixed one. The static gameState is shared with other classes: 2 freezes all updates
 * while drawing continues, 0 and 10 run the opening and closing transitions, and touch driving
 * works only in state 1. Keys and touches set the static avance/recule flags that other code reads
 * through avance() and recule(). reset and resetAll restore the vehicle, HUD and values, and
 * resetAll also resets flags, camera, ground and score.
 */
package com.cybetro.bad.roads.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cybetro.bad.roads.BadRoadsGame;
import com.cybetro.bad.roads.Elements.Hud;
import com.cybetro.bad.roads.Elements.MusicsSounds;
import com.cybetro.bad.roads.Elements.PhyWorld;
import com.cybetro.bad.roads.Elements.Saves;
import com.cybetro.bad.roads.Elements.Score;
import com.cybetro.bad.roads.Elements.Sols;
import com.cybetro.bad.roads.Elements.Transition;
import com.cybetro.bad.roads.Elements.Val;
import com.cybetro.bad.roads.Elements.Vehicule;

public class GameScreen implements Screen, InputProcessor{
	private BadRoadsGame game;
	// ------------------
	private OrthographicCamera cam;
	private SpriteBatch batcher;
	/**
	 * Never moved or zoomed, so HUD drawing and touch hit-tests stay in fixed screen coordinates
	 * while cam follows the vehicle.
	 */
	private OrthographicCamera camUi;
	private SpriteBatch batcherUi;
	// ------------------
	private Vector3 input = new Vector3();
	// ------------------
	private static int gameState = 0;
	private static float camX;
	private static float zoom = 1;
	/**
	 * Eased zoom that moves a fraction of the way toward objectifZoom each frame; zoom copies it.
	 */
	private static float goZoom = 1;
	private static float objectifZoom = 1;
	private static float camY = Val.gameH()/2;
	private static float goCamY = 0;
	private static float objectifCamY = 0;
	/**
	 * Pointer ids of the touches that pressed reverse (index 0) and forward (index 1), so touchUp
	 * releases only the pedal that finger pressed.
	 */
	private static int[] lequel = new int[2];
	private static boolean recule = false;
	private static boolean avance = false;

	// ------------------

	public GameScreen(BadRoadsGame game) {
		this.game = game;
		Gdx.input.setCatchBackKey(true);
		// ===================================================================
		cam = new OrthographicCamera();
		cam.setToOrtho(false, Val.gameW(), Val.gameH());
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		// ===================================================================
		camUi = new OrthographicCamera();
		camUi.setToOrtho(false, Val.gameW(), Val.gameH());
		batcherUi = new SpriteBatch();
		batcherUi.setProjectionMatrix(camUi.combined);

		// ===================================================================

		camY = Vehicule.y()+Val.gameH()/20;

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(255f / 255f, 229f / 255f, 0f / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		// In state 2 score, physics, camera, ground and vehicle updates are skipped, but drawing
		// below still runs so the frozen scene stays visible.
		if(gameState !=2) Score.gestion();
		if(gameState == 0) Transition.gestionOuverture();
		if(gameState == 10) Transition.gestionFermeture();
		if(gameState !=2) PhyWorld.gestion();
		if(gameState !=2) gestionCam();
		// ================================================================
		cam.update();
		// Set after cam.update so this frame's position and zoom apply to the world batch.
		batcher.setProjectionMatrix(cam.combined);
		if(gameState !=2){
			Sols.check();
			Sols.move();
			Vehicule.gestion();
		}
		// ================================================================
		batcher.begin();
		// Middle ground goes behind the vehicle; ground and front layers are drawn over it.
		Sols.drawMiddle(batcher);
		Vehicule.draw(batcher);
		Sols.draw(batcher);
		Sols.drawFront(batcher);
		batcher.end();
		// ================================================================
		batcherUi.begin();
		Hud.draw(batcherUi);
		if (gameState == 0) Transition.drawOuverture(batcherUi);
		if (gameState == 10) Transition.drawFermeture(batcherUi);
		batcherUi.end();
		PhyWorld.draw(cam);
	}
	// ----------------
	public static void setGamestate(int quel) {gameState = quel;}
	public static int getGameState() {return gameState;}
	// ******
	public static float camX() {return camX;}
	/**
	 * gestionCam sets camX to vehicle x plus 250*zoom, so this gives the vehicle x back: x 100 and
	 * zoom 1.2 give camX 400 and 100 here.
	 */
	public static float getOuX() {return camX -250*zoom;}
	public static float camY() {return camY;}
	public static float zoom() {return zoom;}
	// ******
	public static boolean avance() {return avance;}
	public static boolean recule() {return recule;}
	// ******

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		if (getGameState() != 2) {
			MusicsSounds.startMotor();
		}
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void pause() {
		// Enters pause only once, so the pause menu sound is not restarted; saving happens either
		// way.
		if(getGameState() != 2){
			setGamestate(2);
			MusicsSounds.pauseMenu();
		}
		Saves.enregistrement();
	}

	@Override
	public void resume() {}

	@Override
	public void hide() {
		if (getGameState() != 2) {
			setGamestate(2);
			MusicsSounds.pauseMenu();
		}
		Saves.enregistrement();
	}

	@Override
	public void dispose() {
		Saves.enregistrement();
		batcher.dispose();
		batcherUi.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back toggles between playing (1) and paused (2); during transitions it does nothing.
		if(keycode == Keys.BACK){
			if(getGameState()==1){setGamestate(2);MusicsSounds.pauseMenu();MusicsSounds.jouerSonClick();}
			else if(getGameState()==2){setGamestate(1);MusicsSounds.startMotor();MusicsSounds.jouerSonClick();}
		}
		if(keycode == Keys.DPAD_LEFT){
			recule = true;
			Hud.enleveTitre();
		}
		if(keycode == Keys.DPAD_RIGHT){
			avance = true;
			Hud.enleveTitre();
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		if(keycode == Keys.DPAD_LEFT){
			recule = false;
		}
		if(keycode == Keys.DPAD_RIGHT){
			avance = false;
		}
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		input.x = screenX; input.y = screenY; camUi.unproject(input);
		// A touch on a HUD element is consumed so it does not also press a pedal.
		if(Hud.toucheUnElement(input.x, input.y)) return true;//------------------------------------------------
		if(gameState==1){
			// Left half reverses, right half drives forward; a touch exactly on the middle sets
			// neither.
			if(input.x < Val.gameW()/2){lequel[0] = pointer; recule = true; Hud.enleveTitre();}
			if(input.x > Val.gameW()/2){lequel[1] = pointer; avance = true; Hud.enleveTitre();}
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		input.x = screenX; input.y = screenY; cam.unproject(input);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		input.x = screenX; input.y = screenY; cam.unproject(input);
		if(lequel[0] == pointer){ recule = false;}
		if(lequel[1] == pointer){ avance = false;}
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	private void gestionCam(){
		// Speed 0 to 14 maps linearly to zoom 1 to 1.5 (speed 7 gives 1.25), above 14 it is 1.5,
		// and reversing down to -5 maps to 1 to 1.35; below -5 the target keeps its last value.
		if(Vehicule.getVitesseX()>=0&&Vehicule.getVitesseX()<=14)objectifZoom = Vehicule.getVitesseX()/2*1/14+1;
		else if(Vehicule.getVitesseX()>14)objectifZoom = 1.5f;
		else if(Vehicule.getVitesseX()>=-5)objectifZoom = -Vehicule.getVitesseX()*0.35f/5+1;

		// Closes 1/40 of the gap each frame: from 1 toward 1.5 the first step gives 1.0125.
		goZoom += (objectifZoom - goZoom)/40;
		zoom = goZoom;
		cam.zoom = zoom;
		// Leads the vehicle by 250*zoom so more road ahead is visible as zoom grows.
		camX = Vehicule.x()+250*zoom;
		objectifCamY = Vehicule.y()+Val.gameH()/20;
		goCamY = objectifCamY - camY;
		// Moves a tenth of the way to a point a twentieth of the game height above the vehicle.
		camY += goCamY/10;
		cam.position.set(camX, camY,0);
	}
	/**
	 * Resets only vehicle, HUD and values; ground, score and camera keep their state.
	 */
	public static void reset(){
		Vehicule.reset();
		Hud.reset();
		Val.reset();
		System.gc();
	}
	public static void resetAll(){
		recule = false;
		avance = false;
		goZoom = 1;
		zoom = 1;
		camX = Vehicule.x()+zoom*250;
		camY = Vehicule.y()+Val.gameH()/20;
		Sols.reset();
		Vehicule.reset();
		goZoom = 1;
		zoom = 1;
		// Recomputed after Sols.reset and Vehicule.reset so the camera is placed on the vehicle's
		// reset position.
		camX = Vehicule.x()+zoom*250;
		camY = Vehicule.y()+Val.gameH()/20;
		Hud.resetAll();
		Score.reset();
		Val.reset();
		System.gc();
		Val.pubs();
	}
}
