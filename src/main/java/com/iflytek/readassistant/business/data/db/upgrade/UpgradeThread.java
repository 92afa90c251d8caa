/*
 * Runs the pending migration for a DatabaseUpgradeController off the caller's thread: each
 * version's steps in order, then the listener notifications, the end of listener registration, and
 * an InitCompleteEvent on the data event channel.
 */
package com.iflytek.readassistant.business.data.db.upgrade;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.ArrayList;

final class UpgradeThread extends Thread {
	
	final DatabaseUpgradeController controller;

	UpgradeThread(DatabaseUpgradeController controller, String name) {
		super(name);
		this.controller = controller;
	}

	@Override
	final public void run() {
    	long now = System.currentTimeMillis();
		// Version 4 is the lowest with steps. Example: oldVersion 2 and newVersion 9 run versions
		// 4 through 9; oldVersion 6 runs 7 through 9.
		int startVersion = Math.max(controller.oldVersion + 1,4);
        for (int i=startVersion; i<=controller.newVersion; i++) {
        	ArrayList<UpgradeStep> allSteps = controller.stepsByVersion.get(i);
        	if (null == allSteps) {
        		Logger.debug("DatabaseUpgradeController", "run()| db version " + i + " NOT need upgrade");
        		continue;
        	}
        	Logger.debug("DatabaseUpgradeController", "run()| update db version to " + i);
        	for (UpgradeStep step : allSteps) {
        		// 准备(初始化各种上下文)
        		step.prepare();
        		// prepare is called for every step, but a step whose check fails skips both
        		// upgrade2 and finish. The check receives the final newVersion, not the version i
        		// being processed.
        		if (!step.shouldUpgrade(controller.database, controller.newVersion)) {
        			continue;
        		}
        		// 升级
        		step.upgrade2(controller.database);
        		// 收尾工作
        		step.finish(controller.database);
        	}
        }
        
    	Logger.debug("DatabaseUpgradeController", "run()| upgrade db waste time: " + (System.currentTimeMillis()-now));
    	
    	// 向观察者派送升级完毕的消息，并且不再接收更多观察者
    	synchronized(controller.lock) {
    		ArrayList<UpgradeListener> listeners2 = new ArrayList<UpgradeListener>(controller.listeners);
    		for (UpgradeListener listener : listeners2) {
    			listener.onUpgradeFinished();
    		}
    		controller.listeners.clear();
    		// From here on addListener calls a new listener at once instead of storing it.
    		controller.acceptingListeners =false;
    	}
    	
		// 发送升级完毕的消息
		EventBusRegistry.getEventBus(EventChannel.DATA).post(new InitCompleteEvent());
	}
}
