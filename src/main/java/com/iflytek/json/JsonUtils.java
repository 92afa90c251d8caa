/*
 * Static helpers that read fields from JSON text and convert JsonSerializable objects and lists to
 * and from org.json values. Serialisation goes through each object's toJson or toJsonString.
 * Deserialisation creates each target with cls.newInstance() and then calls fromJson on it, so
 * target classes need an accessible no-argument constructor. Most methods return null, or do
 * nothing, on null or empty inputs instead of throwing. Each Safe variant wraps a throwing method
 * and turns any exception into null or false; only getString and getBooleanSafe log the caught
 * exception.
 */
package com.iflytek.json;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
	/**
	 * 从json字符串中读取指定字段的字符串值，出错时返回null
	 */
	public static String getString(String jsonObj, String name) {
		String ret = null;
		try {
			if (StringUtils.isEmpty(jsonObj)) {
				return ret;
			}
			if (StringUtils.isEmpty(name)) {
				return ret;
			}

			// Text that is not a JSON object throws here and lands in the catch, so bad input
			// gives null while a missing field gives an empty string.
			JSONObject json = new JSONObject(jsonObj);
			ret = json.optString(name); // 不存在找不到返回空串;
		} catch (Exception e) {
			Logger.error("JsonUtils", "parseString()| error happened", e);
		}

		return ret;
	}

	public static boolean getBoolean(String json, String name, boolean defVal)
			throws JSONException {
		boolean ret = defVal;
		if (StringUtils.isEmpty(json)) {
			return ret;
		}
		if (StringUtils.isEmpty(name)) {
			return ret;
		}

		// Unlike getString, malformed text throws JSONException to the caller. A missing field, or
		// one optBoolean cannot read as a boolean, yields defVal.
		JSONObject obj = new JSONObject(json);
		ret = obj.optBoolean(name, defVal);

		return ret;
	}

	/**
	 * 不抛出异常版本
	 */
	public static boolean getBooleanSafe(String json, String name, boolean defVal) {
		boolean ret = defVal;
		try {
			ret = getBoolean(json, name, defVal);
		} catch (Exception e) {
			Logger.error("JsonUtils", "parseBooleanOpt()| error happened", e);
		}
		return ret;
	}

	/**
	 * 把对象序列化成Json字符串
	 */
	public static String toJsonString(JsonSerializable request)
			throws JSONException {
		if (request == null) {
			return null;
		}
		return request.toJsonString();
	}

	/**
	 * 把对象数组序列化成Json字符串
	 */
	public static String listToJsonString(List<? extends JsonSerializable> requests)
			throws JSONException {
		String ret = null;
		// A list that CollectionUtils reports empty gives null rather than "[]".
		if (CollectionUtils.isEmpty(requests)) {
			return ret;
		}

		JSONArray array = new JSONArray();
		// Null elements are skipped, so the array can be shorter than the list; a list holding
		// only nulls gives "[]".
		for (JsonSerializable child : requests) {
			if (child != null) {
				array.put(child.toJson());
			}
		}
		ret = array.toString();

		return ret;
	}

	/**
	 * 把对象内容序列化后放到json中
	 */
	public static void putObject(JSONObject json, String name,
			JsonSerializable request) throws JSONException {
		if (StringUtils.isEmpty(name)) {
			return;
		}
		if (request == null) {
			return;
		}

		json.put(name, request.toJson());
	}

	/**
	 * 把对象列表序列化后放到json中
	 */
	public static void putList(JSONObject json, String name,
			List<? extends JsonSerializable> requests) throws JSONException {
		if (json == null) {
			return;
		}
		if (StringUtils.isEmpty(name)) {
			return;
		}
		if (CollectionUtils.isEmpty(requests)) {
			return;
		}

		JSONArray array = new JSONArray();
		// Elements are serialised in list order. The resulting array replaces any value already
		// stored under name.
		for (int i = 0; i < requests.size(); ++i) {
			array.put(requests.get(i).toJson());
		}
		json.put(name, array);
	}

	/**
	 * 从JSONObject解析List对象
	 */
	public static <T extends JsonSerializable> List<T> getObjectList(JSONObject json,
			String name, Class<T> cls) throws IllegalAccessException,
			InstantiationException, JSONException {
		List<T> ret = null;
		if (json == null) {
			return ret;
		}
		if (StringUtils.isEmpty(name)) {
			return ret;
		}
		if (cls == null) {
			return ret;
		}

		// optJSONArray gives null when the field is missing or is not an array, and
		// parseObjectArray then returns null as well.
		JSONArray array = json.optJSONArray(name);
		ret = parseObjectArray(array, cls);

		return ret;
	}

	/**
	 * 从json数组字符串反序列化对象列表
	 */
	public static <T extends JsonSerializable> List<T> parseObjectList(String json,
			Class<T> cls) throws IllegalAccessException, InstantiationException,
			JSONException {
		List<T> ret = null;
		if (StringUtils.isEmpty(json)) {
			return ret;
		}
		if (cls == null) {
			return ret;
		}
		// Throws JSONException if the text is not a JSON array.
		JSONArray array = new JSONArray(json);
		ret = parseObjectArray(array, cls);

		return ret;
	}

	/**
	 * 解析ObjectArray
	 */
	public static <T extends JsonSerializable> List<T> parseObjectArray(JSONArray jsonArray,
			Class<T> cls) throws IllegalAccessException, InstantiationException,
			JSONException {
		List<T> ret = null;
		if (jsonArray == null) {
			return ret;
		}
		if (cls == null) {
			return ret;
		}

		ret = new ArrayList<T>();
		for (int i = 0; i < jsonArray.length(); ++i) {
			// Every index yields one new instance, so the list is as long as the array; an element
			// that is not an object reaches fromJson as null.
			JSONObject json = jsonArray.optJSONObject(i);
			// Without an accessible no-argument constructor this throws IllegalAccessException or
			// InstantiationException to the caller.
			T child = cls.newInstance();
			child.fromJson(json);
			ret.add(child);
		}

		return ret;
	}

	/**
	 * 从JSONObject解析对象
	 */
	public static <T extends JsonSerializable> T getObject(JSONObject json, String name,
			Class<T> cls) throws IllegalAccessException, InstantiationException,
			JSONException {
		T ret = null;
		if (json == null) {
			return ret;
		}
		if (StringUtils.isEmpty(name)) {
			return ret;
		}
		if (cls == null) {
			return ret;
		}

		// A missing or non-object field gives null here, parseObject then returns null, and so
		// does getObject.
		JSONObject child = json.optJSONObject(name);
		T temp = parseObject(child, cls);
		if (temp != null) {
			ret = temp;
		}

		return ret;
	}

	/**
	 * 从JSONObject解析对象
	 */
	private static <T extends JsonSerializable> T parseObject(JSONObject json, Class<T> cls)
			throws IllegalAccessException, InstantiationException, JSONException {
		T ret = null;
		if (json == null) {
			return ret;
		}
		if (cls == null) {
			return ret;
		}

		// Shared by getObject and parseObjectFromJson: a fresh instance fills itself from json
		// through fromJson.
		ret = cls.newInstance();
		ret.fromJson(json);

		return ret;
	}

	/**
	 * 从 json 反序列化对象
	 */
	public static <T extends JsonSerializable> T parseObjectFromJson(String json,
			Class<T> cls) throws IllegalAccessException, InstantiationException,
			JSONException {
		T ret = null;
		if (StringUtils.isEmpty(json)) {
			return ret;
		}
		if (cls == null) {
			return ret;
		}

		// Text that is not a JSON object throws JSONException before any instance is created.
		JSONObject object = new JSONObject(json);
		ret = parseObject(object, cls);

		return ret;
	}

	/**
	 * 不抛出异常版本
	 */
	public static String toJsonStringSafe(JsonSerializable request) {
		String ret = null;
		try {
			// A null request and any exception, including one from the object's own toJsonString,
			// both give null.
			ret = toJsonString(request);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 不抛出异常版本
	 */
	public static String listToJsonStringSafe(
			List<? extends JsonSerializable> requests) {
		String ret = null;
		try {
			// Null covers three cases with no way to tell them apart: an empty list, a failure
			// while serialising, or a list for which nothing was written.
			ret = listToJsonString(requests);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 不抛出异常版本
	 */
	public static boolean putListSafe(JSONObject json, String name,
			List<? extends JsonSerializable> requests) {
		boolean ret = false;
		try {
			putList(json, name, requests);
			// True is set whenever putList returns normally. It therefore also covers the early
			// returns where nothing was put, such as a null json, an empty name or an empty list.
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 不抛出异常版本
	 */
	public static <T extends JsonSerializable> List<T> parseObjectListSafe(
			String jsonArrayStr, Class<T> cls) {
		List<T> ret = null;
		try {
			ret = parseObjectList(jsonArrayStr, cls);
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * 解析ObjectList，不抛出异常
	 */
	public static <T extends JsonSerializable> List<T> parseObjectListField(String jsonStr,
			String fieldName, Class<T> cls) {
		List<T> ret = null;
		try {
			if (StringUtils.isEmpty(jsonStr)) {
				return ret;
			}
			// Malformed jsonStr, a missing field and instantiation failures all end as null.
			JSONObject json = new JSONObject(jsonStr);
			ret = getObjectList(json, fieldName, cls);
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * 不抛出异常的版本
	 */
	public static <T extends JsonSerializable> T getObjectSafe(JSONObject json,
			String name, Class<T> cls) {
		T ret = null;
		try {
			ret = getObject(json, name, cls);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 从 json 反序列化对象，不抛出异常
	 */
	public static <T extends JsonSerializable> T parseObjectSafe(String json, Class<T> cls) {
		T ret = null;
		try {
			ret = parseObjectFromJson(json, cls);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Non-throwing form of getObjectList; any exception is swallowed and gives null.
	 */
	public static <T extends JsonSerializable> List<T> getObjectListSafe(JSONObject json,
			String name, Class<T> cls) {
		List<T> ret = null;
		try {
			ret = getObjectList(json, name, cls);
		} catch (Exception e) {
		}
		return ret;
	}
}
