package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Goal extends Entity {
	private Angle newAngle = null;

	public Goal(SoccerCanvas canvas) {
		super(canvas);

		Image img = ImageBank.getImage("/goal/0.0.png");

		// the hight of the goal 
		height = img.getHeight();
		width = img.getWidth();

		newGoal();
	}

	public void think() {
		if (newAngle != null) {
			// newGoal only stages the angle; it takes effect here on the next think.
			angle = newAngle;
			newAngle = null;
		}

		// rotate the goal
		angle.add(addAngle);

		// work out the goals new position
		x = canvas.getFieldMidX() + Math.cos(angle.getAngle()) * (canvas.getFieldSize() + width * 0.2);
		y = canvas.getFieldMidY() + Math.sin(angle.getAngle()) * (canvas.getFieldSize() + height * 0.2);
	}

	/**
	 * A staged angle counts at once, so a new ball is launched away from where the goal will be.
	 */
	public Angle getAngle() {
		return newAngle != null ? newAngle : angle;
	}

	public int getGoalSize() {
		return height;
	}

	public void paint(Graphics gr) {
		drawRotatedImage(gr, "goal", 0, 0, (int) x, (int) y, angle.getAngle());
	}

	public void stopMove() {
		addAngle = 0.0;
	}

	public void newGoal() {
		// check the level to see if the goal can move or not
		if (canvas.getLevel() < 2) {
			// With y pointing down, 3π/2 puts the goal at the top of the field.
			newAngle = new Angle(Math.PI * 3 / 2);
		} else {
			newAngle = new Angle(canvas.random() * Math.PI * 2);
		}

		if (canvas.getLevel() < 3) {
			addAngle = 0.0;
		} else {
			// The goal turns faster by 0.0025 rad per frame for each level above 3; level 5 gives
			// 0.01.
			addAngle = 0.005 + (canvas.getLevel() - 3) * 0.0025;
		}
	}
}
