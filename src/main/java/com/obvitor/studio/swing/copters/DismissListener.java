/*
 * Cancel handler for the exit dialog: it plays the click sound and closes the dialog without
 * leaving the game.
 */
package com.obvitor.studio.swing.copters;

import android.view.View;

import com.obvitor.studio.swing.copters.core.Assets;

final class DismissListener implements View.OnClickListener {
	final ExitDialog dialog;

	DismissListener(ExitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		Assets.getSound("btn_click").play();
		dialog.dismiss();
	}
}
