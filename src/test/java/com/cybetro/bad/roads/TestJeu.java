package com.cybetro.bad.roads;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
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
	public static final List<String> urisOuvertes = new ArrayList<>();
	public static BadRoadsGame game;

	/** The headless backend in a 1280x720 window, with its preferences in a temporary folder. */
	public static void backend() throws Exception {
		if (Gdx.app != null) return;
		System.setProperty("user.home", Files.createTempDirectory("badroads").toString());
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No loop of its own: the tests render the frames.
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					// Shaders are made (a non-zero id), compile and link.
					if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv"))
						((IntBuffer) args[2]).put(0, GL20.GL_TRUE);
					Class<?> type = method.getReturnType();
					if (type == String.class) return "";
					if (type == boolean.class) return false;
					if (type == int.class) return 1;
					if (type == float.class) return 0f;
					return null;
				});
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class},
				(proxy, method, args) -> {
					if (method.getName().equals("openURI")) urisOuvertes.add((String) args[0]);
					return method.getReturnType() == boolean.class ? true : null;
				});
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
