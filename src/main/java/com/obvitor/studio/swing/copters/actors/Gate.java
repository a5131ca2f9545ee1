package com.obvitor.studio.swing.copters.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.screens.CopterGame;

/**
 * Gates are pairs of edges with swinging arms that scroll down the screen,
 * leaving a gap for the copter to pass through.
 *
 */
public final class Gate extends Element
{
	/** Current score. */
	public static int score = 0;

	/** Current width of the left section. */
	private float leftWidth;

	/** Current width of the right section. */
	private float rightWidth;

	/** Vertical position. */
	private float gateY;

	/** Angle of rotation (when swinging arms). */
	private float angle;

	/** Whether the arms are swinging in the negative direction. */
	private boolean swingBack;

	/** Whether there is score yet to be awarded for passing through. */
	private boolean awaitingPass;

	/** State of the element. */
	private int state = 0;

	/** Size of the gate edges. */
	private float pieceSize = 68;

	/** Length of the gate edges. */
	private float pieceLength = 355;

	/** Width of the gate arms. */
	private float armWidth;

	/** Length of the gate arms. */
	private float armLength;

	/** Height factor the gate is placed at when reset. */
	private float heightFactor;

	/** Box2D body of the left edge. */
	private Body leftBody;

	/** Box2D body of the left arm. */
	private Body leftArmBody;

	/** Box2D body of the right edge. */
	private Body rightBody;
	
	/** Box2D body of the right arm. */
	private Body rightArmBody;

	/**
	 * Construct the gate with Box2D bodies for collisions, and set its initial position.
	 * @param world the current Box2D world.
	 * @param startPos the height factor at which the gate is first placed.
	 */
	public Gate(final World world, final int startPos) {
		// The edge height is a twentieth of the design height, and the edge and arm lengths keep
		// the sprite proportions, 480:68 for edges and 420:122 for arms.
		pieceSize = CopterGame.designHeight / 20;
		pieceLength = pieceSize * 480 / 68;
		armWidth = 75;
		armLength = armWidth * 420 / 122;

		// Remember the start height for resets.
		heightFactor = startPos;

		// Define a body to add the hard walls to the world.
		BodyDef bdef = new BodyDef();
		// All four bodies are static and are moved only by setTransform each frame, so Box2D never
		// integrates their velocity.
		bdef.type = BodyType.StaticBody;
		leftBody = world.createBody(bdef);

		// Box of the left section.
		PolygonShape shape = new PolygonShape();
		// This box is a placeholder; place() resizes it to the real section width before the gate
		// is shown.
		shape.setAsBox(pieceSize / 2 / 100, pieceSize / 2 / 100);

		FixtureDef fdef = new FixtureDef();
		fdef.shape = shape;

		// Category bits denote type.
		fdef.filter.categoryBits = 4;
		
		// Mask bits denote collision types.
		fdef.filter.maskBits = 2;

		// Attach.
		leftBody.createFixture(fdef).setUserData(this);
		// The fixture keeps its own copy of the shape, so disposing here does not affect the body.
		shape.dispose();

		// Set up body for the left arm.
		bdef = new BodyDef();
		bdef.type = BodyType.StaticBody;
		// A static body does not integrate angular velocity, so the arm's rotation comes only from
		// the angle passed to setTransform.
		bdef.angularVelocity = -15;
		leftArmBody = world.createBody(bdef);

		// Box of the left arm.
		shape = new PolygonShape();
		shape.setAsBox(pieceSize / 2 / 100, pieceSize / 2 / 100);

		fdef = new FixtureDef();
		fdef.shape = shape;
		// Arms are sensors: the copter registers a contact with them but is not pushed back.
		fdef.isSensor = true;

		// Category bits denote type.
		fdef.filter.categoryBits = 4;
		
		// Mask bits denote collision types.
		fdef.filter.maskBits = 2;

		// Attach.
		leftArmBody.createFixture(fdef).setUserData(this);
		shape.dispose();

		// Define a body to add the hard walls to the world.
		bdef = new BodyDef();
		bdef.type = BodyType.StaticBody;
		rightBody = world.createBody(bdef);

		// Box of the right section.
		shape = new PolygonShape();
		shape.setAsBox(pieceSize / 2 / 100, pieceSize / 2 / 100);

		fdef = new FixtureDef();
		fdef.shape = shape;

		// Category bits denote type.
		fdef.filter.categoryBits = 4;
		
		// Mask bits denote collision types.
		fdef.filter.maskBits = 2;

		// Attach.
		rightBody.createFixture(fdef).setUserData(this);
		shape.dispose();

		// Set up body for the right arm.
		bdef = new BodyDef();
		bdef.type = BodyType.StaticBody;
		rightArmBody = world.createBody(bdef);

		// Box of the right arm.
		shape = new PolygonShape();
		shape.setAsBox(pieceSize / 2 / 100, pieceSize / 2 / 100);

		fdef = new FixtureDef();
		fdef.shape = shape;
		fdef.isSensor = true;

		// Category bits denote type.
		fdef.filter.categoryBits = 4;
		
		// Mask bits denote collision types.
		fdef.filter.maskBits = 2;

		// Attach.
		rightArmBody.createFixture(fdef).setUserData(this);
		shape.dispose();

		// Place the gate randomly.
		place(startPos);
	}

