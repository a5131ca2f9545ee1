/*
 * Fixes the design resolution and picks an asset folder from the real display size, then opens the
 * splash screen. designWidth stays 480 while designHeight follows the aspect ratio, so every
 * screen built later shares one coordinate space.
 */
package com.obvitor.studio.swing.copters.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.obvitor.studio.swing.copters.core.Launcher;

public final class CopterGame extends Game {

    public static float designWidth = 480.f;
    public static float designHeight = 800.f;

    public static String assetFolder;

    private Launcher launcher;

    public CopterGame(Launcher launcher) {
        this.launcher = launcher;
    }

    public void startLauncher() {
        this.launcher.launch();
    }

    @Override
    public void create() {
        // For example, a 720x1280 display gives 480 * 1280 / 720 = 853.3.
        designHeight = designWidth * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();

        // The shorter side chooses the folder: 480 gives small, 720 middle and 1080 large.
        float size = Gdx.graphics.getHeight() < Gdx.graphics.getWidth() ? Gdx.graphics.getHeight() : Gdx.graphics.getWidth();

        if (size < 500.f) {
            assetFolder = "data/small/";
        } else if (size >= 500.f && size < 900.f) {
            assetFolder = "data/middle/";
        } else {
            assetFolder = "data/large/";
        }

        System.out.println("SCREEN_HEIGHT:" + designHeight);

        setScreen(new SplashScreen(this));
    }
}
