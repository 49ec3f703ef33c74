/*
 * Checks the game's rules outside of play: Angle's range and shortest difference, ImageBank's
 * rotation steps and shared cache, Mirl's turn against Sprite's, and HiscoreTable's ranking and
 * record store layout.
 */
package game;

import static game.Phone.*;
import static javax.microedition.lcdui.game.Sprite.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import mirl.Mirl;

import org.junit.Test;

public class RulesTest {
	@Test
	public void angleStaysWithinOneTurnAndDiffTakesTheShortWay() {
		// -1 wraps up to 2π−1 and 7 wraps down to 7−2π, while both 0 and 2π are kept as they are.
		assertEquals(2 * Math.PI - 1, new Angle(-1).getAngle(), 1e-9);
		assertEquals(7 - 2 * Math.PI, new Angle(7).getAngle(), 1e-9);
		assertEquals(0, new Angle(0).getAngle(), 0);
		assertEquals(2 * Math.PI, new Angle(2 * Math.PI).getAngle(), 0);
		assertEquals(1, new Angle(2).diff(1), 1e-9);
		// diff is this minus the argument, taken the short way: 6 − 0.5 = 5.5 is over π, so it
		// gives 5.5 − 2π.
		assertEquals(5.5 - 2 * Math.PI, new Angle(6).diff(0.5), 1e-9);
		assertEquals(2 * Math.PI - 5.5, new Angle(0.5).diff(6), 1e-9);
	}

	/** 3 degree steps within a quarter turn; the transform adds the quarter turns. */
	@Test
	public void rotatedImagesRoundToNearestStepAndQuarterTurn() {
		start();
		// 88 and 89 fall on either side of the ROT90 step, and 359 rounds back to a whole turn.
		int[] angles = { 0, 88, 89, 178, 179, 268, 269, 358, 359 };
		int[] turns = { TRANS_NONE, TRANS_NONE, TRANS_ROT90, TRANS_ROT90, TRANS_ROT180, TRANS_ROT180, TRANS_ROT270,
				TRANS_ROT270, TRANS_NONE };
		for (int i = 0; i < angles.length; i++)
			assertEquals("angle " + angles[i], turns[i], ImageBank.getRotationForRotatedImage(angles[i]));
		String p = "/player/0.0.png";
		// 89 rounds to 90, which is the 0 image plus a quarter turn, and 100 rounds to 99, which
		// is 9 plus one.
		assertSame(ImageBank.getRotatedImage(p, 0), ImageBank.getRotatedImage(p, 89));
		assertSame(ImageBank.getRotatedImage(p, 3), ImageBank.getRotatedImage(p, 2));
		assertSame(ImageBank.getRotatedImage(p, 9), ImageBank.getRotatedImage(p, 100));
		assertNotSame(ImageBank.getRotatedImage(p, 0), ImageBank.getRotatedImage(p, 88));
	}

	@Test
	public void mirlTurnsClockwiseLikeSprite() {
		start();
		int[] argb = new int[16];
		for (int i = 0; i < argb.length; i++)
			argb[i] = 0xFF000000 | i * 0x0F0D0B;
		Image img = Image.createRGBImage(argb, 4, 4, true);
		int[] turned = new int[16], expected = new int[16];
		Mirl.rotateImage(img, 90).getRGB(turned, 0, 4, 0, 0, 4, 4);
		Image.createImage(img, 0, 0, 4, 4, TRANS_ROT90).getRGB(expected, 0, 4, 0, 0, 4, 4);
		assertArrayEquals(expected, turned);
	}

	/** A tie goes below the older score, the last row drops; rows are kept as score, name records. */
	@Test
	public void hiscoresRankTiesBelowAndLiveInTheRecordStore() throws Exception {
		start();
		// 8 rows, as with the host's smaller fonts
		set(HiscoreTable.class, "maxScores", new Integer(8));
		int[] scores = (int[]) get(HiscoreTable.class, "scores");
		HiscoreTable.addScore("Tie", 1000);
		// The tie goes below the older 1000, and the last row (-20) drops off.
		assertArrayEquals(new int[] { 2500, 2000, 1500, 1000, 1000, 500, 400, 300 }, scores);
		assertEquals("Tie", ((String[]) get(HiscoreTable.class, "names"))[4]);
		HiscoreTable.addScore("Low", 300);
		// 300 ties the last row and goes below it, so it drops and the lowest score stays 300.
		assertEquals(300, HiscoreTable.getLowestScore());

		RecordStore rs = RecordStore.openRecordStore("hiscores", false);
		// Two records a row: row i holds its score at 2i+1 and its name at 2i+2, so row 4 is 9 and
		// 10.
		assertEquals(16, rs.getNumRecords());
		assertEquals("1000", new String(rs.getRecord(9)));
		assertEquals("Tie", new String(rs.getRecord(10)));
		// Record 15 is the last row's score, so getLowestScore reads the store.
		rs.setRecord(15, "7".getBytes(), 0, 1);
		rs.closeRecordStore();
		assertEquals(7, HiscoreTable.getLowestScore());
	}
}
