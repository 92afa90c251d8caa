/*
 * Holds one crash report (the failing stack, message and thread, plus device, storage, app and ANR
 * details) as public fields, and turns it to and from org.json objects and strings. toJSONObject
 * writes each field under a key of the same name; fromJson(String) parses the text and hands it to
 * fromJson(JSONObject), which reads those keys back into a new instance. The two directions are
 * not exact mirrors: fields left null or empty are dropped on the way out, and most missing keys
 * come back as "" or 0 instead of null. equals and hashCode look only at type, crashStack,
 * crashMsg, crashThread and crashThreadName, so two reports with the same crash but different ids,
 * times or devices compare equal.
 */
package com.iflytek.crashcollect.collectcontrol;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CrashInfo 基础信息领域模型
 */
public class CrashInfo implements Serializable {
  /**
   * Values for type; since fromJson reads type with optInt, a record without a "type" key comes
   * back as JAVA_CRASH (0).
   */
  public final static int JAVA_CRASH = 0;
  public final static int NAVITE_CRASH = 1;
  public final static int ANR_CRASH = 2;
  public final static int ERROR = 3;
  public final static int CATCH_EXCEPTION = 4;
  public String id;// 异常id
  public int type;// 异常类型
  public String crashStack;// 异常堆栈
  public String crashMsg;// 异常信息
  public long crashThread;// 异常线程
  public String crashThreadName;// 异常线程名称
  public String crashTime;// 出错时间(异常)
  /** Device Info */
  public String deviceImei;// 设备的IMEI
  public String deviceMac;// 设备的MAC地址
  public int deviceApiLevel;// 设备的系统Api
  public long deviceMemoryTotal; // 设备的总物理内存
  public String deviceName; // 移动设备商编号、型号。
  public boolean deviceRooted; // 是否rooted。
  public String deviceSystemVersion; // 操作系统版本。如android手机的版本号
  public long inneralSpaceTotal;// 内部总存储空间
  public long sdcardSpaceTotal;
  public long inneralSpaceAvailable;
  public long memoryAvailable;
  public String packagename;// 出错的apk包名
  public long sdcardSpaceAvailable; // 可用的外部内存空间
  public String sdkVersion;// sdk版本
  public String systemLogCat;
  public int userStergyInfo;// 用户策略信息
  /**
   * Serialized only when the list has entries, so an empty list and null both come back from
   * fromJson as null.
   */
  public List<ThreadInfo> threadsInfos;// 线程信息
  public String uid;// 用户id
  public String channel;
  public String apn;
  /**
   * Written as a nested JSON object and read back by copying each key with getString, so every
   * value returns as a string.
   */
  public Map<String, String> extra;

  public Map<String, String> customerdata;
  public String usedApp;
  public String opLogs;// 操作路劲
  public String crashSetups;
  public String appVersion;
  public String exname;
  public String anrmsg;
  public String anrthread;
  public String anrtraces;
  public String appId;

  public String customLog;
  public long millisSinceStart;
  public String javaStack;

  /**
   * Sets only the five fields that equals and hashCode compare; every other field is assigned
   * afterwards, as fromJson does.
   */
  public CrashInfo(int type, String crashStack, String crashMsg, long crashThread,
                   String crashThreadName) {
    this.type = type;
    this.crashStack = crashStack;
    this.crashMsg = crashMsg;
    this.crashThread = crashThread;
    this.crashThreadName = crashThreadName;
  }

