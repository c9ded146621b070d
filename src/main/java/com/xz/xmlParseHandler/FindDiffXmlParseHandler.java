/*
 * Collects a FindDiffXmlItem for each item element, in document order.
 */
package com.xz.xmlParseHandler;

import com.xz.tool.FindDiffXmlItem;
import com.xz.tool.XmlItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * diff_image{n}.xml 的解析：每个 &lt;item x="" y=""/&gt; 是一处不同
 */
public class FindDiffXmlParseHandler extends XmlParseHandler {

	private final List<XmlItem> items = new ArrayList<XmlItem>();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Attributes are trimmed before parsing, so " 12 " reads as 12. A missing or non-numeric x
		// or y throws out of startElement.
		if ("item".equals(qName)) {
			items.add(new FindDiffXmlItem(Integer.parseInt(attributes.getValue("x").trim()),
					Integer.parseInt(attributes.getValue("y").trim())));
		}
	}

	@Override
	public List<XmlItem> getXmlItemList() {
		return items;
	}
}
