package com.teldefen.poet;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Starts the game in the headless backend with a mocked GL20 and Input, renders it until the atlas
 * is loaded, and drives the current screen through its stage.
 */
abstract class GdxTestBase {

	protected Poet game;
	protected Input input;

	@BeforeEach
	void startGame() {
		if (Gdx.app == null)
			new HeadlessApplication(new ApplicationAdapter() {});
		GL20 gl = mock(GL20.class, invocation -> {
			String name = invocation.getMethod().getName();
			if (name.startsWith("glCreate"))
				return 1;
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((int) invocation.getArgument(1) == GL20.GL_COMPILE_STATUS
							|| (int) invocation.getArgument(1) == GL20.GL_LINK_STATUS))
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return RETURNS_DEFAULTS.answer(invocation);
		});
		Gdx.gl = Gdx.gl20 = gl;
		input = mock(Input.class);
		Gdx.input = input;
		game = new Poet();
		game.create();
		while (game.getScreen() == null)
			game.render();
	}

	/** The stage that the current screen handed to Gdx.input. */
	protected Stage stage() {
		ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(input, atLeastOnce()).setInputProcessor(captor.capture());
		return (Stage) captor.getValue();
	}

	/** Renders the current screen for the given seconds in steps of 0.05 s. */
	protected void play(float seconds) {
		for (float t = 0; t < seconds; t += 0.05f)
			game.getScreen().render(0.05f);
	}

	/** A tap where a player would tap, at stage coordinates. */
	protected void click(float x, float y) {
		Stage stage = stage();
		Actor target = stage.hit(x, y, true);
		fire(target, InputEvent.Type.touchDown, x, y);
		fire(target, InputEvent.Type.touchUp, x, y);
	}

	/** Presses an actor at its centre, drags it to the stage point x, y, and lets go there. */
	protected void drag(Actor actor, float x, float y) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		fire(actor, InputEvent.Type.touchDown, centre.x, centre.y);
		fire(actor, InputEvent.Type.touchDragged, x, y);
		fire(actor, InputEvent.Type.touchUp, x, y);
	}

	protected void fire(Actor target, InputEvent.Type type, float stageX, float stageY) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStage(target.getStage());
		event.setStageX(stageX);
		event.setStageY(stageY);
		target.fire(event);
	}

	protected <T> List<T> find(Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(stage().getRoot(), type, found);
		return found;
	}

	private <T> void collect(Actor actor, Class<T> type, List<T> found) {
		if (type.isInstance(actor))
			found.add(type.cast(actor));
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				collect(child, type, found);
	}

	protected Label label(String text) {
		for (Label label : find(Label.class))
			if (label.getText().toString().equals(text))
				return label;
		return null;
	}

	/** Whether the actor and all its parents are visible. */
	protected boolean shown(Actor actor) {
		for (; actor != null; actor = actor.getParent())
			if (!actor.isVisible())
				return false;
		return true;
	}
}
