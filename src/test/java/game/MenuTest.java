package game;

import static game.Phone.*;
import static javax.microedition.lcdui.game.GameCanvas.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest {
	/** The marker wraps at either end; a held FIRE picks nothing until it is let go. */
	@Test
	public void markerWrapsAndFireWaitsForRelease() {
		start();
		Menu main = menu();
		press(DOWN_PRESSED);
		assertEquals(1, main.curSelection);
		press(DOWN_PRESSED);
		press(DOWN_PRESSED);
		assertEquals(0, main.curSelection);
		press(UP_PRESSED);
		assertEquals(2, main.curSelection);
		press(UP_PRESSED);

		hold(FIRE_PRESSED);
		waitFor("the table", () -> menu() instanceof HiscoreTable);
		frames(5);
		hold(0);
		frames(2);
		hold(FIRE_PRESSED);
		waitFor("the main menu", () -> menu() instanceof MainMenu);
		frames(5);
		assertTrue("row 0 not picked while FIRE is held", menu() instanceof MainMenu && canvas.getPlayer() == null);
		hold(0);
	}

	/** The table from the main menu, "Pong" rows best first, FIRE goes back. */
	@Test
	public void highScoreTableShowsDefaultRowsBestFirst() {
		start();
		press(DOWN_PRESSED);
		press(FIRE_PRESSED);
		waitFor("the table", () -> menu() instanceof HiscoreTable);
		// as many rows as the host's font lets fit, within the 8 defaults
		assertTrue(rows() <= 8);
		assertArrayEquals(new int[] { 2500, 2000, 1500, 1000, 500, 400, 300, -20 }, (int[]) get(HiscoreTable.class, "scores"));
		assertArrayEquals(new String[] { "Pong", "Pong", "Pong", "Pong", "Pong", "Pong", "Pong", "Pong" },
				(String[]) get(HiscoreTable.class, "names"));
		press(FIRE_PRESSED);
		waitFor("the main menu", () -> menu() instanceof MainMenu);
	}
}
