/*
 * Holds one process-wide set of app and device facts that the stats code reports. Call initialize
 * first: it stores the Context, fills appId and channel from manifest meta-data, fixes the
 * persisted origin channel, then warms the lazy getters. Several of those getters also write
 * device identifiers into UploadEndpoints' shared extra-parameter map, so later uploads carry
 * them. androidId, deviceUuid, deviceIds, deviceDescription and versionName are looked up again
 * while empty. carrier and imsi keep "" after their first failed lookup.
 */
package com.iflytek.statssdk.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.iflytek.statssdk.callback.ConfigInitializer;
import com.iflytek.statssdk.control.LogSettings;
import com.iflytek.statssdk.config.StatsSettingsImpl;
import com.iflytek.statssdk.storage.StorageUtil;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.ReflectUtils;
import com.iflytek.statssdk.util.StringUtil;
import com.iflytek.statssdk.util.codec.Base64Codec;
import com.iflytek.statssdk.util.crypto.BytesCipher;
import com.iflytek.statssdk.util.device.DeviceIdentity;
import com.iflytek.statssdk.util.device.DeviceInfo;
import com.iflytek.statssdk.util.device.DeviceSnapshot;
import com.iflytek.statssdk.util.device.LegacyTelephonyIds;
import com.iflytek.statssdk.util.net.NetworkUtil;
import com.iflytek.statssdk.util.device.PackageUtils;
import com.iflytek.statssdk.util.device.PermissionUtil;
import com.iflytek.statssdk.util.device.ScreenUtils;
import com.iflytek.statssdk.util.device.TelephonyIds;

import java.lang.reflect.Field;

public final class AppEnvironment {
    private Context context;
    private boolean debugMode;

    private String versionName;
    private final String osName = "android";

    private String carrier;
    private volatile String imsi;
    private String phoneNo;

    /**
     * Starts as "" so the first getAndroidId call sees an empty value and performs the lookup.
     */
    private String  androidId          = "";
    private String  deviceUuid;
    private String  channel;
    private String  originChannel;
    private String  appId;
    /**
     * Static, so the description is built once per process and shared by every caller.
     */
    private static  String deviceDescription;

    private DeviceIdentity deviceIds;
    private static AppEnvironment instance;
    private volatile boolean initialized;

    /**
     * The class lock guards creation, so concurrent first calls still get one instance.
     */
    public static synchronized AppEnvironment getInstance() {
        if(instance == null){
            instance = new AppEnvironment();
        }
        return instance;
    }
    private AppEnvironment() {
    }

