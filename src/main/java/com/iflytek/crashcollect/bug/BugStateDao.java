package com.iflytek.crashcollect.bug;

import com.iflytek.xorm.dao.BaseDao;

/**
 * bug状态缓存的dao
 * 
 */
public interface BugStateDao extends BaseDao<BugStateEntity> {
	
	/**
	 * 當前bug的状态
	 * 
	 * @param bugid
	 *            bug
	 * @param version
	 *            版本号
	 * @param channel
	 *            渠道号
	 * @param crashday
	 *            异常日期
	 * @return bug状态
	 */
	BugStateEntity findState(String bugid, String version, String channel, String crashday);

	/**
	 * 状态更新
	 * 
	 * @param id 记录id
	 * @param state 状态
	 */
	void updateState(int id, int state);

	/**
	 * 清除过期的
	 * 
	 * @param deadTime 到deadTime前过期
	 */
	void clearOutOfDated(long deadTime);

}
