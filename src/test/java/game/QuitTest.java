/*
 * Wraps the main menu's marker up to its last row and checks that FIRE ends the MIDlet.
 */
package game;

import static game.Phone.*;
import static javax.microedition.lcdui.game.GameCanvas.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {
	/** Main menu row 2 ends the MIDlet. */
	@Test
	public void quitRowEndsMidlet() {
		start();
		// UP from row 0 wraps to row 2, the quit row.
		press(UP_PRESSED);
		hold(FIRE_PRESSED);
		waitFor("the MIDlet to end", () -> get(canvas, "shutdown").equals(Boolean.TRUE)
				&& MIDletBridge.getCurrentMIDlet() != canvas.getGame());
	}
}
