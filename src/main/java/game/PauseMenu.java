/*
 * Two-item pause menu: resume by removing itself, or leave for the main menu.
 */
package game;

public class PauseMenu extends Menu {
	public PauseMenu(SoccerCanvas canvas) {
		super(canvas, ImageBank.getImage("/menu_pause.png"), 2);
	}

	public void makeSelection(int selection) {
		switch (selection) {
		case 0:
			canvas.removeEnt(this);

			break;

		case 1:
			canvas.removeEnt(this);
			canvas.setMenu(new MainMenu(canvas));

			break;
		}
	}
}
