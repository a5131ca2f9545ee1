/*
 * Treats any fixture pair touching while a round runs as a crash and ends the round. It records
 * the score and writes a new best to preferences. It then plays the death sound, flags game over
 * and fires the launcher. Finally it sends the gates, start panel, platform and ground into their
 * end-of-round motions and updates both colliding elements.
 */
package com.obvitor.studio.swing.copters.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.obvitor.studio.swing.copters.actors.Element;
import com.obvitor.studio.swing.copters.actors.Gate;
import com.obvitor.studio.swing.copters.core.Assets;

final class ContactHandler implements ContactListener {

    private final PlayScreen screen;

    ContactHandler(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void beginContact(Contact contact) {
        // Box2D can report several contacts in one step; because the flag is set below, only the
        // first of them ends the round.
        if (PlayScreen.gameOver) {
            return;
        }

        Fixture a = contact.getFixtureA();
        Fixture b = contact.getFixtureB();

        // Each fixture's user data must be an Element or null, or this cast throws.
        Element elementA = (Element) a.getUserData();
        Element elementB = (Element) b.getUserData();

        // The score comes from Gate.score, not from the tracker, and goes to disk only when it
        // beats the stored best.
        screen.score = Gate.score;
        if (screen.score > PlayScreen.bestScore) {
            PlayScreen.bestScore = screen.score;

            Preferences prefs = Gdx.app.getPreferences("flappy_bird_sample");
            prefs.putLong("top_score", screen.score);
            prefs.flush();
        }

        // play a sound
        Assets.getSound("bird_dead").play();

        // Set before the launcher and animations run, so any further contact in this or later
        // steps returns at the top.
        PlayScreen.gameOver = true;

        screen.game.startLauncher();

        // show start button
        screen.scoring.settle();
        screen.startButton.resetTimer();
        screen.ground.lift();
        screen.tiles.rise();

        if (elementA != null) {
            elementA.update();
        }

        if (elementB != null) {
            elementB.update();
        }
    }


    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
