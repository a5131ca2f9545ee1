/*
 * Adapts the Launcher callback to the activity by posting message 1 to its handler. AdHandler then
 * counts the message on the thread that created that handler.
 */
package com.obvitor.studio.swing.copters;

import com.obvitor.studio.swing.copters.core.Launcher;

final class GameOverCallbackImpl implements Launcher {
	final MainActivity activity;

	GameOverCallbackImpl(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void launch() {
		activity.handler.sendEmptyMessage(1);
	}

}
