package com.iflytek.statssdk.upload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传日志结果数据
 *
 */
public final class UploadResult {
	// true，上传的日志中存在类型为2的日志
	public boolean hasInterfaceLog;
	// 已上传日志的id，按类型分组
	public Map<Integer, List<Integer>> idsByType = new HashMap<Integer, List<Integer>>();
	// 已上传日志的最新时间戳，按类型分组
	public Map<Integer, Long> latestTimeByType = new HashMap<Integer, Long>();
}
