/*
 * Fills the screen black and draws the loading image centred; the position is worked out once,
 * after full-screen mode has set the size.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {
	private Image image = ImageBank.getImage("/loading.gif");
	private int posX, posY;

	public LoadingCanvas() {
		setFullScreenMode(true);
		posX = (getWidth() - image.getWidth()) / 2;
		posY = (getHeight() - image.getHeight()) / 2;
	}

	protected void paint(Graphics gr) {
		gr.setColor(0x000000);
		gr.fillRect(0, 0, getWidth(), getHeight());
		gr.drawImage(image, posX, posY, Graphics.LEFT | Graphics.TOP);
	}
}
