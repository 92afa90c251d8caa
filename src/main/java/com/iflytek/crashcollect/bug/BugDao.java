package com.iflytek.crashcollect.bug;

import com.iflytek.xorm.dao.BaseDao;

import java.util.List;

/**
 * bug DAO interface
 * 
 */
public interface BugDao extends BaseDao<BugEntity> {

	/**
	 * 根据条件统计
	 * 
	 * @param bugid
	 *            bugid
	 * @param version
	 *            app版本
	 * @param channel
	 *            app渠道
	 * @param crashday
	 *            崩溃日期
	 * @return 统计结果
	 */
	long countByBug(String bugid, String version, String channel, String crashday);

	/**
	 * 根据条件统计
	 * 
	 * @param bugid
	 *            bugid
	 * @return 统计结果
	 */
	long countByBugId(String bugid);

	/**
	 * 按照bugid分组，查找尚未处理的bug列表
	 * 
	 * @return 查找结果
	 */
	List<BugEntity> findSuspending();

	/**
	 * 清除过期的
	 * 
	 * @param outMillis 早于此时间创建的记录过期
	 */
	void clearOutOfDated(long outMillis);

	/**
	 * 更新bug
	 * 
	 * @param bugid bugid
	 * @param solved 解决状态
	 */
	void updateState(String bugid, int solved);

}
