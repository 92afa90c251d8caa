/*
 * Base for the passport account requests. Subclasses supply a command name and a code, collect
 * fields with addParam, then call performRequest, which makes sure a UID is cached before passing
 * url and params to startRequest2. transformParam adds the cmd element and a base element of
 * device, session and app fields to the document root. Bodies go through ByteCodec.encode and
 * responses through ByteCodec.decode, and encodeUrl fills the URL's two placeholders.
 */
package com.iflytek.drip.passport.sdk.request;

import android.text.TextUtils;

import com.iflytek.request.base.JsonBaseRequest;
import com.iflytek.common.lib.request.http.HttpTask;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.base.framework.util.codec.ByteCodec;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.util.SettingsHolder;
import com.iflytek.drip.passport.sdk.util.UidCache;
import com.iflytek.drip.passport.sdk.util.UserInfoHolder;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseRequest extends JsonBaseRequest {

  /**
   * Collects the subclass fields added through addParam; it is package-visible so UidCallback can
   * pass it on after a UID lookup.
   */
  XmlElement params = new XmlElement("param");
  /**
   * Template whose {0} and {1} placeholders are filled by encodeUrl through MessageFormat.
   */
  String url = "https://passport.service.example/inputpass/account?v=2.0&c={0}&t={1}";

  @Override
  protected final Object transformParam(Object param) {
    XmlDocument doc = (XmlDocument) param;
    XmlElement root = doc.getRoot();
    root.createSubElement("cmd").setValue(getCommand());
    XmlElement base = new XmlElement("base");
    putField(base, "aid", AccountPlatform.getConfig().getAppId());//应用ID
    putField(base, "imsi", StringUtils.nullToEmpty(NetworkUtils.getImsi()));//IMSI标识
    putField(base, "imei", StringUtils.nullToEmpty(NetworkUtils.getImei()));//IMEI标识
    putField(base, "caller", "");//设备号码
    putField(base, "osid", "Android");//操作系统ID
    putField(base, "ua", StringUtils.nullToEmpty(NetworkUtils.getUserAgent()));//手机型号
    putField(base, "sid", UserInfoHolder.getSessionId());//SessionId
    putField(base, "ap", StringUtils.nullToEmpty(NetworkUtils.getAccessPoint().toString()));
    putField(base, "uid", StringUtils.nullToEmpty(UidCache.getInstance().getUid()));//UID
    putField(base, "userid", UserInfoHolder.getUserId());//业务登录ID
    putField(base, "df", AccountPlatform.getConfig().getChannelId());//产品渠道
    putField(base, "version", NetworkUtils.getVersion());//版本号
    putField(base, "lg", "");//语言
    // "sno" is sent and advanced only when the setting exists: a stored 41 goes out as "41" and 42
    // is saved for the next request. With no setting, an empty sno is sent and nothing is stored.
    // Of these request classes, only LoginRequest seeds it.
    if (SettingsHolder.getSettings().contains("sno")) {
      int sno = SettingsHolder.getSettings().getInt("sno");
      putField(base, "sno", String.valueOf(sno));//序列号
      SettingsHolder.getSettings().putInt("sno", sno + 1);
    } else {
      putField(base, "sno", "");
    }
    putField(base, "appsign", "");//APP签名
    root.addSubElement(base);
    return doc;
  }

  protected final void addParam(String key, String value) {
    putField(params, key, value);
  }

  /**
   * With no cached UID, the send is deferred to UidCallback, which starts it once the lookup ends;
   * both paths pass the log tag's hash as the first argument.
   */
  protected final void performRequest() {
    if (TextUtils.isEmpty(UidCache.getInstance().getUid())) {
      Logger.debug(getLogTag(), "performRequest() uid is empty, request it");
      UidCache.getInstance().requestUid(new UidCallback(this));
    } else {
      startRequest2(getLogTag().hashCode(), this.url, this.params);
    }
  }

  /**
   * Reports a request that fails its argument check to the callback; nothing is sent.
   */
  protected final void notifyError(String errCode, String errMsg, HttpTask task) {
    onError(errCode, errMsg, task);
  }

  @Override
  protected final byte[] encodeBody(byte[] body) {
    return ByteCodec.encode(body);
  }

  @Override
  protected final byte[] preprocessResponse(byte[] data) {
    return ByteCodec.decode(data);
  }

  @Override
  protected final String encodeUrl(String url) {
    // A new formatter on each call gives a 14-digit timestamp from the device clock, precise to
    // the second.
    String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    return MessageFormat.format(url, getCode(), timeStamp);
  }

  protected abstract String getCode();

  protected abstract String getCommand();
}
