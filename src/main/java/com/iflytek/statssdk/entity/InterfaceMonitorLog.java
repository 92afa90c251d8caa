/*
 * Holds the monitoring record of one network request: connection and error details, data sizes,
 * and millisecond timestamps for each stage of the request. It travels between Android components
 * as a Parcelable, rebuilt by InterfaceMonitorLogCreator through CREATOR, and is also
 * Serializable. toJson turns it into compact JSON with short keys. It leaves out empty and zero
 * fields and works out per-stage durations from the timestamps.
 */
package com.iflytek.statssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.statssdk.env.AppEnvironment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InterfaceMonitorLog implements Parcelable, Serializable {

	private static final long serialVersionUID = 4177748718710283776L;

	/**
	 * trigger and logCount are neither written by writeToParcel nor read by the Parcel
	 * constructor, so they are lost when the object is parceled; toJson still emits them.
	 */
	public String trigger; //口生效的原因
	public String logCount;  //单次上传条数

	public String apn; // 当前的联网类型
	public String state; // sdk请求状态
	public String errorCode; // 错误码
	public String errorType; // 错误类型
	public String errorDesc; // 错误描述
	public String command; // 命令
	public String timeInfo; // 业务耗时

	public String requestSize; // 请求数据大小;
	public String responseSize; // 响应数据大小;

	public long startRequestTime; // 发起请求时间
	/**
	 * Zero means the stage was not recorded; toJson then skips every interval that starts from it.
	 */
	public long dnsEndTime = 0; // dns结束时间
	public long connectEndTime = 0; // server连接成功时间
	public long endRequestTime; // 请求发送完成时间
	public long startResponseTime; // 接收到响应时间
	public long endResponseTime; // 响应接收完成时间
	public String networkStatus; // 网络状态
	public String originIp; // 本机IP
	public String remoteIp; // 服务点IP
	public String city; // 本机所在城市信息
	public String originUrl; // 原始请原,用以统计发起最初请求的地址
	public String redirectUrl; // 重定向后的地址
	public String extraData; // 重要业务逻辑数据

	public InterfaceMonitorLog() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding or moving a field means
	 * changing both together, otherwise every later field reads the wrong value.
	 */
	public InterfaceMonitorLog(Parcel in) {
		apn = in.readString();
		state = in.readString();
		errorCode = in.readString();
		errorType = in.readString();
		errorDesc = in.readString();
		command = in.readString();
		timeInfo = in.readString();
		requestSize = in.readString();
		responseSize = in.readString();
		startRequestTime = in.readLong();
		dnsEndTime = in.readLong();
		connectEndTime = in.readLong();
		endRequestTime = in.readLong();
		startResponseTime = in.readLong();
		endResponseTime = in.readLong();
		networkStatus = in.readString();
		originIp = in.readString();
		remoteIp = in.readString();
		city = in.readString();
		originUrl = in.readString();
		redirectUrl = in.readString();
		extraData = in.readString();
	}

	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<InterfaceMonitorLog> CREATOR = new InterfaceMonitorLogCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(apn);
		dest.writeString(state);
		dest.writeString(errorCode);
		dest.writeString(errorType);
		dest.writeString(errorDesc);
		dest.writeString(command);
		dest.writeString(timeInfo);
		dest.writeString(requestSize);
		dest.writeString(responseSize);
		dest.writeLong(startRequestTime);
		dest.writeLong(dnsEndTime);
		dest.writeLong(connectEndTime);
		dest.writeLong(endRequestTime);
		dest.writeLong(startResponseTime);
		dest.writeLong(endResponseTime);
		dest.writeString(networkStatus);
		dest.writeString(originIp);
		dest.writeString(remoteIp);
		dest.writeString(city);
		dest.writeString(originUrl);
		dest.writeString(redirectUrl);
		dest.writeString(extraData);
	}

    public final String toJson() {
        String result = null;
        JSONObject json = new JSONObject();
        try {
			if (!TextUtils.isEmpty(state)) {
				json.put("state", state);
			}
			if (!TextUtils.isEmpty(errorCode)) {
				json.put("ec", errorCode);
			}
			// An errorType of "0" is treated like an empty one and omitted.
			if (!TextUtils.isEmpty(errorType) && !"0".equals(errorType)) {
				json.put("etp", errorType);
			}
			if (!TextUtils.isEmpty(errorDesc)) {
				json.put("ed", errorDesc);
			}
			if (!TextUtils.isEmpty(command)) {
				json.put("cmd", command);
			}
			if (!TextUtils.isEmpty(timeInfo)) {
				json.put("ti", timeInfo);
			}
			if (!TextUtils.isEmpty(requestSize)) {
				json.put("reqs", requestSize);
			}
			if (!TextUtils.isEmpty(responseSize)) {
				json.put("ress", responseSize);
			}
			// Raw timestamps are included only when nonzero, because zero means not recorded.
			if (0 != startRequestTime) {
				json.put("sreq", startRequestTime);
			}
			if (0 != endRequestTime) {
				json.put("ereq", endRequestTime);
			}
			if (0 != startResponseTime) {
				json.put("sres", startResponseTime);
			}
			if (0 != endResponseTime) {
				json.put("eres", endResponseTime);
			}
			// Each stage interval needs its end later than its start and its start positive.
			// Example: sreq 1000, dns 1030, connect 1080, ereq 1100, sres 1250, eres 1300 give
			// dnst 30, cnnt 50, sdt 20, wtt 150, rcvt 50 and ttt 300.
			if (dnsEndTime > startRequestTime && startRequestTime > 0) {
				json.put("dnst", dnsEndTime - startRequestTime);
			}
			if (connectEndTime > dnsEndTime && dnsEndTime > 0) {
				json.put("cnnt", connectEndTime - dnsEndTime);
			}
			if (endRequestTime > connectEndTime && connectEndTime > 0) {
				json.put("sdt", endRequestTime - connectEndTime);
			}
			if (startResponseTime > endRequestTime && endRequestTime > 0) {
				json.put("wtt", startResponseTime - endRequestTime);
			}
			if (endResponseTime > startResponseTime && startResponseTime > 0) {
				json.put("rcvt", endResponseTime - startResponseTime);
			}
			// Unlike the stage intervals, the total checks only that both ends are nonzero, not
			// their order.
			if (endResponseTime != 0 && startRequestTime != 0) {
				json.put("ttt", endResponseTime - startRequestTime);
			}
			if (!TextUtils.isEmpty(apn)) {
				json.put("apn", apn);
			}
			if (!TextUtils.isEmpty(networkStatus)) {
				json.put("ns", networkStatus);
			}
			if (!TextUtils.isEmpty(originIp)) {
				json.put("oip", originIp);
			}
			if (!TextUtils.isEmpty(remoteIp)) {
				json.put("rip", remoteIp);
			}
			if (!TextUtils.isEmpty(city)) {
				json.put("cty", city);
			}
			if (!TextUtils.isEmpty(originUrl)) {
				json.put("ourl", originUrl);
			}
			if (!TextUtils.isEmpty(redirectUrl)) {
				json.put("rurl", redirectUrl);
			}
			if (!TextUtils.isEmpty(extraData)) {
				json.put("ddata", extraData);
			}
			if (!TextUtils.isEmpty(trigger)) {
				json.put("trigger", trigger);
			}
			if (!TextUtils.isEmpty(logCount)) {
				json.put("logCnt", logCount);
			}
			// Version and channel are read from AppEnvironment when serializing, not when the
			// record was filled.
			json.put("version", AppEnvironment.getInstance().getVersionName());
			json.put("df", AppEnvironment.getInstance().getChannel());
            // The result stays null only if a JSONException occurs.
            result = json.toString();
        } catch (JSONException e) {
        }
        return result;
    }

}
