package com.iflytek.readassistant.business.data.db.upgrade;

import org.greenrobot.greendao.database.Database;

/**
 * 升级步骤
 */
public interface UpgradeStep {
	
	/**
	 * 开始升级前的准备（如获取各种service）
	 */
	public void prepare();
	
    /**
     * 判断是否应该升级（升级的一些特定条件判断，如某张表是否存在，或者某字段是否存在）
     * @param db 数据库对象
     * @param newVersion 新版本号
     */
    public boolean shouldUpgrade(Database db, int newVersion);

    /**
     * 执行数据升级
     * @param db 数据库对象
     */
    public void upgrade2(Database db);
    
    /**
     * 结尾工作（释放各种资源，ddl操作等）
     */
    public void finish(Database db);

}
