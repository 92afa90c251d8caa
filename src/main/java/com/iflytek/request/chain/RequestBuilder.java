/*
 * Collects request settings in fields, and startRequest then turns them into one of two private
 * request subclasses. Both subclasses keep a reference back to this builder and read the tag,
 * command, base and gzip flag from it whenever asked. The JSON path builds a JsonChainRequest; the
 * protobuf path builds a ProtoChainRequest whose request param comes from config. Both wrap the
 * parent's body encoding and response preprocessing with the shared static gzip helpers. Each
 * startRequest call builds a fresh request from whatever the fields hold at that moment.
 */
package com.iflytek.request.chain;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.lib.utils.zip.GzipUtils;
import com.iflytek.lib.core.request.param.RequestParam;
import com.iflytek.lib.core.request.param.SpeechDocument;
import com.iflytek.request.JsonRequest;
import com.iflytek.request.ParamRequest;
import com.iflytek.request.base.CryptoRequest;
import com.iflytek.request.encrypt.RequestEncrypt;
import com.iflytek.xml.tree.XmlElement;

/**
 * 链式构建并发送一个请求：newProtoBuilder / create 发 protobuf 请求（ParamRequest），
 * newJsonBuilder 发 XML 文档请求（JsonRequest）。同一设置有多个方法名，作用相同：
 * 命令字 setHost/setCmd/cmd/setCommand，版本 setNamespace/setVersion/version，
 * 日志 tag setServiceName/setTag/tag，回调 setCallback/setResultHandler/setListener/listener，
 * 地址 setRequestUrl/setUrl/url，业务参数 setParam/setRequestBody/setRequestData/body，
 * 公共参数 setBase/setCommonParams/setHeader/requestParams/setRequestParams/setParams，
 * 发送 startRequest/send。结果默认回到主线程（enableCache），disableCache 后在请求线程回调
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class RequestBuilder {

	// Fixed by the factory method; it picks the request subclass and the default content type.
	private final boolean json;
	private final Class resultClass;
	// Null for the JSON builder, so withBaseParams leaves base untouched there.
	private final SpeechDocument config;
	private String command;
	private String version;
	// Log tag returned by getLogTag until one of the tag setters replaces it.
	private String tag = "RequestBuilder";
	private Callback callback;
	private String url;
	private Object param;
	private Object base;
	private boolean encrypt;
	// When set, startRequest hands this to the request, and the encrypt flag is not passed on.
	private RequestEncrypt encryptor;
	private boolean gzip;
	private boolean mainThread = true;
	private boolean get;
	private String contentType;
	private int type;

	private RequestBuilder(boolean json, Class resultClass, SpeechDocument config) {
		this.json = json;
		this.resultClass = resultClass;
		this.config = config;
		// protobuf() overrides this later, for either kind of builder.
		this.contentType = json ? "text/xml" : "application/octet-stream";
	}

	/**
	 * XML 文档请求，响应解析为 XmlDocument
	 */
	public static RequestBuilder newJsonBuilder() {
		return new RequestBuilder(true, null, null);
	}

	/**
	 * protobuf 请求：config 新建请求体，响应由 resultClass 的 parseFrom(byte[]) 解析
	 */
	public static RequestBuilder newProtoBuilder(Class resultClass, SpeechDocument config) {
		return new RequestBuilder(false, resultClass, config);
	}

	public static RequestBuilder create(Class resultClass, SpeechDocument config) {
		return newProtoBuilder(resultClass, config);
	}

	public RequestBuilder setHost(String command) {
		this.command = command;
		return this;
	}

	public RequestBuilder setCmd(String command) {
		return setHost(command);
	}

	public RequestBuilder cmd(String command) {
		return setHost(command);
	}

	public RequestBuilder setCommand(String command) {
		return setHost(command);
	}

	public RequestBuilder setNamespace(String version) {
		this.version = version;
		return this;
	}

	public RequestBuilder setVersion(String version) {
		return setNamespace(version);
	}

	public RequestBuilder version(String version) {
		return setNamespace(version);
	}

	public RequestBuilder setServiceName(String tag) {
		this.tag = tag;
		return this;
	}

	public RequestBuilder setTag(String tag) {
		return setServiceName(tag);
	}

	public RequestBuilder tag(String tag) {
		return setServiceName(tag);
	}

	public RequestBuilder setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}

	public RequestBuilder setResultHandler(Callback callback) {
		return setCallback(callback);
	}

	public RequestBuilder setListener(Callback callback) {
		return setCallback(callback);
	}

	public RequestBuilder listener(Callback callback) {
		return setCallback(callback);
	}

	public RequestBuilder setRequestUrl(String url) {
		this.url = url;
		return this;
	}

	public RequestBuilder setUrl(String url) {
		return setRequestUrl(url);
	}

	public RequestBuilder url(String url) {
		return setRequestUrl(url);
	}

	// Java picks between the two setParam overloads by the argument's static type. setRequestBody,
	// setRequestData and body all take Object, so an encryptor passed through them is stored as
	// the body, not as the encryptor.
	public RequestBuilder setParam(Object param) {
		this.param = param;
		return this;
	}

	/**
	 * 给出加密器：请求体用它加密、响应用它解密
	 */
	public RequestBuilder setParam(RequestEncrypt encryptor) {
		this.encryptor = encryptor;
		// Passing null clears both the encryptor and the encrypt flag, including a flag set
		// earlier by enableEncrypt.
		this.encrypt = encryptor != null;
		return this;
	}

	public RequestBuilder setRequestBody(Object param) {
		return setParam(param);
	}

	public RequestBuilder setRequestData(Object param) {
		return setParam(param);
	}

	public RequestBuilder body(Object param) {
		return setParam(param);
	}

	public RequestBuilder setBase(Object base) {
		this.base = base;
		return this;
	}

	public RequestBuilder setCommonParams(Object base) {
		return setBase(base);
	}

	public RequestBuilder setHeader(Object base) {
		return setBase(base);
	}

	public RequestBuilder requestParams(Object base) {
		return setBase(base);
	}

	public RequestBuilder setRequestParams(Object base) {
		return setBase(base);
	}

	public RequestBuilder setParams(Object base) {
		return setBase(base);
	}

	/**
	 * 没有给出公共参数时，用 config 新建一份空的
	 */
	public RequestBuilder withBaseParams() {
		// An explicit base wins whichever call comes first: a later setBase overwrites the created
		// one, and an earlier one makes this a no-op.
		if (base == null && config != null) {
			base = config.createBase();
		}
		return this;
	}

	public RequestBuilder withUserParams() {
		return withBaseParams();
	}

	/**
	 * 请求体用默认加密器（CommonRequestEncrypt）加密
	 */
	public RequestBuilder enableEncrypt() {
		this.encrypt = true;
		return this;
	}

	/**
	 * 请求体先 GZIP 压缩再加密；GZIP 格式的响应解密后解压
	 */
	public RequestBuilder enableGzip() {
		this.gzip = true;
		return this;
	}

	public RequestBuilder enableCache() {
		this.mainThread = true;
		return this;
	}

	public RequestBuilder disableCache() {
		this.mainThread = false;
		return this;
	}

	public RequestBuilder post() {
		this.get = false;
		return this;
	}

	public RequestBuilder usePost() {
		return post();
	}

	public RequestBuilder protobuf() {
		this.contentType = "application/x-protobuf";
		return this;
	}

	public RequestBuilder useProtobuf() {
		return protobuf();
	}

	public RequestBuilder resetType() {
		this.type = 0;
		return this;
	}

	/**
	 * 构建并发出请求，返回请求 id（参数检查失败时为负数，错误同时交给回调）
	 */
	public long startRequest() {
		CryptoRequest request;
		if (json) {
			// The request keeps a reference to this builder, not copies of its command, tag, base
			// and gzip flag. Changing those after this call can therefore change what a
			// still-running request reads.
			JsonChainRequest jsonRequest = new JsonChainRequest(this);
			jsonRequest.setNamespace(version);
			request = jsonRequest;
		} else {
			ProtoChainRequest protoRequest = new ProtoChainRequest(this);
			protoRequest.setNamespace(version);
			request = protoRequest;
		}
		// An explicit encryptor takes precedence; otherwise the flag from enableEncrypt decides,
		// and it is false by default.
		if (encryptor != null) {
			request.setEncryptor(encryptor);
		} else {
			request.setEncryptEnabled(encrypt);
		}
		request.setContentType(contentType);
		request.setCacheEnabled(mainThread);
		request.setCallback(callback);
		return request.execute(type, url, param, get);
	}

	public long send() {
		return startRequest();
	}

	static byte[] gzipThen(boolean gzip, byte[] data) {
		// Null data passes through untouched, and so does any data when gzip is off.
		return gzip && data != null ? GzipUtils.compress(data) : data;
	}

	static byte[] gunzipIf(boolean gzip, byte[] data) {
		// Only data that GzipUtils recognises as GZIP is decompressed, so an uncompressed response
		// with gzip on is returned as received.
		return gzip && GzipUtils.isGzip(data) ? GzipUtils.decompress(data) : data;
	}

	private static final class ProtoChainRequest extends ParamRequest<Object, Object, Object> {
		private final RequestBuilder builder;

		ProtoChainRequest(RequestBuilder builder) {
			super(builder.resultClass);
			this.builder = builder;
		}

		@Override
		public String getLogTag() {
			return builder.tag;
		}

		@Override
		protected RequestParam<Object, Object> createParam() {
			return builder.config.createRequestParam();
		}

		@Override
		public String getCommand() {
			return builder.command;
		}

		@Override
		public Object getBase() {
			return builder.base;
		}

		@Override
		protected byte[] encodeBody(byte[] data) {
			// Compression runs before the parent's encoding, so the parent works on the compressed
			// bytes.
			return super.encodeBody(gzipThen(builder.gzip, data));
		}

		@Override
		protected byte[] preprocessResponse(byte[] data) {
			// Mirrors encodeBody in reverse: the parent's preprocessing runs first and
			// decompression last.
			return gunzipIf(builder.gzip, super.preprocessResponse(data));
		}
	}

	private static final class JsonChainRequest extends JsonRequest {
		private final RequestBuilder builder;

		JsonChainRequest(RequestBuilder builder) {
			this.builder = builder;
		}

		@Override
		public String getLogTag() {
			return builder.tag;
		}

		@Override
		public String getCommand() {
			return builder.command;
		}

		@Override
		public XmlElement getBase() {
			// The cast happens on every call: a base that is not an XmlElement throws
			// ClassCastException here, and a null base returns null.
			return (XmlElement) builder.base;
		}

		@Override
		protected byte[] encodeBody(byte[] data) {
			return super.encodeBody(gzipThen(builder.gzip, data));
		}

		@Override
		protected byte[] preprocessResponse(byte[] data) {
			return gunzipIf(builder.gzip, super.preprocessResponse(data));
		}
	}
}
