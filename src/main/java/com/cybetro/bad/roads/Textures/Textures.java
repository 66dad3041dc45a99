/*
 * Loads the game's texture atlases and exposes rectangles of them as static regions for sprites
 * across the game. loadIntro loads only the intro atlas and logo. load loads the main atlas plus
 * one per-language atlas chosen by Val.getLangue, so Val.init must have run first. dispose frees
 * the atlases, but the region fields still point at the freed textures, so load or loadIntro must
 * run again before those regions are drawn.
 */
package com.cybetro.bad.roads.Textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cybetro.bad.roads.Elements.Val;

public class Textures
	{
	/**
	 * Backing atlases owned by this class; only dispose frees them.
	 */
	public static Texture textures;
	public static Texture texturesIntro;
	public static Texture texturesLangue;
	public static TextureRegion textureBase;
	public static TextureRegion textureTitre;
	public static TextureRegion texturePedale;
	public static TextureRegion textureButtonRestart;
	public static TextureRegion textureButtonQuitMenu;
	public static TextureRegion textureButtonMusic;
	public static TextureRegion textureButtonSound;
	public static TextureRegion textureButtonStar;
	public static TextureRegion textureButtonBest;
	public static TextureRegion textureButtonMenu;
	public static TextureRegion textureFond;
	public static TextureRegion textureDeco;
	public static TextureRegion textureVehicule;
	public static TextureRegion textureRoue;
	public static TextureRegion textureCage;
	public static TextureRegion textureCercleCreux;
	public static TextureRegion textureDepart;
	public static TextureRegion textureSol;
	public static TextureRegion textureLogo;
	public static TextureRegion textureNoAds;
	public static TextureRegion textureRestore;
	public static TextureRegion textureRestored;

	public static void loadIntro()
		{
		texturesIntro = new Texture(Gdx.files.internal("gfx/texturesIntro.png"));
		// Linear filtering for both minification and magnification smooths the atlas when it is
		// scaled to the screen.
		texturesIntro.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Regions are given as x, y, width and height in atlas pixels, with y measured from the
		// top of the image.
		textureLogo = new TextureRegion(texturesIntro, 2, 2, 354, 179);
		}
	
	public static void load()
		{
		textures = new Texture(Gdx.files.internal("gfx/textures.png"));
		textures.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// A 2 by 2 patch used as a plain fill; Transition tints it black for its bars.
		textureBase = new TextureRegion(textures, 316, 55, 2, 2);
		textureTitre = new TextureRegion(textures, 692, 2, 748, 138);
		texturePedale = new TextureRegion(textures, 443, 2, 122, 202);
		textureButtonMenu = new TextureRegion(textures, 1443, 2, 140, 140);
        textureButtonRestart = new TextureRegion(textures, 1443, 144, 140, 140);
        textureButtonQuitMenu = new TextureRegion(textures, 1585, 144, 140, 140);
        textureButtonMusic = new TextureRegion(textures, 1727, 2, 140, 140);
        textureButtonSound = new TextureRegion(textures, 1869, 2, 140, 140);
        textureButtonStar = new TextureRegion(textures, 203, 175, 140, 140);
        textureButtonBest = new TextureRegion(textures, 692, 143, 510, 140);
        textureFond = new TextureRegion(textures, 726, 726, 1320, 1320);
        textureDeco = new TextureRegion(textures, 2, 376, 298, 898);
        textureVehicule = new TextureRegion(textures, 1, 1, 284, 172);
        textureRoue = new TextureRegion(textures, 286, 1, 52, 52);
        textureCage = new TextureRegion(textures, 286, 54, 28, 28);
        textureCercleCreux = new TextureRegion(textures, 2, 175, 198, 198);
        textureDepart = new TextureRegion(textures, 430, 210, 260, 110);
        textureSol = new TextureRegion(textures, 303, 376, 158, 158);
        
        // Localized button textures, English by default
        if (Val.getLangue().contentEquals("fr"))
			{
			// Val.getLangue is read again for each comparison, and contentEquals is
			// case-sensitive, so only the exact lowercase codes fr, de, es, ru, pt, zh and ja get
			// their own atlas; anything else, including an uppercase "FR", falls through to
			// en.png.
			texturesLangue = new Texture(Gdx.files.internal("gfx/langues/fr.png"));
			} 
        else if (Val.getLangue().contentEquals("de"))
        	{
    		texturesLangue = new Texture(Gdx.files.internal("gfx/langues/de.png"));
        	}
        else if (Val.getLangue().contentEquals("es"))
        	{
    		texturesLangue = new Texture(Gdx.files.internal("gfx/langues/es.png"));
        	}
        else if (Val.getLangue().contentEquals("ru"))
        	{
    		texturesLangue = new Texture(Gdx.files.internal("gfx/langues/ru.png"));
        	}
        else if (Val.getLangue().contentEquals("pt"))
        	{
    		texturesLangue = new Texture(Gdx.files.internal("gfx/langues/pt.png"));
    		}
        else if (Val.getLangue().contentEquals("zh"))
    		{
			texturesLangue = new Texture(Gdx.files.internal("gfx/langues/zh.png"));
			}
        else if (Val.getLangue().contentEquals("ja"))
    		{
			texturesLangue = new Texture(Gdx.files.internal("gfx/langues/ja.png"));
			} else {
			texturesLangue = new Texture(Gdx.files.internal("gfx/langues/en.png"));
		}
        
        texturesLangue.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The three localized buttons share one atlas column, each 510 by 140 pixels, stacked with
        // 2-pixel gaps at y = 1, 143 and 285.
        textureNoAds = new TextureRegion(texturesLangue, 1, 1, 510, 140);
        textureRestore = new TextureRegion(texturesLangue, 1, 143, 510, 140);
        textureRestored = new TextureRegion(texturesLangue, 1, 285, 510, 140);
		}

	/**
	 * Each texture is freed only if it was loaded and is then set to null, so a repeated call, or
	 * a call before loading, does nothing for that texture.
	 */
	public static void dispose()
		{
		if (texturesIntro !=null)
			{
			texturesIntro.dispose();
			texturesIntro = null;
			}
		if (textures != null)
			{
			textures.dispose();
			textures = null;
			}
		if (texturesLangue != null)
			{
			texturesLangue.dispose();
			texturesLangue = null;
			}
		}
	}
