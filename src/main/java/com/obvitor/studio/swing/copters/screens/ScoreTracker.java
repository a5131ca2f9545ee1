package com.obvitor.studio.swing.copters.screens;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.swing.copters.actors.Gate;

public final class ScoreTracker {

    private Gate firstGate;
    private Gate secondGate;

    private long score;

    public ScoreTracker(World world, Stage stage) {
        firstGate = new Gate(world, 1);
        secondGate = new Gate(world, 2);

        stage.addActor(firstGate);
        stage.addActor(secondGate);
    }

    public void reset() {
        score = 0;
        firstGate.reset();
        secondGate.reset();
    }

    public void settle() {
        // Whichever gate is higher rises further and the other a short way; on equal heights the
        // second gate rises further.
        if (firstGate.getGateY() > secondGate.getGateY()) {
            firstGate.riseFast();
            secondGate.riseSlow();
        }
        else {
            secondGate.riseFast();
            firstGate.riseSlow();
        }
    }

    public long getScore() {
        return score;
    }
}
