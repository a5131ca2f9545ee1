/*
 * Draws the static Gate.score as text, centred across the design width at seven eighths of the
 * design height; the value is read afresh on each draw, so nothing needs to push updates to it.
 */
package com.obvitor.studio.swing.copters.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.screens.CopterGame;

/**
 * ScoreLabel displays the score obtained during the game (i.e. number of gates
 * completed).
 *
 */
public final class ScoreLabel extends Actor
{
	/** {@inheritDoc} */
	@Override
	public void act(final float delta) { 
		super.act(delta);
	}

	/** {@inheritDoc} */
	@Override
	public void draw(final SpriteBatch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The same string is measured and drawn, so subtracting its width from designWidth and
		// halving gives a centred x.
		TextBounds bounds = Assets.numberFont.getBounds(String.valueOf(Gate.score));

		Assets.numberFont.draw(
			batch, 
			String.valueOf(Gate.score), 
			(CopterGame.designWidth - bounds.width) / 2, 
			CopterGame.designHeight * 7 / 8);
	}
}
