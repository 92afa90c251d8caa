/*
 * Tracks one speech-synthesis request from start to end and hands the finished record to the
 * MonitorCacheBase machinery. handleSynthesizeBegin stores a SynthesizeMonitorInfo in
 * pendingRequests under a caller-chosen id. markFirstData, setSid and setCedOffset then fill in
 * that record by the same id. handleSynthesizeEnd2 removes it, sets the result, end time and
 * network type, and sends it as message 1. Calls for an id that was never begun, or has already
 * ended, are ignored. The overrides supply the tag, log file name, interface name and the upload
 * times kept in the "FLYSETTING" settings store.
 */
package com.iflytek.readassistant.business.monitor;

import android.text.TextUtils;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.network.NetworkState;
import com.iflytek.common.core.util.net.NetworkUtils;

/**
 * 合成监控 帮助类
 * 
 *
 */
public final class SynthesizeMonitorHelper extends MonitorCacheBase {
	
	/**
	 * Lets SynthesizeMonitorHolder, a separate class in this package, build the single instance;
	 * the byte value is ignored.
	 */
	SynthesizeMonitorHelper(byte b) {
		this();
	}

	private SynthesizeMonitorHelper() {
	}
	
	public static SynthesizeMonitorHelper getInstance() {
		// The instance is created once, by class initialization, the first time the holder class
		// is used.
		return SynthesizeMonitorHolder.instance;
	}

	@Override
	protected String getTag() {
		return "SynthesizeMonitorHelper";
	}

	@Override
	protected String getFileName() {
		return "/synthesize_monitor.log";
	}

	@Override
	protected void setLastUploadTime(long mLatest) {
		SettingsStore.getInstance("FLYSETTING").setLong("synthesize_last_upload_request_monitor_time", mLatest);
	}

	@Override
	protected void setNextUploadTime(long mNext) {
		SettingsStore.getInstance("FLYSETTING").setLong("synthesize_next_upload_request_monitor_time", mNext);
	}

	@Override
	protected long getLastUploadTime() {
		// -1 is returned when no time has been stored yet.
		return SettingsStore.getInstance("FLYSETTING").getLong("synthesize_last_upload_request_monitor_time", -1L);
	}

	@Override
	protected long getNextUploadTime() {
		return SettingsStore.getInstance("FLYSETTING").getLong("synthesize_next_upload_request_monitor_time", -1L);
	}

	@Override
	protected String getInterfaceName() {
		return "msynthesize";
	}
	
	/**
	 * 记录开始时间
	 * 
	 * @param mContent 要合成的文本
	 * @param mRole 合成发音人
	 * @param mSpeed 合成音速
	 */
	public void handleSynthesizeBegin(long mTimeId, byte[] mContent, String mRole, int mSpeed) {
		// Null or empty content records nothing, so the later calls for this id are ignored.
		if (mContent != null && mContent.length != 0) {
			long startTime = System.currentTimeMillis();
			SynthesizeMonitorInfo info = new SynthesizeMonitorInfo();
			info.setStartTime(startTime);
			info.setSpeed(mSpeed);
			info.setRole(mRole);
			// The request size is the byte length of the content, not a character count.
			info.setRequestSize(mContent.length);
			// Beginning again with the same id replaces the earlier pending record.
			pendingRequests.put(mTimeId, info);
		} else {
			Logger.warn("SynthesizeMonitorHelper", "handleSynthesizeBegin but content is empty");
		}
	}
	
	/**
	 * 标记第一条数据
	 */
	public void markFirstData(long mTimeId) {
		MonitorInfo info = pendingRequests.get(mTimeId);
		// An id that was never begun, was already ended or was dropped for empty content is
		// ignored.
		if (info == null || !(info instanceof SynthesizeMonitorInfo)) {
			return;
		}
		((SynthesizeMonitorInfo) info).setFirstTime(System.currentTimeMillis());
	}
	
	/**
	 * 设置sid
	 */
	public void setSid(long mTimeId, String mSid) {
		MonitorInfo info = pendingRequests.get(mTimeId);
		if (info == null || !(info instanceof SynthesizeMonitorInfo)) {
			return;
		}
		((SynthesizeMonitorInfo) info).setSid(mSid);
	}
	
	/**
	 * 设置ced结束offset
	 */
	public void setCedOffset(long mTimeId, int mOffset) {
		MonitorInfo info = pendingRequests.get(mTimeId);
		if (info == null || !(info instanceof SynthesizeMonitorInfo)) {
			return;
		}
		((SynthesizeMonitorInfo) info).setCedOffset(mOffset);
	}
	
	/**
	 * 监控合成结束
	 */
	public void handleSynthesizeEnd2(long mTimeId, String mErrCode) {
		// An empty code only logs a warning and leaves the record pending under its id.
		if (TextUtils.isEmpty(mErrCode)) {
			Logger.warn("SynthesizeMonitorHelper", "handleSynthesizeEnd but errorCode is empty");
		} else {
			MonitorInfo info = pendingRequests.get(mTimeId);
			if (info == null || !(info instanceof SynthesizeMonitorInfo)) {
				return;
			}
			// The record is removed before the code is checked, so the abort branch below drops it
			// without sending anything.
			SynthesizeMonitorInfo synthesizeMonitorInfo = (SynthesizeMonitorInfo) pendingRequests.remove(mTimeId);
			if (mErrCode.equals("000000")) {
				synthesizeMonitorInfo.setRetStatus("success");
			} else if (-1024 == Integer.valueOf(mErrCode).intValue()) {
				Logger.warn("SynthesizeMonitorHelper", "handleSynthesizeEnd() abort by user, don't record monitor info");
				return;
			} else {
				synthesizeMonitorInfo.setRetStatus("failure");
			}
			synthesizeMonitorInfo.setEndTime(System.currentTimeMillis());
			synthesizeMonitorInfo.setRetCode(mErrCode);
			NetworkState networkInfo = NetworkUtils.getNetworkState();
			if (networkInfo != null) {
				// The network type is recorded as the toString of the current network state, and
				// is skipped when no state is available.
				synthesizeMonitorInfo.setApn(networkInfo.toString());
			}
			// Message 1 carries a finished record; requestFlush below sends message 2 with no
			// record.
			sendMessage(1, synthesizeMonitorInfo);
		}
	}
	
	/**
	 * Asks for a forced write: posts message 2 with no payload.
	 */
	public void requestFlush() {
		sendMessage(2, null);
	}

}
