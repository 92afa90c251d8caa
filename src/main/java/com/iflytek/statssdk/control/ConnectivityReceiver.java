/*
 * Listens for connectivity-change broadcasts. When the network is reported available, it posts one
 * message to the owning LogHandler, so the upload and activation checks run on the handler's
 * background thread and not in onReceive.
 */
package com.iflytek.statssdk.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.net.NetworkUtil;

/**
* A broadcast receiver that handles connectivity change events and delegates them to a handler.
*/
final class ConnectivityReceiver extends BroadcastReceiver
{
   final LogHandler handler;

   ConnectivityReceiver(final LogHandler handler)
   {
       super();
       this.handler = handler;
   }

   @Override
   public final void onReceive(final Context context, final Intent intent)
   {
       if (intent != null)
       {
           String action = intent.getAction();
           LogUtil.debug("LogHandler", "onReceive(), action is " + action);
           if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION))
           {
               // Reads the handler's package-visible context. A broadcast that reports no usable
               // network queues nothing.
               if (NetworkUtil.isNetworkAvailable(handler.appContext))
               {
                   handler.sendEmptyMessage(LogHandler.MessageFlag.MSG_CHECK_UPLOAD_ACTIVE_WHEN_DATA_CHN_CHANGED);
               }
           }

       }
   }
}
