package com.iflytek.crashcollect.bug;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.db.CrashDatabaseHelper;
import com.iflytek.crashcollect.notifier.BugNotifier;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;

import java.util.Iterator;
import java.util.List;

/**
 * SmartCrash概念中的bug管理类
 * 
 */
public class BugManager {

	/**
	 * tag
	 */
	private final String tag = "BugManager";

	/**
	 * Dao对象
	 */
	private BugDao bugDao;

	/**
	 * Dao对象
	 */
	private BugStateDao bugStateDao;

	/**
	 * context
	 */
	private Context context;

	/**
	 * bug管理類型
	 * 
	 * @param context
	 *            Context
	 * @param helper
	 *            数据库Helper
	 */
	public BugManager(Context context, CrashDatabaseHelper helper) {
		this.context = context;
		initDaos(helper);
	}

	/**
	 * 初始化DAO
	 * 
	 * @param helper
	 *            数据库Helper
	 */
	private void initDaos(CrashDatabaseHelper helper) {
		bugDao = new BugDaoImpl(helper); // bug dao
		bugStateDao = new BugStateDaoImpl(helper); // bug state dao
	}

	/**
	 * 当崩溃发生了，爆出崩溃对应的bug
	 * 
	 * @param info
	 *            崩溃信息
	 * @return 与这个bug对应的崩溃次数
	 */
	public int onCrash(CrashInfo info) {

		int crashCount = 0;

		if (info != null) {
			BugEntity bug = BugFactory.createBug(info);
			if (bug != null) {
				// The insert comes before the count, so the returned number includes this crash.
				// It covers only this bug's version, channel and day.
				bugDao.insert(bug);

				BugNotifier.notifyBug(context, bug);

				long count = bugDao.countByBug(bug.bugid, bug.version, bug.channel, bug.crashday);
				if (Logging.isDebugable()) {
					Logging.d(tag, "onCrash | insert " + bug + "-----,count = " + count);
				}
				// The long count is narrowed to int.
				crashCount = (int) count;
			}
		}

		return crashCount;
	}

	/**
	 * 修复bug
	 */
	public void handleBugs() {

		// Returns at most 10 suspending bugs, one per bugid.
		List<BugEntity> bugList = bugDao.findSuspending();
		
		if (bugList != null && bugList.size() != 0) {
			Iterator<BugEntity> i = bugList.iterator();
			while (i.hasNext()) {
				BugEntity entity = i.next();
				try {
					handleBug(entity);
					// Runs only if handleBug did not throw. It marks every bug row with this bugid
					// as solved, so they are not picked up again. A failure on one bug is logged
					// and the loop moves on.
					markSolved(entity);
				} catch (Exception e) {
					if (Logging.isDebugable()) {
						Logging.e(tag, "solvedBug error", e);
					}
				}
			}
		}

	}

	/**
	 * 处理bug
	 * 
	 * @param bug
	 *            bug实体
	 * @return 结果
	 */
	public int handleBug(BugEntity bug) {

		int ret = 0;
		if (bug == null) {
			return -1;
		}

		// 1. 查询已有bug
		BugStateEntity bugState = bugStateDao.findState(bug.bugid, bug.version, bug.channel, bug.crashday);
		// State is kept per bugid, version, channel and day, so the same bug on a new day gets a
		// new suspending state.
		if (bugState == null) {
			// 1.1 if not exist, set this bug to be suspending
			BugStateEntity state = BugFactory.createBugState(bug);
			bugStateDao.insert(state);

			if (Logging.isDebugable()) {
				Logging.d(tag, "handleBug | it's a new bug state(" + bug.bugid + "), insert a new bugstate " + state);
			}
		} else { // 1.2 if exist
			if (bugState.isSolved()) {
				handleSolvedBug(bug, bugState); // 已处理但是重新出现
			} else if (bugState.isUnFixed()) { // 1.2.2 已标记为解决后重新出现
				handleUnFixedBug(bug, bugState);
			} else { // 1.2.3 之前未处理，这次又出现
				handleSuspendingBug(bug, bugState);
			}
		} // exist

		// Always 0 for a non-null bug; -1 only for null.
		return ret;
	}

