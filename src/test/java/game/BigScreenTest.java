package game;

import static game.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class BigScreenTest {
	/** A 240x320 screen takes its images from /big, with a 32 px header. */
	@Test
	public void tallScreenTakesBigImages() {
		checkSizeClass(240, 320, "/big", 32, 90);
	}

	/** Starts on a phone of that size; the high score rows that fit there stay within the 8 defaults. */
	static void checkSizeClass(int width, int height, String folder, int header, int field) {
		start("--resizableDevice", "" + width, "" + height);
		assertEquals(height, canvas.getHeight());
		assertEquals(folder, get(ImageBank.class, "size"));
		assertEquals(header, ImageBank.getHeaderHeight());
		assertEquals(field, canvas.getFieldSize());
		HiscoreTable.getLowestScore();
		assertTrue(rows() <= 8);
	}
}
