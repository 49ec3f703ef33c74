package game;

import static game.Phone.*;
import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {
	/** The MIDlet starts on the default 176x220 phone, which takes the middle size class. */
	@Test
	public void showsLoadingScreenPreloadsThenMainMenuOverField() throws Exception {
		start();

		Vector player = (Vector) ((Hashtable) get(ImageBank.class, "rotatedImages")).get("/player/0.0.png");
		assertEquals(30, player.size());
		assertFalse(player.contains(null));
		Hashtable images = (Hashtable) get(ImageBank.class, "images");
		// the 12 listed, the loading screen's and the player's
		assertEquals(14, images.size());
		assertTrue(images.containsKey("/loading.gif"));
		assertEquals("/mid", get(ImageBank.class, "size"));
		assertEquals(21, ImageBank.getHeaderHeight());
		assertEquals(66, canvas.getFieldSize());
		assertEquals(0, ((MainMenu) menu()).curSelection);

		// The phone pauses the MIDlet and starts it again, as the emulator does when its window is
		// minimised and restored: the same game carries on.
		newGame();
		MIDletAccess midlet = MIDletBridge.getMIDletAccess(canvas.getGame());
		midlet.pauseApp();
		midlet.startApp();
		assertSame(canvas, SoccerCanvas.getInstance());
		assertSame(canvas, current());
		assertNull(menu());
	}
}
