/*
 * Fluent front end for running commands once a named condition holds. identifier2() starts a
 * session holding a ConditionBuilder, and satisfied(), command(), waitFor() and withPolicy() fill
 * it in. One of execute2(), clearAll() or clearCommand2() then ends the session by acting on the
 * ConditionCommandQueue that the registry returns for that identifier. Each of these end calls
 * sets the session to null, so any later call on the same instance throws, and every action needs
 * its own identifier2().
 */
package com.iflytek.conditioncommand;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;

/** 等待条件命令后执行类
 * @Package com.iflytek.sdk.common.conditioncommand
 * @ClassName: ConditionCommandExecutor
 */
public final class ConditionCommandExecutor {
	private ConditionRegistry registry = ConditionRegistry.getInstance();
	private ConditionBuilder session;
	
	private ConditionCommandExecutor() {
	}
	
	/**
	 * 条件标识
	 * @param identifier 标识
	 * @return 该类实例
	 */
	public static ConditionCommandExecutor identifier2(String identifier) {
		ConditionCommandExecutor session = new ConditionCommandExecutor();
		session.session = ConditionBuilder.newBuilder();
		if (StringUtils.isEmpty((CharSequence)identifier)) {
			throw new RuntimeException("identifier is null");
		}
		session.session.setIdentifier(identifier);
		return session;
	}
	
	public final ConditionCommandExecutor satisfied(boolean satisfied) {
		if (null == this.session) {
			throw new RuntimeException("identifier() not called?");
		}
		
		this.session.setSatisfied(satisfied);
		
		return this;
	}
	
	/**
	 * 条件满足的执行命令
	 * @param command 命令实例
	 */
	public final ConditionCommandExecutor command(Command command) {
		if (null == this.session) {
			throw new RuntimeException("identifier() not called?");
		}
		
		this.session.setCommand(command);
		
		return this;
	}
	
	/**
	 * @param waitCondition 等待条件实例
	 */
	public final ConditionCommandExecutor waitFor(WaitCondition waitCondition) {
		if (null == this.session) {
			throw new RuntimeException("identifier() not called?");
		}
		
		this.session.setWaitCondition(waitCondition);
		
		return this;
	}
	
	public final ConditionCommandExecutor withPolicy(ExecutionPolicy policy) {
		if (null == this.session) {
			throw new RuntimeException("identifier() not called?");
		}
		
		this.session.setPolicy(policy);
		
		return this;
	}
	
	/**
	 * 清除所有
	 */
	public final void clearAll() {
		if (null == this.session) {
			throw new RuntimeException("identifier() not called?");
		}
		
		// Only the identifier is read from a fresh build() of the session; nothing else from it is
		// used here.
		String identifier = this.session.build().getIdentifier();
		
		if (StringUtils.isEmpty((CharSequence)identifier)) {
			throw new RuntimeException("identifier() not called");
		}
		

		Logger.debug("ConditionCommandExecutor", "clearCommands()| mIdentifier= " + identifier);
		// false is passed here, and a null queue is skipped, so clearing an identifier with no
		// queue does nothing.
		ConditionCommandQueue queue = this.registry.getQueue(identifier, false);
		if (null != queue) {
			queue.clear();
		}
		this.session = null;
	}
	
	public final  void clearCommand2(Command command) {
		if (null == this.session) {
			throw new RuntimeException("identifier() not called?");
		}
		
		String identifier = this.session.build().getIdentifier();
		
		if (StringUtils.isEmpty((CharSequence)identifier)) {
			throw new RuntimeException("identifier() not called");
		}
		
		Logger.debug("ConditionCommandExecutor", "clearCommand()| mIdentifier= "
				+ identifier + " command= " + command);
		
		ConditionCommandQueue queue = this.registry.getQueue(identifier, false);
		if (null != queue) {
			// Removes only the given command; other commands for the identifier stay queued.
			queue.removeCommand(command); 
		}
		this.session = null;
	}
	
	/**
	 * 执行方法
	 */
	public final  void execute2() {
		if (null == this.session) {
			throw new RuntimeException("identifier() not called?");
		}
		
		ConditionState build = this.session.build();
		
		String identifier = build.getIdentifier();
		boolean isSatisfied = build.isSatisfied();
		Command command = build.getCommand();
		long waitTimeout = build.getWaitTimeout();
		WaitCondition waitConditionSatisfy = build.getWaitCondition(); 
		
		if (StringUtils.isEmpty((CharSequence)identifier)) {
			throw new RuntimeException("identifier() not called");
		}
		
		Logger.debug("ConditionCommandExecutor", "execute()| mIdentifier= " 
				+ identifier + " mIsSatisfied= " + isSatisfied
				+ " mCommand= " + command 
				+ " mWaitConditionSatisfy= " + waitConditionSatisfy);
		
		ConditionCommandQueue queue = this.registry.getQueue(identifier, true);
		// A satisfied call runs every command waiting in this queue, not just its own. Example: an
		// unsatisfied execute2() for identifier x with command A leaves A queued, and a later
		// satisfied execute2() for x with no command adds nothing and runs A.
		queue.addCommand(isSatisfied, command);
		if (!isSatisfied) {
			Logger.debug("ConditionCommandExecutor", "execute()| condition not satisfied");
			// A DelayedCommand is posted only when there is both a positive timeout and a command;
			// otherwise the command just stays queued.
			if (waitTimeout > 0 && null != command) {
				DelayedCommand delayedCommand = new DelayedCommand(queue, command);
				EventBus2.getInstance().postDelayed(delayedCommand, waitTimeout);
			}
			if (null != waitConditionSatisfy) {
				ConditionListener listener = new ConditionListener(queue, command, build.getPolicy());
				// The callback is set before start(), so a condition that reports at once already
				// has its listener.
				waitConditionSatisfy.setCallback(listener);
				waitConditionSatisfy.start();
			}
		}
		this.session = null;
	}


}
