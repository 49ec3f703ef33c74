/*
 * Loads short sound effects as MP3 resources and caches a realized, prefetched player for each,
 * keyed by the path without its extension. When loading fails, the error is printed, nothing is
 * cached and null is returned, so a later call tries again. MIDI music is looped forever and is
 * not cached.
 */
package game;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public class SoundBank {

	private static Hashtable sounds = new Hashtable();
	
	public static void cache(String paths[], ProgressListener pl) {
		int tot = paths.length;
		int cur = 0;
		for(int i = 0; i < paths.length; i++) {
			String path = paths[i];
			getSound(path);
			cur++;
			// The listener may be null, in which case loading proceeds silently.
			if(pl != null)
				pl.progress(cur, tot);
		}
	}
	
	public static javax.microedition.media.Player getSound(String path) {
		String p = path + ".mp3";
		javax.microedition.media.Player result = (javax.microedition.media.Player)sounds.get(path);
		if (result == null) {
			try {
				InputStream is = SoundBank.class.getResourceAsStream(p);

				javax.microedition.media.Player sound = Manager.createPlayer(is, "audio/mpeg");
				// Realizing and prefetching up front cuts the delay when start is called during
				// play.
				sound.realize();
				sound.prefetch();
				
				sounds.put(path, sound);
				result = sound;
			} catch (IOException ioex) {
				ioex.printStackTrace();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static void playSound(String path) {
		javax.microedition.media.Player sound = getSound(path);
		if (sound == null) {
			return;
		}
		try {
			sound.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}		
	}

	public static void playMusic(String path) {
		try {
			InputStream is = SoundBank.class.getResourceAsStream(path);

			javax.microedition.media.Player m = Manager.createPlayer(is, "audio/midi");
			// A loop count of -1 repeats the music indefinitely, and each call creates a new
			// player.
			m.setLoopCount(-1);
			m.start();
		} catch (IOException ioex) {
			ioex.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}		
	}
}
