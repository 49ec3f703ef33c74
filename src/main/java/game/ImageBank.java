/*
 * Loads and caches images by path from a resource folder chosen by screen height, and caches
 * rotated copies of them. Rotations are stored only for one quarter turn, in numAngles steps;
 * callers combine a stored copy with the transform from getRotationForRotatedImage to cover the
 * full circle. cache preloads both kinds and reports progress. The canvas instance must exist
 * before any lookup, since the folder and the header height depend on its height.
 */
package game;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import mirl.Mirl;

public class ImageBank {
	private static int numAngles = 30;
	/**
	 * Degrees between stored rotations; 30 steps give 3 degrees.
	 */
	private static int degPerFrame = 90 / numAngles;
	private static Hashtable images = new Hashtable();
	private static Hashtable rotatedImages = new Hashtable();
	private static String size = null;

	public static void cache(String[] images, String[] rotatedImages) {
		cache(images, rotatedImages, -1, null);
	}

	public static void cache(String[] images, String[] rotatedImages, int angles, ProgressListener listener) {
		// number of frames, there are "whole numAngles" images per each 90 degrees  
		if (angles > 0) {
			// Changes the spacing used by every later rotated lookup.
			numAngles = angles;
			degPerFrame = 90 / angles;
		}

		// tot number of images
		int tot = images.length + rotatedImages.length * numAngles;
		int cur = 0;

		for (int i = 0; i < images.length; i++) {
			String path = images[i];

			getImage(path);

			cur++;

			if (listener != null) {
				listener.progress(cur, tot);
			}
		}

		for (int i = 0; i < rotatedImages.length; i++) {
			String path = rotatedImages[i];

			for (int j = 0; j < numAngles; j++) {
				// Steps run from 0 up to just under 90 degrees.
				int angleDeg = j * degPerFrame;

				getRotatedImage(path, angleDeg);

				cur++;

				if (listener != null) {
					listener.progress(cur, tot);
				}
			}
		}
	}

	private static void chooseSizePath() {
		if (size == null) {
			// Heights of 320 and over use big, 220 and over mid, and anything lower small; the
			// choice is made once and kept.
			if (SoccerCanvas.getInstance().getHeight() >= 320) {
				size = "/big";
			} else if (SoccerCanvas.getInstance().getHeight() >= 220) {
				size = "/mid";
			} else if (SoccerCanvas.getInstance().getHeight() >= 160) {
				size = "/small";
			} else {
				size = "/small";
			}
		}
	}

	public static int getRotationForRotatedImage(int angle) {
		float halfDegPerFrame = (float) degPerFrame / 2;

		// Picks the quarter-turn transform by rounding to the nearest stored step, so an angle
		// within half a step below a boundary belongs to the next quadrant. With 3-degree steps,
		// 89 maps to ROT90 and 359 to NONE.
		if (angle > 360 - halfDegPerFrame) {
			return Sprite.TRANS_NONE;
		} else if (angle > 270 - halfDegPerFrame) {
			return Sprite.TRANS_ROT270;
		} else if (angle > 180 - halfDegPerFrame) {
			return Sprite.TRANS_ROT180;
		} else if (angle > 90 - halfDegPerFrame) {
			return Sprite.TRANS_ROT90;
		} else {
			return Sprite.TRANS_NONE;
		}
	}

	public static Image getRotatedImage(String path, int angle) {
		int angleInQuadrant = angle % 90;
		float halfDegPerFrame = (float) degPerFrame / 2;
		int rotIndex = 0;

		// Rounds to the nearest step within the quadrant, using step 0 when within half a step of
		// 90 to match the transform above. With 3-degree steps, 46 gives (46 + 1.5) / 3 = 15.
		if (angleInQuadrant < 90 - halfDegPerFrame)
			rotIndex = (int) ((angleInQuadrant + halfDegPerFrame) / degPerFrame);

		Vector images = (Vector) rotatedImages.get(path);

		// Slots for every step are created empty and filled on first use.
		if (images == null) {
			images = new Vector(numAngles);

			for (int i = 0; i < numAngles; i++) {
				images.addElement(null);
			}

			rotatedImages.put(path, images);
		}

		Image result = (Image) images.elementAt(rotIndex);

		if (result == null) {
			Image img = getImage(path);

			// Each step's rotation is made once from the base image and kept in its slot.
			result = Mirl.rotateImage(img, rotIndex * degPerFrame);
			images.setElementAt(result, rotIndex);
		}

		return result;
	}

	public static Image getImage(String path) {
		chooseSizePath();

		// Cached under the short path but loaded from the size folder; if reading fails, null is
		// returned and nothing is cached.
		Image result = (Image) images.get(path);

		if (result == null) {
			try {
				String fullPath = size + path;
				InputStream stream = ImageBank.class.getResourceAsStream(fullPath);
				Image img = Image.createImage(stream);
				stream.close();
				images.put(path, img);
				result = img;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static Image getImage(String name, int dir, int anim, int frame) {
		String path = "/" + name + "/" + dir + "." + anim + "." + frame + ".png";

		return ImageBank.getImage(path);
	}

	public static int getHeaderHeight() {
		// Uses the same height bands as the size folder.
		if (SoccerCanvas.getInstance().getHeight() >= 320) {
			return 32;
		} else if (SoccerCanvas.getInstance().getHeight() >= 220) {
			return 21;
		} else if (SoccerCanvas.getInstance().getHeight() >= 160) {
			return 16;
		} else {
			return 16;
		}
	}
}
