/*
 * Holds one parsed entry's picture index, category, URL and integer sign as an XmlItem, exposed
 * through plain getters and setters.
 */
package com.xz.tool;

public class UrlDiffXmlItem implements XmlItem {

	/** 图片的索引 */
	private String breviary;

	/** 图片的类别 */
	private String breviaryxl;

	/** 图片的URL */
	private String url;

	private int sign;

	public void setSign(int sign) {
		this.sign = sign;
	}

	public void setBreviary(String breviary) {
		this.breviary = breviary;
	}

	/**
	 * 获得标识
	 * @return
	 */
	public int getSign() {
		return sign;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getBreviary() {
		return breviary;
	}

	public String getBreviaryxl() {
		return breviaryxl;
	}

}