    /**
     * context must be non-null, since it is used straight away. Meta-data is read only while appId
     * or channel is still null. If both were set through the setters beforehand, this block is
     * skipped entirely, and that includes running the LogConfiguration initializer.
     */
    public final void initialize(Context context, boolean debugMode) {
        this.context = context;
        this.debugMode = debugMode;

        //获取application meta-data中定制的统计数据
        if (appId == null || channel == null) {
            ApplicationInfo app = null;
            try {
                app = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                // Failing to read this app's own ApplicationInfo is turned into an
                // IllegalArgumentException, which aborts initialization.
                throw new IllegalArgumentException(" get application info error! ", e);
            }
            if (app != null &&app.metaData != null) {
                Bundle metaData = app.metaData;
                if (appId == null && metaData.containsKey("IFLY_STATS_APP_ID")) {
                    appId = metaData.getString("IFLY_STATS_APP_ID");
                    // Bundle.getString returns null when the manifest value was parsed as a
                    // number, so a purely numeric id lands here.
                    if(appId == null){
                        throw new RuntimeException("meta-data not support digital-only appId, def in strings.xml, or set in code!");
                    }
                }
                if (channel == null && metaData.containsKey("IFLY_STATS_APP_CHANNEL")) {
                    channel = metaData.getString("IFLY_STATS_APP_CHANNEL");
                    if(channel == null){
                        throw new RuntimeException("meta-data not support digital-only channel, def in string.xml, or set in code!");
                    }
                }
                if(metaData.containsKey("LogConfiguration")){
                    String clazz = metaData.getString("LogConfiguration");
                    if(clazz == null){
                        throw new RuntimeException("meta-data not support digital-only channel, def in string.xml, or set in code!");
                    }
                    // When ReflectUtils gives back null, configuration is skipped. Otherwise the
                    // named class receives the Context and a new StatsSettingsImpl.
                    ConfigInitializer cfg = ReflectUtils.newInstance(clazz, ConfigInitializer.class);
                    if(cfg != null) {
                        cfg.initConfig(this.context, new StatsSettingsImpl());
                    }
                }
            }
        }
        //确保从第一次初始化sdk开始，获取到origin_channel
        //如果是新用户，则保存为originChannel
        //持久化用户的originChannel
        originChannel = StorageUtil.getString("origin_channel");
        // Resolves the origin channel from two stores. A value found only in the context-based
        // store is copied into the other. If neither store has one, the user is new, and the
        // current channel is written to both. Example: first run with channel "A" stores "A";
        // after an update to channel "B", getOriginChannel still returns "A".
        if (StringUtil.isEmpty(originChannel)) {
            originChannel = StorageUtil.getString(context, "origin_channel");
            if (!StringUtil.isEmpty(originChannel)) {
                StorageUtil.putString("origin_channel", originChannel);
            } else{

                //新用户，无存量用户
                if(StringUtil.isEmpty(originChannel)){
                    originChannel = channel;
                }
                StorageUtil.putString("origin_channel",originChannel);
                StorageUtil.putString(context, "origin_channel",originChannel);
            }

        }
        //缓存当前版本的版本名称
        getVersionName();
        //预取android_id、deviceUuid、deviceIds、carrier、imsi和设备描述
        getAndroidId();
        getDeviceUuid();
        getDeviceIds();
        getCarrier();
        getImsi();
        getDeviceDescription();

        //恢复之前存储的"phone_no"
        String str = LogSettings.getString("phone_no", null);
        // The stored text is Base64. After decoding, it goes through the same BytesCipher.process
        // call and key that setPhoneNo used. A missing or empty entry leaves phoneNo null.
        if(!StringUtil.isEmpty(str)){
            byte[] result = BytesCipher.process(Base64Codec.decode(str), "phone_no_key".getBytes());
            str = new String(result);
        }else{
            str = null;
        }
        phoneNo = str;

        //sn和sdid作为额外参数上报
        String sn = DeviceInfo.getSerialNo();
        String sdid = DeviceInfo.getSdid();
        // putExtraParam accepts "" but ignores null, so this check also keeps empty serial or sdid
        // values out of the map.
        if (!StringUtil.isEmpty(sn)) {
            UploadEndpoints.putExtraParam("serialno", sn);
        }
        if (!StringUtil.isEmpty(sdid)) {
            UploadEndpoints.putExtraParam("sdid", sdid);
        }
        initialized = true;
    }


    public final Context getContext() {
        return context;
    }


