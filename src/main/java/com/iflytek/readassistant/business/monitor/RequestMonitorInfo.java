/*
 * Holds the sizes, timestamps, command, error code and text id of one network request, and renders
 * them as a flat JSON string for monitor logs. Callers fill it through the setters; toJsonString
 * writes each field under a short key and derives a success or failure state from the error code.
 * The field defaults "NULL", "-1" and -1 stand for values that were never set. fromJson does
 * nothing and toJson returns null, so toJsonString is the only output.
 */
package com.iflytek.readassistant.business.monitor;

import com.iflytek.common.core.util.Logger;

import org.json.JSONObject;

/**
 * 请求监控信息
 * 
 *
 */
public final class RequestMonitorInfo extends MonitorInfo {
	
	/**
	 * 调用的请求接口
	 */
	private String command = "NULL";
	
	/**
	 * 请求结果错误码
	 */
	private String errorCode = "-1";
	
	private long requestSize = -1;
	
	private long responseSize = -1;
	
	private long requestEnd;
	
	private long responseStart;
	
	private long requestStart;
	
	private long responseEnd;
	
	/**
	 * 文章线索ID
	 */
	private String textId = "NULL";

	public void setCommand(String mCmd) {
		this.command = mCmd;
	}

	public void setErrorCode(String errCode) {
		this.errorCode = errCode;
	}

	public void setRequestSize(long mReqs) {
		this.requestSize = mReqs;
	}

	public void setResponseSize(long mResS) {
		this.responseSize = mResS;
	}

	public void setRequestEnd(long mEReq) {
		this.requestEnd = mEReq;
	}

	public void setResponseStart(long mSRes) {
		this.responseStart = mSRes;
	}

	public void setRequestStart(long mSReq) {
		this.requestStart = mSReq;
		// Sets the end to start minus 1 until setRequestEnd is called; for example, a start of
		// 1000 gives an end of 999. Calling setRequestEnd before this would have its value
		// overwritten.
		this.requestEnd = mSReq - 1;
	}

	public void setResponseEnd(long mERes) {
		this.responseEnd = mERes;
		// A responseStart of 0 means it was never set, so it becomes end plus 1; for example, an
		// end of 2000 gives a start of 2001. setResponseStart must come first for its value to be
		// kept.
		if(this.responseStart == 0) {
			this.responseStart = mERes + 1;
		}
	}
	
	public void setTextId(String textId) {
		this.textId = textId;
	}

	@Override
	public void fromJson(JSONObject json) {
		
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public String toJsonString() {
		try {
			JSONObject result = new JSONObject();
			result.putOpt("cmd", command);
			result.putOpt("ti", textId);
			// The state is success only for the exact code "000000"; any other code, including
			// null, counts as failure.
			result.putOpt("state", "000000".equals(errorCode) ? "success" : "failure");
			result.putOpt("ec", errorCode);
			result.putOpt("reqs", requestSize);
			result.putOpt("ress", responseSize);
			result.putOpt("ereq", requestEnd);
			result.putOpt("sres", responseStart);
			result.putOpt("eres", responseEnd);
			result.putOpt("sreq", requestStart);
			// putOpt leaves out null values; on an exception the method logs it and returns null.
			return result.toString();
		} catch (Exception e) {
			Logger.error("RequestMonitorInfo", "", e);
		}
		return null;
	}
		
	
}
