/*
 * Tracks distance as the score: camera x travelled since reset, divided by 50 and shown in meters.
 * The in-memory best starts from Saves and follows the score upward. draw and drawBest centre the
 * text using the shared LeGly layout.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.cybetro.bad.roads.screens.GameScreen;

public class Score {
	
	private static int score,bestScore;

	private static float xDepart;

	public static void init() {
		bestScore=Saves.getBestScore();
		reset();

	}


	public static int getBestScore() {
		return bestScore;
	}

	public static void gestion() {

		// The score only rises. If the camera is 275 past xDepart, 5.5 > 0 gives score 5, and
		// moving back never lowers it.
		if ((GameScreen.camX()-xDepart)/50>score) {
			score=(int)((GameScreen.camX()-xDepart)/50);			
		}
		if (score>bestScore) {
			bestScore=score;
		}
	}
	
	public static void reset(){
		score=0;
		// The current camera x becomes the zero point for the next run's distance.
		xDepart=GameScreen.camX();

	}

	public static void draw(Batch batcher){
		LeGly.setText(Font.get(0), score+"m");
		Font.get(0).draw(batcher, LeGly.get(), Val.gameW()/2-LeGly.get().width/2, 90);
	}
	
	public static void drawBest(Batch batcher){
		LeGly.setText(Font.get(1), bestScore+"m");
		Font.get(1).draw(batcher, LeGly.get(), Val.gameW()/2+70-LeGly.get().width/2, 3*Val.gameH()/4+8);
	}

}
