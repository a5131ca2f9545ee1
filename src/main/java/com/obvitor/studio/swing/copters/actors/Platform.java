package com.obvitor.studio.swing.copters.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.screens.CopterGame;
import com.obvitor.studio.swing.copters.screens.PlayScreen;

/**
 * Platform is the floor of the screen, with hard walls at both sides.
 *
 */
public final class Platform extends Element
{
	/** Current vertical position. */
	private float offsetY = 0;

	/** Thickness of the platform walls. */
	private float thickness = 4;

	/** Spare length (unused). */
	private float spare = 4;

	/** Width of the image sprite. */
	private float pieceWidth;

	/** Height of the image sprite. */
	private float pieceHeight;

	/** Current animation phase. */
	private int phase;

	/**
	 * Construct the platform and its Box2D body (side walls).
	 * @param world the current Box2D world.
	 */
	public Platform(final World world) {
		// Unique name for the element.
		elementName = "PLATFORM";

		// Set appropriate sizes.
		pieceWidth = CopterGame.designWidth;
		// Keeps the sprite's 720:152 aspect ratio at the design width.
		pieceHeight = pieceWidth * 152 / 720;

		// Define a body to add the hard walls to the world.
		BodyDef bdef = new BodyDef();
		bdef.type = BodyType.StaticBody;
		// Each side wall is centred on a screen edge, so only half its thickness lies on screen.
		bdef.position.x = -CopterGame.designWidth / 2 / 100;
		// The wall spans half the design height, covering the lower half of the screen.
		bdef.position.y = -CopterGame.designHeight / 4 / 100;
		Body body = world.createBody(bdef);

		// Box of the leftmost wall.
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(
			thickness / 2 / 100,
			CopterGame.designHeight / 4 / 100);

		FixtureDef fdef = new FixtureDef();
		fdef.shape = shape;
		// Restitution 0.8 bounces the copter off the walls with some loss of speed.
		fdef.restitution = 0.8f;

		// Category bits denote type.
		fdef.filter.categoryBits = 4;

		// Mask bits denote collision types.
		fdef.filter.maskBits = 2;

		// Attach.
		body.createFixture(fdef).setUserData(this);
		shape.dispose();

		// Box of the rightmost wall.
		bdef.position.x = CopterGame.designWidth / 2 / 100;
		bdef.position.y = -CopterGame.designHeight / 4 / 100;
		body = world.createBody(bdef);
		shape = new PolygonShape();
		shape.setAsBox(
			thickness / 2 / 100,
			CopterGame.designHeight / 4 / 100);

		fdef = new FixtureDef();
		fdef.shape = shape;
		fdef.restitution = 0.8f;

		// Category bits denote type.
		fdef.filter.categoryBits = 4;

		// Mask bits denote collision types.
		fdef.filter.maskBits = 2;

		// Attach.
		body.createFixture(fdef).setUserData(this);
		shape.dispose();

		// Set animation phase.
		phase = 1;
	}

	/** Resets the position of the platform and starts it sinking. */
	public void reset() {
		offsetY = 0;
		// Starts sinking rather than resting.
		phase = 0;
	}

	/** {@inheritDoc} */
	@Override
	public void act(final float delta) {
		super.act(delta);

		switch (phase) {
		case 2: // Moving up.
			if (offsetY < 0) {
				// Rises at 750 pixels per second and clamps to zero so it never overshoots.
				offsetY += 750 * delta;
			} else {
				offsetY = 0;
			}
			break;

		case 1: // Resting.
			offsetY = 0;
			break;

		case 0: // Sinking.
			// Sinks at 150 pixels per second, the same rate gates scroll down.
			offsetY -= 150 * delta;

			// Once sunk by twice the margin it is out of view and freezes in phase 3, which draw()
			// skips.
			if (offsetY < -PlayScreen.margin * 2) {
				phase = 3;
			}
			break;

		default: // Frozen, do nothing.
			break;
		}
	}

	/** Puts the Platform in 'moving up' state. */
	public void lift() { phase = 2; }

	/** {@inheritDoc} */
	@Override
	public void update() {
	}

	/** {@inheritDoc} */
	@Override
	public void draw(final SpriteBatch batch, final float parentAlpha) {
		// Phase 3 means fully sunk, so drawing is skipped.
		if (phase != 3) {

			// Platform dark sprite.
			batch.draw(
				Assets.bottomImageSprite,
				0,
				offsetY + PlayScreen.margin * 2 - pieceHeight,
				pieceWidth,
				pieceHeight);

			// Blackness below platform.
			batch.draw(
				Assets.bottomPlatformSprite,
				0,
				offsetY,
				pieceWidth,
				PlayScreen.margin * 2 - pieceHeight);
		}

		super.draw(batch, parentAlpha);
	}
}