  /**
   * Builds the object field by field in declaration order; on an exception it logs and returns the
   * object as far as it was filled, never null, because the JSONObject is created before any put.
   */
  public JSONObject toJSONObject() {
    JSONObject jsonobj = null;
    try {
      jsonobj = new JSONObject();
      // org.json putOpt skips a null value, so null string fields leave no key; primitives such as
      // type, crashThread or deviceRooted are always written.
      jsonobj.putOpt("id", id);
      jsonobj.putOpt("type", type);
      jsonobj.putOpt("crashStack", crashStack);
      jsonobj.putOpt("crashMsg", crashMsg);
      jsonobj.putOpt("crashThread", crashThread);
      jsonobj.putOpt("crashThreadName", crashThreadName);
      jsonobj.putOpt("crashTime", crashTime);
      jsonobj.putOpt("deviceImei", deviceImei);
      jsonobj.putOpt("deviceMac", deviceMac);
      jsonobj.putOpt("deviceApiLevel", deviceApiLevel);
      jsonobj.putOpt("deviceMemoryTotal", deviceMemoryTotal);
      jsonobj.putOpt("deviceName", deviceName);
      jsonobj.putOpt("deviceRooted", deviceRooted);
      jsonobj.putOpt("deviceSystemVersion", deviceSystemVersion);
      jsonobj.putOpt("inneralSpaceTotal", inneralSpaceTotal);
      jsonobj.putOpt("sdcardSpaceTotal", sdcardSpaceTotal);
      jsonobj.putOpt("inneralSpaceAvailable", inneralSpaceAvailable);
      jsonobj.putOpt("memoryAvailable", memoryAvailable);
      jsonobj.putOpt("packagename", packagename);
      jsonobj.putOpt("sdcardSpaceAvailable", sdcardSpaceAvailable);
      jsonobj.putOpt("sdkVersion", sdkVersion);
      jsonobj.putOpt("systemLogCat", systemLogCat);
      jsonobj.putOpt("userStergyInfo", userStergyInfo);
      // The array holds each thread's own toJSONObject result in list order.
      if (!CollectionUtil.isEmpty(threadsInfos)) {
        JSONArray jsonarr = new JSONArray();
        for (ThreadInfo item : threadsInfos) {
          jsonarr.put(item.toJSONObject());
        }
        jsonobj.putOpt("threadsInfos", jsonarr);
      }
      jsonobj.putOpt("uid", uid);
      jsonobj.putOpt("channel", channel);
      jsonobj.putOpt("apn", apn);
      // new JSONObject(Map) copies the map's entries as keys of a nested object.
      if (extra != null) {
        jsonobj.putOpt("extra", new JSONObject(extra));
      }
      if (customerdata != null) {
        jsonobj.putOpt("customerdata", new JSONObject(customerdata));
      }
      // From here the optional text fields are also skipped when empty, not only when null, so ""
      // and null both produce no key.
      if (StringUtils.isNotEmpty(usedApp)) {
        jsonobj.putOpt("usedApp", usedApp);
      }
      if (StringUtils.isNotEmpty(opLogs)) {
        jsonobj.putOpt("opLogs", opLogs);
      }
      if (StringUtils.isNotEmpty(crashSetups)) {
        jsonobj.putOpt("crashSetups", crashSetups);
      }
      if (StringUtils.isNotEmpty(appVersion)) {
        jsonobj.putOpt("appVersion", appVersion);
      }
      if (StringUtils.isNotEmpty(exname)) {
        jsonobj.putOpt("exname", exname);
      }
      if (StringUtils.isNotEmpty(anrmsg)) {
        jsonobj.putOpt("anrmsg", anrmsg);
      }
      if (StringUtils.isNotEmpty(anrthread)) {
        jsonobj.putOpt("anrthread", anrthread);
      }
      if (StringUtils.isNotEmpty(anrtraces)) {
        jsonobj.putOpt("anrtraces", anrtraces);
      }
      jsonobj.putOpt("appId", appId);
      if (StringUtils.isNotEmpty(customLog)) {
        jsonobj.putOpt("customLog", customLog);
      }
      jsonobj.putOpt("millisSinceStart", millisSinceStart);
      if (StringUtils.isNotEmpty(javaStack)) {
        jsonobj.putOpt("javaStack", javaStack);
      }
    } catch (Exception e) {
      Logging.e("CrashInfo", "toJSONObject error", e);
    }
    return jsonobj;
  }

  /**
   * Returns "" instead of null when serialization throws, so callers always get a string.
   */
  public String toJson() {
    String str = "";
    try {
      JSONObject jsonobj = this.toJSONObject();
      str = jsonobj.toString();
    } catch (Exception e) {
      Logging.e("CrashInfo", "toJson error", e);
    }
    return str;
  }

