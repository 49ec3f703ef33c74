/*
 * Stand-in for TinyLine 2D, which no registry serves: only what mirl.Mirl uses.
 */
package com.tinyline.tiny2d;

/**
 * A plain ARGB colour, or a bitmap pattern (type 3) drawn in user space.
 */
public class TinyColor {
	public static final TinyColor NONE = new TinyColor(0);
	public int value;
	public TinyBitmap bitmap;

	public TinyColor(int value) {
		this.value = value;
	}

	/**
	 * A pattern; its bitmap is set afterwards. Only type 3 (bitmap) is used, in user space.
	 */
	public TinyColor(int type, TinyMatrix matrix) {
	}
}
