/*
 * Holds the fixed list of copy-read text-limit choices and finds an option or its position by
 * value.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingItem;

import java.util.ArrayList;

/** 复制朗读字数范围选项 */
public final class CopyReadTextLimitOptions {
	
	/**
	 * Hands out the shared list itself, so a caller's change affects every later lookup.
	 */
	public static ArrayList<RadioSettingItem> getOptions() {
		return options;
	}
	
	/**
	 * Linear scan comparing getValue; an unknown value gives 0, so callers fall back to the first
	 * option, whereas findByValue gives null.
	 */
	public static int indexOfValue(int value) {
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i)
					.getValue() == value) {
				return i;
			}
		}
		return 0;
	}
	
	public static RadioSettingItem findByValue(int value) {
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i)
					.getValue() == value) {
				return options.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Filled once, in this order, by the static block below; the positions 0 to 3 follow that
	 * order.
	 */
	private static ArrayList<RadioSettingItem> options = new ArrayList<RadioSettingItem>();
	static {
		options.add(new RadioSettingItem(1, 0, "\u5927\u4e8e0\u5b57\u6717\u8bfb"));
		options.add(new RadioSettingItem(2, 10, "\u5927\u4e8e10\u5b57\u6717\u8bfb"));
		options.add(new RadioSettingItem(3, 50, "\u5927\u4e8e50\u5b57\u6717\u8bfb"));
		options.add(new RadioSettingItem(4, 100, "\u5927\u4e8e100\u5b57\u6717\u8bfb"));
	}
}