	/**
	 * Resets the position of the gates (when recycling).
	 * @param heightFraction how high the gate will be placed.
	 */
	private void place(final float heightFraction) {
		// Each placement re-arms the one-time score award for this gate.
		awaitingPass = true;

		// Pixel coordinates are centred on the screen; dividing by 100 below converts pixels to
		// Box2D metres.
		gateY = (heightFraction * CopterGame.designHeight + pieceSize) / 2;
		angle = 0;
		// The two sections always sum to half the design width, so the gap is the other half
		// wherever it falls.
		leftWidth = MathUtils.random(0, CopterGame.designWidth / 2);
		// For example, with a design width of 720 and leftWidth 100, rightWidth is 260 and the gap
		// is 360.
		rightWidth = CopterGame.designWidth / 2 - leftWidth;

		// Left edge.
		((PolygonShape) leftBody.getFixtureList().first().getShape())
			.setAsBox(leftWidth / 2 / 100, pieceSize / 2 / 100);

		// Places the left section flush against the left screen edge, its centre half its width in
		// from it.
		leftBody.setTransform(-(CopterGame.designWidth - leftWidth) / 2 / 100,
			gateY / 100, 0);

		// Left arm.
		((PolygonShape) leftArmBody.getFixtureList().first().getShape())
			.setAsBox((armWidth * 2 / 5) / 100, (armLength / 2) / 100);
		// The arm hangs at the inner end of the left section; the small pixel offsets line the hit
		// box up with the sprite.
		leftArmBody.setTransform((leftWidth - armWidth / 2
				- CopterGame.designWidth / 2 + 9) / 100, gateY / 100, angle);

		// Right edge.
		((PolygonShape) rightBody.getFixtureList().first().getShape())
			.setAsBox(rightWidth / 2 / 100, pieceSize / 2 / 100);
		rightBody.setTransform((CopterGame.designWidth - rightWidth) / 2 / 100,
			gateY / 100, 0);

		// Right arm.
		((PolygonShape) rightArmBody.getFixtureList().first().getShape())
			.setAsBox((armWidth * 2 / 5) / 100, (armLength / 2) / 100);
		// Mirrors the left arm about the screen centre.
		rightArmBody.setTransform(-(rightWidth - armWidth / 2
				- CopterGame.designWidth / 2 + 10) / 100, gateY / 100, angle);
	}

	/** Resets state. */
	public void reset() {
		// Returns the gate to the height factor it was built with, clears the shared score and
		// restarts scrolling.
		place(heightFactor);
		score = 0;
		state = 1;
	}

