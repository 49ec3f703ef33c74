/*
 * Keeps the high scores in a record store and shows them as a menu. Scores and names live in
 * static arrays: readScores fills them from the store, and writeScores rewrites the whole store
 * from them. addScore reads, inserts in rank order and writes back. The number of rows used is how
 * many font lines fit below the header of the table image.
 */
package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class HiscoreTable extends Menu {
	/**
	 * Defaults written when the store lacks enough records; getMaxScores must not exceed these
	 * eight slots.
	 */
	private static int[] scores = { 2500, 2000, 1500, 1000, 500, 400, 300, -20 };
	private static String[] names = { "Pong", "Pong", "Pong", "Pong", "Pong", "Pong", "Pong", "Pong" };
	private static int maxScores = -1;
	private static int maxChars = -1;

	public HiscoreTable(SoccerCanvas canvas) {
		super(canvas, ImageBank.getImage("/highscore.jpg"), 1);
		readScores();
	}

	public void paint(Graphics gr) {
		int x = canvas.getWidth() / 2 - menuImage.getWidth() / 2;
		int y = canvas.getHeight() / 2 - menuImage.getHeight() / 2;

		gr.drawImage(menuImage, x, y, 0);

		// remember that there is some text
		y += ImageBank.getHeaderHeight();

		Font font = canvas.getScoreFont();

		gr.setFont(font);

		for (int i = 0; i < getMaxScores(); i++) {
			// Each lower row is drawn with less green and blue.
			gr.setColor(255, 255 - i * 12, 255 - i * 20);
			gr.drawString(names[i], x + 4, y + font.getHeight() * i, Graphics.TOP | Graphics.LEFT);
			gr.drawString(scores[i] + "", x + menuImage.getWidth()
					- font.stringWidth("" + scores[i]) - 4, y + font.getHeight() * i, Graphics.TOP
					| Graphics.LEFT);
		}
	}

	private static int getMaxScores() {
		if (maxScores < 0) {
			int height = ImageBank.getImage("/highscore.jpg").getHeight();
			int fontHeight = SoccerCanvas.getInstance().getScoreFont().getHeight();

			// Computed once and cached, e.g. a 149-pixel image with a 21-pixel header and a
			// 16-pixel font fits 128 / 16 = 8 rows.
			maxScores = (height - ImageBank.getHeaderHeight()) / fontHeight;
		}

		return maxScores;
	}

	public void makeSelection(int selection) {
		canvas.removeEnt(this);
		canvas.setMenu(new MainMenu(canvas));
	}

	public static int getMaxChars() {
		if (maxChars < 0) {
			int width = ImageBank.getImage("/highscore.jpg").getWidth();
			int fontWidth = SoccerCanvas.getInstance().getScoreFont().charWidth('W');

			// Counts how many of the widest letter fit, less five for the score column, with at
			// least 4. For example, width 120 with an 8-pixel W gives 116 / 8 - 5 = 9.
			maxChars = Math.max(((width - 4) / fontWidth) - 5, 4);
		}

		return maxChars;
	}

	public static int getLowestScore() {
		readScores();

		// Reads the store first so the value matches what was last saved.
		return scores[getMaxScores() - 1];
	}

	private static void readScores() {
		RecordStore rs = null;

		try {
			rs = RecordStore.openRecordStore("hiscores", true);

			// Each entry takes two records, score then name; a store holding too few is replaced
			// with the current arrays.
			if (rs.getNumRecords() < getMaxScores() * 2) {
				rs.closeRecordStore();
				writeScores();
				rs = RecordStore.openRecordStore("hiscores", true);
			}

			for (int i = 0; i < getMaxScores(); i++) {
				// Record ids start at 1, so entry i uses ids 2i+1 and 2i+2.
				byte[] score = rs.getRecord(i * 2 + 1);
				byte[] name = rs.getRecord(i * 2 + 2);

				scores[i] = Integer.parseInt(new String(score));
				names[i] = new String(name);
			}

			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();

			// A store left open could not be deleted by writeScores.
			try {
				if (rs != null)
					rs.closeRecordStore();
			} catch (RecordStoreException e2) {
			}
		}
	}

	private static void writeScores() {
		try {
			try {
				// Deleting first means the new store's record ids start again at 1; a store that
				// does not exist yet is ignored.
				RecordStore.deleteRecordStore("hiscores");
			} catch (RecordStoreNotFoundException e) {
			}

			RecordStore rs = RecordStore.openRecordStore("hiscores", true);

			for (int i = 0; i < getMaxScores(); i++) {
				byte[] score = ("" + scores[i]).getBytes();
				byte[] name = names[i].getBytes();

				rs.addRecord(score, 0, score.length);
				rs.addRecord(name, 0, name.length);
			}

			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	public static void addScore(String name, int score) {
		readScores();

		int offset = -1;

		for (int i = 0; i < getMaxScores(); i++) {
			// Strictly greater, so a new score tying an existing one ranks below it.
			if (score > scores[i]) {
				offset = i;

				break;
			}
		}

		if (offset > -1) {
			// Shifts lower entries down one and drops the last; the store is rewritten only when
			// an entry was inserted.
			for (int i = getMaxScores() - 1; i > offset; i--) {
				scores[i] = scores[i - 1];
				names[i] = names[i - 1];
			}

			scores[offset] = score;
			names[offset] = name;

			writeScores();
		}
	}
}
