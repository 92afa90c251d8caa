/*
 * Updates a user profile, with an optional avatar. send checks for an UpdateInfo with a user name,
 * adds each non-empty profile field, keeps the avatar bytes and calls performRequest. When the
 * body is built, buildData picks the content type. buildBody wraps the XML and the avatar into a
 * multipart body when avatar bytes are present, or returns the plain XML bytes otherwise. Both
 * methods test the same avatar condition, so the header and the body agree.
 */
package com.iflytek.drip.passport.sdk.request.account;

import android.text.TextUtils;

import com.iflytek.common.lib.request.http.HttpTask;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.drip.passport.sdk.user.UpdateInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class UpUserRequest extends BaseRequest {

  /**
   * Set by send before performRequest, so it is in place before buildData and buildBody read it;
   * null or empty means a plain XML body.
   */
  private byte[] avatar;

  @Override
  public final String getLogTag() {
    return "UpUserRequest";
  }

  @Override
  protected final String getCode() {
    return "104";
  }

  @Override
  protected final String getCommand() {
    return "upuserinfo";
  }

  @Override
  protected final byte[] buildData(Object param, HttpTask task) {
    XmlElement xml = (XmlElement) param;
    if (avatar != null && avatar.length != 0) {
      setContentType("multipart/mixed;boundary=\"=====acme_ossp_account_nextpart\"");
    } else {
      setContentType("text/xml");
    }
    return super.buildData(xml, task);
  }

  /**
   * Routes parameter encoding through this class's buildBody so that the multipart wrapping
   * applies.
   */
  @Override
  protected final byte[] encodeParam(Object param) {
    return buildBody((XmlDocument) param);
  }

  public final void send(UpdateInfo user) {
    Logger.debug("UpUserRequest", "send() updateInfo = " + user);
    if (user == null) {
      Logger.debug("UpUserRequest", "send() updateInfo is empty");
      notifyError("-1", "updateInfo is empty", null);
    } else if (TextUtils.isEmpty(user.getUserName())) {
      Logger.debug("UpUserRequest", "send() userName is empty");
      notifyError("-1", "userName is empty", null);
    } else {
      addParam("username", user.getUserName());
      if (!TextUtils.isEmpty(user.getPassword())) {
        addParam("password", user.getPassword());
      }
      if (!TextUtils.isEmpty(user.getNickName())) {
        addParam("nickname", user.getNickName());
      }
      if (user.getGender() != null) {
        addParam("gender", user.getGender().getValue());
      }
      if (!TextUtils.isEmpty(user.getEmail())) {
        addParam("email", user.getEmail());
      }
      if (!TextUtils.isEmpty(user.getPhone())) {
        addParam("phone", user.getPhone());
      }
      if (user.getUserStatus() != null) {
        addParam("status", user.getUserStatus().getValue());
      }
      // Stored as it is, even when null; a null or zero-length array leads to a plain XML body.
      this.avatar = user.getFigureData();
      performRequest();
    }
  }

  @Override
  protected final byte[] buildBody(XmlDocument doc) {
    byte[] readyBytes = super.buildBody(doc);
    // Traced with 10 bytes of XML and a 3-byte avatar: a part header with Content-Length:10, the
    // XML, a second header of type application/figure with Content-Length:3, the avatar bytes,
    // then the closing line. The lengths count bytes, not characters.
    if (avatar != null && avatar.length != 0) {
      StringBuilder sb = new StringBuilder();
      sb.append("--=====acme_ossp_account_nextpart=====\r\n");
      sb.append("Content-Type:text/xml\r\n");
      sb.append("Content-Length:" + readyBytes.length + "\r\n\r\n");
      byte[] topBytes = StringUtils.getBytes(sb.toString(), "utf-8");

      sb = new StringBuilder();
      sb.append("\r\n--=====acme_ossp_account_nextpart=====\r\n");
      sb.append("Content-Type:application/figure\r\n");
      sb.append("Content-Length:" + this.avatar.length + "\r\n\r\n");
      byte[] figureDatas = StringUtils.getBytes(sb.toString(), "utf-8");

      sb = new StringBuilder();
      sb.append("\r\n=====acme_ossp_account_nextpart=====--\r\n");
      byte[] endBytes = StringUtils.getBytes(sb.toString(), "utf-8");

      ByteArrayOutputStream bos;
      byte[] bytes;
      try {
        bos = new ByteArrayOutputStream();
        bos.write(topBytes);
        bos.write(readyBytes);
        bos.write(figureDatas);
        bos.write(this.avatar);
        bos.write(endBytes);
        bytes = bos.toByteArray();
      } catch (IOException e) {
        Logger.debug("UpUserRequest", "getReadyBytes() e = " + e);
        // A write failure yields a null body, while a failure on close is only logged because the
        // bytes were already copied out.
        return null;
      }
      try {
        bos.close();
      } catch (IOException e) {
        Logger.debug("UpUserRequest", "getReadyBytes() e = " + e);
      }
      return bytes;
    }
    return readyBytes;
  }
}
