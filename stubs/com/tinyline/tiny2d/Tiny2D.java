/*
 * Stand-in for TinyLine 2D, which no registry serves: only what mirl.Mirl uses. It fills
 * rectangles, transformed by matrix, with a colour or a bitmap pattern; the other drawing
 * settings are kept but not used.
 */
package com.tinyline.tiny2d;

public class Tiny2D {
	public TinyMatrix matrix = new TinyMatrix();
	public TinyColor fillColor, strokeColor;
	public int fillRule, fillAlpha, strokeAlpha, dashPhase, strokeWidth, capStyle, joinStyle, miterLimit, globalAlpha;
	public int[] dashArray;
	public int[] devClip;
	public boolean antialias;
	private TinyPixbuf pixbuf;

	public Tiny2D(TinyPixbuf pixbuf) {
		this.pixbuf = pixbuf;
	}

	public void invalidate() {
	}

	/**
	 * The whole buffer: x, y, width, height.
	 */
	public int[] getClip() {
		return new int[] { 0, 0, pixbuf.width, pixbuf.height };
	}

	public TinyPixbuf getPixelBuffer() {
		return pixbuf;
	}

	/**
	 * Fills the rectangle (fixed point, 8 fractional bits) in user space. Each buffer pixel's
	 * centre is mapped back through the matrix and takes the nearest pattern pixel.
	 */
	public void drawRect(int x, int y, int w, int h) {
		TinyMatrix m = matrix;
		double det = m.a * m.d - m.b * m.c;
		double left = x / 256.0, top = y / 256.0, right = (x + w) / 256.0, bottom = (y + h) / 256.0;
		for (int py = 0; py < pixbuf.height; py++) {
			for (int px = 0; px < pixbuf.width; px++) {
				double dx = px + 0.5 - m.tx, dy = py + 0.5 - m.ty;
				double ux = (m.d * dx - m.c * dy) / det;
				double uy = (m.a * dy - m.b * dx) / det;
				if (ux < left || ux >= right || uy < top || uy >= bottom) {
					continue;
				}
				int color = fillColor.value;
				TinyBitmap bitmap = fillColor.bitmap;
				if (bitmap != null) {
					int bx = (int) Math.floor(ux), by = (int) Math.floor(uy);
					if (bx < 0 || by < 0 || bx >= bitmap.width || by >= bitmap.height) {
						continue;
					}
					color = bitmap.pixels32[by * bitmap.width + bx];
				}
				pixbuf.pixels32[py * pixbuf.width + px] = color;
			}
		}
	}
}