	/** {@inheritDoc} */
	@Override
	public void act(final float delta) {
		super.act(delta);

		if (swingBack) {
			// The arms sweep 45 degrees per second and turn back once they pass plus or minus 45
			// degrees.
			angle -= 45 * delta;
			swingBack = !(angle < -45);
		} else {
			angle += 45 * delta;
			swingBack = angle > 45;
		}

		switch (state) {
		case 1: // Regular movement.
			gateY -= 150 * delta;

			// Award score once the gate has moved below a quarter of the
			// screen height.
			if (awaitingPass && gateY < -CopterGame.designHeight / 4) {
				// Cleared first so the sound and score fire once per pass.
				awaitingPass = false;

				// Play sound.
				Assets.getSound("bird_pass").play();

				score++;
			}

			leftBody.setTransform(leftBody.getPosition().x, gateY / 100, 0);
			leftArmBody.setTransform(leftArmBody.getPosition().x,
				gateY / 100, (float) Math.toRadians(angle));

			rightBody.setTransform(rightBody.getPosition().x, gateY / 100, 0);
			rightArmBody.setTransform(rightArmBody.getPosition().x,
				gateY / 100, (float) Math.toRadians(angle));

			// Shrink the arm hit boxes once the gate has been passed.
			if (!awaitingPass) {
				((PolygonShape) leftArmBody.getFixtureList().first().getShape())
					.setAsBox(armWidth / 4 / 100, armWidth / 4 / 100);
				((PolygonShape) rightArmBody.getFixtureList().first().getShape())
					.setAsBox(armWidth / 4 / 100, armWidth / 4 / 100);
			}

			// Only recycle when out of view.
			if (gateY < -(CopterGame.designHeight + pieceSize) / 2) {
				place(1);
			}
			break;

		case 2: // Rise up to a short height.
			// Rises at 750 pixels per second and stops at six edge heights above centre; the
			// recycle check below cannot fire while rising.
			if (gateY < 6 * pieceSize) {
				gateY += 750 * delta;

				leftBody.setTransform(leftBody.getPosition().x, gateY / 100, 0);
				leftArmBody.setTransform(leftArmBody.getPosition().x,
					gateY / 100, (float) Math.toRadians(angle));

				rightBody.setTransform(rightBody.getPosition().x, gateY / 100, 0);
				rightArmBody.setTransform(rightArmBody.getPosition().x,
					gateY / 100, (float) Math.toRadians(angle));

				// Only recycle when out of view.
				if (gateY < -(CopterGame.designHeight + pieceSize) / 2) {
					place(1);
				}
			}
			break;

		case 4: // Rise up to a greater height.
			// Same as the short rise but stops at fifteen edge heights.
			if (gateY < 15 * pieceSize) {
				gateY += 750 * delta;

				leftBody.setTransform(leftBody.getPosition().x, gateY / 100, 0);
				leftArmBody.setTransform(leftArmBody.getPosition().x,
					gateY / 100, (float) Math.toRadians(angle));

				rightBody.setTransform(rightBody.getPosition().x, gateY / 100, 0);
				rightArmBody.setTransform(rightArmBody.getPosition().x,
					gateY / 100, (float) Math.toRadians(angle));

				// Only recycle when out of view.
				if (gateY < -(CopterGame.designHeight + pieceSize) / 2) {
					place(1);
				}
			}
			break;

		// State 0, set at construction, leaves the gate still until reset() runs.
		default:
			break;
		}
	}

	/** Puts the Gate in the state where it rises a short distance. */
	public void riseSlow() { state = 2; }

	/** Puts the Gate in the state where it rises a greater distance. */
	public void riseFast() { state = 4; }

	/** {@inheritDoc} */
	@Override
	public void update() {
	}

	@Override
	public void draw(final SpriteBatch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The sprite ends at leftWidth so the visible edge matches the left hit box.
		batch.draw(
				Assets.hammerFlippedSprite,
				leftWidth - pieceLength,
				CopterGame.designHeight / 2 + gateY - pieceSize / 2,
				pieceLength,
				pieceSize);

		// Arm sprites take x from the body, converted back to pixels, and rotate about their own
		// centre by the current angle.
		batch.draw(
				Assets.hammerSprite,
				CopterGame.designWidth / 2 + leftArmBody.getPosition().x
				* 100 - armWidth / 2,
				CopterGame.designHeight / 2 + gateY - armLength / 2,
				armWidth / 2,
				armLength / 2,
				armWidth,
				armLength,
				1,
				1,
				angle);

		// The right sprite starts at the gap's right edge and is drawn at full piece length, so it
		// can run off the screen.
		batch.draw(
				Assets.hammerHSprite,
				CopterGame.designWidth - rightWidth,
				CopterGame.designHeight / 2 + gateY - pieceSize / 2,
				pieceLength,
				pieceSize);

		batch.draw(
				Assets.hammerSprite,
				CopterGame.designWidth / 2 + rightArmBody.getPosition().x
				* 100 - armWidth / 2,
				CopterGame.designHeight / 2 + gateY - armLength / 2,
				armWidth / 2,
				armLength / 2,
				armWidth,
				armLength,
				1,
				1,
				angle);
	}

	/**
	* Gets gate pair y.
	* @return gates y
	*/
	public float getGateY() { return gateY; }
}
