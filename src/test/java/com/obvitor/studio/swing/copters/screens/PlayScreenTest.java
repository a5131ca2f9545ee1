/*
 * Drives a played game through its rounds on the GL thread and reads private state by reflection.
 * It covers the ready panel with a stored best, tapping to start and to flap, scoring once per
 * gate, and the end of a round. At that end the best is saved, the game-over callback reaches the
 * activity, and the gates, platform and tiles move back. Two tests build ScoreTracker, Platform
 * and Ground directly and step them by hand. Every wait polls against a 60 second limit.
 */
package com.obvitor.studio.swing.copters.screens;

import static com.obvitor.studio.swing.copters.GameRun.field;
import static com.obvitor.studio.swing.copters.GameRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.swing.copters.GameRun;
import com.obvitor.studio.swing.copters.core.ScorePrefs;
import com.obvitor.studio.swing.copters.actors.Gate;
import com.obvitor.studio.swing.copters.actors.Ground;
import com.obvitor.studio.swing.copters.actors.Platform;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
	private GameRun run;
	private SharedPreferences prefs;
	private PlayScreen screen;

	@Before
	public void startGame() throws Exception {
		run = new GameRun();
		prefs = run.activity.getSharedPreferences("flappy_bird_sample", Context.MODE_PRIVATE);
		// A stored best of 2 is written before play, so the splash must load it; a score of 3
		// later beats it.
		prefs.edit().putLong("top_score", 2).commit();
		screen = run.play();
		waitFor(() -> screen.startButton != null && screen.startButton.isShown());
	}

	@After
	public void stopGame() throws InterruptedException {
		run.stop();
	}

	/**
	 * The copter's Box2D body and animation time sit in private fields of the screen's bird field.
	 */
	private Body copter() throws Exception {
		return field(field(screen, "bird"), "body");
	}

	private float copterTime() throws Exception {
		return field(field(screen, "bird"), "stateTime");
	}

	@Test
	public void splashGivesWayToReadyPanelWithStoredBest() {
		// The design height keeps a 480 width at the screen's aspect ratio: a 480 by 800 display
		// gives 800.
		assertEquals(480f * Gdx.graphics.getHeight() / Gdx.graphics.getWidth(), CopterGame.designHeight, 0.01f);
		assertTrue(PlayScreen.gameOver);
		assertEquals(2, PlayScreen.bestScore);
	}

	@Test
	public void tapStartsRoundAndLaterTapsFlap() throws Exception {
		run.tap();
		waitFor(() -> !PlayScreen.gameOver);
		assertFalse(screen.startButton.isShown());
		Gate gate = field(screen.scoring, "firstGate");
		float gateY = gate.getGateY();
		waitFor(() -> gate.getGateY() < gateY);
		waitFor(() -> (Float) field(screen.ground, "offsetY") < 0);
		waitFor(() -> (Float) field(screen.tiles, "offset") < 0);

		// Taps in the first second step the colour index but keep the direction.
		for (int i = 0; i < 4; i++) {
			run.tap();
		}
		waitFor(() -> PlayScreen.colorIndex == 4);
		assertEquals(Color.valueOf("288eab"), field(screen, "backgroundColor"));

		// Once the copter has flown for more than a second, a tap steps the colour and also turns
		// the copter to fly left at 4.3.
		waitFor(() -> copterTime() > 1f);
		run.tap();
		waitFor(() -> Color.valueOf("c02f7a").equals(field(screen, "backgroundColor")));
		assertEquals(5, PlayScreen.colorIndex);
		waitFor(() -> copter().getLinearVelocity().x == -4.3f);
	}

	@Test
	public void passingGateScoresOnce() throws Exception {
		run.tap();
		waitFor(() -> !PlayScreen.gameOver);
		// A copter that nothing touches, so that the round goes on while the gates pass.
		Gdx.app.postRunnable(() -> {
			try {
				copter().setActive(false);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		Gate gate = field(screen.scoring, "firstGate");
		waitFor(() -> gate.getGateY() < -CopterGame.designHeight / 4);
		waitFor(() -> Gate.score == 1);
		// A further second with no change shows that the passed gate is not counted again.
		Thread.sleep(1000);
		assertEquals(1, Gate.score);
		assertFalse(PlayScreen.gameOver);
	}

	@Test
	public void touchingWallEndsRoundAndSavesBest() throws Exception {
		run.tap();
		waitFor(() -> !PlayScreen.gameOver);
		Gate.score = 3;
		waitFor(() -> copterTime() > 1f);
		// Reverses the copter, or starts it if the first push has not come yet: it flies left.
		run.tap();
		// The round must end on its own when the copter reaches the wall.
		waitFor(() -> PlayScreen.gameOver);

		assertEquals(3, prefs.getLong("top_score", 0));
		assertEquals(3, ScorePrefs.loadTopScore());
		assertEquals(3, PlayScreen.bestScore);
		// The game-over callback reaches the main thread.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return (int) field(run.activity, "adCounter") == 1;
		});
		assertFalse(screen.startButton.isShown());

		// The higher gate rises further; the platform and the tiles come back up.
		Gate first = field(screen.scoring, "firstGate");
		Gate second = field(screen.scoring, "secondGate");
		// With a design height of 800 a piece is 40, so the higher gate settles at 600 or more and
		// the lower one between 240 and 600.
		float piece = CopterGame.designHeight / 20;
		waitFor(() -> second.getGateY() >= 15 * piece && first.getGateY() >= 6 * piece);
		assertTrue(first.getGateY() < 15 * piece);
		waitFor(() -> (Float) field(screen.ground, "offsetY") == 0);
		waitFor(() -> (Float) field(screen.tiles, "offset") > 0);

		// The copter bounces off the left wall and meets the right one: nothing changes.
		Gate.score = 5;
		waitFor(() -> copter().getLinearVelocity().x > 0);
		waitFor(() -> copter().getLinearVelocity().x < 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, (int) field(run.activity, "adCounter"));
		assertEquals(3, prefs.getLong("top_score", 0));

		waitFor(() -> screen.startButton.isShown());
		run.tap();
		waitFor(() -> !PlayScreen.gameOver);
		// Starting a new round sets the score back to zero.
		assertEquals(0, Gate.score);
	}

	@Test
	public void settleRaisesTheHigherGateFurther() throws Exception {
		// A zero-gravity world and a 480 by 800 stage are enough for the tracker, with no running
		// game behind it.
		ScoreTracker tracker = new ScoreTracker(new World(new Vector2(), false), new Stage(480, 800, true));
		Gate first = field(tracker, "firstGate");
		Gate second = field(tracker, "secondGate");
		tracker.reset();
		// The second gate starts higher; moved down, it falls below the first one.
		second.act(3f);
		assertTrue(second.getGateY() < first.getGateY());

		tracker.settle();
		for (int i = 0; i < 40; i++) {
			first.act(0.1f);
			second.act(0.1f);
		}
		float piece = CopterGame.designHeight / 20;
		assertTrue(first.getGateY() >= 15 * piece);
		assertTrue(second.getGateY() >= 6 * piece && second.getGateY() < 15 * piece);
	}

	@Test
	public void platformAndTilesRiseBackToTheirLimits() throws Exception {
		Platform platform = new Platform(new World(new Vector2(), false));
		Ground tiles = new Ground();
		platform.reset();
		tiles.scrollLeft();
		platform.act(1f);
		tiles.act(1f);
		// One second of motion takes both the platform and the tiles down by 150.
		assertEquals(-150f, (Float) field(platform, "offsetY"), 0.01f);
		assertEquals(-150f, (Float) field(tiles, "offset"), 0.01f);

		platform.lift();
		tiles.rise();
		for (int i = 0; i < 20; i++) {
			platform.act(0.1f);
			tiles.act(0.1f);
		}
		assertEquals(0f, (Float) field(platform, "offsetY"), 0f);
		float tile = CopterGame.designHeight / 8;
		float offset = field(tiles, "offset");
		// The tiles stop within 75 above six tile heights, where a tile is an eighth of the design
		// height.
		assertTrue(offset >= 6 * tile && offset < 6 * tile + 75);
	}
}
