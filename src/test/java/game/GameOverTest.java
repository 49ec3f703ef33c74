package game;

import static game.Phone.*;
import static javax.microedition.lcdui.game.GameCanvas.*;
import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameOverTest {
	/** Three balls let go, then the name form; Enter saves the name and shows the table. */
	@Test
	public void lastLifeLostAsksForNameSavesItAndShowsTable() throws Exception {
		start();
		// the last row the host's font lets fit
		Integer score = new Integer(HiscoreTable.getLowestScore() + 1);
		int last = rows() - 1;
		newGame();
		set(canvas, "score", score);
		waitFor("the name form", () -> current() instanceof HiscoreForm);
		assertEquals(0, lives());
		enterName("", "Ann");
		waitFor("the table", () -> current() == canvas && menu() instanceof HiscoreTable);
		assertEquals("Ann", ((String[]) get(HiscoreTable.class, "names"))[last]);
		frames(2);
		press(FIRE_PRESSED);
		// the same score does not beat Ann's: back to the main menu
		newGame();
		set(canvas, "score", score);
		set(canvas, "lives", new Integer(1));
		waitFor("the main menu", () -> menu() instanceof MainMenu);
		assertSame(canvas, current());

		// one more does, and the form has the name typed last
		newGame();
		set(canvas, "score", new Integer(score.intValue() + 1));
		set(canvas, "lives", new Integer(1));
		waitFor("the name form", () -> current() instanceof HiscoreForm);
		enterName("Ann", "Bob");
		waitFor("the table", () -> menu() instanceof HiscoreTable);
		assertEquals("Bob", ((String[]) get(HiscoreTable.class, "names"))[last]);
	}

	/** Types the name into the form's field, as shown with the given text, and picks its command. */
	private static void enterName(String shown, String name) throws Exception {
		Displayable form = current();
		assertEquals("New Highscore!", form.getTitle());
		TextField field = (TextField) ((HiscoreForm) form).get(0);
		assertEquals(shown, field.getString());
		field.setString(name);
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Command enter = (Command) ((Vector) commands.invoke(form)).elementAt(0);
		assertEquals("Enter", enter.getLabel());
		MIDletBridge.getMIDletAccess(canvas.getGame()).getDisplayAccess().commandAction(enter, form);
	}
}
