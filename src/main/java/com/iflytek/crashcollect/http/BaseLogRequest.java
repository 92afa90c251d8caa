/*
 * Builds and sends a crash-log upload as a multipart POST and turns the reply into a typed result.
 * startRequest packs an XML request part built from device and UserStrategy data, plus an optional
 * extra part from getExtraBody. It can compress the body and XOR it with a key derived from the
 * send time, then submits a PostRequestTask to ThreadPool.executor. That task calls back onResult
 * or onError; these undo the encoding, call parseBytes, and pass a Response to ResponseDispatcher,
 * which ends in onSuccess or onFailure and the HttpCallback. Subclasses supply getCmd,
 * getExtraBody and parseBytes.
 */
package com.iflytek.crashcollect.http;

import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.userstrategy.UserStrategyInfo;
import com.iflytek.crashcollect.util.EnvironmentInfo;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.compress.DataUtil;
import com.iflytek.crashcollect.util.executor.ThreadPool;
import com.iflytek.crashcollect.util.string.StringUtils;
import com.iflytek.crashcollect.xml.XmlDocument;
import com.iflytek.crashcollect.xml.XmlNode;
import com.iflytek.crashcollect.xml.XmlSerializer2;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用网络请求
 *
 */
public abstract class BaseLogRequest<T> extends Request<T>
{

  private final String tag = "BaseLogRequest";
  private HttpCallback<T> listener;
  private String           url;
  /**
   * When true the request body is compressed and XORed, and replies are decoded the same way; the
   * two-argument constructor turns it on.
   */
  private boolean needGZip;
  /**
   * The time string of the last encoded send. onResult needs it to rebuild the XOR key, so a reply
   * decodes correctly only after startRequest has set it on this same object.
   */
  private String timestamp;

  public BaseLogRequest(String url, HttpCallback<T> listener, boolean isNeedGZip)
  {
    this.url = url;
    this.listener = listener;
    this.needGZip = isNeedGZip;
    this.timestamp = "";
  }

  public BaseLogRequest(String url, HttpCallback<T> listener)
  {
    this(url, listener, true);
  }

  protected String getUrl()
  {
    return url;
  }

  /**
   * 打包请求包体
   *
   * @return 包体byte数组
   */
  protected final byte[] packBody()
  {
    // The XML request always goes first and the extra part second. A part whose bytes are null is
    // skipped; if both are skipped the body is an empty array, not null.
    byte[] body;
    byte[] requestBytes = StringUtils.toBytes(packRequest());
    byte[] extraBytes = getExtraBody();
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    // 先写入请求包
    if (requestBytes != null)
    {
      packNextPart(outputStream, requestBytes, "text/xml");
    }

    // 写入附加包
    if (extraBytes != null)
    {
      packNextPart(outputStream, extraBytes, "application/json");
    }

    body = outputStream.toByteArray();

    return body;
  }

  /**
   * 获取附加包体内容
   *
   * @return 附加包体内容
   */
  protected byte[] getExtraBody()
  {
    // The default adds no extra part; SimpleLogRequest overrides it to send its body string as the
    // application/json part.
    return null;
  }

  protected String getVersion()
  {
    // Sent as the v query parameter.
    return "2.0";
  }

  /**
   * 执行网络请求
   *
   * @return 执行过的时间戳
   */
  public long startRequest()
  {
    // Stays -1 when the request is canceled or packing throws. Otherwise it is the wall-clock time
    // just after the POST was queued, not the time the server answered.
    long timeSent = -1;

    Logging.d(tag, "startRequest");

    if (isCanceled())
    {
      Logging.d(tag, "startRequest | it's canceled ---> return");
    }
    else
    {
      try
      {
        final byte[] body = packBody();
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        final String strTime = formatter.format(new Date());
        // The base URL passes through ServerRedirect.apply before the query is added. For
        // SimpleLogRequest the result looks like base?c=1002&t=<yyyyMMddHHmmss>&v=2.0&gz=1.
        final StringBuilder sUrl = new StringBuilder().append(ServerRedirect.apply(getUrl()));

        sUrl.append("?c=").append(getCmd()).append("&t=").append(strTime).append("&v=").append(getVersion());

        byte[] data = body;
        if (body != null && needGZip)
        {
          if (Logging.isDebugable())
          {
            Logging.d(tag, "sendRequest | body = " + new String(body));
          }

          try
          {
            data = DataUtil.compress(data);
          }
          catch (Exception e)
          {
            Logging.e(tag, "startRequest | gZip error!", e);
          }

          // The same time string goes into the t parameter and is kept in timestamp, so the reply
          // can be decoded with a matching key.
          timestamp = strTime;
          // The XOR key is the time string followed by the decimal length of the data after
          // compression. Example: 412 compressed bytes give the 14-digit time with "412" appended.
          data = DataUtil.xor(data, (strTime + data.length).getBytes());
          sUrl.append("&gz=1");
        }
        else
        {
          sUrl.append("&gz=0");
        }

        Logging.d(tag, "sendRequest | url = " + sUrl.toString());
        // post only queues the work, so this returns before any network I/O; the outcome arrives
        // later through onResult or onError on a pool thread.
        post(sUrl.toString(), data);
        timeSent = System.currentTimeMillis();
      }
      catch (Exception e)
      {
        Logging.e(tag, "sendRequest error", e);
        // Error -1 covers both packing failures here and network exceptions reported by
        // PostRequestTask.
        deliverError(-1);
      }
    }

    return timeSent;
  }

