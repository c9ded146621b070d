/*
 * Loads frame rectangles from a text resource once, at construction, and keeps one shared bitmap.
 * paint() copies the current frame's region to the canvas at an offset. nextFrame2() advances the
 * current frame and stops on the last one.
 */
package com.xz.zc_x;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 帧动画：帧从图片中切出，由类路径上的 .sprite 文件描述。
 * 文件每行一帧，六个整数 "sx sy w h dx dy"：图片中的区域 (sx, sy, w, h)，
 * 以及画在 paint(x, y) 时左上角相对 (x, y) 的偏移 (dx, dy)。空行和 # 开头的行忽略。
 */
public class SpriteX {
	/** 当前帧 */
	public int sequenceIndex = 0;

	private final Bitmap image;
	private final List<int[]> frames = new ArrayList<int[]>();

	public SpriteX(String path, Bitmap image) {
		this.image = image;
		// Class.getResourceAsStream resolves a path without a leading "/" relative to this class's
		// package.
		InputStream in = SpriteX.class.getResourceAsStream(path);
		if (in == null) {
			throw new IllegalArgumentException("sprite not found: " + path);
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				// Fields are split on any run of whitespace. A line with fewer than six numbers
				// throws, and any numbers after the sixth are ignored.
				String[] v = line.split("\\s+");
				int[] frame = new int[6];
				for (int i = 0; i < 6; i++) {
					frame[i] = Integer.parseInt(v[i]);
				}
				frames.add(frame);
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("sprite unreadable: " + path, e);
		}
	}

	/** 画当前帧 */
	public void paint(Canvas g, int x, int y) {
		int[] f = frames.get(sequenceIndex);
		// The frame {10, 20, 30, 40, -5, 2} painted at (100, 100) copies source (10, 20, 40, 60)
		// to destination (95, 102, 125, 142), the same size with no scaling.
		g.drawBitmap(image, new Rect(f[0], f[1], f[0] + f[2], f[1] + f[3]),
				new Rect(x + f[4], y + f[5], x + f[4] + f[2], y + f[5] + f[3]), null);
	}

	/** 前进一帧；到达最后一帧时返回 true，并停在那里，直到 sequenceIndex 被置回 0 */
	public boolean nextFrame2() {
		// With three frames, calls go 0→1 returning false, then 1→2 returning true, and every
		// later call stays at 2 and returns true. With one frame, it always returns true.
		if (sequenceIndex < frames.size() - 1) {
			sequenceIndex++;
		}
		return sequenceIndex == frames.size() - 1;
	}

	public int getFrameWidth() {
		return frames.get(sequenceIndex)[2];
	}
}
