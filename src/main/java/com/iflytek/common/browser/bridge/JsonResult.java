/*
 * Holds a code and message, quoted at construction, so toJson gives text such as
 * {code:"Error",message:"Error"}.
 */
package com.iflytek.common.browser.bridge;

import org.json.JSONObject;

public final class JsonResult {
	private String code;
	private String message;
	
	
	public JsonResult() {
		// Quoted once here, so toJson only concatenates.
		code = JSONObject.quote("OK");
		message = JSONObject.quote("OK");
	}
	
	public JsonResult(String code, String message) {
		this.code = JSONObject.quote(code);
		this.message = JSONObject.quote(message);
	}
	
	public final String toJson() {
		return "{code:" + code + ",message:" + message + "}";
	}
	
}
