/*
 * Launches the game on the desktop backend with a titled 960x600 window.
 */
package com.teldefen.poet;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: opens the game in a 16:10 window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Поэты России");
		// 960x600 is half the 1920x1200 stage that the screens fit into.
		config.setWindowedMode(960, 600);
		new Lwjgl3Application(new Poet(), config);
	}
}
