/*
 * Names the two refresh directions and pairs each with the string code that getValue returns: "1"
 * for pull down and "2" for pull up.
 */
package com.iflytek.readassistant.biz.common.article;

/**
 * 
 * @ClassName: RefreshDirection 
 * @Description: 下拉刷新或者上拉加载的方向
 *
 */
public enum RefreshDirection {

	// 下拉刷新
	pull_down("1"),
	// 上拉加载
	pull_up("2");

	private final String value;

	private RefreshDirection(final String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
