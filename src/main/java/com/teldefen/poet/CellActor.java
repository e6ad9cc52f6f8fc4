package com.teldefen.poet;

/**
 * Empty 114x114 cell for one letter of the answer; the right letter tile moves onto it.
 */
public class CellActor extends MyActor {

	private String letter;

	public CellActor(float x, float y, String letter) {
		super(x, y, 114, 114, "cell");
		this.letter = letter;
	}

	public String getLetter() {
		return letter;
	}
}
