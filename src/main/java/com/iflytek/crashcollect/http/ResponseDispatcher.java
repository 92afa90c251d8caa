/*
 * A single dispatcher that hands each request's Response to a ResponseDeliveryRunnable. The
 * runnable runs on the Handler set through setHandler, or directly on the caller's thread when no
 * Handler is set.
 */
package com.iflytek.crashcollect.http;

import android.os.Handler;

/**
 * 把请求结果投递到设定的Handler线程；未设定时在当前线程直接回调
 */
public class ResponseDispatcher
{
  private static final ResponseDispatcher instance = new ResponseDispatcher();
  /**
   * Volatile static, so a Handler set on one thread is seen by network threads.
   */
  private static volatile Handler handler;

  public static ResponseDispatcher getInstance()
  {
    return instance;
  }

  public static void setHandler(Handler deliveryHandler)
  {
    handler = deliveryHandler;
  }

  public void deliver(Request<?> request, Response response)
  {
    Runnable runnable = new ResponseDeliveryRunnable(this, request, response);
    // Read once into a local, so a concurrent setHandler cannot swap it between the null check and
    // the post.
    Handler h = handler;
    // post returns false when the handler's looper has quit. The result is then delivered inline,
    // so it is not lost.
    if (h == null || !h.post(runnable))
    {
      runnable.run();
    }
  }
}
