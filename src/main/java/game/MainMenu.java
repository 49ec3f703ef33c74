/*
 * Three-item start menu: start a new game, show the high-score table, or unpause and shut down.
 */
package game;

public class MainMenu extends Menu {
	public MainMenu(SoccerCanvas canvas) {
		super(canvas, ImageBank.getImage("/menu_main.png"), 3);
	}

	public void makeSelection(int selection) {
		switch (selection) {
		case 0:
			canvas.removeEnt(this);
			canvas.newGame();

			break;

		case 1:
			canvas.removeEnt(this);
			canvas.setMenu(new HiscoreTable(canvas));

			break;

		case 2:
			canvas.pause(false);
			canvas.shutdown();

			break;
		}
	}
}
