package game;

import org.junit.Test;

public class SmallScreenTest {
	/** A 128x160 screen takes its images from /small, with a 16 px header. */
	@Test
	public void smallScreenTakesSmallImages() {
		BigScreenTest.checkSizeClass(128, 160, "/small", 16, 48);
	}
}
