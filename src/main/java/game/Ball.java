/*
 * Moves the ball out from the field centre each frame along a heading that can curve, counting its
 * bonus down as it goes. Once it passes the field edge it decides whether it scored, hit a post or
 * missed. newBall resets position, speed and bonus, then picks a launch heading relative to the
 * goal and waits before launching. kick replaces the heading and the curve.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ball extends Entity {
	private double speed = 2.5;
	private long launchFrame;
	private boolean active = true;
	private int addScore;
	private Image timerImage;

	public Ball(SoccerCanvas canvas) {
		super(canvas);
		this.width = ImageBank.getImage("/ball/0.0.png").getWidth();
		this.height = width;
		timerImage = ImageBank.getImage("/time_bar.jpg");
		newBall();
	}

	public void think() {
		if (canvas.getFrame() < launchFrame || active == false)
			return;

		// The bonus drops once every spd frames: 8 at level 0, down to a floor of 4 from level 16.
		// For example, level 9 gives 8 - 2 = 6.
		int spd = Math.max(8 - canvas.getLevel() / 4, 4);

		if (canvas.getFrame() % spd == 0) {
			addScore--;

			// When the bonus runs out, the ball stops and counts as a time-out.
			if (addScore < 1) {
				active = false;
				canvas.addTimeOut();
				return;
			}
		}

		angle.add(this.addAngle);
		x += Math.cos(angle.getAngle()) * speed;
		y += Math.sin(angle.getAngle()) * speed;

		int dx = Math.abs((int) (canvas.getFieldMidX() - x));
		int dy = Math.abs((int) (canvas.getFieldMidY() - y));
		int r = (int) Math.sqrt(dx * dx + dy * dy);

		// The goal-size term is multiplied by zero, so the ball is judged as soon as it passes the
		// field radius.
		if (r > canvas.getFieldSize() + 0.0 * canvas.getGoal().getGoalSize()) {
			Goal goal = canvas.getGoal();
			int gs = goal.getGoalSize() / 2 - 5;

			dx = Math.abs((int) (goal.getX() - x));
			dy = Math.abs((int) (goal.getY() - y));
			r = (int) Math.sqrt(dx * dx + dy * dy);

			// Within gs of the goal centre, the remaining bonus is scored. The next 9 pixels count
			// as a post and deflect the ball; anything beyond is a miss.
			if (r <= gs) {
				active = false;
				canvas.addScore(addScore);
			} else if (r <= gs + 9) {
				canvas.addPostHit();
				// The rebound heading is the goal's angle plus between a quarter and three
				// quarters of a turn, turning the ball back from the goal side, and the curve is
				// cleared.
				angle = new Angle(goal.getAngle().getAngle() + Math.PI / 2 + Math.PI * canvas.random());
				addAngle = 0;
			} else {
				active = false;
				canvas.addMiss();
			}
		}
	}

	public int getBonus() {
		return addScore;
	}

	public void newBall() {
		// Speed scales with field size and rises 5% per level, e.g. size 80 at level 4 gives 80 *
		// 1.2 / 40 = 2.4 per frame.
		speed = (canvas.getFieldSize() * (1.0 + canvas.getLevel() * 0.05)) / 40.0;
		addScore = 100;
		x = canvas.getFieldMidX();
		y = canvas.getFieldMidY();
		active = true;
		Goal goal = canvas.getGoal();

		// pick a launch direction that is neither aimed at nor away from the goal
		while (true) {
			angle = new Angle(canvas.random() * Math.PI * 2);

			// Accepts only headings between 0.3π and 0.75π from the goal's angle, on either side.
			if ((Math.abs(goal.getAngle().diff(angle)) >= Math.PI * 0.3)
					&& Math.abs(goal.getAngle().diff(angle)) <= Math.PI * 0.75)
				break;
		}

		addAngle = 0.0;
		// Launch waits at least 45 frames from now and at least 75 frames after the level started.
		launchFrame = Math.max(canvas.getFrame() + 45, canvas.getLevelStartFrame() + 75);
	}

	public void paint(Graphics gr) {
		if (canvas.getFrame() < launchFrame) {
			// Before launch, an arrow is drawn at the ball's start, turned half a turn from the
			// heading.
			drawRotatedImage(gr, "arrow", 0, 0, (int) x, (int) y, new Angle(angle.getAngle() + Math.PI).getAngle());
		} else if (active) {
			int frame = (int) canvas.getFrame() % 6;

			drawRotatedImage(gr, "ball", 0, frame, (int) x, (int) y, angle.getAngle());

			int x = canvas.getFieldMidX() - timerImage.getWidth() / 2;
			// The clip shows the time bar in proportion to the remaining bonus out of 100; the
			// clip is then reset so later painting is not cut.
			gr.setClip(x, 0, (int) ((getBonus() / 100.0f) * timerImage.getWidth() + 1), canvas.getHeight());
			gr.drawImage(timerImage, x, canvas.getPosY() + ImageBank.getHeaderHeight(), Graphics.TOP | Graphics.LEFT);
			gr.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
		}
	}

	public void kick(double angle, double addAngle) {
		this.angle = new Angle(angle);
		this.addAngle = addAngle;
	}
}
