package com.teldefen.poet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 100x100 sound switch: frame 0 of the region while the sound is on, frame 1 while it is off.
 */
public class SoundButton extends MyActor {

	public SoundButton(final String name, final Poet game) {
		super(0, 0, 100, 100, name, game.isSoundEnable() ? 0 : 1);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.setSoundEnable(!game.isSoundEnable());
				region = Poet.atlas.findRegion(name, game.isSoundEnable() ? 0 : 1);
				return true;
			}
		});
	}
}
