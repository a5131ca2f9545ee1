package com.obvitor.studio.swing.copters;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.obvitor.studio.swing.copters.actors.Gate;
import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.screens.CopterGame;
import com.obvitor.studio.swing.copters.screens.PlayScreen;

import gpu.GLThread;

/**
 * MainActivity started on the Robolectric host and, where libGDX's native code loads, its game
 * drawn by the GL thread stand-in.
 */
public final class GameRun {
	/** libGDX 0.9.9's native code is built for x86_64 only. */
	public static final boolean X86 = System.getProperty("os.arch").matches("amd64|x86_64");

	public final MainActivity activity;
	public final CopterGame game;
	private GLThread glThread;

	public GameRun() {
		// Where the natives cannot load, the activity is still built, and play() then skips the
		// test.
		GdxNativesLoader.disableNativesLoading = !X86;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		game = (CopterGame) activity.getApplicationListener();
	}

	/** Draws frames until the splash has given way to the play screen. */
	public PlayScreen play() throws Exception {
		// A failed assumption marks the test as skipped, not failed.
		assumeTrue("libGDX's native code runs on x86_64 only", X86);
		// Each test is a new process: nothing loaded or scored yet.
		Field loaded = Assets.class.getDeclaredField("loaded");
		loaded.setAccessible(true);
		// The field is static, so the target is null.
		loaded.setBoolean(null, false);
		PlayScreen.colorIndex = 0;
		Gate.score = 0;
		// The statics are reset before the GL thread starts, so that its first frames see them.
		glThread = new GLThread(activity);
		glThread.start();
		waitFor(() -> game.getScreen() instanceof PlayScreen);
		return (PlayScreen) game.getScreen();
	}

	/** A touch on the game view, as a finger would give it. */
	public void tap() {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Both events share one time and the point (100, 100), with no meta state.
			MotionEvent event = MotionEvent.obtain(now, now, action, 100, 100, 0);
			((AndroidGraphics) activity.getGraphics()).getView().dispatchTouchEvent(event);
			event.recycle();
		}
	}

	public void stop() throws InterruptedException {
		// This is null when play() was skipped by its assumption or never called.
		if (glThread != null) {
			glThread.halt();
		}
	}

	/** A private field's value, for what the game keeps to itself. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object target, String name) throws Exception {
		// getDeclaredField looks only in the object's own class, so a field inherited from a
		// superclass throws NoSuchFieldException.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		// The cast is unchecked: a wrong T fails only where the caller uses the value.
		return (T) field.get(target);
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 5 ms for up to 60 s. An exception from the condition ends the wait at once.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}
}
