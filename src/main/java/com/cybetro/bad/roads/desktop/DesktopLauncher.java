/*
 * Desktop start: a 1280 by 720 window runs the game, whose platform bridge is built on a new
 * Billing.
 */
package com.cybetro.bad.roads.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cybetro.bad.roads.BadRoadsGame;
import com.cybetro.bad.roads.stubs.Billing;

public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bad Roads");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new BadRoadsGame(new DesktopSpecificCode(new Billing())), config);
	}
}
