/*
 * Rotates an Image about a pivot by drawing it as a bitmap pattern fill through a Tiny2D
 * rasteriser. rotateImage gets a configured canvas of the image's size from getTiny, sets a
 * rotation matrix, fills a rectangle covering the source with the image, then copies the pixel
 * buffer into a new Image.
 */
package mirl;

import com.tinyline.tiny2d.Tiny2D;
import com.tinyline.tiny2d.TinyBitmap;
import com.tinyline.tiny2d.TinyColor;
import com.tinyline.tiny2d.TinyMatrix;
import com.tinyline.tiny2d.TinyPixbuf;

import javax.microedition.lcdui.Image;

public class Mirl {
	public static class Bitmap extends TinyBitmap {

		/**
		 * Copies the image's ARGB pixels row by row into pixels32, so the bitmap holds
		 * width*height ints.
		 */
		public Bitmap(Image image) {
			this.width = image.getWidth();
			this.height = image.getHeight();
			this.pixels32 = new int[image.getWidth()*image.getHeight()];
			image.getRGB(pixels32, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		}

	}
	public static Tiny2D getTiny(int width, int height) {
		Tiny2D tiny = new Tiny2D(new TinyPixbuf(width, height));
        tiny.invalidate();
        tiny.matrix = new TinyMatrix();
        tiny.fillRule = 2;
        tiny.fillColor = new TinyColor(0xFF000000);
        tiny.fillAlpha = 0xFF;
        tiny.strokeColor = TinyColor.NONE;
        tiny.strokeAlpha = 0xFF;
        tiny.dashArray = null;
        tiny.dashPhase = 0;
        // In 8-bit fixed point, 0x0100 is 1.0 and the miter limit 0x0400 below is 4.0.
        tiny.strokeWidth = 0x0100;
        tiny.capStyle = 1;
        tiny.joinStyle = 1;
        tiny.miterLimit = 0x0400;
        tiny.globalAlpha = 0xFF;
        tiny.devClip = tiny.getClip();
        tiny.antialias = true;
        return tiny;
	}
	public static Image rotateImage(Image orig, int rotDeg){
		// For a 40x20 image the pivot is (20,10); integer division truncates odd sizes.
		return rotateImage(orig,rotDeg,orig.getWidth()/2,orig.getHeight()/2);
	}

	public static Image rotateImage(Image img, int rotDeg, int midX,
		    int midY) {

			Tiny2D tiny = getTiny(img.getWidth(),img.getHeight());

			// Tiny2D takes fixed-point values with 8 fractional bits
			TinyMatrix rotMatrix = new TinyMatrix();
			rotMatrix.rotate(rotDeg<<8, midX<<8, midY<<8);
			tiny.matrix=rotMatrix;

			TinyColor tpattern=new TinyColor(3, new TinyMatrix());
			tpattern.bitmap = new Bitmap(img);
			tiny.fillColor=tpattern;
			tiny.drawRect(0, 0, img.getWidth()<<8, img.getHeight()<<8);

			// The result keeps the source's dimensions, so rotated corners that fall outside it
			// are cut off.
			return Image.createRGBImage(tiny.getPixelBuffer().pixels32, tiny.getPixelBuffer().width, tiny.getPixelBuffer().height, true);
		}

}
