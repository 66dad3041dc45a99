/*
 * Holds global game settings and passes platform features to the SpecificCode given to init, which
 * must run before anything else. Drawing uses a virtual space 1280 units wide whose height keeps
 * the screen's aspect ratio.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.Gdx;
import com.cybetro.bad.roads.SpecificCode;

public class Val
	{
	private static float gameWidth;
	private static float gameHeight;
	private static float baseWidth;
	private static float baseHeight;
	private static boolean perdu = false;
	private static boolean test = false;
	private static int quandPubs;
	public static SpecificCode specific;
	
	public static void init(float largeurEcran, float hauteurEcran,SpecificCode spe)
		{
		specific = spe;
		quandPubs = 0;
		gameWidth = largeurEcran;
		gameHeight = hauteurEcran;
		baseWidth = 1280f;
		// A 1920 by 1080 screen gives 1080 / (1920 / 1280) = 720.
		baseHeight = gameHeight / (gameWidth / baseWidth);
		}
	
	public static void reset()
		{
		perdu = false;
		}
	
	public static float gameW()
		{
		return baseWidth;
		}
	
	public static float gameH()
		{
		return baseHeight;
		}
	
	public static boolean test()
		{
		return test;
		}
	
	public static boolean getPerdu()
		{
		return perdu;
		}
	
	public static void setPerdu()
		{
		perdu = true;
		}
	
    public static String getLangue()
	    {
	    // Keeps the first two characters of the platform's language string; a shorter string
	    // throws StringIndexOutOfBoundsException.
	    return ("" + specific.getLangue().charAt(0)) + specific.getLangue().charAt(1);
	    }
    
    /**
     * Counts calls only while Saves.peutJouerPubs allows ads; from the second counted call on, the
     * first call with a ready interstitial shows it and resets the count.
     */
    public static void pubs()
	    {
	    if (Saves.peutJouerPubs())
		    {
		    quandPubs ++;
	    	
			if (quandPubs >= 2 && specific.isInterAdReady())
				{
				quandPubs = 0;
				specific.showInterAd(new Runnable() {
		    		
					@Override
					public void run() {}
					 
					});
				}
			}
	    }
    
    public static void showLeaderboard()
	    {
		specific.showLeaderboard();
	    }
	
	public static void buyNoAds()
		{
		specific.buyNoAds();
		}
	
	public static void restoreNoAds()
		{
		specific.restore();
		}
	
	public static void star()
        {
		Gdx.net.openURI(specific.getUri());
        }
	}
