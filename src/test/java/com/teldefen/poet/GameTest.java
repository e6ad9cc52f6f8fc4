/*
 * Each test starts from a freshly created game and steps through its screens with simulated frames
 * and taps at stage coordinates.
 */
package com.teldefen.poet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

/** The start, the intro and the menu, as a player goes through them. */
class GameTest extends GdxTestBase {

	private void toMenu() {
		// The mock reports a touch for one 0.05 s frame only, then none again.
		when(input.isTouched()).thenReturn(true);
		play(0.05f);
		when(input.isTouched()).thenReturn(false);
	}

	@Test
	void loadingEndsInTheIntroAndATouchOpensTheMenu() {
		assertInstanceOf(ScreenIntro.class, game.getScreen());
		assertNotNull(Poet.atlas.findRegion("portret-pushkin", 3));
		play(3);
		toMenu();
		assertInstanceOf(ScreenMenu.class, game.getScreen());
	}

	@Test
	void eachMenuLabelOpensAQuizOnItsCollection() {
		float[] labelY = { 930, 651 };
		for (int i = 0; i < 2; i++) {
			if (i > 0)
				startGame();
			toMenu();
			click(960, labelY[i]);
			play(1.2f);
			assertInstanceOf(ScreenQuiz.class, game.getScreen());
			assertNotNull(label("1/20"));

			Cartoteka expected = new Cartoteka();
			if (i == 0)
				expected.initPoema();
			else
				expected.initPoemaSchool();
			// Compared as sets, so only which texts were loaded matters, not their order.
			assertEquals(texts(expected), texts(game.poema));
		}
	}

	private Set<String> texts(Cartoteka cards) {
		Set<String> texts = new HashSet<>();
		for (int i = 0; i < cards.size(); i++)
			texts.add(cards.getText(i));
		return texts;
	}

	@Test
	void rateLabelOpensTheStorePage() {
		// A mocked Net records the opened address so it can be verified.
		Gdx.net = mock(Net.class);
		toMenu();
		click(960, 368);
		verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.teldefen.poet.android");
	}

	@Test
	void helpButtonShowsTheHelpWindowAndItsButtonHidesIt() {
		toMenu();
		WindowHelp help = find(WindowHelp.class).get(0);
		click(1855, 1144);
		play(1);
		assertTrue(help.isVisible());
		// The help window's button lies at 547..852 by 28..123 inside a 1400x760 window centred at
		// 960, 600, so on the stage it spans 807..1112 by 248..343.
		click(960, 285);
		play(1);
		assertFalse(help.isVisible());
		assertInstanceOf(ScreenMenu.class, game.getScreen());
	}
}
