/*
 * Callback receiving loading progress as items done out of a total.
 */
package game;

public interface ProgressListener {

	public void progress(int current, int max);

}
