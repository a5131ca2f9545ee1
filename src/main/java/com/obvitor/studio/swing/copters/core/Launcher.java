/*
 * Single-method hook that CopterGame.startLauncher calls whenever a round ends in a collision.
 */
package com.obvitor.studio.swing.copters.core;

public interface Launcher {
    void launch();
}
