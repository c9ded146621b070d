/*
 * SAX DefaultHandler base whose subclasses collect parsed entries and return them as an XmlItem
 * list.
 */
package com.xz.xmlParseHandler;

import com.xz.tool.XmlItem;

import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

/**
 * xml解析接口
 */
public abstract class XmlParseHandler extends DefaultHandler {	
	public abstract List<XmlItem> getXmlItemList();
}
