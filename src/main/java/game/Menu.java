/*
 * Base for keypad-driven screens that run inside the game loop. Each frame it pauses play, moves a
 * marker up or down with wrap-around, and hands fire or game A to makeSelection. Subclasses supply
 * the image and the number of choices; the marker rows split the image height evenly.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public abstract class Menu extends Entity {
	private static long menuFrame = 0;
	protected Image menuImage, markerImage;
	protected int maxSelections, curSelection = 0;
	private int selectionSize;
	/**
	 * Shared by all menus, so the repeat delay carries over when one menu replaces another.
	 */
	private static int delay = 0;
	/**
	 * Starts jammed so that a fire still held from the previous screen is ignored until it is
	 * released.
	 */
	private boolean fireJammed = true;

	public Menu(SoccerCanvas canvas, Image menuImage, int maxSelections) {
		super(canvas);
		this.menuImage = menuImage;
		this.maxSelections = maxSelections;
		markerImage = ImageBank.getImage("/menu_marker.png");

		if (menuImage != null)
			selectionSize = menuImage.getHeight() / maxSelections;
	}

	public void think() {
		canvas.pause(true);
		// While a menu runs, this keeps a frame number 20 frames ahead of the current one.
		menuFrame = canvas.getFrame() + 20;

		int state = canvas.getKeyStates();

		if (fireJammed) {
			if ((state & GameCanvas.FIRE_PRESSED) == 0)
				fireJammed = false;
		} else if (delay < 1) {
			if ((state & GameCanvas.UP_PRESSED) != 0) {
				curSelection--;
				// With the countdown below, holding a direction moves the marker once every three
				// frames.
				delay = 3;

				if (curSelection < 0)
					curSelection = maxSelections - 1;
			}

			if ((state & GameCanvas.DOWN_PRESSED) != 0) {
				curSelection++;
				delay = 3;

				if (curSelection >= maxSelections)
					curSelection = 0;
			}

			if ((state & GameCanvas.FIRE_PRESSED) != 0 || (state & GameCanvas.GAME_A_PRESSED) != 0) {
				delay = 0;

				makeSelection(curSelection);
			}
		}

		if (delay > 0)
			delay--;
	}

	public static long getMenuFrame() {
		return menuFrame;
	}

	public void paint(Graphics gr) {
		int x = canvas.getWidth() / 2 - menuImage.getWidth() / 2;
		int y = canvas.getHeight() / 2 - menuImage.getHeight() / 2;

		gr.drawImage(menuImage, x, y, 0);
		gr.drawImage(markerImage, x - markerImage.getWidth() - 4, y + selectionSize * curSelection, 0);
	}

	public abstract void makeSelection(int selection);
}
