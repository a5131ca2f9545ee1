/*
 * Runs the rounds: owns the Box2D world, stage and actors, steps physics and redraws each frame,
 * and turns touches into flaps or a restart. show builds everything and must run before render or
 * touchDown. It leaves gameOver true, so the first touch on the shown start panel resets the bird,
 * gates, platform and ground and begins play. ContactHandler shares this screen's package fields
 * and the static gameOver and bestScore, and it ends each round. The next touch after the panel
 * reappears starts another round.
 */
package com.obvitor.studio.swing.copters.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.swing.copters.actors.Bird;
import com.obvitor.studio.swing.copters.actors.Ground;
import com.obvitor.studio.swing.copters.actors.Platform;
import com.obvitor.studio.swing.copters.actors.ScoreBox;
import com.obvitor.studio.swing.copters.actors.ScoreLabel;
import com.obvitor.studio.swing.copters.actors.ScorePanel;
import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.core.ScorePrefs;

public final class PlayScreen implements InputProcessor, Screen {

    /**
     * These hold 100 only until show recomputes them from the design size.
     */
    public static float centerX = 100.f;
    public static float margin = 100.f;
    public static float playHeight = 100.f;
    /**
     * Shared with ContactHandler: true between rounds, false while one runs; touchDown branches on
     * it.
     */
    public static boolean gameOver;
    public static long bestScore = 0;

    public static String[] backgroundColors = {
            "288eab",
            "c02f7a",
            "4d387b",
            "f92d4f",
            "198575",
            "15a7e4",
            "1be1da",
            "204f48",
            "0d6425",
            "4d651a",
            "572e0c",
            "93579c",
            "d5821f",
            "46498e",
            "2e7a90",
            "692d86",
            "921a5b",
            "b2762f",
            "c36034",
            "7d5676",
            "575757",
    };
    /**
     * Counts flaps from 0 up to 100 and wraps to 0 after that, so colorIndex / 5 stays within 0 to
     * 20, the valid indices of the 21 colours.
     */
    public static int colorIndex = 0;

    private OrthographicCamera camera;

    private Color backgroundColor;

    private World world;

    private Box2DDebugRenderer debugRenderer;
    private Bird bird;

    // ground and start button
    ScorePanel startButton;
    Platform ground;

    private Stage stage;

    ScoreTracker scoring;
    private ScoreBox bestLabel;
    private ScoreBox scoreLabel;
    /**
     * Package-visible so ContactHandler can overwrite it with the gate score when a round ends.
     */
    long score;
    private boolean debugEnabled = false;

    /**
     * Built at field initialisation, so the handler already holds this screen when show registers
     * it with the world.
     */
    private ContactListener contactListener = new ContactHandler(this);

    CopterGame game;
    public PlayScreen(CopterGame game) {
        this.game = game;
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved (int screenX, int screenY) {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        // fill background
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g,
                backgroundColor.b, backgroundColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // step the physics simulation forward by the frame time
        world.step(Gdx.graphics.getDeltaTime(), 5, 1);

        score = scoring.getScore();

        // During play best only rises on screen; ContactHandler alone writes it to preferences.
        if (bestScore < score) {
            bestScore = score;
        }

        bestLabel.setValue(bestScore);
        scoreLabel.setValue(score);

        stage.act();
        stage.draw();

        if (debugEnabled) {
            debugRenderer.render(world, camera.combined);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean scrolled (int amount) {
        return false;
    }


    @Override
    public void show() {
        // With a 480x800 design this gives centerX 240 and playHeight 800 - 240 = 560.
        centerX = CopterGame.designWidth / 2;
        margin = 120.f;
        playHeight = CopterGame.designHeight - margin * 2;

        // The world has zero gravity, so it pulls on no body by itself, and the false argument
        // disables body sleeping.
        world = new World(new Vector2(0, 0.f), false);
        world.setContactListener(this.contactListener);
        debugRenderer = new Box2DDebugRenderer();

        // construct the camera
        camera = new OrthographicCamera(CopterGame.designWidth / 100.f, CopterGame.designHeight / 100.f);

        //construct the stage
        stage = new Stage(CopterGame.designWidth, CopterGame.designHeight, true);

        // construct the bird
        bird = new Bird(world);

        ground = new Platform(world);
        tiles = new Ground();

        // construct the score label
        scoreLabel = new ScoreBox(70.f, CopterGame.designHeight * 4 / 5, Assets.getTexture("score"));

        // construct the best label
        bestLabel = new ScoreBox(CopterGame.designWidth - 70.f - 140.f, CopterGame.designHeight * 4 / 5, Assets.getTexture("best"));

        // construct the start button
        startButton = new ScorePanel();

        startButton.resetTimer();

        stage.addActor(tiles);
        // The gates are added between the tiles and the ground, so the stage draws them in that
        // order, behind the ground, bird and panels.
        scoring = new ScoreTracker(world, stage);
        stage.addActor(ground);
        stage.addActor(bird);
        stage.addActor(startButton);
        stage.addActor(new ScoreLabel());

        // Touches come straight to this screen, which forwards them to the stage itself in
        // touchDown and touchUp.
        Gdx.input.setInputProcessor(this);

        // Starts between rounds, so the first tap takes the restart branch in touchDown.
        gameOver = true;

        bestScore = ScorePrefs.loadTopScore();

        backgroundColor = Color.valueOf(backgroundColors[0]);

        bestScore = ScorePrefs.loadTopScore();
    }

    @Override
    public void hide() {

    }

    Ground tiles;

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The stage sees the touch first; this method returns false whatever the stage does.
        stage.touchDown(screenX, screenY, pointer, button);

        if (! PlayScreen.gameOver) {
            colorIndex++;
            // For example, the 37th flap gives 37 / 5 = 7, the eighth colour; every five flaps
            // move to the next colour.
            if (colorIndex > 100) {
                colorIndex = 0;
            }
            backgroundColor = Color.valueOf(backgroundColors[colorIndex / 5]);

            bird.flap();
        } else {
            // Touches between rounds do nothing until the start panel reports itself shown.
            if (startButton.isShown()) {
                // reset
                bird.reset();
                bird.flap();

                startButton.hide();

                // Cleared here so contacts in the next render's physics step can end this round.
                gameOver = false;
                score = 0;
                scoring.reset();
                ground.reset();
                tiles.scrollLeft();
            }
        }

        return false;
    }

    @Override
    public boolean touchDragged (int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        stage.touchUp(screenX, screenY, pointer, button);
        return false;
    }
}
