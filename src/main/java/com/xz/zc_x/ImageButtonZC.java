package com.xz.zc_x;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Stores the scaled bounds for hit testing, while the bitmap itself is drawn at unscaled x and y.
 */
public class ImageButtonZC {
	//形象
	private float x;
	private float y;
	private float w;
	private float h;
	//碰撞体
	private static Rectangle button;
	/**
	 * 
	 * @param bitmap 编辑的图片
	 * @param x 图片的X坐标
	 * @param y 图片的Y坐标
	 */
	public void drawImage(Canvas g ,Bitmap bitmap , float x ,float y, float wb, float hb){
		this.x = x*wb;
		this.y = y*hb;
		this.w = bitmap.getWidth()*wb;
		this.h = bitmap.getHeight()*hb;
		g.drawBitmap(bitmap,x,y, null);
	}
	/**
	 * 设置碰撞对象，碰撞对象的大小
	 * 以绘制的图片大小为碰撞体的大小
	 */
	public Rectangle button(){
		// The rectangle is static, so all buttons share the last one built.
		button = new Rectangle(x, y, w, h);
		return button;
	}
}
