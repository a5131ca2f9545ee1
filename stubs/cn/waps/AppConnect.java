/*
 * Stand-in for the AppConnect ad SDK, which no package registry serves. It shows no ads: it only
 * keeps what it was asked, so that a run can see it.
 */
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;

public final class AppConnect {
	private static AppConnect instance;

	private final Context application;
	private boolean popAdPrepared;

	public boolean crashReport = true;
	public LinearLayout bannerLayout;
	public int popAdsShown;
	public boolean closed;

	private AppConnect(Context application) {
		this.application = application;
	}

	/** One instance for the application that the context belongs to. */
	public static synchronized AppConnect getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.application != application) {
			instance = new AppConnect(application);
		}
		return instance;
	}

	public void setCrashReport(boolean crashReport) {
		this.crashReport = crashReport;
	}

	public void initPopAd(Context context) {
		popAdPrepared = true;
	}

	public boolean hasPopAd(Context context) {
		return popAdPrepared;
	}

	public void showPopAd(Context context) {
		if (popAdPrepared) {
			popAdsShown++;
		}
	}

	public void showBannerAd(Context context, LinearLayout layout) {
		bannerLayout = layout;
	}

	public void close() {
		closed = true;
	}
}
