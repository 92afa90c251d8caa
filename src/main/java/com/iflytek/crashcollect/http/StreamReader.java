/*
 * Reads an entire input stream into a byte array in 4 KB chunks. The stream is always closed
 * afterwards, including on error.
 */
package com.iflytek.crashcollect.http;

import com.iflytek.crashcollect.util.file.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class StreamReader
{
  /**
   * 读完并关闭输入流
   */
  static byte[] readBytes(InputStream in) throws IOException
  {
    // The caller hands over ownership of the stream, which is closed here in every case.
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int len;
      while ((len = in.read(buffer)) != -1)
      {
        out.write(buffer, 0, len);
      }
      return out.toByteArray();
    }
    finally
    {
      FileUtil.closeQuietly(in);
    }
  }
}
