package game;

import static game.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class LevelTest {
	/** 2 goals at level 1, 3 at level 2, then 4 a level, up to 99; the goal turns from level 3. */
	@Test
	public void levelRisesAfterTwoThreeThenFourGoalsUpTo99() {
		start();
		newGame();
		int[] goals = { 2, 3, 4, 4 };
		for (int level = 1; level <= goals.length; level++) {
			for (int i = 1; i < goals[level - 1]; i++)
				canvas.addScore(0);
			assertEquals(level, canvas.getLevel());
			canvas.getGoal().newGoal();
			assertEquals(level < 3 ? 0 : 0.005 + (level - 3) * 0.0025, canvas.getGoal().addAngle, 1e-9);
			canvas.addScore(0);
		}
		assertEquals(5, canvas.getLevel());
		for (int i = 0; i < 4 * 100; i++)
			canvas.addScore(0);
		assertEquals(99, canvas.getLevel());
	}
}
