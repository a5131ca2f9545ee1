package com.obvitor.studio.swing.copters.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obvitor.studio.swing.copters.core.Assets;

/**
 * ScoreBox draws a number centred on a background image.
 *
 */
public final class ScoreBox extends Actor
{
	/** Value currently displayed. */
	private String text = "0";

	/** X position. */
	private float x;

	/** Y position. */
	private float y;

	/** Box width. */
	private float width;

	/** Box height. */
	private float height;

	/** Background sprite. */
	private TextureRegion background;

	/**
	 * Construct the score box with the specified position and background.
	 * @param x the x (bottom left) location.
	 * @param y the y (bottom left) location.
	 * @param background the background TextureRegion.
	 */
	public ScoreBox(
		final float x, 
		final float y, 
		final TextureRegion background) 
	{
		this.x = x;
		this.y = y;
		this.background = background;
		// Box size is fixed at 140 by 70 pixels whatever the background's own size.
		width = 140;
		height = 70;
	}

	/**
	 * Sets the value to the given number.
	 * @param value current score.
	 */
	public void setValue(final long value) {
		// Stored as text so draw() does not convert the number every frame.
		text = String.valueOf(value);
	}

	/** {@inheritDoc} */
	@Override
	public void act(final float delta) { 
		super.act(delta);
	}

	/** {@inheritDoc} */
	@Override
	public void draw(final SpriteBatch batch, final float parentAlpha) {
		batch.draw(background, x, y, width, height);

		// The title font is shared, so its scale is reset here in case another user left it
		// changed.
		Assets.titleFont.setScale(1);
		TextBounds bounds = Assets.titleFont.getBounds(text);

		// The number is centred horizontally; vertically it is set by the text height plus a 7
		// pixel lift, since the font draws from the top of the text.
		Assets.titleFont.draw(batch, 
			text, 
			x + (width - bounds.width) / 2, 
			y + bounds.height + 7);

		super.draw(batch, parentAlpha);
	}
}
