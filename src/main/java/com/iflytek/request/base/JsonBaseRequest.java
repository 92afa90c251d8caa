/*
 * Request stage that sends an XML document built with the xml.tree classes and parses the response
 * as XML. wrapParam places the caller's XmlElement, or an empty param element when it is null,
 * under a request root, and subclasses may extend the document in transformParam. encodeParam
 * writes the document as UTF-8 text. decodeResponse returns the parsed XmlDocument as the result.
 */
package com.iflytek.request.base;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlParser;
import com.iflytek.xml.tree.XmlUtils;
import com.iflytek.xml.tree.XmlWriter;

import java.io.UnsupportedEncodingException;

public abstract class JsonBaseRequest extends HeaderRequest {
	@Override
	protected byte[] encodeParam(Object param) {
		XmlDocument xml = (XmlDocument) param;
		return buildBody(xml);
	}

	@Override
	final protected Object decodeResponse(byte[] pathData)
			throws UnsupportedEncodingException {
		String xmlText = new String(pathData, "utf-8");
		if (Logger.isDebug()) {
			Logger.debug(getLogTag(), "result = " + xmlText);
		}
		XmlDocument xml = XmlParser.parse(xmlText);
		return xml;
	}

	/**
	 * 用除去 cmd 以外的参数构造 XmlDocument
	 */
	@Override
	final protected Object wrapParam(Object paramObj) {
		XmlElement subParam = (XmlElement) paramObj;
		XmlDocument document = new XmlDocument();
		XmlElement root = document.createRootElement("request");
		if (subParam == null) {
			root.createSubElement("param");
		} else {
			root.addSubElement(subParam);
		}
		return document;
	}

	protected byte[] buildBody(XmlDocument doc) {
		String jsonText = null;
		byte[] data = null;
		// A null document gives a null body and logs null as the text.
		if (doc != null) {
			jsonText = XmlWriter.toXmlString(doc);
			data = StringUtils.getBytes(jsonText, "utf-8");
		}
		if (Logger.isDebug()) {
			Logger.debug(getLogTag(), "final customParam = " + jsonText);
		}
		return data;
	}

	protected static void putField(XmlElement param, String name, String value) {
		XmlUtils.setElementText(param, name, value);
	}

}
