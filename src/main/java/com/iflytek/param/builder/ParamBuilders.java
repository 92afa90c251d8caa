/*
 * Offers two ParamBuilder implementations behind static factories. One adds each key and value as
 * a child of a base XmlElement; the other writes them by reflection into public fields of the
 * object a SpeechDocument creates. build returns the same object that put has been filling, not a
 * copy, so a put after build still changes it.
 */
package com.iflytek.param.builder;

import com.iflytek.lib.core.request.param.SpeechDocument;
import com.iflytek.xml.tree.XmlElement;

import java.lang.reflect.Field;

/**
 * 公共参数的构建：XML 的 base 元素，或 protobuf 的公共参数对象
 */
public final class ParamBuilders {

	private ParamBuilders() {
	}

	/**
	 * 构建 XML 的 base 元素，每个 put 成为一个子元素
	 */
	public static ParamBuilder newJsonParamBuilder() {
		return new JsonParamBuilder();
	}

	/**
	 * 构建 document.createBase() 给出的 protobuf 对象，每个 put 写入同名的公开字段
	 */
	@SuppressWarnings("rawtypes")
	public static ParamBuilder newNanoPbParamBuilder(SpeechDocument document) {
		// createBase is called once, here, and every put on the builder writes into that one
		// object.
		return new NanoPbParamBuilder(document.createBase());
	}

	/**
	 * 逐个放入参数，最后 build 取出结果
	 */
	public interface ParamBuilder {

		ParamBuilder put(String key, String value);

		Object build();
	}

	private static final class JsonParamBuilder implements ParamBuilder {
		private final XmlElement base = new XmlElement("base");

		@Override
		public ParamBuilder put(String key, String value) {
			base.createSubElement(key).setValue(value);
			return this;
		}

		@Override
		public Object build() {
			return base;
		}
	}

	private static final class NanoPbParamBuilder implements ParamBuilder {
		private final Object base;

		NanoPbParamBuilder(Object base) {
			this.base = base;
		}

		/**
		 * 字段不存在或类型不是 String 时抛出 IllegalArgumentException
		 */
		@Override
		public ParamBuilder put(String key, String value) {
			try {
				// getField finds public fields only, including inherited ones.
				Field field = base.getClass().getField(key);
				// A null value is written as an empty string; writing a String into a field of
				// another type makes Field.set throw IllegalArgumentException itself, and it
				// passes through uncaught.
				field.set(base, value == null ? "" : value);
			} catch (NoSuchFieldException e) {
				throw new IllegalArgumentException("no field " + key + " in " + base.getClass().getName(), e);
			} catch (IllegalAccessException e) {
				// Raised, for example, for a final field or for a class this code cannot access.
				throw new IllegalArgumentException("field " + key + " not writable", e);
			}
			return this;
		}

		@Override
		public Object build() {
			return base;
		}
	}
}
