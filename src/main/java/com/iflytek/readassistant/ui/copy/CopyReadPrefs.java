/*
 * Static accessors for the copy-read preferences in one shared settings store: a link-reading
 * switch, a text-reading switch and a text limit. The switch getters migrate from an older single
 * on/off key plus a mode string whenever their new key is missing. Migration writes both new keys,
 * so it normally runs only once. The limit is only stored as one of four accepted constants, and
 * reading any other stored value resets it.
 */
package com.iflytek.readassistant.ui.copy;

import com.iflytek.common.util.setting.SettingsAccessor;
import com.iflytek.common.lib.settings.SettingsStore;

/**
 * 复制朗读模块相关的配置数据访问类
 */
public final class CopyReadPrefs {
    /**
     * Every accessor shares this single store, looked up once when the class loads.
     */
    private static SettingsAccessor settings = SettingsStore.getSettings("FLYSETTING");

    /**
     * 是否允许读链接
     * 
     * @return
     */
    public static boolean isCopyLinkEnabled() {
        // A missing key triggers migration, which writes both switch keys in each of its branches
        // before the read below.
        if (!settings.contains("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_LINK")) {
            migrateOldSettings();
        }
        // 默认开
        return settings.getBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_LINK", true);
    }

    /**
     * 设置是否允许读链接
     * 
     * @param enabled
     */
    public static void setCopyLinkEnabled(boolean enabled) {
        // Writing the key directly means later reads skip migration.
        settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_LINK", enabled);
    }

    /**
     * 是否允许读文字
     *
     * @return
     */
    public static boolean isCopyTextEnabled() {
        // Mirrors the link getter: the first read without a key migrates the old settings.
        if (!settings.contains("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_TEXT")) {
            migrateOldSettings();
        }
        // 默认开启
        return settings.getBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_TEXT", true);
    }

    /**
     * 设置是否允许读文字
     *
     * @param enabled
     */
    public static void setCopyTextEnabled(boolean enabled) {
        settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_TEXT", enabled);
    }

    /**
     * 迁移过去的设置项，在该类的内部调用
     */
    private static void migrateOldSettings() {
        // With no legacy switch, both features start enabled.
        if (!settings.contains("com.iflytek.readassistant.lazyreader.KEY_OPEN_COPY_READ")) {
            // 没有旧设置项，默认为读文字和链接
            settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_LINK", true);
            settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_TEXT", true);
        } else {
            // 根据旧设置项的开关状态初始化开关
            boolean enabled = settings.readBoolean("com.iflytek.readassistant.lazyreader.KEY_OPEN_COPY_READ");
            // With the legacy switch on, the legacy mode decides which features stay enabled.
            if (enabled) {
                // Falls back to read_all when the legacy mode key is absent.
                String readCopyMode = SettingsStore.getSettings("FLYSETTING")
                        .getString("com.iflytek.readassistant.lazyreader.KEY_COPY_READ_MODE", "read_all");
                // read_text keeps only text and read_url keeps only links; any other mode,
                // including read_all, keeps both.
                if ("read_text".equals(readCopyMode)) {
                    settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_LINK", false);
                    settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_TEXT", true);
                } else if ("read_url".equals(readCopyMode)) {
                    settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_LINK", true);
                    settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_TEXT", false);
                } else {
                    settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_LINK", true);
                    settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_TEXT", true);
                }
            } else {
                // With the legacy switch off, both new switches start disabled.
                settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_LINK", false);
                settings.setBoolean("com.iflytek.readassistant.lazyreader.KEY_READ_COPY_TEXT", false);
            }
            // The legacy keys are removed only in this branch, so if a new key ever goes missing
            // again, migration takes the no-legacy path and enables both.
            settings.remove("com.iflytek.readassistant.lazyreader.KEY_OPEN_COPY_READ");
            settings.remove("com.iflytek.readassistant.lazyreader.KEY_COPY_READ_MODE");
        }
    }
    
	/**
	 * 可选的文字字数限制
	 */
	private static final int NUM_MIN = 0;
	/**
	 * NUM_MIN and these three are the only values this class ever stores or returns for the limit.
	 */
	private static final int NUM_200 = 10;
	private static final int NUM_500 = 50;
	private static final int NUM_1000 = 100;
	
	/**
	 * 获取文字字数限制
	 * @return
	 */
	public static int getTextLimit() {
		// Example: a stored 50 is accepted and returned. A stored 7 matches no constant, so
		// NUM_200 is written back and 10 is returned. A missing key returns 10 without a write.
		int num = NUM_200;
		int lastTextLimit = settings.getInt("com.iflytek.readassistant.lazyreader.KEY_COPY_TEXT_LIMIT", NUM_200);
		switch (lastTextLimit) {
		case NUM_MIN:
		case NUM_200:
		case NUM_500:
		case NUM_1000:
			num = lastTextLimit;
			break;
		default:
			// 如果数值有错误，重置为NUM_200
			setTextLimit(NUM_200);
			// After the reset, num still holds its initial NUM_200, so the reset value is what the
			// caller gets.
			break;
		}
		return num;
	}
	
	/**
	 * 设置文字字数限制
	 * @param limit
	 */
	public static void setTextLimit(int limit) {
		// Any value outside the four constants is dropped without an error, and the stored value
		// is left unchanged.
		switch (limit) {
		case NUM_MIN:
		case NUM_200:
		case NUM_500:
		case NUM_1000:
			settings.setInt("com.iflytek.readassistant.lazyreader.KEY_COPY_TEXT_LIMIT", limit);
			break;
		default:
			break;
		}
	}
}
