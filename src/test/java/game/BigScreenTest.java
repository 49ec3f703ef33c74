package game;

import static game.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class BigScreenTest {
	/** J8: a 240x320 screen takes its images from /big, with a 32 px header. */
	@Test
	public void tallScreenTakesBigImages() {
		start("--resizableDevice", "240", "320");
		assertEquals(320, canvas.getHeight());
		assertEquals("/big", get(ImageBank.class, "size"));
		assertEquals(32, ImageBank.getHeaderHeight());
		assertEquals(90, canvas.getFieldSize());
		assertEquals(-20, HiscoreTable.getLowestScore());
	}
}
