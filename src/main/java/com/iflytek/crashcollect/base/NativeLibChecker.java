package com.iflytek.crashcollect.base;

import com.iflytek.crashcollect.util.string.StringUtils;

/**
 * 疑似NativeCrash分析<br>
 * 
 */
public class NativeLibChecker {

	/**
	 * 疑似Native的库集合
	 */
	public static final String nativeLibs[] = { "libAitalk", "libsmartaiwrite", "libmsc", "libNativeCrashCollect" };

	/**
	 * 判断是否是疑似Native异常
	 * 
	 * @param stack 异常堆栈
	 * @return 是否疑似Native异常
	 */
	public static boolean isNativeLib(String stack) {

		// A null or empty stack is never native. The match is a plain substring test, so any text
		// containing a library name counts.
		if (!StringUtils.isEmpty(stack)) {
			for (String lib : nativeLibs) {
				if (stack.contains(lib)) {
					return true;
				}
			} // for nativeLibs
		} // if stack

		return false;
	}

}
