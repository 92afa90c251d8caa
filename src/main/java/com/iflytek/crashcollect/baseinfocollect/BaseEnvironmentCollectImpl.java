/*
 * Gathers device, app, thread, logcat and custom-log data into a CrashInfo when a crash is
 * reported, and builds a lighter HeartbeatInfo with the same identity fields. Both paths read the
 * app id, channel and version from UserStrategy and the network type from EnvironmentInfo. Both
 * fall back to the package version name when the strategy gives no version. The only state kept
 * between calls is the context and the construction time. The construction time is the uptime
 * baseline on devices below API 24.
 */
package com.iflytek.crashcollect.baseinfocollect;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.userstrategy.UserStrategyInfo;
import com.iflytek.crashcollect.util.DeviceInfoUtils;
import com.iflytek.crashcollect.util.DynamicInfoUtils;
import com.iflytek.crashcollect.util.EnvironmentInfo;
import com.iflytek.crashcollect.util.date.DateUtils;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.util.Date;
import java.util.UUID;

/**
 * 采集崩溃发生时的设备、应用、线程、系统日志和自定义日志信息
 */
public class BaseEnvironmentCollectImpl implements BaseEnvironmentCollect {

    /**
     * 保留的系统日志最大字符数
     */
    private static final int MAX_LOGCAT_SIZE = 32 * 1024;

    private final Context context;
    /**
     * Elapsed-realtime clock value when this collector was built. Below API 24 it is the start
     * point for millisSinceStart.
     */
    private final long createTime = SystemClock.elapsedRealtime();

    public BaseEnvironmentCollectImpl(Context context) {
        this.context = context;
    }

    @Override
    public void fillBasicCrashInfo(CrashInfo crash) {
        // An id set earlier is kept, so calling this again on the same record does not change its
        // id. Only an empty id gets a random UUID.
        if (StringUtils.isEmpty(crash.id)) {
            crash.id = UUID.randomUUID().toString();
        }
        // Always overwritten with the current local wall-clock time to the millisecond, even if
        // the record already had a time.
        crash.crashTime = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");
        crash.deviceImei = DeviceInfoUtils.getImei(context);
        crash.deviceMac = DeviceInfoUtils.getDeviceId(context);
        crash.deviceApiLevel = DeviceInfoUtils.getSdkVersion();
        crash.deviceMemoryTotal = DeviceInfoUtils.getTotalRam();
        crash.deviceName = DeviceInfoUtils.getDeviceModel();
        crash.deviceRooted = DeviceInfoUtils.isRootSystem();
        crash.deviceSystemVersion = DeviceInfoUtils.getOsVersion();
        crash.inneralSpaceTotal = DeviceInfoUtils.getInternalTotalSpace();
        crash.inneralSpaceAvailable = DeviceInfoUtils.getInternalAvailableSpace();
        crash.sdcardSpaceTotal = DeviceInfoUtils.getExternalTotalSpace();
        crash.sdcardSpaceAvailable = DeviceInfoUtils.getExternalAvailableSpace();
        crash.memoryAvailable = DeviceInfoUtils.getAvailableMemory(context);
        crash.packagename = context.getPackageName();
        crash.sdkVersion = CrashCollector.SDK_VERSION;
        // ANR已带上发生时的线程信息
        if (crash.threadsInfos == null) {
            crash.threadsInfos = DynamicInfoUtils.getCurrentThreadsInfo();
        }
        // Logcat is cut to at most 32 * 1024 characters so one record stays bounded.
        crash.systemLogCat = DynamicInfoUtils.getSystemLogCat(MAX_LOGCAT_SIZE);
        crash.customLog = CrashCollector.getLogWriter().getLog();
        // A uid already on the record wins over the current strategy uid.
        if (StringUtils.isEmpty(crash.uid)) {
            crash.uid = UserStrategy.getUid();
        }
        UserStrategyInfo info = UserStrategy.getUserStrategyInfo();
        crash.appId = info.appId;
        // bug统计以版本和渠道为查询参数，不能为null
        crash.channel = StringUtils.nullToEmpty(info.channelId);
        // The version is forced non-empty-safe here as well, because version and channel are query
        // keys for bug statistics.
        crash.appVersion = StringUtils.nullToEmpty(getAppVersion(info));
        crash.apn = EnvironmentInfo.getInstance(context).getNetworkType();
        // Time since the process started, computed against the elapsed-realtime clock.
        crash.millisSinceStart = getMillisSinceStart();
    }

    @Override
    public HeartbeatInfo makeHeartbeat() {
        UserStrategyInfo info = UserStrategy.getUserStrategyInfo();
        HeartbeatInfo heartbeat = new HeartbeatInfo();
        heartbeat.appId = info.appId;
        heartbeat.uid = UserStrategy.getUid();
        // Unlike the crash record, channel and version are not converted from null to empty here.
        // A null channel is therefore left out of the heartbeat JSON.
        heartbeat.channel = info.channelId;
        heartbeat.appVersion = getAppVersion(info);
        heartbeat.sdkVersion = CrashCollector.SDK_VERSION;
        heartbeat.packagename = context.getPackageName();
        heartbeat.deviceName = DeviceInfoUtils.getDeviceModel();
        heartbeat.deviceSystemVersion = DeviceInfoUtils.getOsVersion();
        heartbeat.apn = EnvironmentInfo.getInstance(context).getNetworkType();
        heartbeat.time = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");
        return heartbeat;
    }

    private String getAppVersion(UserStrategyInfo info) {
        // An empty strategy version falls back to the installed package's version name.
        return StringUtils.isEmpty(info.appVersion) ? DeviceInfoUtils.getVersionName(context) : info.appVersion;
    }

    private long getMillisSinceStart() {
        // From API 24 the real process start time is used. Both values share the elapsed-realtime
        // base, so they subtract directly. Earlier versions measure from this object's
        // construction. For example, a collector built at 5000 ms with a crash at 65000 ms gives
        // 60000.
        long start = Build.VERSION.SDK_INT >= 24 ? Process.getStartElapsedRealtime() : createTime;
        return SystemClock.elapsedRealtime() - start;
    }
}
