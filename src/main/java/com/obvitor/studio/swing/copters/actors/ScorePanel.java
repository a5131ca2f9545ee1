/*
 * Overlay that becomes visible once more than two seconds have passed since construction or
 * resetTimer. It shows the ready and tap images plus two badges near the top, one with Gate.score
 * and one with PlayScreen.bestScore, each centred. hide sets the timer to -1, which stops the
 * count, so the panel stays hidden until resetTimer is called.
 */
package com.obvitor.studio.swing.copters.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.screens.CopterGame;
import com.obvitor.studio.swing.copters.screens.PlayScreen;

public final class ScorePanel extends Actor {
	private float timer;
	
	private float panelWidth = 160;
	/**
	 * The height keeps a 508:270 ratio to the width, e.g. 160 wide gives about 301 high.
	 */
	private float panelHeight = panelWidth*508/270;
	private float buttonWidth;
	private float buttonHeight;
	private float buttonY;

	public ScorePanel() {
		setVisible(false);
		buttonWidth = 140;
		buttonHeight = 70;
		// Badges sit half a badge height below the top: with a height of 70, y is designHeight -
		// 105 and the top edge is at designHeight - 35.
		buttonY = CopterGame.designHeight - buttonHeight*3/2;
	}

	public final void resetTimer() {
		timer = 0;
	}

	@Override
	public final void act(float delta) {
		// -1 is the stopped marker set by hide; any other value keeps counting toward the
		// two-second reveal.
		if(timer!=-1){
			timer += delta;
			if(timer > 2){
				setVisible(true);
			}
		}
		super.act(delta);
	}
	
	public final void hide() {
		timer = -1;
		setVisible(false);
	}

	public final boolean isShown() {
		return isVisible();
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(Assets.readySprite, (CopterGame.designWidth-350)/2f, CopterGame.designHeight*2f/3f, 350, 80);
		batch.draw(Assets.tapSprite, (CopterGame.designWidth-panelWidth)/2, (CopterGame.designHeight-panelHeight)/2 - 50, panelWidth, panelHeight);
		batch.draw(Assets.scoreSprite, 50, buttonY, buttonWidth, buttonHeight);
		
		
		Assets.titleFont.setScale(1f);
		TextBounds bounds = Assets.titleFont.getBounds(String.valueOf(Gate.score));
		// The score is centred across the left badge. libGDX places text from its top, so adding
		// the text height plus 7 puts its bottom about 7 pixels above the badge's lower edge.
		Assets.titleFont.draw(batch, String.valueOf(Gate.score), 50 + (buttonWidth-bounds.width)/2, buttonY + bounds.height + 7);
		
		
		batch.draw(Assets.bestSprite, CopterGame.designWidth - 50 - buttonWidth, buttonY, buttonWidth, buttonHeight);
		
		
		Assets.titleFont.setScale(1f);
		bounds = Assets.titleFont.getBounds(String.valueOf(PlayScreen.bestScore));
		// The same centring is used in the right badge, which ends 50 pixels from the right edge,
		// mirroring the left one.
		Assets.titleFont.draw(batch, String.valueOf(PlayScreen.bestScore), CopterGame.designWidth - 50 - buttonWidth+ (buttonWidth-bounds.width)/2, buttonY + bounds.height+7);
		super.draw(batch, parentAlpha);
	}
}
