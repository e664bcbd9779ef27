package com.obmerel.extras;

import javax.microedition.lcdui.Font;

public class ScreenTokenizer {
	private int width;
	private int height;
	private String text;
	private Font font;
	private int position = 0;
	private int charWidth;
	private boolean finished = false;

	public ScreenTokenizer(int width, int height, String text, Font f) {
		this.width = width;
		this.height = height;
		this.text = text;
		this.font = f;
		// The width of 'a' is kept as a margin: a line breaks once it reaches width minus one
		// character.
		this.charWidth = this.font.charWidth('a');
		// Empty text starts out finished, so it yields no lines.
		this.finished = text.length() == 0;
	}

	public ScreenTokenizer(int width, int height, String text) {
		this(width, height, text, Font.getDefaultFont());
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	// returns the next piece of text that fits the width, stopping early at a line break
	public String nextLine() {
		String line = "";

		for (int index = position; index < this.text.length(); index++) {
			char c = this.text.charAt(index);
			position = index + 1;
			// '\r' and '\n' are never copied, and only '\n' ends a line. "a\r\nb" gives "a" and
			// then "b".
			if (!(c == '\n' || c == '\r')) {
				line += c;
			}
			
			// finished is set when the last character is read, so that final line is still
			// returned.
			if (index == text.length() - 1) {
				this.finished = true;
				break;
			}
			if ((this.font.stringWidth(line) >= (this.width - charWidth))
					|| (c == '\n')) {
				break;
			}
		}

		return line;
	}

	public boolean hasMoreLines() {
		if (!finished) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setFont(Font f) {
		this.font = f;
	}
}
