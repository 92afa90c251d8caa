package com.iflytek.common.lib.settings;

/**
 * 一个设置文件中的键值
 */
public interface Settings {

	boolean contains(String key);

	void remove(String key);

	/**
	 * 键对应的原值（任意类型），没有时为 null
	 */
	Object getValue(String key);

	String getString(String key);

	String getString(String key, String defValue);

	boolean getBoolean(String key);

	boolean getBoolean(String key, boolean defValue);

	boolean readBoolean(String key);

	int getInt(String key);

	int getInt(String key, int defValue);

	long getLong(String key);

	long getLong(String key, long defValue);

	float getFloat(String key);

	float getFloat(String key, float defValue);

	void putString(String key, String value);

	void putBoolean(String key, boolean value);

	void putInt(String key, int value);

	void putLong(String key, long value);

	void putFloat(String key, float value);

	void setString(String key, String value);

	void setBoolean(String key, boolean value);

	void setInt(String key, int value);

	void setLong(String key, long value);

	void setFloat(String key, float value);
}
