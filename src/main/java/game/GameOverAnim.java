/*
 * Shows the single game-over frame, then after 50 frames opens name entry if the score beats the
 * lowest stored score, otherwise the main menu.
 */
package game;

import javax.microedition.lcdui.Display;

public class GameOverAnim extends Anim {
	public GameOverAnim(SoccerCanvas canvas) {
		super(canvas, "game_over", false, 1);
		SoundBank.playSound("/post");
	}

	public void think() {
		canvas.pause(true);

		if (canvas.getFrame() > startFrame + 50) {
			// A score equal to the lowest one does not qualify.
			if (canvas.getScore() > HiscoreTable.getLowestScore()) {
				canvas.removeEnt(this);
				Display.getDisplay(canvas.getGame()).setCurrent(new HiscoreForm(canvas));
			} else {
				canvas.removeEnt(this);
				canvas.setMenu(new MainMenu(canvas));
			}
		}
	}
}
