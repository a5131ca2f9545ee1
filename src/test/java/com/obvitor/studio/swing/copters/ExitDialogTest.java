/*
 * Checks the exit dialog that the back key opens on a running game. A back press must show the
 * dialog and one pop ad, with the dialog's layout coloured from PlayScreen.colorIndex and its
 * width set to nine tenths of MainActivity.shortSide. Cancel hides the dialog and the activity
 * goes on. OK closes the ad SDK, leaves Assets without the btn_click sound, finishes the activity
 * and kills the process. Each test plays a new GameRun and halts its GL thread afterwards.
 */
package com.obvitor.studio.swing.copters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import cn.waps.AppConnect;

import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.screens.PlayScreen;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
	private GameRun run;
	private AppConnect ads;

	@Before
	public void startGame() throws Exception {
		run = new GameRun();
		run.play();
		// getInstance keeps one AppConnect per application context, so this is the same object the
		// activity reports its ads to.
		ads = AppConnect.getInstance(run.activity);
	}

	@After
	public void stopGame() throws InterruptedException {
		run.stop();
	}

	/**
	 * Sends a whole back press, down then up, and fails at once unless the activity's exitDialog
	 * is showing afterwards.
	 */
	private ExitDialog back() {
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(run.activity.exitDialog.isShowing());
		return run.activity.exitDialog;
	}

	/**
	 * The cast needs the layout's background to be a plain ColorDrawable; any other drawable
	 * throws ClassCastException.
	 */
	private static int background(ExitDialog dialog) {
		return ((ColorDrawable) dialog.findViewById(R.id.layout).getBackground()).getColor();
	}

	@Test
	public void backThenCancelKeepsPlaying() throws Exception {
		ExitDialog dialog = back();

		// The ad SDK counts a pop ad only once initPopAd has run, so a count of one also shows
		// that the activity prepared it.
		assertEquals(1, ads.popAdsShown);
		assertEquals(Color.parseColor("#288eab"), background(dialog));
		assertEquals(MainActivity.shortSide * 9 / 10, dialog.getWindow().getAttributes().width);

		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		// Runs whatever the cancel click posted to the main thread before checking that the
		// activity is not finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(run.activity.isFinishing());

		// Changing the index between two shows must recolour the same dialog when it opens again.
		PlayScreen.colorIndex = 12;
		back();
		assertEquals(Color.parseColor("#4d387b"), background(dialog));
	}

	@Test
	public void backThenOkLeavesTheGame() throws Exception {
		back().findViewById(R.id.ok).performClick();

		assertTrue(ads.closed);
		assertEquals(null, Assets.getSound("btn_click"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(run.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
