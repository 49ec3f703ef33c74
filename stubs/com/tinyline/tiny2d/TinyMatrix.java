/*
 * Stand-in for TinyLine 2D, which no registry serves: only what mirl.Mirl uses.
 */
package com.tinyline.tiny2d;

/**
 * An affine transform from user space to the device: x' = a x + c y + tx, y' = b x + d y + ty.
 */
public class TinyMatrix {
	public double a = 1, b = 0, c = 0, d = 1, tx = 0, ty = 0;

	/**
	 * Turns by angle degrees about (cx, cy), all in fixed point with 8 fractional bits. With y
	 * pointing down, a positive angle turns clockwise on screen.
	 */
	public void rotate(int angle, int cx, int cy) {
		double r = Math.toRadians(angle / 256.0);
		double cos = Math.cos(r), sin = Math.sin(r);
		double x = cx / 256.0, y = cy / 256.0;
		// this = this * (translate(x, y) * rotate(r) * translate(-x, -y))
		double rtx = x - cos * x + sin * y;
		double rty = y - sin * x - cos * y;
		double na = a * cos + c * sin, nb = b * cos + d * sin;
		double nc = -a * sin + c * cos, nd = -b * sin + d * cos;
		tx += a * rtx + c * rty;
		ty += b * rtx + d * rty;
		a = na;
		b = nb;
		c = nc;
		d = nd;
	}
}
