/*
 * Builds the help panel: a stretched nine-patch frame, a heading on a pad, the help paragraphs set
 * to the label width, and a button that fades the panel out and then hides it. ScreenQuiz adds it
 * hidden and fades it in from its help button; while visible it is modal over a dimmed stage.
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

/**
 * Modal help window centred on the 1920x1200 stage; its button fades it out and leaves the screen
 * as it was.
 */
public class WindowHelp extends Window {

	private static final String[] TEXT = {
			"В игре два собрания стихов: «Поэты России» и «Школьная программа». Выберите одно из них в меню, и вам будут предложены двадцать отрывков из стихотворений.",
			"«Кто автор этих строк?» Перетащите портрет автора в рамку посередине экрана. Если вместо портретов показаны клетки и клавиатура, наберите имя и фамилию автора, нажимая на буквы по порядку.",
			"«Какое слово пропущено?» Наберите по буквам слово, которое скрыто точками.",
			"Значок справа показывает и прячет портрет автора, кнопка слева вверху включает и выключает звук. Кнопка «Далее» открывает следующее стихотворение." };

	public WindowHelp() {
		// The margins are left, right, top, bottom, so the corners keep their size while the
		// middle stretches to 1400x760.
		super("", new WindowStyle(
				Poet.fontMain,
				Color.BLACK,
				new NinePatchDrawable(new NinePatch(
						Poet.atlas.findRegion("window-help"),
						24, 23, 24, 23))));
		getStyle().stageBackground = new TextureRegionDrawable(Poet.atlas.findRegion("overlay")).tint(Color.valueOf("00000036"));
		setSize(1400, 760);
		// The size must be set first, since centring at 960, 600 uses it.
		setPosition(960, 600, Align.center);
		setClip(false);
		setModal(true);

		addActor(new MyActor(488, 654, 424, 80, "pad-name"));

		Label.LabelStyle ls = new Label.LabelStyle(
				Poet.fontMain,
				Color.valueOf("44310eff"));
		Label top = new Label("Как играть", ls);
		addActor(top);
		top.setBounds(488, 654, 424, 90);
		top.setAlignment(Align.center);

		String text = "";
		// Each paragraph goes through TextWidthAlignment.align at 1260, the label width set below,
		// and ends with a newline.
		for (String paragraph : TEXT)
			text += TextWidthAlignment.align(paragraph, Poet.fontHelp, 1260) + "\n";
		Label help = new Label(text, new Label.LabelStyle(Poet.fontHelp, Color.BLACK));
		addActor(help);
		help.setBounds(70, 150, 1260, 480);
		help.setAlignment(Align.topLeft);

		MyActor next = new MyActor(547, 28, 305, 95, "pad-next");
		addActor(next);
		next.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Hiding after the fade stops the modal window from taking input; showing it again
				// has to restore the alpha, as ScreenQuiz does by fading in.
				addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.hide()));
				return true;
			}
		});
		Label textNext = new Label("Понятно", ls);
		addActor(textNext);
		textNext.setBounds(547, 28, 305, 105);
		textNext.setAlignment(Align.center);
		// Without this the label would take the tap, and the event would bubble to the window
		// rather than reach the pad's listener.
		textNext.setTouchable(Touchable.disabled);
	}
}
