/*
 * Contract for objects that convert themselves to and from org.json objects; JsonUtils calls
 * toJson, toJsonString and fromJson through it.
 */
package com.iflytek.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
	/**
	 * 把对象序列化成json
	 */
	public JSONObject toJson() throws JSONException;

	/**
	 * 把对象序列化成jsonString
	 */
	public String toJsonString() throws JSONException;

	/**
	 * 从json反序列化成对象
	 */
	public void fromJson(JSONObject json) throws JSONException;
}
