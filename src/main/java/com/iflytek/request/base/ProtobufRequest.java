/*
 * Binary request stage. encodeParam delegates to the subclass's serialize. decodeResponse builds
 * the result by calling the result class's static parseFrom(byte[]) through reflection. An empty
 * body or a null result class yields null, which NetworkRequest reports as "801706".
 */
package com.iflytek.request.base;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ProtobufRequest<Param, WrappedParam, Result> extends
		HeaderRequest<Param, WrappedParam, Result> {
	private Class<Result> responseClass;

	/**
	 * 返回结果的类，通过其静态方法 parseFrom(byte[]) 解析响应数据
	 * 
	 * @param pb
	 */
	public ProtobufRequest(Class<Result> pb) {
		this.responseClass = pb;
	}

	@Override
	final protected byte[] encodeParam(WrappedParam param) {
		return serialize(param);
	}

	/**
	 * 子类负责实现，用于将参数序列化
	 */
	protected abstract byte[] serialize(WrappedParam param);

	@Override
	final protected Result decodeResponse(byte[] respData)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		if (respData == null || respData.length == 0 || this.responseClass == null) {
			return null;
		}

		// getDeclaredMethod looks only at methods declared on responseClass itself. If none
		// matches, NoSuchMethodException follows and onResult reports "801710".
		Method m = this.responseClass.getDeclaredMethod("parseFrom",
				new Class[] { byte[].class });
		return (Result) m.invoke(this.responseClass, new Object[] { respData });
	}
}
