/*
 * Checks MainActivity straight after Robolectric setup, with no frame drawn. The banner ad must
 * sit in R.id.ad and the exit dialog must carry the question text. A pop ad must show on every
 * fifteenth startLauncher call, while adCounter wraps back to zero.
 */
package com.obvitor.studio.swing.copters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;
import android.widget.TextView;

import cn.waps.AppConnect;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startPreparesExitDialogAndShowsBanner() {
		MainActivity activity = new GameRun().activity;

		assertSame(activity.findViewById(R.id.ad), AppConnect.getInstance(activity).bannerLayout);
		activity.exitDialog.show();
		TextView message = (TextView) activity.exitDialog.findViewById(R.id.message);
		assertEquals(activity.getString(R.string.question), message.getText().toString());
	}

	@Test
	public void everyFifteenthGameOverShowsPopAd() {
		GameRun run = new GameRun();
		AppConnect ads = AppConnect.getInstance(run.activity);

		// For example, after 14 calls no ad has shown and the counter is 14; at 15 there is one ad
		// and the counter is 0; at 30 there are two ads and the counter is 0.
		for (int gameOvers = 1; gameOvers <= 30; gameOvers++) {
			run.game.startLauncher();
			// Counts are read only after the main looper has run what startLauncher posted to it.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(gameOvers / 15, ads.popAdsShown);
			assertEquals(gameOvers % 15, run.activity.adCounter);
		}
	}
}
