/*
 * A Runnable posted by PushController.registerPush. It first calls reset on the controller, then
 * registers the context through HuaWeiRegister and MiPushRegistar. Any exception is logged instead
 * of being thrown out of run.
 */
package com.iflytek.readassistant.business.push;

import android.content.Context;

import com.iflytek.common.core.util.Logger;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

final class PushRegisterTask
  implements Runnable
{
  final Context context;
  
  PushRegisterTask(Context paramContext)
  {
    this.context = paramContext;
  }
  
  @Override
  public final void run()
  {
    PushController.getInstance().reset();
    // Both registrations share one try block, so an exception from the first skips the second.
    try
    {
      HuaWeiRegister.register(this.context);
      MiPushRegistar.register(this.context, "none", "none");
    }
    catch (Exception localException)
    {
      Logger.error("PushController", "onCreate()", localException);
    }
  }
}
