/*
 * Draws six tiles that alternate between two columns either side of the screen centre, offset
 * vertically by a three-way scroll state. It starts still. scrollLeft makes the tiles move down in
 * a repeating loop, and rise pushes them up until they sit about six tiles above rest.
 */
package com.obvitor.studio.swing.copters.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.screens.CopterGame;

public final class Ground extends Actor {
	private float offset = 0;
	// 0 scrolls down, 1 stays still, 2 rises
	private int scrollState;
	private float leftColumnX;
	private float rightColumnX;
	private float tileSize;
	private float tileWidth;

	public Ground() {
		this.offset = 0;
		tileSize = CopterGame.designHeight / 8f;
		// The width is tileSize scaled by 95/57, e.g. tileSize 100 gives about 166.7.
		tileWidth = tileSize * 95 / 57;
		
		leftColumnX = CopterGame.designWidth/2f - tileWidth;
		rightColumnX = CopterGame.designWidth/2f;
		
		scrollState = 1;
	}
	
	public final void scrollLeft(){
		scrollState = 0;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		switch(scrollState){
		case 0:
			offset -= delta * 150f;
			// The tiles repeat every four tileSize (right column at 1, 5, 9; left at 3, 7, 11), so
			// wrapping after four tiles keeps the pattern seamless at 150 pixels per second.
			if(offset<-4*tileSize)
				offset = 0;
			break;
		case 1:
			offset = 0;
			break;
		case 2:
			// The offset only grows while below six tiles, so it can overshoot by one frame's step
			// of 750*delta before stopping.
			if(offset<tileSize*6)
				offset += delta * 750f;
			break;
		}
	}

	public final void rise() {
		scrollState = 2;
	}


	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		switch(scrollState){
		case 1:
			offset = 0;
			break;
		}
		batch.draw(Assets.tileSprite,  rightColumnX, offset + tileSize, tileWidth, tileSize);
		batch.draw(Assets.tileSprite,  leftColumnX, offset + tileSize*3, tileWidth, tileSize);
		batch.draw(Assets.tileSprite,  rightColumnX, offset + tileSize*5, tileWidth, tileSize);
		batch.draw(Assets.tileSprite,  leftColumnX, offset + tileSize*7, tileWidth, tileSize);
		batch.draw(Assets.tileSprite,  rightColumnX, offset + tileSize*9, tileWidth, tileSize);
		batch.draw(Assets.tileSprite,  leftColumnX, offset + tileSize*11, tileWidth, tileSize);
	}
}
