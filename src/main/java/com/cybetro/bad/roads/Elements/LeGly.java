/*
 * Holds one shared GlyphLayout so text can be measured and drawn without a new layout per call;
 * each setText overwrites the previous text.
 */
package com.cybetro.bad.roads.Elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class LeGly {

	static private GlyphLayout gly;

	public static void creation(){
		gly=new GlyphLayout();
	}

	public static void setText(BitmapFont font, String string){
		gly.setText(font, string);
	}

	public static GlyphLayout get(){
		return gly;
	}

}
