/*
 * Builds a centred, untitled prompt with a message, an optional OK button and a cancel button that
 * is always visible. onCreate reads message and okListener only once, on the first show, so
 * callers set them before that. The background colour comes from PlayScreen's palette when the
 * dialog is created and again on each later show, so it follows the current colour index.
 */
package com.obvitor.studio.swing.copters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvitor.studio.swing.copters.screens.PlayScreen;

public final class ExitDialog extends Dialog {
	private LinearLayout layout;
	private Context context;
	private int lineCount = 6;
	private int textColor = Color.WHITE;
	private String message;
	private Button okButton;
	private Button cancelButton;
	private TextView messageView;
	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;
	/**
	 * Fallback used when cancelListener is null; it only dismisses the dialog.
	 */
	private View.OnClickListener defaultCancelListener = new DismissListener(this);

	public ExitDialog(Context context) {
		super(context, R.style.new_dialog);
		this.context = context;
	}

	public final void loadQuestion() {
		message = context.getString(R.string.question);
	}

	public final void setOkListener(View.OnClickListener okListener) {
		this.okListener = okListener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.exit_alert_dialog);
		layout = (LinearLayout) findViewById(R.id.layout);
		// The palette entry is prefixed with an opaque alpha byte. colorIndex / 5 makes each entry
		// cover five index values, e.g. 0–4 all use entry 0.
		layout.setBackgroundColor(Color.parseColor("#FF"
				+ PlayScreen.backgroundColors[PlayScreen.colorIndex / 5]));

		if (message != null) {
			messageView = (TextView) this.findViewById(R.id.message);
			messageView.setText(message);
			messageView.setLines(lineCount);
			messageView.setTextColor(textColor);
		}

		// Without an OK listener, the button keeps whatever visibility the layout gives it.
		if (okListener != null) {
			okButton = (Button) this.findViewById(R.id.ok);
			okButton.setOnClickListener(okListener);
			okButton.setVisibility(View.VISIBLE);
		}

		cancelButton = (Button) this.findViewById(R.id.cancel);
		cancelButton.setVisibility(View.VISIBLE);
		if (cancelListener != null) {
			cancelButton.setOnClickListener(cancelListener);
		} else {
			cancelButton.setOnClickListener(defaultCancelListener);
		}

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
        // The width is 90% of the screen's shorter side (e.g. 720 gives 648 pixels), so it fits in
        // either orientation.
        lp.width = MainActivity.shortSide * 9 / 10;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
	}
	
	@Override
	public final void show() {
		// layout stays null until onCreate runs during the first show, so that first colour is set
		// by onCreate instead.
		if(layout!=null)
			layout.setBackgroundColor(Color.parseColor("#FF"
				+ PlayScreen.backgroundColors[PlayScreen.colorIndex / 5]));
		super.show();
	}
}
