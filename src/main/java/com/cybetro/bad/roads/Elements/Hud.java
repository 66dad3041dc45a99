/*
 * Holds every on-screen control and the title as static sprites and decides what is drawn and what
 * a tap does from GameScreen's game state. init must run after Textures and Saves are loaded,
 * because it reads both to pick icon regions. In state 2, draw shows the settings menu panel. In
 * any other state, draw shows the pedals, the zooming title, the menu and restart buttons and the
 * score. toucheUnElement routes a tap to the first matching button whose state matches and reports
 * whether any button consumed it.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.bad.roads.Textures.Textures;
import com.cybetro.bad.roads.screens.GameScreen;

public class Hud {
	
	private static Sprite spriteFondMenu;
	private static Sprite spriteButtonPedaleG;
	private static Sprite spriteButtonPedaleD;
	private static Sprite spriteButtonMenuJeu;
	private static Sprite spriteButtonQuitMenu;
	private static Sprite spriteButtonRestart;
	private static Sprite spriteButtonMusic;
	private static Sprite spriteButtonSound;
	private static Sprite spriteButtonStars;
	private static Sprite spriteButtonBest;
	private static Sprite spriteButtonNoAds;
	private static Sprite spriteButtonRestore;
	private static Sprite spriteTitre;
	
	/**
	 * While true the title is drawn at its current scale; once false, draw enlarges it every frame
	 * until it is hidden.
	 */
	private static boolean titreVisible=true;
	
	/**
	 * Factor the title's scale is multiplied by on each frame of its zoom-out.
	 */
	private static float vitesse;
	/**
	 * Time of the last blink toggle of the restart button; draw compares it with a 250 ms period.
	 */
	private static long tempsRestart;
	
	public static void init(){
		tempsRestart=System.currentTimeMillis();
		vitesse=1.25f;
		titreVisible=true;
		
		spriteTitre=new Sprite(Textures.textureTitre);
		spriteTitre.setSize(spriteTitre.getRegionWidth(), spriteTitre.getRegionHeight());
		spriteTitre.setPosition(Val.gameW()/2-spriteTitre.getWidth()/2, 3*Val.gameH()/4-spriteTitre.getHeight()/2);
		// Scaling in draw grows the title around this origin point rather than around its
		// lower-left corner.
		spriteTitre.setOrigin(423, 78);
		
		spriteButtonPedaleG=new Sprite(Textures.texturePedale);
		spriteButtonPedaleG.setSize(122, 202);
		spriteButtonPedaleG.setPosition(Val.gameW()/6-spriteButtonPedaleG.getWidth()/2, -1);
		
		spriteButtonPedaleD=new Sprite(Textures.texturePedale);
		// The right pedal reuses the left pedal's texture mirrored horizontally.
		spriteButtonPedaleD.setFlip(true, false);
		spriteButtonPedaleD.setSize(122, 202);
		spriteButtonPedaleD.setPosition(Val.gameW()/6*5-spriteButtonPedaleD.getWidth()/2, -1);

		spriteButtonMenuJeu=new Sprite(Textures.textureButtonMenu);
		spriteButtonMenuJeu.setSize(140, 140);
		spriteButtonMenuJeu.setPosition(Val.gameW()/2-200-spriteButtonMenuJeu.getWidth(), 0);
		
		spriteButtonRestart=new Sprite(Textures.textureButtonRestart);
		spriteButtonRestart.setSize(140, 140);
		spriteButtonRestart.setPosition(Val.gameW()/2+200, 0);
		
		spriteFondMenu=new Sprite(Textures.textureBase);
		spriteFondMenu.setSize(Val.gameW()-140, Val.gameH()-140);
		spriteFondMenu.setPosition(Val.gameW()/2-spriteFondMenu.getWidth()/2, Val.gameH()/2-spriteFondMenu.getHeight()/2);
		spriteFondMenu.setColor(1, 0.8980392f, 0, 0.8f);

		spriteButtonQuitMenu=new Sprite(Textures.textureButtonQuitMenu);
		spriteButtonQuitMenu.setSize(140, 140);
		spriteButtonQuitMenu.setPosition(spriteFondMenu.getX()+0,spriteFondMenu.getY()+spriteFondMenu.getHeight()-140);
		spriteButtonQuitMenu.setColor(1, 0, 0, 1);

		spriteButtonMusic=new Sprite(Textures.textureButtonMusic);
		spriteButtonMusic.setSize(140, 140);
		spriteButtonMusic.setPosition(Val.gameW()/2-335, 3*Val.gameH()/4-spriteButtonMusic.getHeight()/2-10);
		spriteButtonMusic.setColor(1, 0, 0, 1);
		// When music is off at start, the icon shows the y=143 region, the same region
		// toucheUnElement sets when the player turns music off.
		if(!Saves.peutJouerMusics()){
			spriteButtonMusic.setRegion(1727, 143, 140, 140);
		}

		spriteButtonSound=new Sprite(Textures.textureButtonSound);
		spriteButtonSound.setSize(140, 140);
		spriteButtonSound.setPosition(Val.gameW()/2-335, 2*Val.gameH()/4-spriteButtonSound.getHeight()/2);
		spriteButtonSound.setColor(1, 0, 0, 1);
		if(!Saves.peutJouerSounds()){
			spriteButtonSound.setRegion(1869, 143, 140, 140);
		}

		spriteButtonStars=new Sprite(Textures.textureButtonStar);
		spriteButtonStars.setSize(140, 140);
		spriteButtonStars.setPosition(Val.gameW()/2-335, Val.gameH()/4-spriteButtonStars.getHeight()/2 +10);
		spriteButtonStars.setColor(1, 0, 0, 1);

		spriteButtonBest=new Sprite(Textures.textureButtonBest);
		spriteButtonBest.setSize(510, 140);
		spriteButtonBest.setPosition(Val.gameW()/2-175, 3*Val.gameH()/4-spriteButtonBest.getHeight()/2-10);
		
		spriteButtonNoAds=new Sprite(Textures.textureNoAds);
		spriteButtonNoAds.setSize(510, 140);
		spriteButtonNoAds.setPosition(Val.gameW()/2-175, 2*Val.gameH()/4-spriteButtonNoAds.getHeight()/2);
		// If ads were already disabled in saved settings, the button shows the restored texture
		// from the start.
		if(!Saves.peutJouerPubs()){
			spriteButtonNoAds.setRegion(Textures.textureRestored);
		}

		spriteButtonRestore=new Sprite(Textures.textureRestore);
		spriteButtonRestore.setSize(510, 140);
		spriteButtonRestore.setPosition(Val.gameW()/2-175, Val.gameH()/4-spriteButtonRestore.getHeight()/2 +10);

	}
	
	
	/**
	 * Restarts the blink timer and forces scale 1, so the restart button is visible again.
	 */
	public static void reset(){
		tempsRestart=System.currentTimeMillis();
		spriteButtonRestart.setScale(1);
	}
	
	
	/**
	 * Does what reset does and also brings the title back at normal size.
	 */
	public static void resetAll(){
		spriteTitre.setScale(1);
		titreVisible=true;
		tempsRestart=System.currentTimeMillis();
		spriteButtonRestart.setScale(1);
	}
	
	public static void enleveTitre(){
		titreVisible=false;
	}
	
	
	public static void finAds(){
		spriteButtonNoAds.setRegion(Textures.textureRestored);
	}

	
	public static void draw(Batch batcher){
		
		if(GameScreen.getGameState()==2){
			
			spriteFondMenu.draw(batcher);
			spriteButtonQuitMenu.draw(batcher);
			spriteButtonMusic.draw(batcher);
			spriteButtonSound.draw(batcher);
			spriteButtonStars.draw(batcher);
			spriteButtonBest.draw(batcher);
			spriteButtonNoAds.draw(batcher);
			spriteButtonRestore.draw(batcher);

			Score.drawBest(batcher);
			
		}else{
			// Each pedal changes region only when its input state and current region disagree, so
			// setRegion does not run every frame.
			if (GameScreen.recule() && spriteButtonPedaleG.getRegionX()!=566) {
				spriteButtonPedaleG.setRegion(566, 2, 122, 202);
			}else if((!GameScreen.recule() && spriteButtonPedaleG.getRegionX()!=443)){
				spriteButtonPedaleG.setRegion(443, 2, 122, 202);
			}
			if (GameScreen.avance() && spriteButtonPedaleD.getRegionX()!=566) {
				spriteButtonPedaleD.setRegion(566, 2, 122, 202);
				// setRegion replaces the texture coordinates unflipped, so the right pedal's
				// mirror must be applied again after every region change.
				spriteButtonPedaleD.setFlip(true, false);
			}else if(!GameScreen.avance() && spriteButtonPedaleD.getRegionX()!=443){
				spriteButtonPedaleD.setRegion(443, 2, 122, 202);
				spriteButtonPedaleD.setFlip(true, false);
			}
			spriteButtonPedaleG.draw(batcher);
			spriteButtonPedaleD.draw(batcher);
			
			if(titreVisible){
				spriteTitre.draw(batcher);
			}else{
				// Each frame the scale becomes 1.25, 1.5625 and so on. At 1.25^20 ≈ 86.7 the next
				// step (≈108.4) would pass 100, so the scale is set to 100 and the title stops
				// being drawn for good.
				if(spriteTitre.getScaleX()*vitesse<=100){
					spriteTitre.setScale(spriteTitre.getScaleX()*vitesse);
					spriteTitre.draw(batcher);
				}else if(spriteTitre.getScaleX()!=100){
					spriteTitre.setScale(100);
				}
			}
			
			spriteButtonMenuJeu.draw(batcher);
			// After a loss, every 250 ms the restart button's scale toggles between 1 and 1.01.
			// Since it is drawn only at scale 1, the button blinks on and off every quarter
			// second.
			if (Val.getPerdu() && System.currentTimeMillis()-tempsRestart>=250) {
				tempsRestart=System.currentTimeMillis();
				if (spriteButtonRestart.getScaleX()==1) {
					spriteButtonRestart.setScale(1.01f);
				}else{
					spriteButtonRestart.setScale(1);
				}
			}
			if(spriteButtonRestart.getScaleX()==1){
				spriteButtonRestart.draw(batcher);
			}

			Score.draw(batcher);
			
		}
		
	}
	
	/**
	 * x and y must be in the same coordinate space as the sprite positions. The else-if order
	 * means that where buttons overlap, the earliest one wins. Each button reacts only in state 1
	 * or only in state 2.
	 */
	public static boolean toucheUnElement(float x, float y){
		boolean isTouche=true;

		if (spriteButtonRestart.getBoundingRectangle().contains(x, y) && GameScreen.getGameState()==1) {
			Transition.resetAvantFermeture();
			MusicsSounds.jouerSonClick();
		}else if (spriteButtonMenuJeu.getBoundingRectangle().contains(x, y) && GameScreen.getGameState()==1) {
			// Opening the menu pauses the music and the motor; closing it in the next branch
			// restarts them through startMotor.
			GameScreen.setGamestate(2);
			MusicsSounds.pauseMenu();
			MusicsSounds.jouerSonClick();
		}else if (spriteButtonQuitMenu.getBoundingRectangle().contains(x, y) && GameScreen.getGameState()==2) {
			GameScreen.setGamestate(1);
			MusicsSounds.startMotor();
			MusicsSounds.jouerSonClick();
		}else if (spriteButtonMusic.getBoundingRectangle().contains(x, y) && GameScreen.getGameState()==2) {
			// The setter saves the choice at once and the icon swaps between the y=2 and y=143
			// regions. Playback itself changes only when startMotor next runs.
			if(Saves.peutJouerMusics()){
				Saves.setJouerMusics(false);
				spriteButtonMusic.setRegion(1727, 143, 140, 140);
				MusicsSounds.jouerSonClick();
			}else{
				Saves.setJouerMusics(true);
				spriteButtonMusic.setRegion(1727, 2, 140, 140);
				MusicsSounds.jouerSonClick();
			}
		}else if (spriteButtonSound.getBoundingRectangle().contains(x, y) && GameScreen.getGameState()==2) {
			if(Saves.peutJouerSounds()){
				Saves.setJouerSounds(false);
				spriteButtonSound.setRegion(1869, 143, 140, 140);
				MusicsSounds.jouerSonClick();
			}else{
				Saves.setJouerSounds(true);
				spriteButtonSound.setRegion(1869, 2, 140, 140);
				MusicsSounds.jouerSonClick();
			}
		}else if (spriteButtonStars.getBoundingRectangle().contains(x, y) && GameScreen.getGameState()==2) {
			MusicsSounds.jouerSonClick();
			Val.star();
		}else if (spriteButtonBest.getBoundingRectangle().contains(x, y) && GameScreen.getGameState()==2) {
			MusicsSounds.jouerSonClick();
			Val.showLeaderboard();
		}else if (spriteButtonNoAds.getBoundingRectangle().contains(x, y) && GameScreen.getGameState()==2) {
			MusicsSounds.jouerSonClick();
			Val.buyNoAds();
		}else if (spriteButtonRestore.getBoundingRectangle().contains(x, y) && GameScreen.getGameState()==2) {
			MusicsSounds.jouerSonClick();
			Val.restoreNoAds();
		}else{
			isTouche=false;
		}

		return isTouche;
	}

}
