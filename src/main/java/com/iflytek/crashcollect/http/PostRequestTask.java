/*
 * Performs one blocking HTTP POST for a BaseLogRequest on a pool thread and reports back. The body
 * of a 200 response, or null for any other status, goes to onResult; any exception goes to onError
 * with code -1.
 */
package com.iflytek.crashcollect.http;

import com.iflytek.crashcollect.util.Logging;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class PostRequestTask implements Runnable
{
  final BaseLogRequest request;
  final String         url;
  final byte[]         body;

  PostRequestTask(BaseLogRequest request, String url, byte[] body)
  {
    this.request = request;
    this.url = url;
    this.body = body;
  }

  @Override
  public void run()
  {
    Logging.d("BaseLogRequest", "post | url = " + url);

    try
    {
      final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setUseCaches(false);
      connection.setRequestMethod("POST");
      connection.addRequestProperty("Content-Type", request.getContentType());
      // Connecting gives up after 30 s and each read after 60 s; a timeout throws and is reported
      // as -1.
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(60000);

      // post数据
      if (body != null)
      {
        Logging.d("BaseLogRequest", "post | postBody.length = " + body.length);
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        dos.write(body);
        dos.close();
      }

      byte[] result = null;
      // A non-200 response is not read; result stays null, which onResult reports as -2.
      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
      {
        result = StreamReader.readBytes(connection.getInputStream());
      }

      request.onResult(result);
    }
    catch (Exception e)
    {
      if (Logging.isDebugable())
      {
        Logging.e("BaseLogRequest", "post error", e);
      }
      request.onError(-1, "network exception");
    }
  }
}
