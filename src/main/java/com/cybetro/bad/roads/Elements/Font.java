/*
 * Builds two bitmap fonts from one TrueType file and hands them out by index. creation must run
 * before get. It fills slot 0 with a size-100 red font with a 4-pixel black border and slot 1 with
 * a size-60 black font. It then disposes the generator, so any later font needs a new generator.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

public class Font {
	
	private static FreeTypeFontGenerator generator;
	private static FreeTypeFontParameter[] parameter=new FreeTypeFontParameter[2];
	private static BitmapFont[] font=new BitmapFont[parameter.length];
	
	public static void creation(){
		generator=new FreeTypeFontGenerator(Gdx.files.internal("font/ghoul.ttf"));
		int i=0;
		parameter[i]=new FreeTypeFontParameter();
		parameter[i].magFilter = TextureFilter.Linear;
		parameter[i].minFilter = TextureFilter.Linear;
		parameter[i].size=100;
		parameter[i].color=new Color(1,0,0,1);
		parameter[i].spaceX=0;
		parameter[i].borderWidth=4;
		parameter[i].borderColor=new Color(0,0,0,1);
		font[i++]=generator.generateFont(parameter[i-1]);

		parameter[i]=new FreeTypeFontParameter();
		parameter[i].magFilter = TextureFilter.Linear;
		parameter[i].minFilter = TextureFilter.Linear;
		parameter[i].size=60;
		parameter[i].color=new Color(0,0,0,1);
		parameter[i].spaceX=0;
		font[i++]=generator.generateFont(parameter[i-1]);

		generator.dispose();
	}
	
	/**
	 * The value 0 gives the large bordered font and 1 the smaller black one. Before creation runs
	 * this returns null, and any other index throws ArrayIndexOutOfBoundsException.
	 */
	public static BitmapFont get(int quelle){
		return font[quelle];
	}

}
