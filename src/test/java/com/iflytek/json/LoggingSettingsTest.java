/*
 * Tests three things. First, Logger's debug switch and tag prefix, read back through the entries
 * Robolectric's ShadowLog records. Second, Logger's list of added tags. Third, SettingsStore's
 * named stores, reached through their several accessors after CommonSdk.init.
 */
package com.iflytek.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.sdk.CommonSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggingSettingsTest {

	/**
	 * Logger's switch and prefix are static, so they are put back after each test to keep one
	 * test's prefix or debug state from reaching the next.
	 */
	@After
	public void tearDown() {
		Logger.setDebugging(false);
		Logger.setTagPrefix("");
	}

	private static List<ShadowLog.LogItem> logsOf(String tag) {
		return ShadowLog.getLogsForTag(tag);
	}

	@Test
	public void callerErrorIsLoggedUnderPrefixOnlyWhenDebugging() {
		Logger.setTagPrefix("Ra_");
		Logger.setDebugging(false);
		// Malformed JSON makes getString return null. With debugging off nothing is written under
		// the prefix plus the class name.
		assertNull(JsonUtils.getString("{broken", "a"));
		assertTrue(logsOf("Ra_JsonUtils").isEmpty());

		Logger.setDebugging(true);
		assertNull(JsonUtils.getString("{broken", "a"));
		List<ShadowLog.LogItem> logs = logsOf("Ra_JsonUtils");
		assertEquals(1, logs.size());
		assertEquals(Log.ERROR, logs.get(0).type);
		// The single entry is at error level and carries both the caller's message and the
		// exception's class name.
		assertTrue(logs.get(0).msg.contains("parseString()| error happened"));
		assertTrue(logs.get(0).msg.contains("JSONException"));
	}

	@Test
	public void addedTagLogsWithDebugSwitchOff() {
		// An added tag is logged without the debug switch being turned on here; a tag never added
		// is dropped.
		Logger.addTag("Passport");
		Logger.debug("Passport", "kept");
		Logger.debug("Other", "dropped");
		assertEquals(1, logsOf("Passport").size());
		assertTrue(logsOf("Other").isEmpty());
	}

	@Test
	public void settingsAreKeptPerStoreNameInSharedPreferences() {
		Context context = RuntimeEnvironment.getApplication();
		CommonSdk.init(context);
		// Every accessor (getInstance, getStore, get, forFile, getSettings) is expected to reach
		// the same store for a name. FLYSETTING is also read straight from SharedPreferences to
		// show the store name is the preferences file name.
		SettingsStore fly = SettingsStore.getInstance("FLYSETTING");
		fly.putString("k", "v1");
		fly.setInt("n", 7);
		SettingsStore.getStore("OTHER").putString("k", "v2");

		assertEquals("v1", SettingsStore.get("FLYSETTING").getString("k"));
		assertEquals("v2", SettingsStore.forFile("OTHER").getString("k"));
		assertEquals(7, SettingsStore.getSettings("FLYSETTING").getInt("n", 0));
		assertEquals("v1", context.getSharedPreferences("FLYSETTING", Context.MODE_PRIVATE).getString("k", null));
		// A missing key gives the default passed in, and a boolean read of the string key k gives
		// false.
		assertEquals(3, fly.getInt("missing", 3));
		assertFalse(fly.getBoolean("k"));

		// After remove, the one-argument getString gives null and the two-argument form gives its
		// default.
		fly.remove("k");
		assertFalse(fly.contains("k"));
		assertNull(fly.getString("k"));
		assertEquals("d", fly.getString("k", "d"));
	}
}
