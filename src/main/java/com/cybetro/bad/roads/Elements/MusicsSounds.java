/*
 * Owns the game's music and sound effects as static handles. init loads one looping track at half
 * volume and three sounds. startMotor starts the music and a looping motor sound, each only if
 * Saves allows it, and pauseMenu stops both plus the whoosh. disposeAll frees everything and nulls
 * the fields.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MusicsSounds {
	
	private static Music musicJeu;
	
	private static Sound sonMotor,sonClick,sonWhoosh;
	
	/**
	 * Instance ids returned by loop and play. Stop, pitch and volume calls use them to target that
	 * one running instance, and they are 0 until the sound is first started.
	 */
	private static long idMotor,idWhoosh;
	
	public static void init(){
		musicJeu=Gdx.audio.newMusic(Gdx.files.internal("mfx/music.mp3"));
		musicJeu.setLooping(true);
		musicJeu.setVolume(0.5f);
		
		sonMotor=Gdx.audio.newSound(Gdx.files.internal("sfx/motor.wav"));
		
		sonClick=Gdx.audio.newSound(Gdx.files.internal("sfx/click.mp3"));
		
		sonWhoosh=Gdx.audio.newSound(Gdx.files.internal("sfx/whoosh.mp3"));
		
	}
	
	public static void pauseMenu(){
		musicJeu.pause();
		
		sonMotor.stop(idMotor);
		
		sonWhoosh.stop(idWhoosh);
	}
	
	public static void startMotor(){
		if (Saves.peutJouerMusics()) {
			musicJeu.play();
		}
		if(Saves.peutJouerSounds()){

			idMotor=sonMotor.loop();
			sonMotor.setVolume(idMotor, 0.5f);
		}
	}
	
	public static void setMotorPich(float combien){
		if (Saves.peutJouerSounds()) {
			sonMotor.setPitch(idMotor,combien);
			// Volume tracks pitch minus 0.5: pitch 1 gives volume 0.5, and pitch 1.5 gives 1.
			sonMotor.setVolume(idMotor, combien-0.5f);
		}
	}
	
	public static void jouerSonClick(){
		
		// The null check makes calls after disposeAll do nothing.
		if(sonClick!=null && Saves.peutJouerSounds()){
			sonClick.play();
		}
		
	}
	
	public static void jouerSonTrans(){
		
		if(sonWhoosh!=null && Saves.peutJouerSounds()){
			idWhoosh=sonWhoosh.play();
		}
		
	}
	
	public static void disposeAll(){
		if(musicJeu!=null){
			musicJeu.dispose();
			musicJeu=null;
		}
		if(sonMotor!=null){
			sonMotor.dispose();
			sonMotor=null;
		}
		if(sonClick!=null){
			sonClick.dispose();
			sonClick=null;
		}
		if(sonWhoosh!=null){
			sonWhoosh.dispose();
			sonWhoosh=null;
		}
	}

}
