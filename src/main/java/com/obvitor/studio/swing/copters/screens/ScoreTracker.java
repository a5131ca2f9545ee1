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
        // Whichever gate has the larger offset is raised and the other lowered; on equal offsets
        // the right gate is raised.
        if (leftCopter.getOffset() > rightCopter.getOffset()) {
            leftCopter.raise();
            rightCopter.lower();
        }
        else {
            rightCopter.raise();
            leftCopter.lower();
        }
    }

    public long getScore() {
        return score;
    }
}
