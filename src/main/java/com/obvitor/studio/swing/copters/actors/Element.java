/*
 * Base actor that gives each game element a name and requires an update method.
 */
package com.obvitor.studio.swing.copters.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class Element extends Actor {
	public String elementName = "Element";

	public abstract void update();
}
