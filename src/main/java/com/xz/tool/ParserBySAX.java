/*
 * Parses an XML document from a file or a classpath resource with SAX and returns the items
 * collected by a handler chosen from the parser type. createXmlParseHandler maps the type to a
 * handler. parseXML streams the input through that handler and returns its item list, or null when
 * parsing fails.
 */
package com.xz.tool;

import com.xz.xmlParseHandler.FindDiffXmlParseHandler;
import com.xz.xmlParseHandler.UrlDiffXmlParseHandler;
import com.xz.xmlParseHandler.XmlParseHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * SAX解析
 * 
 * 
 */
public class ParserBySAX {

	// findDiffImage.xml
	public static final int FIND_DIFF_IMAGE_XML = 0;
	public static final int FIND_DIFF_IMAGE_XML_ITEM_COUNT = 7;

	private int parserType = FIND_DIFF_IMAGE_XML;

	/**
	 * 生成XmlParseHandler对象
	 * 
	 * @param parserType
	 *            XmlParseHandler类型的常量
	 * @return XmlParseHandler对象，类型未知时为null
	 */
	public static XmlParseHandler createXmlParseHandler(int parserType) {
		XmlParseHandler xmlParseHandler = null;

		// Types 0 and 1 are the only known types; any other value returns null.
		switch (parserType) {
		case FIND_DIFF_IMAGE_XML:
			xmlParseHandler = new FindDiffXmlParseHandler();
			break;
		case 1:// urlDiff.xml
			xmlParseHandler = new UrlDiffXmlParseHandler();
			break;
		default:
			break;
		}

		return xmlParseHandler;
	}

	/**
	 * @param parserType
	 *            XmlParseHandler类型的常量（必须与生成XmlParseHandler类型一致）
	 */
	public ParserBySAX(int parserType) {
		this.parserType = parserType;
	}

	/**
	 * 将xml文件解析为XmlItem列表
	 * 
	 * @param filePath
	 *            文件路径或类路径资源路径
	 * @param bln
	 *            true时按文件路径读取，false时按类路径资源读取
	 * 
	 * @return 解析得到的XmlItem列表，出错时返回null
	 */
	public List<XmlItem> parseXML(String filePath,boolean bln) throws FileNotFoundException {

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 禁止解析外部实体
			try {
				// These features stop the parser from fetching external entities. If the parser
				// rejects them, the error is ignored and parsing continues with the parser's
				// defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// 不支持时沿用解析器默认设置
			}
			SAXParser parser = factory.newSAXParser();

			XmlParseHandler xmlParseHandler = createXmlParseHandler(parserType);

			if (bln) {
				try (InputStream in = new BufferedInputStream(
				new FileInputStream(new File(filePath)))) {
				parser.parse(in, xmlParseHandler);
				}
			}else{

			// getResourceAsStream resolves a path without a leading slash relative to this class's
			// package and returns null when nothing is found. SAXParser.parse rejects a null
			// stream with an IllegalArgumentException, which is not caught here.
			try (InputStream in = getClass().getResourceAsStream(filePath)) {
			parser.parse(in, xmlParseHandler);
			}
			}
			return xmlParseHandler.getXmlItemList();

		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (SAXException se) {
			se.printStackTrace();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		// Reached after any configuration, SAX or I/O error, including a missing file, whose
		// FileNotFoundException is an IOException and so is caught above.
		return null;

	}
}
