/*
 * Actor that draws the frame rate at (10, 1200) in the main font, refreshing the number about once
 * a second.
 */
package com.teldefen.poet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;

public class FPS extends Actor {
	
	private long startTime = TimeUtils.nanoTime();
	private int fps;
	
	public FPS () {
		// fontMain is static and shared, so this turns other text drawn with it red as well.
		Poet.fontMain.setColor(Color.RED);
	}
	
	@Override
	public void act (float delta) {
		// 1000000000 nanoseconds is one second.
		if (TimeUtils.nanoTime() - startTime > 1000000000) {
			fps = Gdx.graphics.getFramesPerSecond();
			startTime = TimeUtils.nanoTime();
		}
	}
		
	@Override
	public void draw (Batch batch, float parentAlpha) {
		Poet.fontMain.draw(batch, ""+fps, 10, 1200);
	}

}
