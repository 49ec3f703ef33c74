package game;

import static game.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SmallScreenTest {
	/** J8: a 128x160 screen takes its images from /small, with a 16 px header. */
	@Test
	public void smallScreenTakesSmallImages() {
		start("--resizableDevice", "128", "160");
		assertEquals(160, canvas.getHeight());
		assertEquals("/small", get(ImageBank.class, "size"));
		assertEquals(16, ImageBank.getHeaderHeight());
		assertEquals(48, canvas.getFieldSize());
		assertEquals(-20, HiscoreTable.getLowestScore());
	}
}
