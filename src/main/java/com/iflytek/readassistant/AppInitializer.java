/*
 * Lazily creates one initializer that captures the application context and owns an AppLoader.
 * scheduleLowPriorityLoad runs the high-priority init steps at once and queues the low-priority
 * steps for two seconds later. The context comes from ReadAssistantApp.getAppContext, so the first
 * getInstance call must come after onCreate has stored it.
 */
package com.iflytek.readassistant;

import android.content.Context;

import com.iflytek.common.trace.TimeTrace;
import com.iflytek.readassistant.base.store.entity.EntityCache;
import com.iflytek.readassistant.base.store.file.FileCache;
import com.iflytek.synth.SynthesizeConfig;
import com.iflytek.synth.SynthesizerManager;

public final class AppInitializer {
    private static AppInitializer instance = null;
    Context context = null;

      private AppLoader loader;

      /**
       * Called from AppLoader's high-priority path to configure and start the speech synthesizer.
       */
      static void initSpeechSdk(Context context) {
          SynthesizeConfig config = new SynthesizeConfig();
          config.setAppId("YOUR_SPEECH_APP_ID");
          config.setDownloadFrom("YOUR_CHANNEL_ID");
          config.setServerUrl("http://dev.speech-cloud.example:80/index.htm");
          config.resetTimeout();
          SynthesizerManager.init(context, config);
      }

      public static AppInitializer getInstance(){
           if(instance == null){
               synchronized (AppInitializer.class){
                   if(instance == null){
                       instance = new AppInitializer();
                   }
               }
           }
           return instance;
      }

    private AppInitializer(){
        context = ReadAssistantApp.getAppContext();
        loader = new AppLoader(this);
    }


    /**
     * High-priority init runs first, on the caller's thread. The low-priority message is handled
     * later by AppLoader.onHandleMessage.
     */
    public final void scheduleLowPriorityLoad(){
        if(loader != null){
            loader.executeHighImpl2();
            // The delay is 2000 ms.
            loader.sendEmptyMessageDelayed(AppLoader.MSG_INIT_LOW_IMPL,2000L);
        }
        TimeTrace.log("STARTTIME", "initApp end");

    }

      /**
       * Static, so it needs no instance. It clears both the entity and the file cache.
       */
      public static void trimMemory(){
          //清除当前entity缓存
          EntityCache.getInstance().clear();
          FileCache.getInstance().clear();
      }

}
