/*
 * Static drawing helpers that draw on a Canvas with the one shared paint GameView_new.s_paint,
 * plus a point-in-rectangle test. Each drawing method sets the paint style before drawing. Because
 * the paint is shared, colour and style changes carry over to later drawing anywhere that uses it.
 */
package com.xz.zc_x;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public class TOOL {
	public static final void setColor(int c) {
		// The OR forces full alpha, so any colour passed in is drawn opaque.
		GameView_new.s_paint.setColor(0xff000000 | c);
	}

	public static final void drawLine(Canvas g, int x1, int y1, int x2, int y2) {
		GameView_new.s_paint.setStyle(Paint.Style.STROKE);
		g.drawLine(x1, y1, x2, y2, GameView_new.s_paint);
	}

	public static final void drawRect(Canvas g, int x, int y, int w, int h) {
		GameView_new.s_paint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + w, y + h, GameView_new.s_paint);
		// Switches back to FILL afterwards, while drawLine and drawArc leave the paint in STROKE.
		GameView_new.s_paint.setStyle(Paint.Style.FILL);
	}

	public static final void drawArc(Canvas g, int x, int y, int r) {
		GameView_new.s_paint.setStyle(Paint.Style.STROKE);
		// x and y are the top-left of a bounding square whose side is r. For example, r 10 at
		// (0,0) gives centre (5,5) and radius 5, and with integer division an odd r of 5 gives
		// centre offset 2 and radius 2.
		g.drawCircle(x + r / 2, y + r / 2, r / 2, GameView_new.s_paint);
	}

	public static final void fillRect(Canvas g, float x, float y, float w, float h) {
		GameView_new.s_paint.setStyle(Paint.Style.FILL);
		g.drawRect(x, y, x + w, y + h, GameView_new.s_paint);
		// After filling, the clip is reset to the whole screen.
		setClip(g, 0, 0, ZCActivity.screen_WW, ZCActivity.screen_HH);
	}

	public static final void fillRoundRect(Canvas g, int x, int y, int w, int h,
			int r0, int r1) {
		GameView_new.s_paint.setStyle(Paint.Style.FILL);
		// w and h are used as the right and bottom edges of the RectF, not as a width and height.
		RectF r = new RectF(x, y, w, h);
		g.drawRoundRect(r, r0, r1, GameView_new.s_paint);
	}

	public static final void fillArc(Canvas g, int x, int y, int r) {
		GameView_new.s_paint.setStyle(Paint.Style.FILL);
		g.drawCircle(x + r / 2, y + r / 2, r / 2, GameView_new.s_paint);
	}

	public static final void drawRGB(Canvas g, int[] rgbData, int offset,
			int scanlength, int x, int y, int width, int height,
			boolean processAlpha) {
		g.drawBitmap(rgbData, offset, scanlength, x, y, width, height,
				processAlpha, GameView_new.s_paint);
	}

	public static final void setClip(Canvas g, int x, int y, int width,
			int height) {
		Rect rectTmp = g.getClipBounds();
		rectTmp.left = x;
		rectTmp.top = y;
		rectTmp.right = x + width;
		rectTmp.bottom = y + height;
		// REPLACE discards the current clip, so the new rectangle is the whole clip.
		g.clipRect(rectTmp, Region.Op.REPLACE);
	}

	public static void restore(Canvas g) {
		setClip(g, 0, 0, ZCActivity.screen_WW, ZCActivity.screen_HH);
	}

	public static boolean t_checkPointRect(float xx, float yy, float x, float y,
			float w, float h) {
		boolean b = false;
		// All four edges count as inside: with x 0 and w 10, a point at xx 10 still hits.
		if (xx >= x && xx <= x + w && yy >= y && yy <= y + h) {
			b = true;
			System.out.println("按下9");
		}
		return b;
	}
	
	public static void drawRect(Canvas g, float x, float y, float w, float h) {
		GameView_new.s_paint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + w, y + h, GameView_new.s_paint);
		GameView_new.s_paint.setStyle(Paint.Style.FILL);
	}
	
	
}
