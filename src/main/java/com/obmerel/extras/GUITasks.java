/*
 * Drawing helpers: a rounded progress bar, a font lookup by short key, and builders for a striped
 * image and for a tiled selector image with a purple border.
 */
package com.obmerel.extras;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GUITasks {
	public static void drawProgressBar(int c, int w, int h, int p, Graphics g) {
		g.setColor(FConstants.BLACK);
		g.drawRoundRect(10, (h / 2), w - 20, 25, 6, 6);
		g.setColor(c);
		// The fill is inset 3 pixels inside the outline and is p - 2 pixels wide. If p is below 3,
		// the width is zero or negative and nothing is filled.
		g.fillRect(13, (h / 2) + 2, p - 2, 22);
	}

	// keys: face.style.size (p = proportional, m = monospace, p/b = plain/bold, s = small)
	public static Font getFont(String font) {
		// The table is rebuilt on every call. An unknown key returns null.
		Hashtable fonts = new Hashtable();
		fonts.put("p.p.s", Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		fonts.put("m.p.s", Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		fonts.put("m.b.s", Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_SMALL));
		fonts.put("p.b.s", Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL));
		
		return (Font)fonts.get(font);
	}
	
	/**
	 * Stripes are 3 pixels tall but step by 2, so each one overlaps the next by a pixel. With 3
	 * colours the image is 6 pixels tall, stripes start at y 0, 2 and 4, and the last one is
	 * clipped to 2 pixels.
	 */
	public static Image createRectangularImage(int[] colors, int width) {
		Image image = Image.createImage(width, colors.length<< 1);
		Graphics g = image.getGraphics();
		int y1 = 0;
		for(int i = 0; i < colors.length; i++) {
			g.setColor(colors[i]);
			g.fillRect(0, y1, width, 3);
			y1 += 2;
		}
		
		return image;
	}
	
	public static Image drawSelector(Image image, int width) {
		Image drawer;
		int x = 0;
		drawer = Image.createImage(width, image.getHeight());
		Graphics g = drawer.getGraphics();

		// Draws width / tileWidth + 1 tiles so the last one covers the leftover width, and the
		// image edge clips any overflow. With width 100 and tile 30, tiles land at x 0, 30, 60 and
		// 90.
		for (int i = 0; i <= width / image.getWidth(); i++) {
			g.drawImage(image, x, 0, 0);
			x += image.getWidth();
		}
		g.setColor(FConstants.PURPLE);
		g.drawRect(0, 0, (width - 1), image.getHeight() - 1);
		
		return drawer;
	}

}
