/*
 * Reads the best score from the same preferences name and key that ContactHandler writes,
 * returning 0 when nothing is stored.
 */
package com.obvitor.studio.swing.copters.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class ScorePrefs {
    public static long loadTopScore() {
        Preferences prefs = Gdx.app.getPreferences("flappy_bird_sample");
        return prefs.getLong("top_score", 0);
    }
}
