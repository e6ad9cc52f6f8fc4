/*
 * Drives quiz screens through the shared game and the GdxTestBase helpers. quiz() builds a
 * ScreenQuiz for a quiz type and level, sets it as the current screen and plays one second so it
 * settles. The tests then fire input events or clicks, advance time with play, and check the
 * portrait's visibility, the current cell and the active screen. An answer counts as given once
 * the «Далее» label is shown. Type 0 is answered by dragging a portrait, and types 1 and 2 by
 * pressing letter keys through type().
 */
package com.teldefen.poet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The quiz screen as the menu builds it: the three quiz types, the portrait, the sound and «Далее». */
class QuizTest extends GdxTestBase {

	private ScreenQuiz quiz(int type, int level) {
		game.poema.initPoema();
		ScreenQuiz screen = new ScreenQuiz(game, type, level);
		game.setScreen(screen);
		play(1);
		return screen;
	}

	/** The author's portrait of the poem at this level, or another one. */
	private ScreenQuiz.Portret portrait(int level, boolean author) {
		// Returns the first portrait whose pName matches (or, with author false, fails to match)
		// the poem id for the level, or null when none does.
		for (ScreenQuiz.Portret portret : find(ScreenQuiz.Portret.class))
			if ((portret.pName == game.poema.getId(level)) == author)
				return portret;
		return null;
	}

	private boolean answered() {
		return shown(label("Далее"));
	}

	/** Presses the key of the current cell's letter until the answer shows. */
	private void type(ScreenQuiz screen) {
		// Each pass presses at most one key, skipping keys with no listeners, then waits 0.3 s so
		// the placed letter moves the current cell on before the next read.
		while (!answered()) {
			String letter = screen.getCurrentCell().getLetter();
			for (LetterActor key : find(LetterActor.class))
				if (key.getText().toString().equalsIgnoreCase(letter) && key.getListeners().size > 0) {
					fire(key, InputEvent.Type.touchDown, key.getX(), key.getY());
					break;
				}
			play(0.3f);
		}
		// Gives the answer time to appear after «Далее» is already shown.
		play(1.5f);
	}

	@Test
	void authorsPortraitDroppedOnTheZoneIsTheAnswer() {
		ScreenQuiz screen = quiz(0, 0);
		ScreenQuiz.Portret wrong = portrait(0, false);
		// A wrong portrait dropped on the zone point must return to exactly where it started.
		float x = wrong.getX(), y = wrong.getY();
		drag(wrong, 958, 353);
		play(1);
		assertEquals(x, wrong.getX());
		assertEquals(y, wrong.getY());
		assertFalse(screen.portret.isVisible());

		drag(portrait(0, true), 958, 353);
		play(1.5f);
		assertTrue(screen.portret.isVisible());
		assertTrue(answered());
		assertTrue(shown(label(game.poema.getInfo(0))));
	}

	@Test
	void authorsPortraitDroppedAwayFromTheZoneIsNoAnswer() {
		ScreenQuiz screen = quiz(0, 0);
		drag(portrait(0, false), 958, 353);
		play(1);
		ScreenQuiz.Portret author = portrait(0, true);
		// Dropping at an offset from its own position leaves it outside the zone, so nothing is
		// answered.
		drag(author, author.getX() + 125, author.getY() + 155);
		play(1);
		assertFalse(screen.portret.isVisible());

		// Dragged through the zone and back out before it is let go.
		float x = author.getX() + 125, y = author.getY() + 155;
		fire(author, InputEvent.Type.touchDown, x, y);
		fire(author, InputEvent.Type.touchDragged, 958, 353);
		play(0.3f);
		fire(author, InputEvent.Type.touchDragged, x, y);
		fire(author, InputEvent.Type.touchUp, x, y);
		play(1);
		assertFalse(screen.portret.isVisible());
	}

	@Test
	void authorsNameTypedKeyByKeyRevealsTheAnswer() {
		ScreenQuiz screen = quiz(1, 0);
		CellActor first = screen.getCurrentCell();
		for (LetterActor key : find(LetterActor.class))
			if (!key.getText().toString().equalsIgnoreCase(first.getLetter())) {
				fire(key, InputEvent.Type.touchDown, key.getX(), key.getY());
				break;
			}
		play(0.5f);
		// A wrong letter must leave the current cell where it was.
		assertSame(first, screen.getCurrentCell());

		// A second tap while the right letter is still moving places it only once.
		for (LetterActor key : find(LetterActor.class))
			if (key.getText().toString().equalsIgnoreCase(first.getLetter())) {
				fire(key, InputEvent.Type.touchDown, key.getX(), key.getY());
				fire(key, InputEvent.Type.touchDown, key.getX(), key.getY());
				break;
			}
		play(0.5f);
		// Both taps together move the current cell on only to the second cell, not the third.
		assertSame(find(CellActor.class).get(1), screen.getCurrentCell());

		type(screen);
		assertTrue(screen.portret.isVisible());
	}

	@Test
	void typedMissingWordIsPutBackIntoThePoem() {
		ScreenQuiz screen = quiz(2, 0);
		String text = game.poema.getText(0);
		// In the poem text the missing word sits between @ and #. For "ab @cd# ef", original is
		// "ab cd ef", word is "cd", and the label starts as "ab •• ef".
		String original = text.replace("@", "").replace("#", "");
		String word = text.substring(text.indexOf('@') + 1, text.indexOf('#'));
		Label poem = label(original.replace(word, "•".repeat(word.length())));
		assertNotNull(poem);
		type(screen);
		assertEquals(original, poem.getText().toString());
	}

	@Test
	void portraitIconShowsAndHidesThePortrait() {
		ScreenQuiz screen = quiz(1, 0);
		click(1854, 1047);
		assertTrue(screen.portret.isVisible());
		click(1854, 1047);
		assertFalse(screen.portret.isVisible());
	}

	@Test
	void soundButtonTurnsTheSoundOffAndOn() {
		quiz(2, 0);
		SoundButton button = find(SoundButton.class).get(0);
		click(57, 1150);
		assertFalse(game.isSoundEnable());
		// The button's atlas region index is 1 while the sound is off and 0 while it is on.
		assertEquals(1, ((AtlasRegion) button.region).index);
		click(57, 1150);
		assertTrue(game.isSoundEnable());
		assertEquals(0, ((AtlasRegion) button.region).index);
	}

	@Test
	void nextGoesOnUntilTheLastPoemThenCongratulatesAndReturnsToTheMenu() {
		// From level 18, «Далее» must open a new screen showing "20/20".
		ScreenQuiz screen = quiz(0, 18);
		drag(portrait(18, true), 958, 353);
		play(1.5f);
		click(960, 87);
		play(1);
		assertNotSame(screen, game.getScreen());
		assertNotNull(label("20/20"));

		ScreenQuiz last = (ScreenQuiz) game.getScreen();
		// The last screen's quiz type is chosen by the game, so the way of answering depends on
		// whether any portraits exist.
		if (find(ScreenQuiz.Portret.class).isEmpty())
			type(last);
		else {
			drag(portrait(19, true), 958, 353);
			play(1.5f);
		}
		click(960, 87);
		play(1);
		// After the last poem «Далее» keeps the same screen and shows the congratulation window,
		// and its button leads back to the menu.
		assertSame(last, game.getScreen());
		assertTrue(last.windowCongratulation.isVisible());
		click(960, 277);
		play(1);
		assertInstanceOf(ScreenMenu.class, game.getScreen());
	}
}
