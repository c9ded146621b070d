/*
 * Holds the x and y attribute values of one item element, fixed at construction.
 */
package com.xz.tool;

/**
 * 一处不同的位置：图片中的坐标
 */
public class FindDiffXmlItem implements XmlItem {

	private int x;

	private int y;

	public FindDiffXmlItem(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
