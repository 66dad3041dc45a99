/*
 * The default Locale is set before the game starts, or before Val is set up again. The file behind
 * the language texture then shows which button sheet was chosen.
 */
package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.cybetro.bad.roads.Elements.Val;
import com.cybetro.bad.roads.Textures.Textures;
import com.cybetro.bad.roads.desktop.DesktopSpecificCode;

public class LanguageTest {

	private static String feuille() {
		return ((FileTextureData) Textures.texturesLangue.getTextureData()).getFileHandle().path();
	}

	@Test
	public void buttonSheetFollowsThePlatformLanguageAtStart() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		TestJeu.lance();
		TestJeu.images(2);
		assertEquals("gfx/langues/de.png", feuille());
	}

	@Test
	public void eachKnownLanguageHasItsSheetAndAnyOtherGetsEnglish() throws Exception {
		// Only the backend is started; Val and Textures are set up by hand for each language.
		TestJeu.backend();
		for (String code : new String[] {"fr", "de", "es", "ru", "pt", "zh", "ja", "en", "it"}) {
			Locale.setDefault(new Locale(code));
			Val.init(1280, 720, new DesktopSpecificCode(TestJeu.billing));
			Textures.load();
			// Italian has no sheet of its own, so English is expected.
			String attendu = code.equals("it") ? "en" : code;
			assertEquals("gfx/langues/" + attendu + ".png", feuille());
		}
	}
}
