/*
 * A libGDX screen for one quiz level that shows a poem from game.poema and asks the player for one
 * of three answers. For type 0 the player drags the author's portrait into a drop zone; for type 1
 * the player spells the author's first name and surname; for type 2 the player spells a hidden
 * word from the poem using twenty letter keys. The constructor builds every actor on one Stage,
 * and interiorWindow holds the task widgets inside the interiorScreen group. The drag path ends in
 * missionComplete and the letter path ends in go; each fades out the task and fades in the
 * portrait, the info labels and the Next button. Next either opens a new ScreenQuiz for the
 * following level or shows the congratulation window.
 */
package com.teldefen.poet;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.teldefen.poet.Poet.Situations;

public class ScreenQuiz implements Screen {

	/**
	 * Number of draggable portraits in type 0; gr and indexPortrets are sized by it, and the swap
	 * in the constructor picks random(11), covering slots 0..11.
	 */
	private final int COUNT_OF_POET = 12;

	/**
	 * Base fade time in seconds; several fades use half of it.
	 */
	private final float DURATION = 1.00f;

	/**
	 * Selects the task: 0 drag a portrait, 1 spell the author's name, 2 fill in the missing word;
	 * any type of 1 or more builds the letter keyboard.
	 */
	private int type;

	private Poet game;

	private Stage stage;

	Group interiorScreen;

	private Group interiorWindow;

	Group portret;

	private Label poema;

	/**
	 * One cell per answer letter, in the order go walks through them; activeCell indexes into it.
	 */
	private CellActor[] cellActors;

	private MyActor[] keyActors;

	/**
	 * Twenty letter actors, each linked through setKey to the keyActors entry with the same index.
	 */
	private LetterActor[] letterActors;

	private Label poemaInfoLabel;

	private Label personaInfoLabel;

	private Group buttonNext;

	WindowHelp windowHelp;

	WindowCongratulation windowCongratulation;

	private Group zone;

	// === для квадрата
	private Portret[] gr = new Portret[COUNT_OF_POET];

	/**
	 * For each of the twelve shown portraits, which of that persona's pictures to draw, chosen
	 * from 0..getCount()-1.
	 */
	private int[] indexPortrets = new int[COUNT_OF_POET];

	private String id;

	/**
	 * Picture index for the correct author's portrait that is revealed at the end.
	 */
	private int indexPortret = 0;

	private String iName;

	private String fName;

	private String word;

	private String text;

	/**
	 * Poem with the markers removed but the hidden word kept; it is set only for type 2 and
	 * swapped into poema once the word is complete.
	 */
	private String textOriginal;

	private String poemaInfo;

	private String personaInfo;

	/**
	 * Key letter pool made of the answer letters plus random filler up to twenty, then shuffled.
	 */
	private Array<String> letters = new Array<String>();

	private int activeCell = 0;

	public class Portret extends Group {
		public String pName;
	}

	public class PortretDragListener extends DragListener {

		public PortretDragListener(Poet game, Actor goal) {
			super(game, goal);
		}

		@Override
		protected boolean isValid(Actor actor) {
			// A drop is accepted only when the dragged portrait's pName equals the poem id,
			// ignoring case; the cast holds because this listener is only attached to the Portret
			// groups in gr.
			if (((Portret) actor).pName.equalsIgnoreCase(id)) {
				return true;
			} else {
				return false;
			}

		}

		/**
		 * Clearing listeners on all twelve portraits stops further drags once the answer is
		 * placed. The fadeOut(0.001f), visible(true), fadeIn sequence makes each hidden actor
		 * appear from transparent rather than pop in.
		 */
		protected void missionComplete() {
			for (int i = 0; i < COUNT_OF_POET; i++)
				gr[i].clearListeners();
			interiorWindow.addAction(fadeOut(DURATION));
			portret.addAction(sequence(fadeOut(0.001f), visible(true), fadeIn(DURATION)));
			buttonNext.addAction(sequence(fadeOut(0.001f), visible(true), fadeIn(DURATION)));
			poemaInfoLabel.addAction(sequence(fadeOut(0.001f), visible(true), fadeIn(DURATION)));
			personaInfoLabel.addAction(sequence(fadeOut(0.001f), visible(true), fadeIn(DURATION)));
		}

	}

