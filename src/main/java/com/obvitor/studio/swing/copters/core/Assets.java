/*
 * Loads the game's atlas, sounds and fonts through a single AssetManager and exposes them as
 * static fields and keyed lookups. loadAssets only queues the files, and finishLoading must then
 * be polled, each call advancing the manager. On the first poll that finds everything loaded, it
 * pulls out the fonts, sounds, sprites and both copter animations once, then latches the loaded
 * flag. getSound and getTexture read maps that loadAssets creates, so loadAssets has to run before
 * any other call here.
 */
package com.obvitor.studio.swing.copters.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public final class Assets {

    public static BitmapFont titleFont;
    public static BitmapFont numberFont;

    public static Animation animation;

    public static TextureRegion tileSprite;
    public static TextureRegion bottomImageSprite;
    public static TextureRegion bottomPlatformSprite;

    public static TextureRegion hammerSprite;
    public static TextureRegion hammerFlippedSprite;
    public static TextureRegion hammerHSprite;

    public static TextureRegion readySprite;
    public static TextureRegion tapSprite;
    public static TextureRegion bestSprite;
    public static TextureRegion scoreSprite;

    public static Animation flippedCopterAnimation;
    public static Animation copterAnimation;

    private static HashMap<String, TextureRegion> textureMap;
    private static HashMap<String, Sound> soundMap;

    private static AssetManager assetManager;

    /**
     * Latches true after the one-time extraction, so later finishLoading polls skip it and just
     * return true.
     */
    private static boolean loaded = false;

    public static TextureRegion getTexture(String key) {
        return textureMap.get(key);
    }

    /**
     * Each call replaces the manager and both maps, dropping whatever an earlier manager had
     * queued. Files are only queued here; none can be fetched until finishLoading reports true.
     */
    public static void loadAssets() {
        assetManager = new AssetManager();

        textureMap = new HashMap<>();
        soundMap = new HashMap<>();

        Texture.setEnforcePotImages(false);

        assetManager.load("data/res.pack", TextureAtlas.class);

        assetManager.load("data/sound/die.ogg", Sound.class);
        assetManager.load("data/sound/bird_pass.wav", Sound.class);
        assetManager.load("data/sound/bird_wing.ogg", Sound.class);
        assetManager.load("data/sound/merge.ogg", Sound.class);
        assetManager.load("data/sound/popup.wav", Sound.class);
        assetManager.load("data/sound/btn_click.ogg", Sound.class);

        assetManager.load("data/font/flappy2048.fnt", BitmapFont.class);
        assetManager.load("data/font/number.fnt", BitmapFont.class);
    }

    public static Sound getSound(String key) {
        return soundMap.get(key);
    }

    /**
     * While update() still has queued work this returns false, so callers keep polling it,
     * typically once per frame. The extraction block runs only on the first poll where update()
     * reports completion.
     */
    public static boolean finishLoading() {
        // finish loading all assets
        if (assetManager.update()) {
            if (! loaded) {
                titleFont = assetManager.get("data/font/flappy2048.fnt", BitmapFont.class);
                titleFont.setColor(Color.valueOf("9A4B08"));
                titleFont.setScale(1.0f);

                numberFont = assetManager.get("data/font/number.fnt", BitmapFont.class);
                numberFont.setScale(1.0f);

                soundMap.put("bird_wing", assetManager.get("data/sound/bird_wing.ogg", Sound.class));
                soundMap.put("bird_pass", assetManager.get("data/sound/bird_pass.wav", Sound.class));
                soundMap.put("bird_dead", assetManager.get("data/sound/die.ogg", Sound.class));

                soundMap.put("tile_merge", assetManager.get("data/sound/btn_click.ogg", Sound.class));
                soundMap.put("popup", assetManager.get("data/sound/popup.wav", Sound.class));
                soundMap.put("btn_click", assetManager.get("data/sound/merge.ogg", Sound.class));

                TextureAtlas atlas = assetManager.get("data/res.pack", TextureAtlas.class);

                tileSprite = atlas.createSprite("tile");
                bottomImageSprite = atlas.createSprite("bottom_image");
                bottomPlatformSprite = atlas.createSprite("bottom_platform");

                hammerSprite = atlas.createSprite("hammer");
                // createSprite returns a new sprite on each call, so mirroring this one leaves
                // hammerHSprite, built from the same region below, unmirrored.
                hammerFlippedSprite = atlas.createSprite("hammer_h");
                hammerFlippedSprite.flip(true, false);

                hammerHSprite = atlas.createSprite("hammer_h");
                readySprite = atlas.createSprite("ready");
                tapSprite = atlas.createSprite("tap");
                bestSprite = atlas.createSprite("best");
                scoreSprite = atlas.createSprite("score");

                TextureRegion frames[] = new TextureRegion[]{
                        atlas.createSprite("copters1"),
                        atlas.createSprite("copters2"),
                        atlas.createSprite("copters3"),
                        atlas.createSprite("copters4")
                };
                // A frame duration of 1/20f is 0.05 s, so the four frames cycle every 0.2 s.
                copterAnimation = new Animation(1 / 20f,frames);

                // Fresh sprites are created rather than reusing frames, because flip mutates a
                // region in place and would also mirror copterAnimation.
                TextureRegion flippedFrames[] = new TextureRegion[]{
                        atlas.createSprite("copters1"), atlas.createSprite("copters2"), atlas.createSprite("copters3"), atlas.createSprite("copters4")
                };

                for(TextureRegion region : flippedFrames) {
                    region.flip(true, false);
                }
                flippedCopterAnimation = new Animation(1 / 20f, flippedFrames);

                loaded = true;
            }
        }

        return loaded;
    }

    /**
     * Afterwards getSound returns null for every key, because loaded stays true and finishLoading
     * never refills the map.
     */
    public static void clearCaches() {
        textureMap.clear();
        soundMap.clear();

        animation = null;
    }
}
