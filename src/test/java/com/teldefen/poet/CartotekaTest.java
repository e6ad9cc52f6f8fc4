/*
 * Loads each collection in turn into one Cartoteka and checks every card against the limits of the
 * quiz layout, naming the failing card in each assertion message.
 */
package com.teldefen.poet;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/** Every card of both collections keeps the rules that the quiz screen rests on. */
class CartotekaTest extends GdxTestBase {

	@Test
	void everyCardOfBothCollectionsFitsTheQuizScreen() {
		Cartoteka cards = new Cartoteka();
		for (int collection = 0; collection < 2; collection++) {
			if (collection == 0)
				cards.initPoema();
			else
				cards.initPoemaSchool();
			assertTrue(cards.size() >= 20, "fewer than 20 cards");
			for (int i = 0; i < cards.size(); i++) {
				String text = cards.getText(i), info = cards.getInfo(i), card = text + " | " + info;
				boolean known = false;
				// Matched by reference as in ScreenQuiz, so an equal but distinct String would
				// fail here as it would there.
				for (Poet.Persona persona : game.persona)
					known |= persona.getPName() == cards.getId(i);
				assertTrue(known, "unknown id: " + card);

				int at = text.indexOf('@'), hash = text.indexOf('#');
				// Sixteen letters is the most the cell row holds: 16 × 120 − 6 = 1914 of the 1920
				// stage width.
				assertTrue(at >= 0 && at == text.lastIndexOf('@') && hash == text.lastIndexOf('#')
						&& text.substring(at + 1, hash).matches("[а-яёА-ЯЁ]{1,16}"), "marker: " + card);

				String shown = text.replace("@", "").replace("#", "");
				for (char c : (shown + info).replaceAll("[ \n]", "").toCharArray())
					assertTrue(Poet.fontMain.getData().hasGlyph(c), "the fonts lack " + c + ": " + card);
				String[] lines = shown.split("\n");
				assertTrue(lines.length <= 6, "too many lines: " + card);
				// 1224 is the width of the poem label on the quiz screen.
				for (String line : lines)
					assertTrue(new GlyphLayout(Poet.fontMain, line).width <= 1224, "too wide: " + line);
				assertTrue(info.matches("[^\n]+\n«[^\n]+»"), "info: " + card);
			}
		}
	}
}
