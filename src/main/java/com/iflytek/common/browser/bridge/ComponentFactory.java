/*
 * Bridge service whose createComponent result, or null for OK, answers exec.
 */
package com.iflytek.common.browser.bridge;

public interface ComponentFactory {
	JsonResult createComponent();
}
