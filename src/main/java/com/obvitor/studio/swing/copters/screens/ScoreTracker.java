package com.obvitor.studio.swing.copters.screens;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obvitor.studio.swing.copters.actors.Gate;

public final class ScoreTracker {

    private Gate leftCopter;
    private Gate rightCopter;

    private long score;

    public ScoreTracker(World world, Stage stage) {
        leftCopter = new Gate(world, 1);
        rightCopter = new Gate(world, 2);

        stage.addActor(leftCopter);
        stage.addActor(rightCopter);
    }

    public void reset() {
        score = 0;
        leftCopter.reset();
        rightCopter.reset();
    }

    public void settle() {
        // Whichever gate is higher rises further and the other a short way; on equal heights the
        // right gate rises further.
        if (leftCopter.getGateY() > rightCopter.getGateY()) {
            leftCopter.riseFast();
            rightCopter.riseSlow();
        }
        else {
            rightCopter.riseFast();
            leftCopter.riseSlow();
        }
    }

    public long getScore() {
        return score;
    }
}
