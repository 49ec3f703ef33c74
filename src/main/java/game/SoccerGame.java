/*
 * Starts the game. The canvas is built first, then a loading screen is shown while images and kick
 * and post sounds are preloaded. The game canvas is shown and its timer started only after loading
 * ends. Sounds left out of the list load on first play.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class SoccerGame extends MIDlet {
	private SoccerCanvas sc;

	protected void startApp() throws MIDletStateChangeException {
		// Called again when the phone resumes the MIDlet: the running game and its screen carry on.
		if (sc != null)
			return;

		sc = new SoccerCanvas(this);
		LoadingCanvas lc = new LoadingCanvas();

		Display.getDisplay(this).setCurrent(lc);

		// Gives the loading screen a second on display before preloading blocks this thread.
		try { Thread.sleep(1000); } catch (InterruptedException e1) { }
		
		String[] images = new String[] {
				"/bg.jpg",
				"/game_over_1.png",
				"/goal_1.png",
				"/goal_2.png",
				"/goal_3.png",
				"/goal_4.png",
				"/highscore.jpg",
				"/menu_main.png",
				"/menu_marker.png",
				"/miss_1.png",
				"/time_bar.jpg",
				"/time_up_1.png",
		};
		
		String[] rotImages = new String[] {
				"/player/0.0.png",
		};
		
		ImageBank.cache(images, rotImages);

		String[] sounds = new String[] {
				"/kick",
				"/post",
		};
		
		SoundBank.cache(sounds, null);
		
		Display.getDisplay(this).setCurrent(sc);
		
		sc.start();
	}

	protected void pauseApp() {
		
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		
	}
	
	public void shutdown() {
		notifyDestroyed();
	}
	
}
