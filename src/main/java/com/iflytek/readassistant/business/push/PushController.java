/*
 * Keeps one lazily created controller for push state and queues push registration off the calling
 * thread. registerPush posts a PushRegisterTask to the shared handler, and that task calls reset
 * on the singleton before it registers. The constructor, reset, refresh and restart all come down
 * to isPushOpen, which logs the flag and returns false.
 */
package com.iflytek.readassistant.business.push;

import android.content.Context;

import com.iflytek.common.core.thread.HandlerProvider;
import com.iflytek.common.core.util.Logger;
import com.iflytek.pushlib.PushIdProvider;

public final class PushController
{
  private PushIdProvider pushManager = null;
  private static PushController instance = null;
  
  public static PushController getInstance()
  {
    if (instance == null) {
      synchronized (PushController.class)
      {
        if (instance == null) {
          instance = new PushController();
        }
      }
    }
    return instance;
  }
  
  private PushController()
  {
    isPushOpen();
  }
  
  /**
   * Returns at once, because the task only runs when the handler from HandlerProvider gets to it.
   */
  public static void registerPush(Context context)
  {
	  HandlerProvider.getHandler().post(new PushRegisterTask(context));
  }
  
  /**
   * These three methods are synchronized on the instance, so overlapping calls from the task and
   * from other callers run one at a time.
   */
  public final synchronized void reset()
  {
    isPushOpen();
  }
  
  public final synchronized void refresh()
  {
    isPushOpen();
  }
  
  public final synchronized void restart()
  {
    isPushOpen();
  }
  
  // Push is switched off; this only logs the state
  private static boolean isPushOpen()
  {
    boolean bool = false;
    Logger.debug("PushController", "isPushOpen push open = " + bool);
    return bool;
  }
  
  /**
   * Gives the provider's id when pushManager is set and null otherwise, so callers must handle a
   * null token.
   */
  public final String getPushToken()
  {
    if (this.pushManager != null) {
      return this.pushManager.getPushId();
    }
    return null;
  }
}
