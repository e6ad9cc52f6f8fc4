/*
 * Plays an animated opening on a fixed 1920x1200 virtual canvas: a background, a line sliding in
 * from the left, a title plate sliding in from the right, and twelve portrait frames that drop
 * from above or rise from below in a staggered order. The constructor builds and schedules every
 * animation and triggers the intro sound. After that, render only advances and draws the stage
 * until any touch. A touch sends the transition and stop situations to soundMachine, disposes this
 * screen and switches to ScreenMenu.
 */
package com.teldefen.poet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class ScreenIntro implements Screen {
	private Stage stage;
	private Poet game;
	
	public ScreenIntro(final Poet game) {
		this.game = game;
		
		// FitViewport scales the 1920x1200 world uniformly into the window, so every coordinate
		// below is in that virtual space.
		stage = new Stage(new FitViewport(1920, 1200));
		
		stage.addActor(new MyActor(0, 0, 1920, 1200, "back"));
		
		// Starts at x=-2000 and is 1920 wide, so it is fully off the left edge. After 1.5 s it
		// moves 2000 px over 0.7 s and lands at x=0, finishing at 2.2 s.
		MyActor bline = new MyActor(-2000, 593, 1920, 20, "line");
		stage.addActor(bline);
		bline.addAction(Actions.sequence(
				Actions.delay(1.5f),
				Actions.moveBy(2000, 0, 0.7f)));
		
		Group bnamePoet = new Group();
		// x=2594 is off the right edge. The -2000 move ends at 594, so the 727-wide plate centres
		// near 957, about the 960 midline. It starts at 2.3 s, just after the line arrives.
		bnamePoet.setBounds(2594, 526, 727, 149);
		stage.addActor(bnamePoet);
		bnamePoet.addActor(new MyActor(0, 0, 727, 149, "pad-name-big"));
		Label.LabelStyle ls = new Label.LabelStyle(Poet.fontMain, Color.valueOf("44310eFF"));
		Label namePoet = new Label("ПОЭТЫ РОССИИ", ls);
		namePoet.setBounds(0, 0, 727, 149);
		namePoet.setAlignment(Align.center);
		bnamePoet.addActor(namePoet);
		bnamePoet.addAction(Actions.sequence(
				Actions.delay(2.3f),
				Actions.moveBy(-2000, 0, 0.7f, Interpolation.pow2Out)));
		
		String[] mark = {"tyutchev", "tvardovsky", "rozh", "esenin", "griboedov", "fet", 
						 "nekras", "pushkin", "marshak", "gumilev", "vysotsky", "lermontov"};
		// index[i] goes to MyActor as an extra argument for the portrait named by mark[i], so
		// mark, index and gr must keep 12 entries each.
		int[] index = {3, 2, 1, 2, 2, 2, 2, 2, 2, 2, 1, 1};
		Group[] gr = new Group[12];
		// Top row columns are at x = i*300+63 (63, 363, … 1563). Each frame falls from y=1750 to
		// 750, with delays running left to right from 0.1 s to 0.6 s.
		for (int i=0; i<6; i++) {
			gr[i] = new Group();
			gr[i].setBounds(i*300+63, 1750, 290, 360);
			stage.addActor(gr[i]);
			gr[i].addActor(new MyActor(0, 0, 290, 360, "frame-portret"));
			gr[i].addActor(new MyActor(36, 37, 219, 285, "portret-"+mark[i], index[i]));
			gr[i].addAction(Actions.sequence(
					Actions.delay((i+1)*0.1f),
					Actions.moveBy(0, -1000, 1, Interpolation.pow2Out)));
		}
		// Bottom row reuses the columns through i-6 and rises from y=-906 to 94. The delay
		// (12-i)*0.1 runs right to left: i=11 starts at 0.1 s and i=6 at 0.6 s.
		for (int i=6; i<12; i++) {
			gr[i] = new Group();
			gr[i].setBounds((i-6)*300+63, -906, 290, 360);
			stage.addActor(gr[i]);
			gr[i].addActor(new MyActor(0, 0, 290, 360, "frame-portret"));
			gr[i].addActor(new MyActor(36, 37, 219, 285, "portret-"+mark[i], index[i]));
			gr[i].addAction(Actions.sequence(
					Actions.delay((12-i)*0.1f),
					Actions.moveBy(0, 1000, 1, Interpolation.pow2Out)));
		}
		
		game.soundMachine(Poet.Situations.introSpeech);
		
		Gdx.input.setInputProcessor(stage);
	}
	
	@Override
	public void render(float delta) {
		// The touch state is polled directly, so a touch skips the intro even mid-animation. The
		// return keeps the disposed stage from being acted or drawn.
		if (Gdx.input.isTouched()) {
			game.soundMachine(Poet.Situations.fromIntroToMenu);
			game.getScreen().dispose();
			game.soundMachine(Poet.Situations.stop);
			game.setScreen(new ScreenMenu(game));
			return;
		}
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
