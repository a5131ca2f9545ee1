/*
 * Hosts the libGDX copter game and places ads around it. onCreate starts the game with a callback
 * that posts to the ad handler. It then records the screen's long and short sides, prepares the
 * exit dialog and overlays a banner ad view. The back key opens the exit dialog instead of closing
 * the activity.
 */
package com.obvitor.studio.swing.copters;

import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.waps.AppConnect;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.screens.CopterGame;

public class MainActivity extends AndroidApplication {
	public ExitDialog exitDialog;
	/**
	 * Static so that ExitDialog can size itself from them; both are set in onCreate.
	 */
	public static int longSide;
	public static int shortSide;
	/**
	 * Receives message 1 from GameOverCallbackImpl; adCounter tracks those messages for AdHandler.
	 */
	Handler handler;
	int adCounter = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConnect.getInstance(this);
		AppConnect.getInstance(this).setCrashReport(false);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useGL20 = false;
		initialize(new CopterGame(new GameOverCallbackImpl(this)), config);
		
		Display display = getWindowManager().getDefaultDisplay();
		// Max and min make these values independent of orientation, e.g. 1280x720 gives longSide
		// 1280 and shortSide 720.
		longSide = display.getWidth() > display.getHeight() ? display.getWidth() : display.getHeight();
        shortSide = display.getWidth() < display.getHeight() ? display.getWidth() : display.getHeight();
        
        exitDialog = new ExitDialog(this);
        exitDialog.loadQuestion();
        exitDialog.setOkListener(new ExitListener(this));
        
        AppConnect.getInstance(this).initPopAd(this);
        
        View view = LayoutInflater.from(this).inflate(R.layout.main, null);
        // addContentView layers the banner over the game view set by initialize rather than
        // replacing it.
        this.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout ad = (LinearLayout)view.findViewById(R.id.ad);
        AppConnect.getInstance(this).showBannerAd(this, ad);
        handler = new AdHandler(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity stays open and the dialog decides
		// whether to exit.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Assets.getSound("popup").play();
			exitDialog.show();
			
			AppConnect.getInstance(this).showPopAd(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
