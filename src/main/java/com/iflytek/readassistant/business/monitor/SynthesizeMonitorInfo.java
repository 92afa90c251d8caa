/*
 * Collects the result, size, timestamps, network type, voice settings, sid and ced offset of one
 * synthesis request, filled in by SynthesizeMonitorHelper. toJsonString turns them into a JSON
 * string for the monitor log. Times come from System.currentTimeMillis, and 0 means a time was not
 * set. fromJson does nothing and toJson returns null, so toJsonString is the only output.
 */
package com.iflytek.readassistant.business.monitor;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;

import org.json.JSONObject;

/**
 * 合成监控信息
 * 
 *
 */
public final class SynthesizeMonitorInfo extends MonitorInfo {
	
	/**
	 * 返回状态
	 */
	private String retStatus;
	
	/**
	 * 错误码
	 */
	private String retCode;
	
	/**
	 * 请求合成文本字节数
	 */
	private long requestSize;
	
	/**
	 * 开始时间
	 */
	private long startTime;
	
	/**
	 * 首数据时间
	 */
	private long firstTime;
	
	/**
	 * 结束时间
	 */
	private long endTime;
	
	/**
	 * 网络类型
	 */
	private String apn;
	
	/**
	 * 合成发音人
	 */
	private String role;
	
	/**
	 * 合成音速
	 */
	private int speed;
	
	/**
	 * 合成sid
	 */
	private String sid;
	
	/**
	 * ced结束位置
	 */
	private int cedOffset;

	public void setStartTime(long time) {
		this.startTime = time;
	}

	public void setEndTime(long mEndTime) {
		this.endTime = mEndTime;
	}

	public void setRetStatus(String status) {
		this.retStatus = status;
	}

	public void setRetCode(String code) {
		this.retCode = code;
	}

	public void setRequestSize(long size) {
		this.requestSize = size;
	}

	public void setFirstTime(long time) {
		this.firstTime = time;
	}

	public void setRole(String role2) {
		this.role = role2;
	}

	public void setSpeed(int speed2) {
		this.speed = speed2;
	}

	public void setApn(String netTyp) {
		this.apn = netTyp;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setCedOffset(int cedOffset) {
		this.cedOffset = cedOffset;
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
			result.putOpt("retstatus", retStatus);
			result.putOpt("retcode", retCode);
			result.putOpt("reqsize", requestSize);
			// A timestamp is written only when it is positive, so an unset time is left out
			// instead of written as 0.
			if(startTime > 0) {
				result.putOpt("starttime", startTime);
			}
			if(firstTime > 0) {
				result.putOpt("firsttime", firstTime);
			}
			if(endTime > 0) {
				result.putOpt("endtime", endTime);
			}
			if(!TextUtils.isEmpty(apn)) {
				result.putOpt("apn", apn);
			}
			// usetime is always written: a start of 1000 and an end of 1750 give 750, but an unset
			// end of 0 gives -1000.
			result.putOpt("usetime", endTime - startTime);
			// putOpt leaves out null strings such as role and sid, while the int and long fields
			// are always written, as 0 when unset.
			result.putOpt("role", role);
			result.putOpt("speed", speed);
			result.putOpt("sid", sid);
			result.putOpt("cedoffset", cedOffset);
			return result.toString();
		} catch (Exception e) {
			Logger.error("SynthesizeMonitorInfo", "", e);
		}
		// Reached only after an exception, which is logged; the caller then receives null.
		return null;
	}
	
}
