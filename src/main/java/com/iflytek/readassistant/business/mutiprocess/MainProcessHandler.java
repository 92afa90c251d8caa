/*
 * Runs in the main process and acts on intents that MainProcessService forwards as messages.
 * Monitor intents carry an EventSystemChanged whose type selects the reaction. A clipboard event
 * triggers the "clipboard" protocol action, a phone event pauses or resumes document broadcast,
 * and a network event posts a SystemEventDefaults on the SYSTEM event bus. Protocol intents carry
 * a path from the local HTTP server, which is rewritten into a URL with the app's scheme and
 * passed to ProtocolHandlerFactory.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.system.event.EventSystemChanged;
import com.iflytek.readassistant.base.system.event.SystemEventDefaults;
import com.iflytek.readassistant.base.system.event.SystemEventType;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.protocol2.ProtocolHandlerFactory;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.lazyreader.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * a handler used to deal with messages whose obj is an instance of Intent
 */
final class MainProcessHandler extends Handler {
   /**
    * Weak so pending messages do not keep the service alive; they are ignored once it is gone.
    */
   private WeakReference<MainProcessService> serviceRef;

   MainProcessHandler(MainProcessService service) {
       serviceRef = new WeakReference<>(service);
   }

   @Override
   public final void handleMessage(Message msg) {
       super.handleMessage(msg);
       MainProcessService service = serviceRef.get();
       if (service == null) {
           return;
       }
       if (!(msg.obj instanceof Intent)) {
           return;
       }
       Intent intent = (Intent)msg.obj;
       String action = intent.getAction();
       Logger.debug("MainProcessService", "system event action = " + action);

       // action is never null here because MainProcessService only forwards intents that have one.
       if (action.equals("com.iflytek.readassistant.lazyreader.process_monitor_action")) {
           Serializable extraObj = intent.getSerializableExtra("com.iflytek.readassistant.lazyreader.process_monitor_extra");
           // The extra is missing when BackgroundHandler received a payload that was not an
           // EventSystemChanged.
           if (extraObj == null || !(extraObj instanceof EventSystemChanged)) {
               return;
           }
           EventSystemChanged systemInfo = (EventSystemChanged) extraObj;
           SystemEventType systemEvent = systemInfo.getType();
           if (systemEvent == null) {
               Logger.debug("MainProcessService", "handleProtocol but system event is empty");
               return;
           }

           // Types without a branch, such as screen, are ignored.
           if (systemEvent == SystemEventType.clipboard) {//剪切板事件
               ProtocolHandlerFactory.handleAction("clipboard",null);
           } else if (systemEvent == SystemEventType.phone) {//手机来电话
               String phoneState = systemInfo.getChangedAction();
               Logger.debug("MainProcessService", "handleProtocol phone state action = " + phoneState);
               // Only the exact state "call_idle" resumes; any other state, null included, pauses.
               if ("call_idle".equals(phoneState)) {
                   DocumentBroadcastController.getInstance().resumeAfterPause();
               } else {
                   DocumentBroadcastController.getInstance().pauseTemporarily();
               }
           } else if (systemEvent == SystemEventType.network) {// monitor network state
               EventBusRegistry.getEventBus(EventChannel.SYSTEM).post(new SystemEventDefaults());
           }
       } else if (action.equals("com.iflytek.readassistant.lazyreader.process_protocol_action")) {
           // The extra holds the request target that ProtocolServerRunnable took from the HTTP
           // request line.
           String protocolAction = intent.getStringExtra("com.iflytek.readassistant.lazyreader.process_protocol_extra");
           if (!TextUtils.isEmpty(protocolAction) && protocolAction.startsWith("/")) {
               // 去掉开头的/
               protocolAction = protocolAction.substring(1);
           }
           // 加上scheme
           String scheme = ReadAssistantApp.getAppContext().getString(R.string.ra_uri_scheme);
           protocolAction = scheme + "://" + protocolAction;
           ProtocolHandlerFactory.handleUrl(Uri.parse(protocolAction).toString());
       }
   }
}