	public ScreenQuiz(Poet game, int type, int level) {

		this.game = game;
		this.type = type;
		this.id = game.poema.getId(level);
		this.text = game.poema.getText(level);
		this.poemaInfo = game.poema.getInfo(level);
		// The hidden word sits between "@" and "#". For example, "ab@cd#ef" gives posBegin 2 and
		// posEnd 5, so there are 5-2-1=2 dots, word "cd", textOriginal "abcdef" and text "ab••ef".
		// Types other than 2 strip the markers only when both are found.
		int posBegin = text.indexOf("@");
		int posEnd = text.indexOf("#");
		if (type == 2) { // вставить слово
			String dots = "";
			for (int i = 0; i < (posEnd - posBegin - 1); i++)
				dots = dots + "•";
			word = this.text.substring(posBegin + 1, posEnd);
			textOriginal = text.substring(0, posBegin) + text.substring(posBegin + 1, posEnd)
					+ text.substring(posEnd + 1, text.length());
			this.text = this.text.substring(0, posBegin) + dots + this.text.substring(posEnd + 1, this.text.length());
		} else {
			if ((posBegin > -1) && (posEnd > -1))
				this.text = this.text.substring(0, posBegin) + this.text.substring(posBegin + 1, posEnd)
						+ this.text.substring(posEnd + 1, this.text.length());
		}

		
		
		if (type == 0) { // квадрат
			// Назначить данному стиху его корректный порядковый номер
			// (id) стиха на квадратике
			game.persona.shuffle();
			for (int i = 0; i < game.persona.size; i++) {
				if (game.persona.get(i).getPName() == this.id) {
					if (i >= COUNT_OF_POET){
						game.persona.swap(i,MathUtils.random(11));
					}
					break;
				}
			}

			// цикл расстановки портретов
			for (int i = 0; i < COUNT_OF_POET; i++) {
				// Each displayed slot gets its own random picture of that persona.
				indexPortrets[i] = MathUtils.random(game.persona.get(i).getCount() - 1);
			}

		}

		// Author data is looked up after any shuffle, so for type 0 this finds the author's new
		// position; with no match these fields stay unset.
		for (int i = 0; i < game.persona.size; i++) {
			if (game.persona.get(i).getPName() == this.id) {
				this.fName = game.persona.get(i).getFName();
				this.iName = game.persona.get(i).getIName();
				this.personaInfo = game.persona.get(i).getInfo();
				this.indexPortret = MathUtils.random(game.persona.get(i).getCount() - 1);
				break;
			}
		}

		// All bounds below are in this 1920x1200 virtual space, scaled to the window by the
		// viewport.
		stage = new Stage(new FitViewport(1920, 1200));

		// Подложка
		stage.addActor(new MyActor(0, 0, 1920, 1200, "back"));

		// HELP
		// Подложка информации
		windowHelp = new WindowHelp();
		// Both windows start hidden and are added to the stage last, so they draw above everything
		// else.
		windowHelp.setVisible(false);
		windowCongratulation = new WindowCongratulation(game);
		windowCongratulation.setVisible(false);
		// НАЗВАНИЕ ИГРЫ
		// линия сверху
		stage.addActor(new MyActor(0, 1135, 1920, 20, "line"));
		// подложка-менюшка
		stage.addActor(new MyActor(732, 1093, 457, 95, "pad-name"));
		// название игры
		Label.LabelStyle style = new Label.LabelStyle(Poet.fontMain, Color.valueOf("44310eFF"));
		Label lab = new Label("ПОЭТЫ РОССИИ", style);
		lab.setBounds(732, 1093, 457, 95);
		lab.setAlignment(Align.center);
		lab.setFontScale(0.75f);
		stage.addActor(lab);

		// Счетчик стихов
		stage.addActor(new MyActor(1624, 1105, 175, 82, "pad-score"));
		style = new Label.LabelStyle(Poet.fontMain, Color.valueOf("7d1b1bFF"));
		// The total shown is capped at COUNT, matching the level limit used by the Next button.
		lab = new Label((level + 1) + "/" + Math.min(game.poema.size(), game.COUNT),
				style);
		lab.setBounds(1624, 1105, 175, 82);
		lab.setFontScale(0.75f);
		lab.setAlignment(Align.center);
		stage.addActor(lab);

		// Кнопка звук
		SoundButton soundButton = new SoundButton("button-sound", game);
		stage.addActor(soundButton);
		soundButton.setPosition(7, 1100);

		// Кнопка помощь
		MyActor help = new MyActor(1805, 1094, 100, 100, "button-help");
		stage.addActor(help);
		help.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				windowHelp.toFront();
				// toFront keeps the help window above any actors added later, then it fades in
				// from transparent.
				windowHelp.addAction(sequence(fadeOut(0.001f), visible(true), fadeIn(DURATION / 2)));
				return true;
			}
		});

		// + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
		// + + + + + Группа-экран + + + + + + + + + + + + + + + + + + + + + +
		interiorScreen = new Group();
		stage.addActor(interiorScreen);
		// The whole task area starts transparent and fades in over half of DURATION.
		interiorScreen.addAction(sequence(fadeOut(0.0001f), fadeIn(DURATION / 2)));

		// Группа-подложка
		interiorWindow = new Group();

		// Задание
		String question;
		// Types 0 and 1, and any other value except 2, ask for the author; only type 2 asks for
		// the missing word.
		switch (type) {
		case 0:
			question = "Кто автор этих строк?";
			break;
		case 1:
			question = "Кто автор этих строк?";
			break;
		case 2:
			question = "Какое слово пропущено?";
			break;
		default:
			question = "Кто автор этих строк?";
			break;
		}
		style = new Label.LabelStyle(Poet.fontMain, Color.valueOf("3c50cbFF"));
		lab = new Label(question, style);
		lab.setBounds(600, 1048, 720, 36);
		lab.setFontScale(0.75f);
		lab.setAlignment(Align.center);
		interiorWindow.addActor(lab);

		// Текст стиха
		style = new Label.LabelStyle(Poet.fontMain, Color.valueOf("000000FF"));
		poema = new Label(text, style);
		poema.setBounds(600, 652, 1224, 394);
		poema.setAlignment(Align.left);
		interiorScreen.addActor(poema);

		// Подложка рамка портрета
		if (type >= 1)
			interiorScreen.addActor(new MyActor(69, 530, 462, 578, "frame-gray-big"));

		// Портрет
		portret = new Group();
		interiorScreen.addActor(portret);
		// Фото
		portret.addActor(new MyActor(126, 593, 346, 451, id, indexPortret));
		// Рамка
		portret.addActor(new MyActor(69, 530, 462, 578, "frame-portret"));
		// The portrait stays hidden until the task ends or the icon toggles it.
		portret.setVisible(false);

		// Надпись фио
		style = new Label.LabelStyle(Poet.fontMain, Color.valueOf("000000FF"));
		poemaInfoLabel = new Label(poemaInfo, style);
		poemaInfoLabel.setBounds(0, 395, 1920, 250);
		poemaInfoLabel.setAlignment(Align.center);
		poemaInfoLabel.setVisible(false);
		interiorScreen.addActor(poemaInfoLabel);

		// биография
		style = new Label.LabelStyle(Poet.fontMain, Color.valueOf("2e2786FF"));
		personaInfoLabel = new Label(personaInfo, style);
		personaInfoLabel.setBounds(0, 150, 1920, 250);
		personaInfoLabel.setAlignment(Align.center);
		personaInfoLabel.setVisible(false);
		interiorScreen.addActor(personaInfoLabel);

		if (type >= 1) {
			// Иконка для вызова фотографии автора
			MyActor icon = new MyActor(1820, 1003, 69, 88, "icon-portret");
			interiorScreen.addActor(icon);

			icon.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The static flag and the group's visibility are flipped together, and the
					// sound is chosen from the visibility before the toggle.
					Poet.isShowPortret = !Poet.isShowPortret;
					if (portret.isVisible()) {
						game.soundMachine(Situations.portretOff);
						portret.setVisible(false);
					} else {
						game.soundMachine(Situations.portretOn);
						portret.setVisible(true);
					}
					return true;
				}
			});

			// === ФОРМИРОВАТЬ КЛЕТОЧКИ С ИМЕНЕМ ===
			// СОЗДАТЬ МАССИВ КЛЕТОЧЕК (группы с анимации + текст)
			if (type == 1) {
				// Cells step 120 units and the row width is 120*n-6, so SHIFT centres the row. For
				// example, a five-letter name spans 594 units, giving (WIDTH-594)/2.
				int SHIFT_NAME = (Poet.WIDTH - (120 * iName.length() - 6)) / 2;
				int SHIFT_LASTNAME = (Poet.WIDTH - (120 * fName.length() - 6)) / 2;
				// First-name cells go on row y=522 and surname cells on row y=388; the array lists
				// the first-name letters first, so they are entered first.
				cellActors = new CellActor[iName.length() + fName.length()];
				// Имя
				int i = 0;
				for (; i < iName.length(); i++) {
					cellActors[i] = new CellActor(i * 120 + SHIFT_NAME, 522, iName.substring(i, i + 1));
					letters.add(iName.substring(i, i + 1));
				}
				// Фамилия
				for (int j = 0; j < fName.length(); j++) {
					cellActors[i + j] = new CellActor(j * 120 + SHIFT_LASTNAME, 388, fName.substring(j, j + 1));
					letters.add(fName.substring(j, j + 1));
				}
			} else {
				int SHIFT = (Poet.WIDTH - (120 * word.length() - 6)) / 2;
				cellActors = new CellActor[word.length()];
				for (int i = 0; i < word.length(); i++) {
					cellActors[i] = new CellActor(i * 120 + SHIFT, 522, word.substring(i, i + 1));
					letters.add(word.substring(i, i + 1));
				}
			}
			for (CellActor cell : cellActors)
				interiorWindow.addActor(cell);
			// Заглушка = количество букв (20 - длина имени)
			int stubs = type == 1 ? (iName.length() + fName.length()) : word.length();
			for (int i = 0; i < 20 - stubs; i++) {
				letters.add((char) MathUtils.random(1040, 1071) + "");
			}

			letters.shuffle();

			// СОЗДАТЬ НАБОР КЛАВИШ
			// СОЗДАТЬ МАССИВ КЛАВИШ
			// цикл по клавишам
			letterActors = new LetterActor[20];
			final int Key_WIDTH = 160;
			final int Key_HEIGHT = 141;
			final int Key_SPACE = 10;
			// Two rows of ten keys, each 160 wide with 10 between, span 1690 units, and DELTA_X
			// centres them. The 114-unit letters sit (160-114)/2=23 in from the key's left edge
			// and (141-114)/2=13 up from its bottom.
			final int DELTA_X = (Poet.WIDTH - ((Key_WIDTH + Key_SPACE) * 10 - Key_SPACE)) / 2;
			final int DELTA_X_LETTER = DELTA_X + (Key_WIDTH - 114) / 2;
			final int DELTA_Y_LETTER = (Key_HEIGHT - 114) / 2;
			// верхний ряд
			for (int i = 0; i < 10; i++) {
				letterActors[i] = new LetterActor(i * (Key_WIDTH + Key_SPACE) + DELTA_X_LETTER, 229 + DELTA_Y_LETTER,
						letters.get(i).toUpperCase(), this);
			}
			// нижний ряд
			for (int i = 0; i < 10; i++) {
				letterActors[i + 10] = new LetterActor(i * (Key_WIDTH + Key_SPACE) + DELTA_X_LETTER, 78 + DELTA_Y_LETTER,
						letters.get(i + 10).toUpperCase(), this);
			}

			// СОЗДАТЬ МАССИВ КЛАВИШ
			keyActors = new MyActor[20];
			// верхний ряд
			for (int i = 0; i < 10; i++) {
				// The key image is added before its letter so the letter draws on top.
				keyActors[i] = new MyActor(i * (Key_WIDTH + Key_SPACE) + DELTA_X, 229, Key_WIDTH, Key_HEIGHT, "key");
				interiorWindow.addActor(keyActors[i]);
				interiorWindow.addActor(letterActors[i]);
				letterActors[i].setKey(keyActors[i]);
			}
			// нижний ряд
			for (int i = 0; i < 10; i++) {
				keyActors[i + 10] = new MyActor(i * (Key_WIDTH + Key_SPACE) + DELTA_X, 78, Key_WIDTH, Key_HEIGHT, "key");
				interiorWindow.addActor(keyActors[i + 10]);
				interiorWindow.addActor(letterActors[i + 10]);
				letterActors[i + 10].setKey(keyActors[i + 10]);
			}
		}

		// = = = = = = = = = = = ДЛЯ ЗАДАНИЯ 1 = = = = = = = = = = = = = = =
		// Зона-прямоугольник-куда-перетаскивать
		if (type == 0) {
			zone = new Group();
			interiorWindow.addActor(zone);
			// The drop zone spans x 808..1108, between the left and right portrait columns.
			zone.setBounds(808, 168, 300, 370);

			zone.addActor(new MyActor(0, 0, 300, 370, "frame-gray"));
			style = new Label.LabelStyle(Poet.fontMain, Color.valueOf("3c50cbFF"));
			lab = new Label("Помести\nсюда\nпортрет\nавтора\nэтих\nстрок", style);
			lab.setBounds(0, 0, 300, 370);
			lab.setAlignment(Align.center);
			lab.setFontScale(0.60f);
			zone.addActor(lab);

			// Перетаскиваемые квадратики - группы, состоящие из портрета
			// события
			PortretDragListener portretDragListener = new PortretDragListener(game, zone);
			for (int i = 0; i < COUNT_OF_POET; i++) {
				gr[i] = new Portret();
				interiorWindow.addActor(gr[i]);
				gr[i].pName = game.persona.get(i).getPName();
				// The first six portraits sit in the top row (y=337) and the rest in the bottom
				// row (y=19). X then comes from the setX calls: 10, 268 and 526 left of the zone,
				// and 1138, 1396 and 1654 right of it, a step of 258.
				gr[i].setBounds(10, i < 6 ? 337 : 19, 250, 310);
				// портрет
				gr[i].addActor(
						new MyActor(28, 33, 190, 244, game.persona.get(i).getPName(), indexPortrets[i]));
				// рамка
				gr[i].addActor(new MyActor(0, 0, 250, 310, "frame-portret"));
				gr[i].addListener(portretDragListener);
			}

			gr[1].setX(268);
			gr[2].setX(526);
			gr[3].setX(1138);
			gr[4].setX(1396);
			gr[5].setX(1654);
			gr[7].setX(268);
			gr[8].setX(526);
			gr[9].setX(1138);
			gr[10].setX(1396);
			gr[11].setX(1654);

		}
		// = = = = = = = Конец - ДЛЯ ЗАДАНИЯ 1 = = = = = = = = = = = = = =

		interiorScreen.addActor(interiorWindow);

		// Кнопка Далее
		buttonNext = new Group();
		interiorScreen.addActor(buttonNext);
		buttonNext.setBounds(807, 40, 305, 95);
		buttonNext.addActor(new MyActor(0, 0, 305, 95, "pad-next"));
		style = new Label.LabelStyle(Poet.fontMain, Color.valueOf("44310eFF"));
		lab = new Label("Далее", style);
		lab.setBounds(0, 0, 305, 95);
		lab.setAlignment(Align.center);
		lab.setFontScale(0.75f);
		buttonNext.addActor(lab);
		buttonNext.setVisible(false);

		buttonNext.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// The level change runs only after the task area has faded out. random(100) is
				// inclusive, so values 56..100 give type 2, 28..55 give type 1 and 0..27 give type
				// 0.
				interiorScreen.addAction(sequence(fadeOut(DURATION / 2), run(new Runnable() {

					@Override
					public void run() {

						// A new level is offered only while both the poem list and the cap of COUNT
						// allow it; otherwise the congratulation window is shown and the screen
						// stays.
						if (((level + 1) < game.poema.size()) && (level + 1) < game.COUNT) {
							int type = 0;
							int i = MathUtils.random(100);
							if (i > 55)
								type = 2;
							else if (i > 27)
								type = 1;
							game.soundMachine(Situations.next);
							// The old screen's stage is disposed inside its own act call; render
							// therefore checks getScreen() before drawing.
							game.getScreen().dispose();
							game.setScreen(new ScreenQuiz(game, type, level + 1));
						} else {
							game.soundMachine(Situations.theEnd);
							windowCongratulation.toFront();
							windowCongratulation.addAction(sequence(fadeOut(0.001f), visible(true),
									fadeIn(DURATION / 2)));
						}
					}
				})));
				return true;
			}
		});

		stage.addActor(windowHelp);
		stage.addActor(windowCongratulation);
		Gdx.input.setInputProcessor(stage);
	}

	/**
	 * Returns the cell currently awaiting a letter.
	 */
	public CellActor getCurrentCell() {
		return cellActors[activeCell];
	}

	public Poet getGame() {
		return game;
	}

	/**
	 * Moves activeCell to the next cell. On the last cell, the keys are disabled and the answer is
	 * revealed: the task fades out, the portrait, info labels and Next button fade in, and a sound
	 * plays.
	 */
	public void go() {
		if (activeCell + 1 < cellActors.length)
			activeCell++;
		else {

			for (LetterActor letterActor : letterActors) {
				letterActor.clearListeners();
			}

			interiorWindow.addAction(fadeOut(DURATION));
			// If the icon has already shown the portrait, it is not faded again.
			if (!portret.isVisible())
				portret.addAction(sequence(fadeOut(0.001f), visible(true), fadeIn(DURATION)));
			buttonNext.addAction(sequence(fadeOut(0.001f), visible(true), fadeIn(DURATION)));
			poemaInfoLabel.addAction(sequence(fadeOut(0.001f), visible(true), fadeIn(DURATION)));
			personaInfoLabel.addAction(sequence(fadeOut(0.001f), visible(true), fadeIn(DURATION)));
			game.soundMachine(Situations.fromQtoAnswer);
			// For type 2 the poem fades out, its text is swapped mid-fade for the full line with
			// the word restored, and then it fades back in.
			if (type == 2)
				poema.addAction(sequence(fadeOut(DURATION / 2), Actions.run(new Runnable() {

					@Override
					public void run() {
						poema.setText(textOriginal);
					}
				}), fadeIn(DURATION / 2)));
		}
		// A cell holding "-" needs no typing, so go calls itself again to pass over it.
		if (cellActors[activeCell].getLetter().equalsIgnoreCase("-"))
			go();
	}

	@Override
	public void show() {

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
		// Passing true re-centres the camera so the 1920x1200 space stays fitted after a resize.
		stage.getViewport().update(width, height, true);

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		// Called by the Next button before the replacement screen is set, freeing this screen's
		// stage.
		stage.dispose();
	}

}
