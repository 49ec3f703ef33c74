/*
 * Stand-in for TinyLine 2D, which no registry serves: only what mirl.Mirl uses.
 */
package com.tinyline.tiny2d;

/**
 * The buffer Tiny2D draws into; it starts fully transparent.
 */
public class TinyPixbuf extends TinyBitmap {
	public TinyPixbuf(int width, int height) {
		this.width = width;
		this.height = height;
		pixels32 = new int[width * height];
	}
}
