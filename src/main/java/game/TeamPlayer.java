/*
 * Runs at a fixed offset of pos times PI/8 behind or ahead of the captain, copying the captain's
 * spin instead of reading keys.
 */
package game;

public class TeamPlayer extends Player {

	private Player captain;
	private int pos;
	
	public TeamPlayer(SoccerCanvas canvas, Player captain, int pos) {
		super(canvas);
		this.captain = captain;
		this.pos = pos;
	}

	protected void checkMove() {
		angle.set(captain.getAngle().getAngle() + Math.PI * (pos / 8.0));
		
		addAngle = captain.addAngle;
	}

}
