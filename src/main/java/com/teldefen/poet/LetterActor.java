/*
 * Label showing one letter in a 114-pixel square that, on a quiz screen, can be tapped to fill the
 * current cell. A matching letter (case ignored) slides onto the cell and then calls screen.go. A
 * wrong one plays the bad sound and flashes the key actor. setKey must be called before a wrong
 * tap, since that path uses key.
 */
package com.teldefen.poet;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class LetterActor extends Label {
	
	private MyActor key;

	public LetterActor(float x, float y, final String letter, final ScreenQuiz screen) {
		super(letter, new Label.LabelStyle(Poet.fontLetter, Color.valueOf("ff0000FF")));
		
		setSize(114, 114);
		setPosition(x, y);
		setAlignment(Align.center);
		
		// With a null screen no listener is added, so the letter is display-only.
		if (screen != null) {
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					final CellActor current = screen.getCurrentCell();
					
					if (letter.equalsIgnoreCase(current.getLetter())) {
						screen.getGame().soundMachine(Poet.Situations.letterOk);
						// Listeners are removed as soon as the letter is taken, so a second tap
						// during the move cannot place it again.
						LetterActor.this.clearListeners();
						LetterActor.this.toFront();
						LetterActor.this.addAction(sequence(
								moveTo(current.getX(), current.getY(), 0.2f), 
								run(new Runnable() {
									public void run() {
										screen.go();
									}
								})));
					} else {
						screen.getGame().soundMachine(Poet.Situations.letterBad);
						// The key turns red over 0.1 s, holds for 0.1 s, then fades over 0.1 s to
						// this label's color.
						Color color = LetterActor.this.getColor();
						key.addAction(sequence(color(Color.RED, 0.1f, Interpolation.pow2In), delay(0.1f),
								color(color, 0.1f, Interpolation.pow2Out)));
						
					}

					return true;
				}

			});
		}
		
		
	}
	
	public void setKey(MyActor key) {
		this.key = key;
		
	}

}
