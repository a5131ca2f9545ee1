/*
 * Handles the exit dialog's OK button. It closes the AppConnect session, plays the click sound,
 * frees cached assets, asks libGDX to exit, then kills the process.
 */
package com.obvitor.studio.swing.copters;

import android.view.View;

import cn.waps.AppConnect;

import com.badlogic.gdx.Gdx;
import com.obvitor.studio.swing.copters.core.Assets;

final class ExitListener implements View.OnClickListener {
	final MainActivity activity;

	ExitListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppConnect.getInstance(activity).close();
		
		Assets.getSound("btn_click").play();
		Assets.clearCaches();
		Gdx.app.exit();

		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
