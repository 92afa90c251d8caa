package com.iflytek.common.lib.request.sign;

import com.iflytek.common.lib.request.spec.RequestSpec;
import com.iflytek.xml.tree.XmlDocument;

/**
 * XML 文档请求的签名：命令字已在文档的 cmd 元素里，地址上只有 v、t 与 sign
 */
public final class JsonParamSigner extends DefaultParamSigner<XmlDocument> {

	@Override
	protected String commandOf(RequestSpec<?> spec) {
		return null;
	}
}
