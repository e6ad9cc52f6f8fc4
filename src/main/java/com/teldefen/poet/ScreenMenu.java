/*
 * Main menu on the same 1920x1200 canvas: three title plates at y 856, 577 and 294 with decorative
 * lines and pictures, two logos, and a help button that fades in a WindowHelp overlay. Each of the
 * top two plates plays a sound and fades the whole stage out over 1 s. It then fills game.poema
 * with a collection, disposes this screen and opens ScreenQuiz with a random 0–2 and 0. The third
 * plate and the lower-right logo open external pages, and the menu stays in place.
 */
package com.teldefen.poet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class ScreenMenu implements Screen {
	private Stage stage;
	private WindowHelp windowHelp;
	private Poet game;
	
	public ScreenMenu(final Poet game) {
		this.game = game;
		stage = new Stage(new FitViewport(1920, 1200));
		
		stage.addActor(new MyActor(0, 0, 1920, 1200, "back"));
		// The 0.001 s fade drops alpha to zero almost at once. This makes the 1.5 s fade-in start
		// from invisible instead of showing a full-opacity first frame.
		stage.addAction(Actions.sequence(
				Actions.fadeOut(0.001f),
				Actions.visible(true),
				Actions.fadeIn(1.5f)));
		
		windowHelp= new WindowHelp();
		windowHelp.setVisible(false);
		
		Label.LabelStyle ls = new Label.LabelStyle(Poet.fontMain, Color.valueOf("44310eFF"));
		
		stage.addActor(new MyActor(0, 920, 597, 20, "line"));
		stage.addActor(new MyActor(304, 750, 258, 306, "menu-poets"));
		stage.addActor(new MyActor(597, 856, 727, 149, "pad-name-big"));
		Label name1 = new Label("ПОЭТЫ РОССИИ", ls);
		stage.addActor(name1);
		name1.setBounds(597, 856, 727, 149);
		name1.setAlignment(Align.center);
		// The label has the same bounds as the plate image beneath it and is added later, so it
		// sits on top and receives touches anywhere on the plate.
		name1.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.soundMachine(Poet.Situations.buttonPoet);
				// This runs as a stage-level action, so the screen swap happens inside stage.act
				// only after the 1 s fade completes.
				stage.addAction(Actions.sequence(
						Actions.fadeOut(1),
						Actions.run(new Runnable(){
							@Override
							public void run() {
								// The poem set is prepared before ScreenQuiz is built, so ScreenQuiz
								// sees the chosen collection.
								game.poema.initPoema();
								game.getScreen().dispose();
								// MathUtils.random(2) is inclusive, giving 0, 1 or 2.
								game.setScreen(new ScreenQuiz(game, MathUtils.random(2), 0));
							}
						})));
				return true;
			}
		});
		
		stage.addActor(new MyActor(1323, 637, 597, 20, "line"));
		stage.addActor(new MyActor(1345, 480, 518, 325, "menu-books"));
		stage.addActor(new MyActor(597, 577, 727, 149, "pad-name-big"));
		Label name2 = new Label("Школьная программа", ls);
		stage.addActor(name2);
		name2.setBounds(597, 577, 727, 149);
		name2.setAlignment(Align.center);
		name2.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				game.soundMachine(Poet.Situations.buttonSchool);
				stage.addAction(Actions.sequence(
						Actions.fadeOut(1),
						Actions.run(new Runnable(){
							@Override
							public void run() {
								// Same order as the poets plate: the school collection is loaded
								// before ScreenQuiz is constructed.
								game.poema.initPoemaSchool();
								game.getScreen().dispose();
								game.setScreen(new ScreenQuiz(game, MathUtils.random(2), 0));
							}
						})));
				return true;
			}
		});
		
		stage.addActor(new MyActor(0, 358, 597, 20, "line"));
		stage.addActor(new MyActor(298, 228, 423, 332, "menu-vote"));
		stage.addActor(new MyActor(597, 294, 727, 149, "pad-name-big"));
		Label name3 = new Label("Оцените это приложение", ls);
		stage.addActor(name3);
		name3.setBounds(597, 294, 727, 149);
		name3.setAlignment(Align.center);
		name3.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Hands a store page URI to the platform; this screen keeps running.
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.teldefen.poet.android");
				return true;
			}
		});
		
		stage.addActor(new MyActor(50, 10, 253, 242, "menu-logo-gov"));
		// Only this logo responds to touch; the logo at (50, 10) has no listener.
		MyActor bgrLogoNoo = new MyActor(1532, 27, 354, 154, "menu-logo-noo");
		stage.addActor(bgrLogoNoo);
		bgrLogoNoo.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.net.openURI("http://logo-partner.example");
				return true;
			}
		});
		
		MyActor helpButton = new MyActor(1805, 1094, 100, 100, "button-help");
		stage.addActor(helpButton);
		helpButton.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// toFront lifts the window above every sibling. The fade then repeats the open
				// pattern: instant zero alpha, made visible, faded in over 0.5 s.
				windowHelp.toFront();
				windowHelp.addAction(Actions.sequence(
						Actions.fadeOut(0.001f),
						Actions.visible(true),
						Actions.fadeIn(0.5f)));				
				return true;
			}
		});
		
		// Added after every menu actor so it draws above them even before toFront; it stays hidden
		// until the help button fades it in.
		stage.addActor(windowHelp);
		
		Gdx.input.setInputProcessor(stage);
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act(delta);
		// A button's action may have replaced and disposed this screen during act.
		if (game.getScreen() == this) stage.draw();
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
