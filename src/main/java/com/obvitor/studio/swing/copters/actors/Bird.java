/*
 * A Box2D copter body that waits at its start point, then moves only sideways, reversing on each
 * accepted flap. Positions are in metres at 100 pixels per metre, with the world origin at the
 * centre of the design area. stateTime counts from construction or reset. Flaps in the first
 * second only mark the start, and a one-time rightward push arrives just after one second. Drawing
 * picks a normal or flipped animation by direction and may overlay a shrinking banner.
 */
package com.obvitor.studio.swing.copters.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.obvitor.studio.swing.copters.core.Assets;
import com.obvitor.studio.swing.copters.screens.CopterGame;

public final class Bird extends Element {
	private Body body;
	private float width = 35;
	private float height = 35;
	private float halfHeight;
	private boolean facingRight;
	private boolean started;
	private float startY;
	private float startX;
	private float drawX;
	private float drawY;
	private float stateTime;
	private float bannerScale;
	private float bannerBaseY;
	private TextureRegion bannerTexture;

	public Bird(World world) {
		elementName = "BIRD";
		facingRight = false;
		started = false;
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.x = 0;
		bodyDef.position.y = -CopterGame.designHeight/4f / 100.0f;
		startX = bodyDef.position.x;
		startY = bodyDef.position.y;
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.fixedRotation = true;
		body = world.createBody(bodyDef);
		
		PolygonShape shape = new PolygonShape();
		// Half-extents are two thirds of the 35-pixel half size in metres (35*2/3/100 ≈ 0.233 m),
		// so the collision box is smaller than the 70-pixel sprite.
		shape.setAsBox((width*2/3) / 100.0f, (height*2/3) / 100.0f);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// The copter is category 0x02 and collides only with categories 0x04, 0x08 and 0x10, never
		// with other 0x02 bodies.
		fixtureDef.filter.categoryBits = 0x02;
		fixtureDef.filter.maskBits = 0x04 | 0x08 | 0x10;
		Fixture fixture = body.createFixture(fixtureDef);
		// User data lets code holding the fixture reach this Bird.
		fixture.setUserData(this);
		shape.dispose();
		
		MassData md = body.getMassData();
		// Mass is fixed at 0.5 kg whatever the fixture's density.
		md.mass = 0.5f;
		body.setMassData(md);
		
		// halfHeight is half the design height in metres.
		halfHeight = CopterGame.designHeight/2f/100.0f;
		started = false;
		stateTime = 0;
		
		drawX = CopterGame.designWidth/4f;
		// A negative scale keeps the banner hidden; act lowers it by 0.02 every frame.
		bannerScale = -1;
		bannerTexture = Assets.getTexture("addrecord");
	}

	/**
	 * Returns the body to rest at the start point. facingRight becomes true, so the first flap
	 * accepted after this turns the copter left.
	 */
	public final void reset() {
		facingRight = true;
		body.setLinearVelocity(0, 0);
		started = false;
		body.setTransform(startX, startY, 0);
		stateTime = 0;
	}
	

	@Override
	public final void act(float delta) {
		bannerScale -= 0.02;
		stateTime += delta;
		// E.g. a first flap at 0.4 s leaves the body still, so on the first frame between 1.0 and
		// 1.1 s it gets 4.3 m/s rightward. super.act is skipped on that frame.
		if(started && stateTime>1.0f && stateTime <1.1f && body.getLinearVelocity().x==0){
			body.setLinearVelocity(4.3f, 0);
		}else{
			super.act(delta);
		}
	}

	public final void flap() {
		if (!started) {
			started = true;
		} 
		// Because stateTime starts at construction or reset, taps before one second only set
		// started.
		if(stateTime<1.0f){
			return;
		}
		Assets.getSound("bird_wing").play();
		// Each accepted flap flips direction at a fixed speed and zeroes the vertical velocity.
		facingRight = !facingRight;
		if(facingRight){
			body.setLinearVelocity(4.3f, 0);
		}else{
			body.setLinearVelocity(-4.3f, 0);
		}
	}

	@Override
	public final void update() {
	}


	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		if (!started) {
			// Before the start, y is pinned to the start height on each draw, so the body holds
			// its height until the first flap.
			body.setTransform(body.getPosition().x, startY, 0);
			super.draw(batch, parentAlpha);
		} else {
			Vector2 position = body.getPosition();

			// Metres become pixels, shifted from the centred origin and by the half size. x = 0
			// gives designWidth/2 - 35, which centres the 70-pixel sprite on the body.
			drawX = position.x * 100 + CopterGame.designWidth / 2f - width;
			drawY = position.y * 100 + CopterGame.designHeight/2f - height;
			
			batch.draw(
					facingRight?Assets.copterAnimation.getKeyFrame(stateTime, true):Assets.flippedCopterAnimation.getKeyFrame(stateTime, true),
					drawX,
					drawY,
					width,
					height,
					width * 2,
					height * 2,
					1f,
					1f,
					0);
			
			if(bannerScale>0){
				// increase grows as bannerScale falls from 1 to 0, lifting the banner from
				// bannerBaseY toward 40 pixels below the top while it shrinks.
				float increase = (CopterGame.designHeight - bannerBaseY - 40)*(1-bannerScale);
				batch.draw(
						bannerTexture,
						drawX+10,
						bannerBaseY + increase,
						bannerTexture.getRegionWidth()/2,
						bannerTexture.getRegionHeight()/2,
						bannerTexture.getRegionWidth(),
						bannerTexture.getRegionHeight(),
						bannerScale,
						bannerScale,
						0);	
			}
			
			super.draw(batch, parentAlpha);
		}
	}
}