  /**
   * Returns null for empty input or text that fails to parse; the parse error is logged, not
   * thrown.
   */
  public static CrashInfo fromJson(String str) {
    CrashInfo crashinfo = null;
    if (!StringUtils.isEmpty(str)) {
      try {
        JSONObject jsonobj = new JSONObject(str);
        crashinfo = fromJson(jsonobj);
      } catch (Exception e) {
        Logging.e("CrashInfo", "toJson error", e);
      }
    }
    return crashinfo;
  }

  /**
   * optString yields "" and optInt, optLong and optBoolean yield 0 or false for missing keys, so a
   * round trip turns null strings into "" and keeps primitives as they were. If anything throws
   * before the constructor call at the end, for example a non-object "extra" making obj null, the
   * method logs it and returns null instead of a partial record.
   */
  public static CrashInfo fromJson(JSONObject jsonobj) {
    if (jsonobj == null) {
      return null;
    }
    CrashInfo crashinfo = null;
    try {
      String id = jsonobj.optString("id");
      int type = jsonobj.optInt("type");
      String crashStack = jsonobj.optString("crashStack");
      String crashMsg = jsonobj.optString("crashMsg");
      long crashThread = jsonobj.optLong("crashThread");
      String crashThreadName = jsonobj.optString("crashThreadName");
      String crashTime = jsonobj.optString("crashTime");
      String deviceImei = jsonobj.optString("deviceImei");
      String deviceMac = jsonobj.optString("deviceMac");
      int deviceApiLevel = jsonobj.optInt("deviceApiLevel");
      long deviceMemoryTotal = jsonobj.optLong("deviceMemoryTotal");
      String deviceName = jsonobj.optString("deviceName");
      boolean deviceRooted = jsonobj.optBoolean("deviceRooted");
      String deviceSystemVersion = jsonobj.optString("deviceSystemVersion");
      long inneralSpaceTotal = jsonobj.optLong("inneralSpaceTotal");
      long sdcardSpaceTotal = jsonobj.optLong("sdcardSpaceTotal");
      long inneralSpaceAvailable = jsonobj.optLong("inneralSpaceAvailable");
      long memoryAvailable = jsonobj.optLong("memoryAvailable");
      String packagename = jsonobj.optString("packagename");
      long sdcardSpaceAvailable = jsonobj.optLong("sdcardSpaceAvailable");
      String sdkVersion = jsonobj.optString("sdkVersion");
      String systemLogCat = jsonobj.optString("systemLogCat");
      int userStergyInfo = jsonobj.optInt("userStergyInfo");
      // ThreadInfo.fromJson results that are null are skipped, so the list may be shorter than the
      // array; an absent or empty array leaves the list null.
      JSONArray jsonarr = jsonobj.optJSONArray("threadsInfos");
      List<ThreadInfo> threadsInfos = null;
      if (jsonarr != null && jsonarr.length() > 0) {
        threadsInfos = new ArrayList<ThreadInfo>();
        for (int i = 0; i < jsonarr.length(); i++) {
          ThreadInfo item = ThreadInfo.fromJson(jsonarr.optJSONObject(i));
          if (item != null) {
            threadsInfos.add(item);
          }
        }
      }
      Map<String, String> extra = null;
      // Checked with has, so a present but empty object gives an empty map while an absent key
      // leaves the map null.
      if (jsonobj.has("extra")) {
        JSONObject obj = jsonobj.optJSONObject("extra");
        extra = new HashMap<>();
        Iterator<String> iterator = obj.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();
          String value = obj.getString(key);
          extra.put(key, value);
        }
      }
      Map<String, String> customerdata = null;
      if (jsonobj.has("customerdata")) {
        JSONObject obj = jsonobj.optJSONObject("customerdata");
        customerdata = new HashMap<>();
        Iterator<String> iterator = obj.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();
          String value = obj.getString(key);
          customerdata.put(key, value);
        }
      }
      String uid = jsonobj.optString("uid");
      String channel = jsonobj.optString("channel");
      String appId = jsonobj.optString("appId");
      String usedApp = jsonobj.optString("usedApp");
      String opLogs = jsonobj.optString("opLogs");
      String crashSetups = jsonobj.optString("crashSetups");
      String appVersion = jsonobj.optString("appVersion");
      String exname = jsonobj.optString("exname");
      String anrthread = jsonobj.optString("anrthread");
      String anrmsg = jsonobj.optString("anrmsg");
      String anrtraces = jsonobj.optString("anrtraces");
      String apn = jsonobj.optString("apn");

