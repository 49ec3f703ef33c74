/*
 * Stand-in for TinyLine 2D, which no registry serves: only what mirl.Mirl uses.
 */
package com.tinyline.tiny2d;

/**
 * An ARGB image; pixel (x, y) is at pixels32[y * width + x].
 */
public class TinyBitmap {
	public int width, height;
	public int[] pixels32;
}
