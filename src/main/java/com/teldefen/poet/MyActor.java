package com.teldefen.poet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one region of the atlas stretched to the actor's bounds, tinted by the actor's colour and
 * the parent's alpha.
 */
public class MyActor extends Actor {

	protected TextureRegion region;

	public MyActor(float x, float y, float width, float height, String name) {
		region = Poet.atlas.findRegion(name);
		setBounds(x, y, width, height);
	}

	public MyActor(float x, float y, float width, float height, String name, int index) {
		region = Poet.atlas.findRegion(name, index);
		setBounds(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
	}
}
