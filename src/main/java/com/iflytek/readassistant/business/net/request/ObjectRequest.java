/*
 * Fixes the binary request's codec to XML: the parameter, an XML document, is written out as UTF-8
 * bytes, and the reply is decoded as UTF-8 text and parsed back into an XML tree.
 */
package com.iflytek.readassistant.business.net.request;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlParser;
import com.iflytek.xml.tree.XmlWriter;

import java.io.UnsupportedEncodingException;

public abstract class ObjectRequest extends
		BinaryRequest {

	@Override
	protected final byte[] encodeParam(Object params) {
		String finalParam = null;
		byte[] bytes = null;
		// The parameter must be an XmlDocument or null, since any other type fails this cast; a
		// null document yields a null body.
		XmlDocument document = (XmlDocument) params;
		if (document != null) {
			finalParam = XmlWriter.toXmlString(document);
			bytes = StringUtils.getBytes(finalParam, "utf-8");
		}

		if (Logger.isDebugEnabled()) {
			Logger.debug(getLogTag(), "final param = "
					+ finalParam);
		}
		return bytes;
	}

	@Override
	protected final Object decodeResult(byte[] decoded)
			throws UnsupportedEncodingException {
		String xml = new String(decoded, "utf-8");
		if (Logger.isDebugEnabled()) {
			Logger.debug(getLogTag(), "result = " + xml);
		}
		return XmlParser.parse(xml);
	}

	/**
	 * Appends a child element named key, holding value, under parent.
	 */
	protected static void addParam(XmlElement parent, String key,
			String value) {
		parent.createSubElement(key).setValue(value);
	}

}
