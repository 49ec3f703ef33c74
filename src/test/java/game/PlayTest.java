package game;

import static game.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class PlayTest {
	/** Run, kick the waiting ball back, score twice, level 2, and the player is faster. */
	@Test
	public void playerKicksBallGoalsScoreBonusAndRaiseLevel() {
		start();
		newGame();
		Player player = canvas.getPlayer();
		Ball ball = canvas.getBall();
		Goal goal = canvas.getGoal();
		assertEquals(3, lives());
		assertEquals(1, canvas.getLevel());
		assertEquals(Math.PI * 3 / 2, goal.getAngle().getAngle(), 1e-9);
		assertEquals(canvas.getFieldMidX(), ball.getX(), 0);
		// launched neither at the goal nor away from it
		double off = Math.abs(goal.getAngle().diff(ball.getAngle()));
		assertTrue(off >= Math.PI * 0.3 && off <= Math.PI * 0.75);

		// Runs round the circle to where the ball will leave it, until the ball comes back inward.
		double launched = ball.getAngle().getAngle();
		while (Math.abs(ball.getAngle().diff(launched)) < 0.1) {
			double diff = player.getAngle().diff(launched);
			boolean stop = Math.abs(diff) < 3 * Math.abs(player.addAngle) + 0.02;
			hold(stop ? 0 : diff < 0 ? GameCanvas.LEFT_PRESSED : GameCanvas.RIGHT_PRESSED);
			assertEquals("no life lost", 3, lives());
			frames(1);
		}
		hold(0);
		assertEquals(Math.PI, Math.abs(ball.getAngle().diff(player.getAngle())), Math.PI * 0.1 + 0.01);
		assertEquals(0, canvas.getScore());
		waitFor("the ball back at the centre",
				() -> Math.hypot(ball.getX() - canvas.getFieldMidX(), ball.getY() - canvas.getFieldMidY()) < 25);

		for (int goals = 1; goals <= 2; goals++) {
			int before = canvas.getScore();
			ball.kick(Math.atan2(goal.getY() - ball.getY(), goal.getX() - ball.getX()), 0);
			assertEquals("goal", anim());
			assertEquals(before + ball.getBonus(), canvas.getScore());
			waitForFlight();
		}
		assertEquals(2, canvas.getLevel());

		// The player's top speed at level 2 is 0.12 + 2 * 0.02.
		hold(GameCanvas.LEFT_PRESSED);
		frames(20);
		assertEquals(0.16, player.addAngle, 1e-9);
	}
}
