package game;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator with no window, as GAME.md shows, and presses its keys.
 * Each test class runs in a JVM of its own (see the pom), so one game a class.
 */
class Phone {
	static SoccerCanvas canvas;

	/**
	 * Starts game.SoccerGame once a JVM, then waits for the main menu; extra arguments, such as a
	 * device size, go first.
	 */
	static void start(String... device) {
		if (canvas != null)
			return;
		System.setProperty("java.awt.headless", "true");
		String[] args = new String[device.length + 3];
		System.arraycopy(device, 0, args, 0, device.length);
		args[device.length] = "--appclassloader";
		args[device.length + 1] = "system";
		args[device.length + 2] = "game.SoccerGame";
		Headless.main(args);
		canvas = SoccerCanvas.getInstance();
		waitFor("the main menu", () -> current() == canvas && menu() instanceof MainMenu && canvas.getFrame() > 1);
	}

	/** Picks the main menu's row 0, once the menu has seen FIRE let go. */
	static void newGame() {
		frames(2);
		press(GameCanvas.FIRE_PRESSED);
		waitFor("a new game", () -> menu() == null && canvas.getBall() != null);
		frames(1);
	}

	/** Waits until the ball has left the centre and no animation holds the game. */
	static void waitForFlight() {
		waitFor("a ball in flight", () -> menu() == null && canvas.getFrame() > (Long) get(canvas.getBall(), "launchFrame"));
	}

	/** A device key, through the emulator's display as the phone sends it. */
	static void key(int code, boolean pressed) {
		DisplayAccess display = MIDletBridge.getMIDletAccess(canvas.getGame()).getDisplayAccess();
		if (pressed)
			display.keyPressed(code);
		else
			display.keyReleased(code);
	}

	static Displayable current() {
		return canvas.getDisplay().getCurrent();
	}

	static Menu menu() {
		return (Menu) get(canvas, "menu");
	}

	/** Waits for an animation to take the menu's place, and gives its name. */
	static String anim() {
		waitFor("an animation", () -> menu() instanceof Anim);
		return ((Anim) menu()).name;
	}

	/** The high score rows the table shows, once it has been read. */
	static int rows() {
		return ((Integer) get(HiscoreTable.class, "maxScores")).intValue();
	}

	static int lives() {
		return ((Integer) get(canvas, "lives")).intValue();
	}

	/** Holds the keys as the emulator does while a user presses them; 0 lets all go. */
	static void hold(int keys) {
		MIDletBridge.getGameCanvasKeyAccess(canvas).setActualKeyState(canvas, keys);
	}

	/** Presses the keys for a frame or two, then lets go. */
	static void press(int keys) {
		hold(keys);
		frames(2);
		hold(0);
		frames(2);
	}

	static void frames(int n) {
		long end = canvas.getFrame() + n;
		waitFor(n + " frames", () -> canvas.getFrame() >= end);
	}

	static void waitFor(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static Object get(Object o, String name) {
		try {
			Field f = field(o, name);
			return f.get(o instanceof Class ? null : o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o instanceof Class ? null : o, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Field field(Object o, String name) throws NoSuchFieldException {
		Class c = o instanceof Class ? (Class) o : o.getClass();
		while (true) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
				c = c.getSuperclass();
			}
		}
	}
}
