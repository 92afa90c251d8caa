/*
 * Base for network requests. A request can be cancelled from any thread, parses raw response bytes
 * into T, and gets a success or failure callback on the thread chosen by ResponseDispatcher.
 */
package com.iflytek.crashcollect.http;

/**
 * 网络请求基类：可取消，结果经 {@link ResponseDispatcher} 回到处理线程
 */
public abstract class Request<T>
{
  /**
   * Volatile, so a cancel from another thread is seen by the thread delivering the result.
   */
  private volatile boolean canceled;

  public void cancel()
  {
    canceled = true;
  }

  public boolean isCanceled()
  {
    return canceled;
  }

  public abstract String getContentType();

  /**
   * 把服务器返回的数据解析为结果对象
   */
  protected abstract T parseBytes(byte[] data);

  protected abstract void onSuccess(T response);

  protected abstract void onFailure(int error);
}
