/*
 * Draws a horizontal gallery of bitmaps on a canvas, with a row of page dots and the name bitmap
 * of the current item. The three setters must supply the gallery, name and prompt arrays before
 * drawSelf, which indexes all of them; prompt needs entries 0 and 1, and names needs index
 * mCurIndex. galleryTouchEvent adds scroll distance to mMoveX, which shifts every image on the
 * next draw. scaleToFit is a standalone helper that returns a scaled bitmap.
 */
package com.xz.zc_x;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

public class CustomGallery {
	/**
	 * Selects both the highlighted dot and the name bitmap drawn at the top, so the name array
	 * needs at least five entries.
	 */
	private int mCurIndex = 4;
	private float mStartX = 0f;
	private float mStartY = 0f;
	private float mWidth = 0f;
	private float mHeight = 0f;

	private Bitmap[] mGalleryBitmap = null;
	private Bitmap[] mNameBitmap = null;
	private Bitmap[] mPromptBitmap = null;

	/**
	 * Horizontal scroll offset added to every image's x position.
	 */
	private float mMoveX = 0f;
	private float mDistanceY = 0f;

	private float multiples = 0f;
	private int[] mBitmapIntex = null;
	/**
	 * Both sizes are copied from ZCActivity when the gallery is constructed.
	 */
	private final int SCREEN_WIDTH = ZCActivity.screen_WW;
	private final int SCREEN_HEIGHT = ZCActivity.screen_HH;

	public CustomGallery(float StartX, float StartY, float width, float height) {
		mStartX = StartX;
		mStartY = StartY;
		mWidth = width;
		mHeight = height;
	}

	public void setGalleryBitmap(Bitmap[] bitmap) {
		mGalleryBitmap = bitmap;
	}

	public void setNameBitmap(Bitmap[] bitmap) {
		mNameBitmap = bitmap;
	}

	public void setPromptBitmap(Bitmap[] bitmap) {
		mPromptBitmap = bitmap;
	}

	public void drawSelf(Canvas canvas) {
		int bitmapLenght = mGalleryBitmap.length;
		// Reallocated on every draw and filled with each image's own index.
		mBitmapIntex = new int[bitmapLenght];
		int startX = 560;
		float interval = 60;
		int i2 = 0;
		// This local hides the field; even images raise it by 0.2 before drawing, giving 0.8, 1.0,
		// 1.2 for images 0, 2 and 4.
		float multiples = 0.6f;
		float interval2 = 460;
		for (int i = 0; i < bitmapLenght; i++) {
			// Even and odd images are paired: both are drawn under the pair's scale, each between
			// its own save and restore, so the dots and the name below are drawn unscaled.
			if (i % 2 == 0) {
				canvas.save();
				multiples += 0.2f;

				canvas.scale(multiples, multiples);
				System.out.println("mStartX:" + mStartX + "interval*i:" + i * interval + "mStartY:" + (mStartY - i * 40));
				canvas.drawBitmap(mGalleryBitmap[i], mStartX + (i * interval) + mMoveX, mStartY - i * 20, null);
				canvas.restore();
			} else {
				canvas.save();
				canvas.scale(multiples, multiples);
				// Odd images take the scale of the even image before them; for six images at scale
				// 0.8 this gives 300 + 240 + 448 = 988, and image 3 at scale 1.0 gives 1100 - 460
				// = 640.
				float interX = (interval) * (bitmapLenght - 1) + ((bitmapLenght / 2 + 1) * interval + startX * multiples);
				interX = interX - i2 * interval2;

				// 相反数左边 缩小绘制
				System.out.println("mStartX:" + mStartX + "interval2:" + interX + "mStartY:" + (mStartY - i2 * 10));
				canvas.drawBitmap(mGalleryBitmap[i], mStartX + interX + mMoveX, mStartY - (i - 1) * 20
						+ mDistanceY, null);
				i2++;
				canvas.restore();
			}
			/** 绘制点 */
			canvas.drawBitmap(mPromptBitmap[1], SCREEN_WIDTH / 2 - ((mPromptBitmap[1].getWidth() + 10) * 5 / 2 - (mPromptBitmap[1]
					.getWidth() + 10)
					* i)
					* GameView_new.wB, 400 * GameView_new.hB, null);

			// The current-index dot is drawn on each pass over the empty dot, so it stays on top;
			// with a 20-pixel dot the spacing is 30 and the row starts 75 units left of centre,
			// scaled by GameView_new.wB.
			canvas.drawBitmap(mPromptBitmap[0], SCREEN_WIDTH / 2
					- ((mPromptBitmap[1].getWidth() + 10) * 5 / 2 - mCurIndex * (mPromptBitmap[1].getWidth() + 10))
					* GameView_new.wB, 400 * GameView_new.hB, null);

			// 标记当前是第几幅图
			mBitmapIntex[i] = i;
		}
		/**
		 * 绘制图片名
		 */
		canvas.drawBitmap(mNameBitmap[mCurIndex], SCREEN_WIDTH / 2 - mNameBitmap[mCurIndex].getWidth() / 2, 20, null);

	}

	/**
	 * The matrix scales both axes and createBitmap filters the result, so a 100x50 bitmap with sx
	 * 0.5 and sy 2 becomes 50x100.
	 */
	public static Bitmap scaleToFit(Bitmap bScale, float sx, float sy) {
		int i = bScale.getWidth();
		int b = bScale.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		bScale = Bitmap.createBitmap(bScale, 0, 0, i, b, matrix, true);
		return bScale;
	}

	public void setCurrentBitmap() {

	}

	// 处理触摸事件
	public void galleryTouchEvent(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Android scroll distances are old minus new position, so dragging right gives a negative
		// distance and moves the images right.
		mMoveX -= distanceX;
	}
}
