/*
 * Moves the touched actor with the pointer and snaps it over a goal actor while it is close. On
 * release it either settles the actor on the goal or sends it back to where the drag began, with a
 * sound for each outcome. touchDown records the start state that touchDragged and touchUp read.
 * isValid and missionComplete are hooks for subclasses.
 */
package com.teldefen.poet;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * Lets an actor be dragged onto a goal actor; a drop counts only if the actor is over the goal area
 * when it is let go and isValid accepts the actor.
 */
public class DragListener extends InputListener {

	/**
	 * Actor position at touchDown, where it returns after a rejected drop.
	 */
	private Vector2 begin = new Vector2();
	/**
	 * Touch point within the actor at touchDown, kept so the grabbed spot stays under the pointer.
	 */
	private Vector2 point = new Vector2();
	private Vector2 p = new Vector2();
	private Vector2 pp = new Vector2();
	private Rectangle r = new Rectangle();
	private Rectangle rGoal = new Rectangle();
	private boolean isGoal = false;

	private Actor goal;
	private Poet game;

	public DragListener (Poet game, Actor goal) {
		this.game = game;
		this.goal = goal;
	}

	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

		event.getListenerActor().toFront();
		point.x = x;
		point.y = y;

		begin.x = event.getListenerActor().getX();
		begin.y = event.getListenerActor().getY();
		// The goal counts only for the drag that starts here.
		isGoal = false;

		return true;
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

		Actor actor = event.getListenerActor();

		// isGoal holds the result of the last touchDragged, so a tap with no drag leaves it false
		// and the actor slides back.
		if (isGoal && isValid(actor)) {

			actor.addAction(Actions.moveTo(goal.getX(Align.center) - actor.getWidth() / 2f, goal.getY(Align.center) - actor.getHeight() / 2f, 0.1f));
			game.soundMachine(Poet.Situations.dragPortretOk);
			missionComplete();

		} else {
			actor.addAction(Actions.moveTo(begin.x , begin.y , 0.1f));
			game.soundMachine(Poet.Situations.dragPortretBad);
		}
	}

	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {

		Actor actor = event.getListenerActor();
		// x and y are in actor-local coordinates, so this is the pointer's offset from the grab
		// spot. For example, grabbed at (10, 20) with the pointer now at (15, 18), the actor moves
		// by (5, -2).
		actor.moveBy(x - point.x, y - point.y);

		// The actor's position is converted into the goal's local space so it can be compared with
		// rGoal, which is in that space.
		pp = goal.parentToLocalCoordinates(p.set(actor.getX(), actor.getY()));
		r.set(pp.x, pp.y, actor.getWidth(), actor.getHeight());
		// The goal's box grows by 50 on every side: a 100x100 goal accepts x and y from -50 to
		// 150, and the whole actor must fit inside.
		rGoal.set(-50f, -50f, goal.getWidth() + 100f, goal.getHeight() + 100f);
		isGoal = rGoal.contains(r);
		if (isGoal) {
			actor.addAction(Actions.moveTo(goal.getX(Align.center) - actor.getWidth() / 2f, goal.getY(Align.center) - actor.getHeight() / 2f, 0.1f));
		}
	}

	/**
	 * Hook for subclasses to reject a drop that landed on the goal.
	 */
	protected boolean isValid(Actor actor) {
		return true;
	}

	/**
	 * Hook run after an accepted drop, once the snap move has been queued.
	 */
	protected void missionComplete() {
	}

}
