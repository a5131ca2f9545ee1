/*
 * Shows a centred logo on white while the files queued by Assets.loadAssets load. It switches to
 * PlayScreen once loading has finished and more than three seconds have passed. show queues the
 * assets and builds the stage, render polls Assets.finishLoading each frame, and hide frees the
 * stage and the logo texture when the game leaves this screen.
 */
package com.obvitor.studio.swing.copters.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.obvitor.studio.swing.copters.core.Assets;

public final class SplashScreen implements Screen {

    private CopterGame game;

    private TextureRegion logoRegion;
    private Stage stage;

    private float elapsed;

    public SplashScreen(CopterGame game) {
        this.game = game;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void hide() {
        // setScreen calls hide on this screen when PlayScreen replaces it, so both are freed at
        // that switch.
        stage.dispose();
        logoRegion.getTexture().dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        elapsed += delta;

        stage.act();
        stage.draw();

        // finishLoading is evaluated first every frame, so loading keeps advancing even before
        // three seconds are up.
        if (Assets.finishLoading() && elapsed > 3.f) {
            this.game.setScreen(new PlayScreen(this.game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        Texture.setEnforcePotImages(false);

        // load the assets
        Assets.loadAssets();

        logoRegion = new TextureRegion(new Texture(Gdx.files.internal("data/logo.png")));

        this.stage = new Stage(CopterGame.designWidth, CopterGame.designHeight, true);

        Image image = new Image(logoRegion);

        float logoWidth = CopterGame.designWidth * 4 / 5;
        // Height follows width at 445:700. With a 480-wide design the logo is 384 by about 244.1,
        // and with height 800 it sits at about (48, 277.9).
        float logoHeight = 445.f * logoWidth / 700.f;

        image.setSize(logoWidth, logoHeight);

        image.setPosition((CopterGame.designWidth - logoWidth) / 2, (CopterGame.designHeight - logoHeight) / 2);

        stage.addActor(image);
    }
}
