/*
 * Uploads only the first string under the monitorlog key through RequestHelper.uploadMonitorLog,
 * replacing the base class's JSON building; other keys are not sent.
 */
package com.iflytek.statssdk.upload;

import android.text.TextUtils;

import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.StringUtil;
import com.iflytek.statssdk.env.RequestHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * mp日志上传实现（只上传一条monitorlog日志）
 *
 */
public final class UpmdLogUpload extends BaseLogUpload
{
	@Override
	protected final boolean isImmediate() {
		return false;
	}

	@Override
	public final boolean handleResponse(int reportType, Map<String, List<String>> reportLogs, UploadCallback callback)
	{
		String log = null;
		// reportLogs must be non-null here, as entrySet is called on it directly.
		Set<Map.Entry<String, List<String>>> entrys = reportLogs.entrySet();
		for (Map.Entry<String, List<String>> entry : entrys)
		{
			if (TextUtils.equals(entry.getKey(), "monitorlog"))
			{
				if ((entry.getValue() != null) && (!entry.getValue().isEmpty()))
				{
					log = entry.getValue().get(0);
					break;
				}
			}
		}

		boolean success = false;
		if (!StringUtil.isEmpty(log)) {
			LogUtil.debug("UpmdInterfaceImpl", "upmd, log is " + log);
			// The count still covers every line in the map, not just the one sent.
			success = (new RequestHelper(callback)).uploadMonitorLog(reportType, countEntries(reportLogs), log);
		}

		return success;
	}
}
