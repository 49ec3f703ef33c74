package game;

import static game.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class BallTest {
	/** Out of the field circle, the distance from the goal's centre decides; the bonus can run out. */
	@Test
	public void ballScoresHitsPostOrMissesByDistanceFromGoalOrTimesOut() {
		start();
		newGame();
		set(canvas, "lives", new Integer(9));
		Ball ball = canvas.getBall();
		int gs = canvas.getGoal().getGoalSize() / 2 - 5;

		shoot(0);
		assertEquals("goal", anim());
		assertTrue(canvas.getScore() > 0);
		shoot(gs + 15);
		assertEquals("miss", anim());
		assertEquals(8, lives());
		waitForFlight();
		set(ball, "addScore", new Integer(1));
		assertEquals("time_up", anim());
		assertEquals(7, lives());

		shoot(gs + 4);
		waitFor("a post", () -> get(canvas, "posthits").equals(new Integer(1)));
		frames(1);
		// bounced back into the half turn that starts a quarter turn past the goal
		double off = canvas.getBall().getAngle().diff(canvas.getGoal().getAngle()) + 2 * Math.PI;
		assertTrue(off % (2 * Math.PI) >= Math.PI / 2 && off % (2 * Math.PI) <= Math.PI * 3 / 2);
	}

	/** Puts the ball just out of the field circle, off the goal's centre line by offset, flying outward. */
	private static void shoot(int offset) {
		waitForFlight();
		canvas.pause(true);
		Ball ball = canvas.getBall();
		frames(1);
		double a = canvas.getGoal().getAngle().getAngle();
		double r = canvas.getFieldSize() + 1;
		ball.x = canvas.getFieldMidX() + Math.cos(a) * r - Math.sin(a) * offset;
		ball.y = canvas.getFieldMidY() + Math.sin(a) * r + Math.cos(a) * offset;
		ball.kick(a, 0);
		canvas.pause(false);
	}

	/** Kick, post, goal and boo go through javax.microedition.media and the game goes on. */
	@Test
	public void soundsPlayWithoutStoppingTheGame() {
		start();
		String[] sounds = { "/kick", "/post", "/goal", "/boo" };
		for (int i = 0; i < sounds.length; i++) {
			assertNotNull(SoundBank.class.getResourceAsStream(sounds[i] + ".mp3"));
			assertNotNull(SoundBank.getSound(sounds[i]));
			SoundBank.playSound(sounds[i]);
		}
		frames(3);
	}
}
