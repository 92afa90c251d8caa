/*
 * Completes the XML request chain of JsonBaseRequest. Once the base class has wrapped the
 * parameters in a request document, transformParam adds a cmd element holding getCommand() and
 * appends the getBase() element under the root. The URL is signed by JsonParamSigner in two
 * passes: encodeUrl runs before headers and body encoding, and finalizeUrl runs after them. The
 * version defaults to "1.0".
 */
package com.iflytek.request;

import com.iflytek.request.base.JsonBaseRequest;
import com.iflytek.common.lib.request.sign.JsonParamSigner;
import com.iflytek.common.lib.request.sign.ParamSigner;
import com.iflytek.common.lib.request.spec.RequestSpec;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;

public abstract class JsonRequest extends JsonBaseRequest implements RequestSpec<XmlElement> {
	private ParamSigner<XmlDocument> urlSigner = new JsonParamSigner();
	private String version = "1.0";

	@Override
	final protected Object transformParam(Object param) {
		XmlDocument doc = (XmlDocument) param;
		XmlElement root = doc.getRoot();
		XmlElement elem = root.createSubElement("cmd");
		elem.setValue(getCommand());
		root.addSubElement(getBase());
		return doc;
	}

	@Override
	final protected String encodeUrl(String url) {
		if (urlSigner != null) {
			url = urlSigner.sign(url, startTime, this);
		}
		return url;
	}

	@Override
	final protected String finalizeUrl(String url) {
		if (urlSigner != null) {
			url = urlSigner.signFinal(url);
		}
		return url;
	}

	/**
	 * 设置请求版本号，为null时不修改
	 */
	public final void setNamespace(String ver) {
		if (ver != null)
			version = ver;
	}

	/**
	 * 获取请求版本号
	 */
	@Override
	public final String getVersion() {
		return version;
	}
}
