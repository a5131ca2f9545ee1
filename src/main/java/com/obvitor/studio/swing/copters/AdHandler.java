/*
 * Counts messages of type 1 on the handler's thread. On every fifteenth one, it asks AppConnect
 * whether a pop-up ad is ready and shows it if so.
 */
package com.obvitor.studio.swing.copters;

import android.os.Handler;
import android.os.Message;

import cn.waps.AppConnect;

final class AdHandler extends Handler {
	final MainActivity activity;

	AdHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			activity.adCounter++;
			// The counter resets whether or not an ad was shown, so the next check comes fifteen
			// messages later.
			if(activity.adCounter==15){
				boolean hasPopAd = AppConnect.getInstance(activity).hasPopAd(activity);
				System.out.println("hasPopAd=" + hasPopAd);
				if(hasPopAd)
					AppConnect.getInstance(activity).showPopAd(activity);
				activity.adCounter=0;
			}
			break;
		}
	}

}
