/*
 * Plays a full-screen animation as the current menu. It pauses play and draws numbered frame
 * images at the field centre. After 20 frames it starts a new goal and ball, unpauses and removes
 * itself.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Anim extends Menu {
	protected long startFrame;
	protected String name;
	protected boolean looped = false;
	protected int frames;

	public Anim(SoccerCanvas canvas, String name, boolean looped, int frames) {
		super(canvas, null, 1);

		startFrame = canvas.getFrame();
		this.name = name;
		this.looped = looped;
		this.frames = frames;

		canvas.setMenu(this);
	}

	public void think() {
		canvas.pause(true);

		if (canvas.getFrame() > startFrame + 20) {
			canvas.getGoal().newGoal();
			canvas.getBall().newBall();
			canvas.pause(false);
			canvas.removeEnt(this);
		}
	}

	public void paint(Graphics gr) {
		int i;

		if (looped) {
			// Looped frames advance every two ticks and cycle through 1..frames. One-shot frames
			// stop on the last, e.g. 9 ticks in with 3 frames gives min(5,3) = 3.
			i = (int) ((canvas.getFrame() / 2) % frames + 1);
		} else {
			i = (int) Math.min(((canvas.getFrame() - startFrame) / 2) + 1, frames);
		}

		Image img = ImageBank.getImage("/" + name + "_" + i + ".png");

		gr.drawImage(img, canvas.getFieldMidX(), canvas.getFieldMidY(), Graphics.HCENTER | Graphics.VCENTER);
	}

	public void makeSelection(int selection) {
	}
}
