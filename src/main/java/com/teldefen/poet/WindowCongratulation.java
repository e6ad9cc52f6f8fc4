/*
 * Modal end-of-quiz dialog centred on the 1920x1200 canvas. It shows a title, a line quoting
 * game.COUNT, a picture and a "next" pad. Touching the pad fades the window over 0.5 s and hides
 * it, then disposes the current screen and replaces it with a new ScreenMenu.
 */
package com.teldefen.poet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class WindowCongratulation extends Window {

	public WindowCongratulation(final Poet game) {
		super("", new WindowStyle(
				Poet.fontMain,
				Color.BLACK,
				new NinePatchDrawable(new NinePatch(
						Poet.atlas.findRegion("window-help"),
						24, 23, 24, 23))));
		// stageBackground is drawn across the whole stage behind a modal window. The low-alpha
		// black tint dims the quiz screen underneath.
		getStyle().stageBackground = new TextureRegionDrawable(Poet.atlas.findRegion("overlay")).tint(Color.valueOf("00000036"));
		setSize(1105, 796);
		// With Align.center, (960, 600) is the window's centre, the middle of the 1920x1200 world.
		setPosition(960, 600, Align.center);
		setClip(false);
		setModal(true);
		
		addActor(new MyActor(340, 690, 424, 80, "pad-name"));
		
		Label.LabelStyle ls = new Label.LabelStyle(
				Poet.fontMain,
				Color.valueOf("44310eff"));
		Label top = new Label("Поздравляем!", ls);
		addActor(top);
		top.setBounds(340, 690, 424, 90);
		top.setAlignment(Align.center);
		Label cont = new Label("Вы успешно ответили на все " + game.COUNT + " вопросов!", ls);
		addActor(cont);
		cont.setBounds(0, 553, 1105, 60);
		cont.setAlignment(Align.center);
		
		addActor(new MyActor(413, 177, 326, 331, "window-back"));
		
		MyActor next = new MyActor(400, 28, 305, 95, "pad-next");
		addActor(next);
		next.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// These actions run on the window during stage.act, so the screen swap waits until
				// the fade and hide are done.
				addAction(Actions.sequence(
						Actions.fadeOut(0.5f),
						Actions.hide(),
						Actions.run(new Runnable(){
							@Override
							public void run() {
								game.getScreen().dispose();
								game.setScreen(new ScreenMenu(game));
							}
						})));
				return true;
			}
		});
		Label textNext = new Label("Далее", ls);
		addActor(textNext);
		textNext.setBounds(400, 28, 305, 105);
		textNext.setAlignment(Align.center);
		// The label covers the pad and is added after it, so it would catch touches. Disabling it
		// lets them reach the pad's listener.
		textNext.setTouchable(Touchable.disabled);
	}
}