    /**
     * Tries Settings.Secure first, then Settings.System. Exceptions are only logged.
     * Settings.getString may return null, in which case null is returned and both lookups run
     * again on the next call.
     */
    public final String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                LogUtil.debug("AppEnvironment", "Exception " + e.getMessage());
            }
            if (TextUtils.isEmpty(androidId)) {
                try {
                    androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
                } catch (Exception e) {
                    LogUtil.debug("AppEnvironment", "Exception " + e.getMessage());
                }
            }
            LogUtil.debug("AppEnvironment", "value = " + androidId);
        }
        return androidId;
    }


    public final String getDeviceUuid() {
        if (StringUtil.isEmpty(deviceUuid)) {
            deviceUuid = PackageUtils.getDeviceUuid(context);

        }
        return deviceUuid;
    }


    public final DeviceIdentity getDeviceIds() {
        // Looks the ids up again while they are absent or have an empty deviceId. Without
        // READ_PHONE_STATE the field is reset to null. Below API 21 the legacy reader is used.
        if (deviceIds == null || StringUtil.isEmpty(deviceIds.deviceId)) {
            Context context = this.context;
            DeviceIdentity object = null;
            if (context != null && PermissionUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                object = Build.VERSION.SDK_INT < 21 ?
                        LegacyTelephonyIds.read(context) : TelephonyIds.read(context);
            }
            deviceIds = object;

            if(deviceIds != null){
                DeviceIdentity obj = deviceIds;
                // fixedDeviceId prefers imei1 and falls back to deviceId. Example: imei1 "" and
                // deviceId "X" give "X". Null imei values are dropped by putExtraParam.
                String pdid = StringUtil.isEmpty(obj.imei1) ?  obj.deviceId:  obj.imei1;
                UploadEndpoints.putExtraParam("fixedDeviceId", pdid);
                UploadEndpoints.putExtraParam("imei1", deviceIds.imei1);
                UploadEndpoints.putExtraParam("imei2", deviceIds.imei2);
            }
        }

        return deviceIds;
    }


    public final String getCarrier() {
        // A null carrier is cached as "", so NetworkUtil is asked only once per instance. getImsi
        // follows the same rule.
        if (carrier == null) {
            carrier = NetworkUtil.getCarrier();
            if (carrier == null) {
                carrier = "";
            }
        }
        return carrier;
    }


    public final String getImsi() {
        if (imsi == null) {
            imsi = DeviceInfo.getImsi();
            if (imsi == null) {
                imsi = "";
            }
        }
        return imsi;
    }


    public final String getDeviceDescription() {
        // Format is MANUFACTURER|MODEL|PRODUCT|ANDROID<release>|short*long. The screen size always
        // puts the smaller side first. Example: 1080x2340 and 2340x1080 both give "1080*2340".
        // Null metrics give "0*0".
        if (StringUtil.isEmpty(deviceDescription)) {
            deviceDescription =
                    readBuildProperty("MANUFACTURER") + "|" +
                    readBuildProperty("MODEL") + "|" +
                    readBuildProperty("PRODUCT") + "|ANDROID" +
                    Build.VERSION.RELEASE;
            DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(this.context);
            int width = 0;
            int height = 0;
            if (displayMetrics != null) {
                width = displayMetrics.widthPixels;
                height = displayMetrics.heightPixels;
            }
            String screenSize = width < height ?
                    width + "*" + height :
                    height + "*" + width;

            deviceDescription += "|" + screenSize;
        }

        return deviceDescription;
    }


    public final String getVersionName() {
        // Any failure to read PackageInfo caches the literal "1.1.0". A null versionName stays
        // empty and is looked up again on the next call.
        if (StringUtil.isEmpty(versionName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                versionName = "1.1.0";
            }
        }
        return versionName;
    }

    /**
     * Reads a public static Build field by name through reflection. Any failure, such as a missing
     * field or a null value reaching toString, yields "".
     */
    private static String readBuildProperty(String name){
        String value = "";
        try {
            Field field = Build.class.getField(name);
            Build build = new Build();
            if( field != null) {
                value = field.get(build).toString();
            }
        } catch (Exception e) {
        }
        return value ;
    }


    public final String getAppId() {
        return appId;
    }


    /**
     * Empty input is ignored, so a set appId cannot be cleared this way. setChannel follows the
     * same rule.
     */
    public final void setAppId(String appId) {
        if (!StringUtil.isEmpty(appId)) {
            this.appId = appId;
        }
    }


    public final String getChannel() {
        return channel;
    }


    public final void setChannel(String channel) {
        if (!StringUtil.isEmpty(channel)) {
            this.channel = channel;
        }
    }


    public final String getOriginChannel() {
        return originChannel;
    }


    public final String getPhoneNo() {
        return phoneNo;
    }


    /**
     * Stores the number only when it is non-empty and differs from the current one. It is
     * persisted as Base64 of the BytesCipher output, which initialize reverses on the next start.
     */
    public final void setPhoneNo(final String phoneNo) {
        //仅在号码非空且有变化时保存
        if(!StringUtil.isEmpty(phoneNo) && !StringUtil.isEqual(this.phoneNo, phoneNo)){
            LogUtil.info("AppEnvironment", "save new phoneNo:" + phoneNo);

            //更新phoneNo对象
            this.phoneNo = phoneNo;

            //加密后持久化
            LogSettings.setString("phone_no" , StringUtil.isEmpty(phoneNo) ? null : Base64Codec.encode(BytesCipher.process(phoneNo.getBytes(), "phone_no_key".getBytes())));
        }
    }


    /**
     * Not cached; every call asks PackageUtils afresh. The result has the form
     * prefix|code|value|extra|type, where value is primaryValue when type is 0 and alternateValue
     * otherwise. A null snapshot gives "".
     */
    public final String getDeviceSnapshot() {
        StringBuffer buffer = new StringBuffer();
        DeviceSnapshot inforObj = PackageUtils.getDeviceSnapshot(context);
        if (inforObj != null) {
            buffer.append(inforObj.prefix);
            buffer.append("|");
            buffer.append(inforObj.code);
            buffer.append("|");
            if (inforObj.type == 0) {
                buffer.append(inforObj.primaryValue);
            } else {
                buffer.append(inforObj.alternateValue);
            }
            buffer.append("|");
            buffer.append(inforObj.extra);
            buffer.append("|");
            buffer.append(inforObj.type);
        }
        return buffer.toString();
    }


    public final String getNetworkType() {
        // Wi-Fi is checked first, so "wifi" takes precedence over whatever NetworkUtil would name
        // the connection.
        if (NetworkUtil.isWifi(context)) {
            return "wifi";
        }
        return NetworkUtil.getNetworkTypeName(context);
    }


    public final String getNetworkDetail() {
        return NetworkUtil.getNetworkDetail(context);
    }


    public final boolean isDebugMode() {
        return debugMode;
    }

}