  /**
   * 请求出现错误的回调
   *
   * @param error
   *          错误类型
   * @param msg
   *          错误描述
   */
  void onError(int error, String msg)
  {
    // Called by PostRequestTask when the connection throws; msg is only logged and the listener
    // receives just the code.
    Logging.d(tag, "onError | error " + error + ", msg = " + msg);
    occurError(error);
  }

  /**
   * 请求返回结果回调
   *
   * @param result
   *          结果
   */
  void onResult(byte[] result)
  {
    Logging.d(tag, "result");

    // A null result means PostRequestTask got a non-200 status; that case and an empty body are
    // both reported as -2.
    if (result == null || result.length == 0)
    {
      Logging.d(tag, " onResult | result is null");
      occurError(-2);
    }
    else
    {
      try
      {
        byte[] data = result;

        // Undoes the send-side steps in reverse order: first XOR with the saved time string
        // followed by the length of the received bytes, then decompress. Decoding therefore works
        // only if the reply was XORed with its own length as received.
        if (needGZip)
        {
          Logging.d(tag, "onResult |  isNeedGZip = true");
          // 1.异或运算
          data = DataUtil.xor(result, (timestamp + data.length).getBytes());

          // 2.解压缩
          data = DataUtil.decompress(data);
        }

        Logging.d(tag, " onResult | str_res =  " + ((data == null) ? null : new String(data)));

        // parseBytes is supplied by the subclass. Any exception from it or from decoding becomes
        // error -3.
        deliverResult(parseBytes(data));
      }
      catch (Exception e)
      {
        Logging.e(tag, "onResult | ungiz or encrypt error", e);
        deliverError(-3);
      }
    }

  }

  private void occurError(int error)
  {
    Logging.d(tag, "occurError | errorCode = " + error);
    deliverError(error);
  }

  /**
   * 传递错误码到主线程
   *
   * @param error
   *          错误码
   */
  private void deliverError(int error)
  {
    // Success and error both go through ResponseDispatcher; deliverError and deliverResult never
    // call the listener themselves.
    Response response = Response.error(error);
    ResponseDispatcher.getInstance().deliver(this, response);
  }

  /**
   * 传递结果
   *
   * @param result
   *          结果
   */
  private void deliverResult(T result)
  {
    Response response = Response.success(result);
    ResponseDispatcher.getInstance().deliver(this, response);
  }

  /**
   * 获取cmd，cmd类似于Servie网关，用于区分不同的功能需求
   *
   * @return cmd的字符串
   */
  protected String getCmd()
  {
    // Sent as the c query parameter; this empty default leaves c= blank, and SimpleLogRequest
    // returns 1002.
    return "";
  }

  @Override
  protected void onSuccess(T response)
  {
    // With a null listener, delivery does nothing.
    if (listener != null)
    {
      listener.onResponse(response);
    }
  }

  @Override
  protected void onFailure(int error)
  {
    if (listener != null)
    {
      listener.onErrorResponse(error);
    }
  }

  /**
   * post请求
   *
   * @param strUrl
   *          url地址
   * @param postBody
   *          post内容
   */
  private void post(String strUrl, byte[] postBody)
  {
    // Runs the HTTP exchange on ThreadPool.executor, so the calling thread never blocks on the
    // network.
    ThreadPool.executor.submit(new PostRequestTask(this, strUrl, postBody));
  }

