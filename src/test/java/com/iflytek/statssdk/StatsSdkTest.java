package com.iflytek.statssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.statssdk.callback.SdkMarker;
import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.config.StatsSettingsImpl;
import com.iflytek.statssdk.control.UidManager;
import com.iflytek.statssdk.engine.cache.CacheManager;
import com.iflytek.statssdk.entity.policy.LogPolicyBuilder;
import com.iflytek.statssdk.entity.protocol.pb.ActiveLogRequest;
import com.iflytek.statssdk.entity.protocol.pb.ActiveLogResponse;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginRequest;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginResponse;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginWrapper;
import com.iflytek.statssdk.entity.protocol.pb.CommonRequest;
import com.iflytek.statssdk.entity.protocol.pb.CommonResponse;
import com.iflytek.statssdk.entity.protocol.pb.ConfigGroup;
import com.iflytek.statssdk.entity.protocol.pb.ConfigItem;
import com.iflytek.statssdk.entity.protocol.pb.LogRequest;
import com.iflytek.statssdk.entity.protocol.pb.LogResponse;
import com.iflytek.statssdk.env.AppEnvironment;
import com.iflytek.statssdk.env.UploadEndpoints;
import com.iflytek.statssdk.io.GzipUtils;
import com.iflytek.statssdk.store.db.DbManager;
import com.iflytek.statssdk.upload.UploadTimeHelper;
import com.iflytek.statssdk.util.SpeechDocument;
import com.iflytek.statssdk.util.crypto.BytesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsSdkTest {

    private Application app;
    private StatsServer server;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        resetSdk();
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // 本地时间定在15点，避开上传高峰时段
        zone = TimeZone.getDefault();
        int offset = ((15 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
        server = new StatsServer();
        System.setProperty("readassistant.server", server.url());
        // 与应用的日志配置相同：应用id、渠道号和oplog规则
        StatsSettingsImpl settings = new StatsSettingsImpl();
        settings.onStatStart("app-1");
        settings.onStatFailed("97010010");
        settings.onStatResult("oplog", new LogPolicyBuilder().setUploadStrategy(2).setCacheStrategy(2).build());
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        System.clearProperty("readassistant.server");
        TimeZone.setDefault(zone);
    }

    @Test
    public void eventIsStoredUnderItsLogType() throws Exception {
        StatsLogger.init(app, new SdkMarker() {});
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", "v");
        StatsLogger.onEvent("oplog", "OP01", params);

        // oplog先存内存，定时存储(3分钟)后入库
        sync("1");
        assertEquals(0, rows("ename='OP01'"));
        advance(Duration.ofMinutes(3));
        sync("2");
        assertEquals(1, rows("etype='oplog' and ename='OP01'"));
        JSONObject data = new JSONObject(storedLogData("OP01"));
        assertEquals("v", data.getString("k"));
        assertEquals("97010010", data.getString("df"));
    }

    @Test
    public void anonLoginUidIsKeptAndSent() throws Exception {
        server.uid = "u-42";
        loginAndActivate();

        assertEquals("u-42", app.getSharedPreferences("stats_sdk_settings", 0).getString("ifly_uid", null));
        CommonRequest active = server.common.get("1018");
        assertEquals("u-42", active.uid);
        assertTrue(new String(active.attachments[0].data, "utf-8").contains("\"activestat\":1"));
        assertEquals(1, server.count("1017"));
    }

    @Test
    public void logsUploadedInPolicyBatchesRemovedOnlyWhenAccepted() throws Exception {
        server.groups = new ConfigGroup[]{group("1", "log_global", "upload_capacity", "2", "upload_interval", "60000")};
        loginAndActivate();
        await(() -> LogConfigController.getUploadCapacity() == 2);
        for (int i = 0; i < 3; i++) {
            StatsLogger.onEvent("oplog", "OP" + i, null);
        }
        await(() -> rows("etype='oplog'") == 3);

        // 首次定时上传(默认30分钟)按下发的条数上限上传两条，接受后删除
        advance(Duration.ofMinutes(30));
        await(() -> rows("etype='oplog'") == 1);
        assertEquals(2, server.uploads.get(0).getJSONArray("oplog").length());

        // 上传失败时保留，下一次上传重发
        server.fail = true;
        await(() -> {
            advance(Duration.ofSeconds(30));
            return server.count("1002") == 2;
        });
        server.fail = false;
        await(() -> {
            advance(Duration.ofMinutes(1));
            return rows("etype='oplog'") == 0;
        });
        assertEquals("OP2", server.uploads.get(1).getJSONArray("oplog").getJSONObject(0).getString("opcode"));
        assertEquals("OP2", server.uploads.get(2).getJSONArray("oplog").getJSONObject(0).getString("opcode"));
    }

    @Test
    public void serverPolicySwitchesLogTypeOff() throws Exception {
        server.groups = new ConfigGroup[]{group("2", "oplog", "switch", "0")};
        loginAndActivate();
        await(() -> !LogConfigController.getLogPolicy("oplog").isEnabled());

        StatsLogger.onEvent("oplog", "OFF", null);
        StatsLogger.onEvent("voicelog", "ON", null);
        sync("1");
        advance(Duration.ofMinutes(3));
        sync("2");
        assertEquals(1, rows("ename='ON'"));
        assertEquals(0, rows("ename='OFF'"));
    }

    private void loginAndActivate() throws Exception {
        StatsLogger.init(app, new SdkMarker() {});
        await(() -> UidManager.getInstance().hasUid());
        StatsLogger.onActive();
        await(() -> server.count("1018") == 1);
    }

    /**
     * Waits until the SDK's handler has taken every message sent before this one.
     */
    private static void sync(String mark) throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mark", mark);
        StatsLogger.setExtraParams(params);
        await(() -> mark.equals(UploadEndpoints.getExtraParams().get("mark")));
    }

    private static ConfigGroup group(String type, String code, String... keyValues) {
        ConfigGroup group = new ConfigGroup();
        group.type = type;
        group.code = code;
        group.items = new ConfigItem[keyValues.length / 2];
        for (int i = 0; i < group.items.length; i++) {
            group.items[i] = new ConfigItem();
            group.items[i].key = keyValues[2 * i];
            group.items[i].value = keyValues[2 * i + 1];
        }
        return group;
    }

    private static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private int rows(String where) {
        Cursor c = null;
        try (SQLiteDatabase db = openDb()) {
            c = db.rawQuery("select count(*) from lt where " + where, null);
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private String storedLogData(String eventName) {
        try (SQLiteDatabase db = openDb();
             Cursor c = db.rawQuery("select logdata, time from lt where ename=?", new String[]{eventName})) {
            c.moveToFirst();
            return SpeechDocument.decode(GzipUtils.gzipDecompress(c.getBlob(0)), c.getLong(1));
        }
    }

    private SQLiteDatabase openDb() {
        return SQLiteDatabase.openDatabase(app.getDatabasePath("stats_sdk.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * The SDK keeps its state in singletons; each test starts it afresh on its own application.
     */
    private static void resetSdk() throws Exception {
        Object logger = field(StatsLogger.class, "controller").get(null);
        if (logger != null) {
            Handler handler = (Handler) field(logger.getClass(), "uploadHandler").get(logger);
            if (handler != null) {
                handler.getLooper().quit();
            }
        }
        for (Class<?> type : new Class<?>[]{StatsLogger.class, UidManager.class, AppEnvironment.class, DbManager.class,
                CacheManager.class, UploadTimeHelper.class}) {
            for (String name : new String[]{"controller", "instance", "calendar"}) {
                try {
                    field(type, name).set(null, null);
                } catch (NoSuchFieldException e) {
                    // not this one's singleton
                }
            }
        }
        Constructor<?> store = Class.forName("com.iflytek.statssdk.config.ConfigStore").getDeclaredConstructor();
        store.setAccessible(true);
        field(LogConfigController.class, "configStore").set(null, store.newInstance());
        field(LogConfigController.class, "logPolicyGroups").set(null, new HashMap<Object, Object>());
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Answers the stats commands as the SDK's parser reads them: gzip + key (t + length) over nano
     * messages.
     */
    private static final class StatsServer {
        final HttpServer http;
        final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
        final Map<String, CommonRequest> common = Collections.synchronizedMap(new HashMap<String, CommonRequest>());
        final List<JSONObject> uploads = Collections.synchronizedList(new ArrayList<JSONObject>());
        volatile String uid = "u-1";
        volatile boolean fail;
        volatile ConfigGroup[] groups = new ConfigGroup[0];

        StatsServer() throws Exception {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", this::handle);
            http.start();
        }

        String url() {
            return "http://127.0.0.1:" + http.getAddress().getPort();
        }

        int count(String cmd) {
            return Collections.frequency(new ArrayList<String>(commands), cmd);
        }

        private void handle(HttpExchange exchange) {
            try {
                Map<String, String> query = new HashMap<String, String>();
                for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                    query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                String cmd = query.get("c");
                String time = query.get("t");
                byte[] body = readAll(exchange.getRequestBody());
                byte[] pb = GzipUtils.gzipDecompress(BytesCipher.process(body, (time + body.length).getBytes()));

                CommonResponse result = new CommonResponse();
                result.retCode = fail ? "100001" : "000000";
                MessageNano response;
                if ("1017".equals(cmd)) {
                    common.put(cmd, AnonLoginRequest.parseFrom(pb).common);
                    AnonLoginWrapper wrapper = new AnonLoginWrapper();
                    wrapper.common = result;
                    wrapper.userInfo = new AnonLoginResponse();
                    wrapper.userInfo.uid = uid;
                    response = wrapper;
                } else if ("1018".equals(cmd)) {
                    common.put(cmd, ActiveLogRequest.parseFrom(pb).common);
                    ActiveLogResponse active = new ActiveLogResponse();
                    active.common = result;
                    active.data = groups;
                    response = active;
                } else {
                    LogRequest request = LogRequest.parseFrom(pb);
                    uploads.add(new JSONObject(new String(request.common.attachments[0].data, "utf-8")));
                    LogResponse log = new LogResponse();
                    log.common = result;
                    response = log;
                }
                commands.add(cmd);
                byte[] gzip = GzipUtils.gzipCompress(MessageNano.toByteArray(response));
                byte[] out = BytesCipher.process(gzip, (time + gzip.length).getBytes());
                exchange.sendResponseHeaders(200, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
                exchange.close();
            }
        }

        private static byte[] readAll(InputStream is) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
