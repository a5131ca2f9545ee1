/*
 * Plays the game until the ready panel shows, then prints the loaded best score. Robolectric's log
 * goes to standard output, and the GL thread is halted at the end.
 */
package com.obvitor.studio.swing.copters.screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.obvitor.studio.swing.copters.GameRun;

/** The start: MainActivity on the Robolectric host, drawn until the ready panel shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		GameRun run = new GameRun();
		final PlayScreen screen = run.play();
		GameRun.waitFor(() -> screen.startButton != null && screen.startButton.isShown());
		System.out.println("PlayScreen: ready panel shown, best score " + PlayScreen.bestScore);
		// Halting waits for the last frame to finish before the test returns.
		run.stop();
	}
}