  /**
   * 打包请求
   *
   * @return 字符串格式的请求
   */
  private String packRequest()
  {
    // Stays null if any step throws; the Throwable is swallowed and null is returned to packBody.
    String sRequst = null;

    try
    {
      XmlDocument xmlDoc = new XmlDocument();
      EnvironmentInfo environmentInfo = EnvironmentInfo.getExistingInstance();
      XmlNode childNode = null;
      XmlNode rootNode = xmlDoc.addRoot("request");
      // userInfo and environmentInfo are used without null checks; if either is null, the
      // exception is caught below and no XML is produced.
      UserStrategyInfo userInfo = UserStrategy.getUserStrategyInfo();

      // 写入cmd字段
      childNode = rootNode.addChild("cmd");
      childNode.setValue("uplog");

      // 写入单层子节点
      XmlNode childNodeRequst = rootNode.addChild("base");
      // param is added empty; only cmd and base carry values.
      rootNode.addChild("param");

      childNodeRequst.addChild("aid").setValue(userInfo.appId);
      childNodeRequst.addChild("imei").setValue(environmentInfo.getDeviceId());
      childNodeRequst.addChild("imsi").setValue(environmentInfo.getSubscriberId());
      childNodeRequst.addChild("caller").setValue("");
      childNodeRequst.addChild("osid").setValue("android");
      childNodeRequst.addChild("ua").setValue(environmentInfo.getDeviceInfo());
      childNodeRequst.addChild("ap").setValue(environmentInfo.getNetworkType());
      childNodeRequst.addChild("uid").setValue(StringUtils.nullToEmpty(UserStrategy.getUid()));
      childNodeRequst.addChild("userid").setValue("");
      childNodeRequst.addChild("sid").setValue("");
      childNodeRequst.addChild("df").setValue(StringUtils.nullToEmpty(userInfo.channelId));

      String version = userInfo.appVersion;
      // The app version from UserStrategy wins; the installed version name is used only when that
      // value is empty.
      if (StringUtils.isEmpty(version))
      {
        version = environmentInfo.getAppVersionName();
      }

      childNodeRequst.addChild("version").setValue(version);

      childNodeRequst.addChild("lg").setValue(null);

      sRequst = XmlSerializer2.serialize(xmlDoc);
    }
    catch (Throwable e)
    {
      if (Logging.isDebugable())
      {
        Logging.e(tag, "packRequest error", e);
      }
      return sRequst;
    }

    if (Logging.isDebugable())
    {
      Logging.d(tag, "sRequst = " + sRequst);
    }

    return sRequst;
  }

  @Override
  public String getContentType()
  {
    // The boundary declared here must match the one packNextPart writes, or the parts will not be
    // delimited by the declared boundary.
    String contentType = "multipart/mixed;boundary=\"=====example_ydhl_ossp2.0_blc1.0_nextpart=====\"";
    return contentType;

  }

  /**
   * 写入新的请求包
   *
   * @param fos
   * @param body
   */
  private void packNextPart(ByteArrayOutputStream fos, byte[] body, String type)
  {
    // Each part is framed as "--", the boundary and CRLF, then Content-Type and Content-Length
    // headers, a blank line, the body, and finally CRLF, the boundary, "--" and CRLF.
    // Content-Length is the byte length of body, for example 231 for a 231-byte XML string.
    StringBuilder headBuilder = new StringBuilder();

    headBuilder.append("--");
    headBuilder.append("=====example_ydhl_ossp2.0_blc1.0_nextpart=====");
    headBuilder.append("\r\n");
    headBuilder.append("Content-Type");
    headBuilder.append(":");
    headBuilder.append(type);
    headBuilder.append("\r\n");
    headBuilder.append("Content-Length");
    headBuilder.append(":");
    headBuilder.append(body.length);
    headBuilder.append("\r\n");
    headBuilder.append("\r\n");

    byte[] head = StringUtils.toBytes(headBuilder.toString());

    // The builder is reused for the tail, so it is cleared first.
    headBuilder.delete(0, headBuilder.length());
    headBuilder.append("\r\n");
    headBuilder.append("=====example_ydhl_ossp2.0_blc1.0_nextpart=====").append("--").append("\r\n");
    byte[] tail = StringUtils.toBytes(headBuilder.toString());

    fos.write(head, 0, head.length);
    Logging.d(tag, "packNextPart | length = " + body.length);
    fos.write(body, 0, body.length);
    fos.write(tail, 0, tail.length);
  }

}