      String customLog = jsonobj.optString("customLog");
      long millisSinceStart = jsonobj.optLong("millisSinceStart");
      String javaStack = jsonobj.optString("javaStack");

      // All values are read into locals first so the instance exists only after every read has
      // succeeded.
      crashinfo = new CrashInfo(type, crashStack, crashMsg, crashThread, crashThreadName);
      crashinfo.id = id;
      crashinfo.crashTime = crashTime;
      crashinfo.inneralSpaceAvailable = inneralSpaceAvailable;
      crashinfo.memoryAvailable = memoryAvailable;
      crashinfo.packagename = packagename;
      crashinfo.sdcardSpaceAvailable = sdcardSpaceAvailable;
      crashinfo.sdkVersion = sdkVersion;
      crashinfo.systemLogCat = systemLogCat;
      crashinfo.threadsInfos = threadsInfos;
      crashinfo.userStergyInfo = userStergyInfo;
      crashinfo.uid = uid;
      crashinfo.channel = channel;
      crashinfo.extra = extra;
      crashinfo.customerdata = customerdata;
      crashinfo.appId = appId;
      crashinfo.usedApp = usedApp;
      crashinfo.opLogs = opLogs;
      crashinfo.crashSetups = crashSetups;
      crashinfo.appVersion = appVersion;
      crashinfo.exname = exname;
      crashinfo.anrmsg = anrmsg;
      crashinfo.anrthread = anrthread;
      crashinfo.anrtraces = anrtraces;

      crashinfo.deviceApiLevel = deviceApiLevel;
      crashinfo.deviceImei = deviceImei;
      crashinfo.deviceMac = deviceMac;
      crashinfo.deviceMemoryTotal = deviceMemoryTotal;
      crashinfo.deviceName = deviceName;
      crashinfo.deviceRooted = deviceRooted;
      crashinfo.deviceSystemVersion = deviceSystemVersion;
      crashinfo.inneralSpaceTotal = inneralSpaceTotal;
      crashinfo.sdcardSpaceTotal = sdcardSpaceTotal;
      crashinfo.apn = apn;
      crashinfo.customLog = customLog;
      crashinfo.millisSinceStart = millisSinceStart;
      crashinfo.javaStack = javaStack;
    } catch (Exception e) {
      Logging.e("CrashInfo", "toJson error", e);
    }
    return crashinfo;
  }

  /**
   * Compares the same five fields that hashCode mixes, so equal records always share a hash and
   * can be used as set or map keys by crash identity.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object)
      return true;
    if (object == null || getClass() != object.getClass())
      return false;

    CrashInfo that = (CrashInfo) object;

    if (crashThread != that.crashThread)
      return false;
    if (type != that.type)
      return false;
    if (crashStack != null ? !crashStack.equals(that.crashStack) : that.crashStack != null)
      return false;
    if (crashMsg != null ? !crashMsg.equals(that.crashMsg) : that.crashMsg != null)
      return false;
    return crashThreadName != null ? crashThreadName.equals(that.crashThreadName)
        : that.crashThreadName == null;

  }

  /**
   * Folds the long thread id into an int by XOR of its high and low halves. Example: null stack,
   * message and name, crashThread 1, type 2 gives 0, 0, 1, 31, then 31*31+2 = 963.
   */
  @Override
  public int hashCode() {
    int result = 0;
    result = 31 * result + (crashStack != null ? crashStack.hashCode() : 0);
    result = 31 * result + (crashMsg != null ? crashMsg.hashCode() : 0);
    result = 31 * result + (int) (crashThread ^ (crashThread >>> 32));
    result = 31 * result + (crashThreadName != null ? crashThreadName.hashCode() : 0);
    result = 31 * result + type;
    return result;
  }
}
