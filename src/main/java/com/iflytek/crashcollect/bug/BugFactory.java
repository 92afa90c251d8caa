/*
 * Turns a CrashInfo into a BugEntity, and a BugEntity into its first BugStateEntity, both marked
 * suspending and stamped with the current time. The bug's exname and feature come from the stacks
 * CrashStackParser extracts, and its bugid from CrashUtils over the crash and those stacks. The
 * state copies the four fields that findState later matches on.
 */
package com.iflytek.crashcollect.bug;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.stack.CrashStackParser;
import com.iflytek.crashcollect.util.CrashUtils;
import com.iflytek.crashcollect.util.Logging;

/**
 * 根据异常实体信息生成bug实体
 * 
 */
public class BugFactory {

	/**
	 * 根据崩溃生成bug
	 * 
	 * @param crashInfo
	 *            异常數據
	 * @return bug实体
	 */
	public static BugEntity createBug(CrashInfo crashInfo) {
		// CrashInfo为空
		if (crashInfo == null) {
			return null;
		}

		// 特征提取失败，直接返回
		String[] stacks = null;
		// A failed extraction returns null, which BugManager.onCrash treats as no bug and reports
		// a count of 0.
		try {
			stacks = CrashStackParser.extractStacks(crashInfo);
		} catch (Exception e) {
			if (Logging.isDebugable()) {
				Logging.e("BugHelper", "genBug | FeatureExtracter.extract error", e);
			}
			return null;
		}

		// 1. 从崩溃信息生成bug
		String bugid = CrashUtils.generateBugId(crashInfo, stacks);
		BugEntity bugEntity = new BugEntity();
		bugEntity.bugid = bugid;
		bugEntity.uid = crashInfo.uid;
		bugEntity.version = crashInfo.appVersion;
		bugEntity.channel = crashInfo.channel;
		bugEntity.type = crashInfo.type;
		bugEntity.crashstack = crashInfo.crashStack;
		// The first two entries of the extracted stacks are read without a length check, so
		// extractStacks must return at least two.
		bugEntity.exname = stacks[0];
		bugEntity.feature = stacks[1];
		bugEntity.state = BugStateEntity.STATE_SUSPENDING;
		bugEntity.crashtime = crashInfo.crashTime;
		// Only strings longer than ten characters are cut: a crashTime in the form yyyy-MM-dd
		// HH:mm:ss keeps its first ten characters, the yyyy-MM-dd part, as crashday; shorter or
		// null values leave crashday null.
		if (bugEntity.crashtime != null && bugEntity.crashtime.length() > 10) {
			bugEntity.crashday = bugEntity.crashtime.substring(0, 10);
		}
		bugEntity.createtime = System.currentTimeMillis();
		String thread = crashInfo.crashThreadName;
		if (thread != null && thread.length() > 0) {
			// The split is at the first '#': "main#worker" gives progressname "main" and
			// threadname "worker"; a name without '#' leaves both fields unset.
			int index = thread.indexOf('#');
			if (index != -1) {
				String progressName = thread.substring(0, index);
				String threadName = thread.substring(index + 1);
				bugEntity.progressname = progressName;
				bugEntity.threadname = threadName;
			}
		}
		bugEntity.millissincestart = crashInfo.millisSinceStart;

		return bugEntity;
	}

	/**
	 * 构造一个bug状态实体
	 * 
	 * @param bug
	 *            bug实体
	 * @return 构造结果
	 */
	public static BugStateEntity createBugState(BugEntity bug) {
		if (bug == null) {
			return null;
		}

		BugStateEntity bugState = new BugStateEntity();
		bugState.bugid = bug.bugid;
		bugState.version = bug.version;
		bugState.channel = bug.channel;
		bugState.crashday = bug.crashday;
		bugState.state = BugStateEntity.STATE_SUSPENDING;
		bugState.createtime = System.currentTimeMillis();

		return bugState;
	}

}
