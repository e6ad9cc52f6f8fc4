/*
 * Checks TextWidthAlignment.align with Poet.fontHelp. Each line, as measured by GlyphLayout, must
 * fit within the given width, and at least one word must be split with a hyphen. Both parts of a
 * split word must contain a Russian vowel and must join back into a word of the text. Dropping
 * hair spaces and hyphens and collapsing spaces must give back the input exactly.
 */
package com.teldefen.poet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/** Justification of the help text. */
class TextWidthAlignmentTest extends GdxTestBase {

	private static final String TEXT = "Перетащите портрет автора в рамку посередине экрана. Если вместо портретов показаны клетки и клавиатура, наберите имя и фамилию автора, нажимая на буквы по порядку.";

	@Test
	void linesStayWithinTheWidthAndWordsBreakBetweenSyllables() {
		String[] lines = TextWidthAlignment.align(TEXT, Poet.fontHelp, 400).toString().split("\n");
		boolean hyphenated = false;
		for (int i = 0; i < lines.length; i++) {
			assertTrue(new GlyphLayout(Poet.fontHelp, lines[i]).width <= 400, lines[i]);
			if (lines[i].endsWith("-")) {
				hyphenated = true;
				// Hair spaces (U+200A) pad justified lines, so they are removed before the last
				// word is taken.
				String[] before = lines[i].replace("\u200A", "").split(" ");
				String head = before[before.length - 1].replace("-", "");
				String tail = lines[i + 1].split(" ")[0];
				// The leading space makes head the start of a word in TEXT, not a piece from its
				// middle.
				assertTrue(TEXT.contains(" " + head + tail), head + "-" + tail);
				assertTrue(head.matches(".*[аеёиоуыэюя].*") && tail.matches(".*[аеёиоуыэюя].*"), head + "-" + tail);
			}
		}
		assertTrue(hyphenated);
		assertTrue(String.join(" ", lines).replace("\u200A", "").replace("- ", "").replace("-", "")
				.replaceAll(" +", " ").trim().equals(TEXT), String.join("|", lines));
	}

	@Test
	void wordsTooWideForAnyHyphenEachTakeALine() {
		// At width 10 no word fits and none is hyphenated, so each word gets its own line, each
		// line ending in a newline.
		assertEquals("мама\nмыла\nраму\n", TextWidthAlignment.align("мама мыла раму", Poet.fontHelp, 10).toString());
	}
}
