/*
 * Moves the user's player around a circle centred on the field. The left and right keys build up
 * an angular speed, which is capped by a level-dependent top speed and decays when no key is held.
 * Each frame, think moves the player along the circle and then tests whether the ball is touching
 * its face. If it is, the player kicks the ball back inward, deflected by where it struck, and the
 * game vibrates and plays a sound.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class Player extends Entity {

	private double topspeed = 0.12;
	private double accel = 0.015;
	private double decel = 0.6;
	private double distFromMid;
	private int halfWidth;
	
	public Player(SoccerCanvas canvas) {
		super(canvas);
		angle = new Angle(Math.PI/2);
		width = ImageBank.getImage("/player/0.0.png").getWidth();
		halfWidth = width/2;
		height = width;
		// Radius of the circle the player runs on, pulled inside the field edge by 0.4 of its
		// half-width.
		distFromMid = canvas.getFieldSize() - 0.4*(halfWidth);
	}

	public void updateSpeed() {
		// At level 1 this gives topspeed 0.14, accel 0.017 and decel 0.61, and the field
		// initializers equal the level 0 values.
		topspeed = 0.12 + canvas.getLevel() * 0.02;
		accel = 0.015 + canvas.getLevel() * 0.002;
		decel = 0.6 + canvas.getLevel() * 0.01;		
	}
	
	protected void checkMove() {
		boolean moving = false;
		int state = canvas.getKeyStates();
		if ((state & GameCanvas.LEFT_PRESSED) != 0) {
			moveCW();
			moving = true;
		}
		if ((state & GameCanvas.RIGHT_PRESSED) != 0) {
			moveCCW();
			moving = true;
		}

		angle.add(addAngle);
		
		if(!moving) {
			// With no key held the speed shrinks geometrically, so at decel 0.6 a speed of 0.12
			// becomes 0.072 and then 0.0432.
			addAngle *= decel;
		}

	}
	public void think() {
		
		checkMove();
		
		x = canvas.getFieldMidX() + Math.cos(angle.getAngle()) * distFromMid;
		y = canvas.getFieldMidY() + Math.sin(angle.getAngle()) * distFromMid;

		Ball ball = canvas.getBall();
		
		double dx = Math.abs(canvas.getFieldMidX() - ball.x);
		double dy = Math.abs(canvas.getFieldMidY() - ball.y);
		double ballDfm = Math.sqrt(dx * dx + dy * dy);
				
		// A cheap band test comes first: the ball's distance from the middle must lie within a
		// quarter width of the player's inner half, and its angle must differ from the player's by
		// under a quarter turn.
		if(Math.abs(distFromMid - halfWidth / 2.0f - ballDfm) <= halfWidth / 2.0f
				&& Math.abs(angle.diff(canvas.getBall().getAngle())) < Math.PI / 2.0) {
		
			dx = x - ball.x;
			dy = y - ball.y;
			ballDfm = Math.sqrt(dx * dx + dy * dy);
			double halfHeight = (height + ball.getHeight()) / 2.0;
			
			if(ballDfm < halfHeight) {
				// Shrinking by a fifth of the height and clamping at 0 makes near-centre hits kick
				// straight.
				ballDfm -= height * 0.2;
				if(ballDfm < 0) {
					ballDfm = 0;
				}
				
				// Gives the offset a sign from which side of the player's centre the ball lies on,
				// reading dx or dy according to the octant the player faces.
				if(angle.getAngle() <= Math.PI / 4.0 || angle.getAngle() > Math.PI / 4.0 * 7.0) {
						if(dy < 0) {
							ballDfm *= -1;
						}
				} else if(angle.getAngle() <= Math.PI / 4.0 * 3.0) {
					if(dx > 0) {
						ballDfm *= -1;
					}
				} else if(angle.getAngle() <= Math.PI / 4.0 * 5.0) {
					if(dy > 0) {
						ballDfm *= -1;
					}
				} else if(angle.getAngle() <= Math.PI / 4.0 * 7.0) {
					if(dx < 0) {
						ballDfm *= -1;
					}
				}

				// Adding PI points the kick toward the middle. Because the offset stays below
				// halfHeight, the deflection stays under 0.1 PI either way.
				double kickAngle = angle.getAngle() + Math.PI + (ballDfm / (halfHeight) * Math.PI * 0.1);
				canvas.getBall().kick(kickAngle, -addAngle * 0.05);
				
				canvas.getDisplay().vibrate(30);
				SoundBank.playSound("/kick");
			}
		}
		
	}
	
	public void paint(Graphics g) {		
		drawRotatedImage(g, "player", 0, 0, (int)x, (int)y, angle.getAngle());
	}

	public void moveCW() {
		// Pressing against the current spin first damps it, so -0.1 becomes -0.06 and then adding
		// 0.015 gives -0.045.
		if(addAngle < 0) {
			addAngle *= decel;
		}
		addAngle += accel;
		if(addAngle > topspeed) {
			addAngle = topspeed;
		}
	}
	
	public void moveCCW() {
		if(addAngle > 0) {
			addAngle *= decel;
		}
		addAngle -= accel;
		if(addAngle < -topspeed) {
			addAngle = -topspeed;
		}		
	}
}
