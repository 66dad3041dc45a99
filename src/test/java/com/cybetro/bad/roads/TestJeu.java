package com.cybetro.bad.roads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.cybetro.bad.roads.Elements.Hud;
import com.cybetro.bad.roads.Elements.PhyWorld;
import com.cybetro.bad.roads.Elements.Saves;
import com.cybetro.bad.roads.Elements.Val;
import com.cybetro.bad.roads.desktop.DesktopSpecificCode;
import com.cybetro.bad.roads.screens.GameScreen;
import com.cybetro.bad.roads.stubs.Billing;

/**
 * Starts the game the way DesktopLauncher joins it, on libGDX's headless backend, and drives its
 * frames from the test. Surefire gives each test class a JVM of its own, since the game's state is
 * static.
 */
public final class TestJeu {
	/** Set from a test: billing then answers that the purchase is owned. */
	public static boolean paye = false;
	public static final Billing billing = new Billing() {
		@Override
		public boolean owns(String product) {
			return paye;
		}
	};
	/** The calls made to the sounds, the music and the network, in order. */
	public static final List<String> appels = Collections.synchronizedList(new ArrayList<>());
	public static BadRoadsGame game;

	/** The headless backend in a 1280x720 window, with its preferences in a temporary folder. */
	public static void backend() throws Exception {
		if (Gdx.app != null) return;
		System.setProperty("user.home", Files.createTempDirectory("badroads").toString());
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No loop of its own: the tests render the frames.
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.gl = Gdx.gl20 = espion(GL20.class, null);
		Gdx.net = espion(Net.class, "net");
		Gdx.audio = espion(Audio.class, null);
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 1280;
			}

			@Override
			public int getHeight() {
				return 720;
			}
		};
	}

	/**
	 * An object of the interface type whose calls answer neutral values; with a name, its calls are
	 * noted in appels as "name.method[args]". GL shaders are made (a non-zero id), compile and link;
	 * each sound or music is named after its file.
	 */
	static <T> T espion(Class<T> type, String nom) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			String m = method.getName();
			if (nom != null) appels.add(nom + "." + m + (args == null ? "" : Arrays.toString(args)));
			if (m.equals("glGetShaderiv") || m.equals("glGetProgramiv")) ((IntBuffer) args[2]).put(0, GL20.GL_TRUE);
			Class<?> r = method.getReturnType();
			if (r == Sound.class || r == Music.class) return espion(r, ((FileHandle) args[0]).name());
			if (r == String.class) return "";
			if (r == boolean.class) return false;
			if (r == int.class) return 1;
			if (r == long.class) return 1L;
			if (r == float.class) return 0f;
			return null;
		}));
	}

	/** How many calls noted in appels start with debut. */
	public static long nombre(String debut) {
		synchronized (appels) {
			return appels.stream().filter(a -> a.startsWith(debut)).count();
		}
	}

	/** What action prints on the standard output. */
	public static String sortie(Runnable action) {
		PrintStream avant = System.out;
		ByteArrayOutputStream texte = new ByteArrayOutputStream();
		System.setOut(new PrintStream(texte, true));
		try {
			action.run();
		} finally {
			System.setOut(avant);
		}
		return texte.toString();
	}

	/** A private static field of the game's own code. */
	public static Object champ(Class<?> classe, String nom) throws Exception {
		return champ(classe, nom, null);
	}

	/** A private field of objet, of class classe. */
	public static Object champ(Class<?> classe, String nom, Object objet) throws Exception {
		Field f = classe.getDeclaredField(nom);
		f.setAccessible(true);
		return f.get(objet);
	}

	/**
	 * Remove ads and restore purchase: the menu button at (720, yBouton) asks billing, unpaid first
	 * (nothing changes), then paid: ads stop for good and the no-ads button shows the restored sheet.
	 */
	public static void verifieAchat(float yBouton) throws Exception {
		joue();
		clic(370, 70);
		Sprite bouton = (Sprite) champ(Hud.class, "spriteButtonNoAds");
		clic(720, yBouton);
		assertTrue(Saves.peutJouerPubs());
		assertEquals(1, bouton.getRegionY());

		paye = true;
		clic(720, yBouton);
		assertFalse(Saves.peutJouerPubs());
		assertFalse(Gdx.app.getPreferences("savesBadRoads001").getBoolean("jouerPubs"));
		assertEquals(285, bouton.getRegionY());
		// Restarts no longer count towards an ad, nor show one.
		Object compte = champ(Val.class, "quandPubs");
		assertFalse(sortie(() -> {
			for (int i = 0; i < 3; i++) GameScreen.resetAll();
		}).contains("ads: interstitial shown"));
		assertEquals(compte, champ(Val.class, "quandPubs"));
	}

	/** The physics bodies whose user data is quoi ("cage", "sol", "vehicule2", ...). */
	public static Array<Body> corps(String quoi) {
		Array<Body> tous = new Array<>();
		PhyWorld.getPhy().getBodies(tous);
		Array<Body> choisis = new Array<>();
		for (Body b : tous) if (quoi.equals(b.getUserData())) choisis.add(b);
		return choisis;
	}

	/** A touch (pointer 0) at x, y in game units (y up), put down and lifted. */
	public static void clic(float x, float y) {
		GameScreen ecran = (GameScreen) game.getScreen();
		ecran.touchDown((int) x, (int) (Val.gameH() - y), 0, Buttons.LEFT);
		ecran.touchUp((int) x, (int) (Val.gameH() - y), 0, Buttons.LEFT);
	}

	/** The game made and created as the launcher does. */
	public static BadRoadsGame lance() throws Exception {
		backend();
		game = new BadRoadsGame(new DesktopSpecificCode(billing));
		game.create();
		return game;
	}

	/** One frame at about 60 frames a second. */
	public static void image() {
		game.render();
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static void images(int combien) {
		for (int i = 0; i < combien; i++) image();
	}

	/** Frames until GameScreen is in state etat, failing after five seconds. */
	public static void jusquA(int etat) {
		long fin = System.currentTimeMillis() + 5000;
		while (!(game.getScreen() instanceof GameScreen && GameScreen.getGameState() == etat)) {
			if (System.currentTimeMillis() > fin) throw new AssertionError("state " + etat + " never reached");
			image();
		}
	}

	/** The game started and playing (state 1). */
	public static GameScreen joue() throws Exception {
		if (game == null) lance();
		jusquA(1);
		return (GameScreen) game.getScreen();
	}
}