	/**
	 * 标记bug为已被处理
	 * 
	 * @param bug
	 *            bug实体
	 */
	private void markSolved(BugEntity bug) {
		// Sets the state column in the bug table, not in the bug state table.
		bugDao.updateState(bug.bugid, BugStateEntity.STATE_SOLVED);
	}

	/**
	 * 已解决bug尚未解决
	 * 
	 * @param bug
	 *            bug實體
	 * @param bugState
	 *            bug状态實體
	 */
	private void handleSolvedBug(BugEntity bug, BugStateEntity bugState) {
		// 2.1 if bug solved
		// 2.1.1 update the state to unfixed
		bugStateDao.updateState(bugState.id, BugStateEntity.STATE_UNFIXED);

		// 2.1.2 notify this bug
		BugNotifier.notifyBug(context, bug, bugState, BugStateEntity.STATE_UNFIXED);

		if (Logging.isDebugable()) {
			Logging.i(tag, "handleSolvedBug | bug(" + bug.bugid + ") is solved, but it's still crash");
		}
	}

	/**
	 * 尚未解决的bug
	 * 
	 * @param bug
	 *            bug实体
	 * @param bugState
	 *            bug状态
	 */
	private void handleUnFixedBug(BugEntity bug, BugStateEntity bugState) {
		// An unfixed state is left as it is; nothing is updated or notified again.
		if (Logging.isDebugable()) {
			Logging.i(tag, "handleUnFixedBug | bug(" + bug.bugid + ") is unfixed");
		}
	}

	/**
	 * 处理尚未处理的bug
	 * 
	 * @param bug
	 *            bug
	 * @param bugState
	 *            bug状态
	 */
	private void handleSuspendingBug(BugEntity bug, BugStateEntity bugState) {
		if (Logging.isDebugable()) {
			Logging.d(tag, "handleSuspendingBug | bug(" + bug.bugid + ") is suspending");
		}

		// 1. check if should try to solve the bug
		long count = bugDao.countByBugId(bug.bugid); // count

		// count spans all versions, channels and days. The listener is asked only once the bug has
		// crashed at least getMaxSolvedBugCount times.
		if (count >= UserStrategy.getMaxSolvedBugCount()) { // try solve it
			if (Logging.isDebugable()) {
				Logging.d(tag, "handleSuspendingBug | try fixed this bug(" + bug.bugid + ")");
			}
			BugListener bugListener = UserStrategy.getBugListener();
			if (bugListener != null) {
				// 2.2.2 solve it
				try {
					// Throwable is caught, so a failing listener cannot stop handleBugs. The state
					// moves to solved only when onBug returns true.
					boolean solved = bugListener.onBug(bug, (int) count);
					// 3. update bug state
					if (solved) {
						// 3.1 update the bug state
						bugStateDao.updateState(bugState.id, BugStateEntity.STATE_SOLVED);

						// 3.2 notify the bug
						BugNotifier.notifyBug(context, bug, bugState, BugStateEntity.STATE_SOLVED);

						if (Logging.isDebugable()) {
							Logging.i(tag, "handleSuspendingBug | solved the bugState(" + bug.bugid + ")");
						}
					} else {
						if (Logging.isDebugable()) {
							Logging.i(tag, "handleSuspendingBug | unsolved this bug" + bug.bugid);
						}
					}
				} catch (Throwable e) {
					if (Logging.isDebugable()) {
						Logging.e(tag, "handleSuspendingBug error", e);
					}
				}
			}

		}
	}

	/**
	 * 清除过期的bug和对应的状态
	 * 
	 * @param outMillis
	 *            早于此时间创建的数据过期
	 */
	public void clearOutOfDated(long outMillis) {
		// States are cleared before bugs, and both use the same createtime cutoff.
		bugStateDao.clearOutOfDated(outMillis);
		bugDao.clearOutOfDated(outMillis);
	}
}
