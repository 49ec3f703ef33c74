/*
 * Base for everything the canvas updates and draws, holding position, a heading with a per-frame
 * turn, size and the canvas. drawRotatedImage turns the heading into degrees and draws ImageBank's
 * stored rotation, centred on a point, with the quarter-turn transform ImageBank picks for that
 * angle.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Entity {
	public static final int NO_DIRS = 4;
	protected SoccerCanvas canvas;
	protected double x, y;
	protected Angle angle = new Angle(0);
	protected double addAngle;
	protected int width, height;

	public Entity(SoccerCanvas canvas) {
		this.canvas = canvas;
	}

	public abstract void think();

	public abstract void paint(Graphics gr);

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Angle getAngle() {
		return angle;
	}

	protected void drawRotatedImage(Graphics gr, String path, int anim, int frame, int x, int y, double angle) {
		// Truncated to whole degrees; ImageBank then rounds to the nearest stored step.
		int a = (int) (angle * 180 / Math.PI);
		String p = "/" + path + "/" + anim + "." + frame + ".png";

		Image img = ImageBank.getRotatedImage(p, a);

		gr.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), ImageBank.getRotationForRotatedImage(a), x, y, Graphics.HCENTER | Graphics.VCENTER);
	}
}
