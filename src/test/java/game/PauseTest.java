/*
 * Drives one game through every way out of play, using Phone's helpers on the shared canvas, with
 * each step starting where the last one left off. FIRE opens the pause menu, row 0 resumes and row
 * 1 goes back to the main menu. Device key -36 pauses with no menu shown, and -8 ends the MIDlet.
 */
package game;

import static game.Phone.*;
import static javax.microedition.lcdui.game.GameCanvas.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {
	/** FIRE in play opens the pause menu (row 0 resumes, row 1 main menu); -36 pauses, -8 quits. */
	@Test
	public void pauseMenuResumesOrLeavesAndDeviceKeysPauseAndQuit() {
		start();
		newGame();
		// FIRE only counts once the frame has passed the one Menu recorded, so each pause waits
		// for that first.
		waitFor("the menu's delay", () -> canvas.getFrame() > Menu.getMenuFrame());
		// FIRE stays held through five frames to show that row 0 is not picked until it is let go.
		hold(FIRE_PRESSED);
		waitFor("the pause menu", () -> menu() instanceof PauseMenu);
		frames(5);
		assertTrue("row 0 not picked while FIRE is held", menu() instanceof PauseMenu);
		hold(0);
		frames(2);
		press(FIRE_PRESSED);
		waitFor("play again", () -> menu() == null && get(canvas, "paused").equals(Boolean.FALSE));

		waitFor("the menu's delay", () -> canvas.getFrame() > Menu.getMenuFrame());
		press(FIRE_PRESSED);
		waitFor("the pause menu", () -> menu() instanceof PauseMenu);
		press(DOWN_PRESSED);
		press(FIRE_PRESSED);
		waitFor("the main menu", () -> menu() instanceof MainMenu);

		newGame();
		key(-36, true);
		waitFor("a pause with no menu", () -> get(canvas, "paused").equals(Boolean.TRUE));
		double x = canvas.getPlayer().getX();
		// LEFT held while paused must leave the player's x exactly where it was.
		hold(LEFT_PRESSED);
		frames(5);
		assertEquals("nothing moves", x, canvas.getPlayer().getX(), 0);
		assertNull(menu());
		key(-36, false);
		waitFor("play again", () -> canvas.getPlayer().getX() != x);
		hold(0);

		key(-8, true);
		waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != canvas.getGame());
	}
}
