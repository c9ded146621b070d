/*
 * Collects one UrlDiffXmlItem per item element, in document order, for the list of downloadable
 * series.
 */
package com.xz.xmlParseHandler;

import com.xz.tool.UrlDiffXmlItem;
import com.xz.tool.XmlItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * zcurl.xml 的解析：每个 &lt;item sign="" url="" breviary=""/&gt; 是一个可下载的系列
 */
public class UrlDiffXmlParseHandler extends XmlParseHandler {

	private final List<XmlItem> items = new ArrayList<XmlItem>();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("item".equals(qName)) {
			UrlDiffXmlItem item = new UrlDiffXmlItem();
			// Only sign is trimmed and parsed as an int and may throw. url and breviary are stored
			// as given, and are null when absent.
			item.setSign(Integer.parseInt(attributes.getValue("sign").trim()));
			item.setUrl(attributes.getValue("url"));
			item.setBreviary(attributes.getValue("breviary"));
			items.add(item);
		}
	}

	@Override
	public List<XmlItem> getXmlItemList() {
		return items;
	}
}
