/*
 * Runs the app's startup work in two phases. executeHighImpl2 is called directly and sets up
 * statistics, tracing, settings migration, resources, accounts, sharing, speech, events, skins and
 * modules, in an order some later steps rely on. The MSG_INIT_LOW_IMPL message, handled in
 * onHandleMessage, later does the work that needs those services to be ready. Both phases read the
 * AppInitializer through a weak reference and do nothing if it is gone or has no context.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.sdk.CommonSdk;
import com.iflytek.common.thread.BaseThreadHandler;
import com.iflytek.common.thread.ThreadType;
import com.iflytek.common.trace.TimeTrace;
import com.iflytek.common.trace.TraceConfig;
import com.iflytek.common.trace.TraceManager;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.config.PassportConfigBuilder;
import com.iflytek.json.JsonUtils;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.library.core.util.env.AppEnvironment;
import com.iflytek.module.core.ModuleManager;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.base.config.AppConfig;
import com.iflytek.readassistant.base.store.entity.EntityCache;
import com.iflytek.readassistant.base.share.ShareManager;
import com.iflytek.readassistant.biz.channel.model.banner.BannerModelFactory;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.business.home.HomeDataManager;
import com.iflytek.readassistant.business.keyword.KeywordManager;
import com.iflytek.readassistant.business.launch.LaunchHelper;
import com.iflytek.readassistant.business.push.PushController;
import com.iflytek.readassistant.business.resource.ResourceManager;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.history.HistoryManager;
import com.iflytek.readassistant.business.speech.document.readable.cache.PlayListCacheManager;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.task.TaskManager;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.business.userindex.data.UserInfo;
import com.iflytek.readassistant.ui.copy.CopyReadSettingUploader;
import com.iflytek.readassistant.ui.font.FontSettings;
import com.iflytek.readassistant.ui.main.document.list.CategoryManager;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;
import com.iflytek.readassistant.ui.offline.install.OfflineResInstallManager;
import com.iflytek.readassistant.ui.push.PushNoticeHelper;
import com.iflytek.readassistant.ui.skin.NightModeManager;
import com.iflytek.readassistant.ui.skin.attr.BannerIndicatorSkinApplier;
import com.iflytek.readassistant.ui.skin.attr.CommonNavigatorSkinApplier;
import com.iflytek.readassistant.ui.skin.attr.LabelNormalColorSkinApplier;
import com.iflytek.readassistant.ui.skin.attr.LabelSelectedColorSkinApplier;
import com.iflytek.readassistant.ui.skin.attr.LinePageIndicatorColorSkinApplier;
import com.iflytek.readassistant.ui.skin.attr.RecyclerDecorationSkinApplier;
import com.iflytek.readassistant.ui.skin.attr.SelectedIconSkinApplier;
import com.iflytek.readassistant.ui.skin.attr.StateTextColorSkinApplier;
import com.iflytek.readassistant.ui.skin.attr.TextHighlightSkinApplier;
import com.iflytek.readassistant.ui.skin.attr.UnselectedIconSkinApplier;
import com.iflytek.skin.manager.core.SkinManager;
import com.iflytek.statssdk.StatsSdk;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * app初始化部分
 * 高优先级部分直接执行，低优先级部分通过MSG_INIT_LOW_IMPL消息在加载线程中延迟执行
 */
final class AppLoader extends BaseThreadHandler {

    private static final String TAG = "AppLoader";
    /**
     * The message code that AppInitializer sends with a delay to start the low-priority phase.
     */
    static final int MSG_INIT_LOW_IMPL = 2;

    /**
     * Held weakly, so the loader does not keep the initializer alive.
     */
    private WeakReference<AppInitializer> initializerRef;

    AppLoader(AppInitializer initializer) {
        // The thread type chooses the thread that BaseThreadHandler uses for messages.
        super(ThreadType.APP_LOAD_THREAD);
        initializerRef = new WeakReference<>(initializer);
    }

    @Override
    protected final void onHandleMessage(Message message) {
        // If the context is null, for example because getAppContext was read before onCreate set
        // it, the whole phase is skipped without notice.
        AppInitializer initializer = initializerRef.get();
        if (initializer != null && initializer.context != null) {
            // Only MSG_INIT_LOW_IMPL is acted on; any other message code is ignored.
            switch (message.what) {
                case MSG_INIT_LOW_IMPL:
                    {
                        Logger.debug(TAG, "MSG_LOW_PRIORITY");
                        Context context = initializer.context;
                        TimeTrace.log(TAG, "executeLowImpl start");
                        // These steps rely on the high-priority part having finished.
                        // ResourceManager.loadLate follows init, and NightModeManager.applySkin follows
                        // SkinManager init and attribute registration.
                        FontSettings.getInstance().applyFontScale();
                        LaunchHelper.init(context);
                        CopyReadSettingUploader.uploadSettings();
                        ResourceManager.getInstance().loadLate();
                        NightModeManager.getInstance().applySkin();
                        BannerModelFactory.getModel().init();
                        TimeTrace.log(TAG, "executeLowImpl end");
                        break;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Steps run in a fixed order. Statistics and tracing come first, ResourceManager.init comes
     * before the low-priority loadLate, and SkinManager init and attribute registration come
     * before applySkin in the low-priority phase.
     */
    public final void executeHighImpl2() {
        AppInitializer initializer = initializerRef.get();
        if (initializer != null && initializer.context != null) {
            Context context = initializer.context;
            TimeTrace.log(TAG, "executeHighImpl start");
            // Logger's debug flag is set from AppConfig.DEBUG in
            // ReadAssistantApp.attachBaseContext, so the statistics SDK follows the same flag.
            boolean debug = Logger.isDebugging();
            StatsSdk.setDebugMode(debug);
            StatsSdk.setLogEnabled(debug);
            Logger.debug(TAG, "onCreate() data statistics " + (Logger.isDebugging() ? "is" : "isn't") + " debug mode");
            DataStatisticsHelper.init();
            TraceManager.init(context);
            AppEnvironment.init(context);
            AppEnvironment.setTraceConfig(TraceConfig.create());
            // 保存的离线发音人只更新一次，之后删除该设置
            if (!SettingsStore.get("FLYSETTING").contains("com.iflytek.readassistant.lazyreader.SETTING_KEY_OFFLINE_VOICE")) {
                Logger.debug("OfflineUpdateHelper", "update()| not need update");
            } else {
                Logger.debug("OfflineUpdateHelper", "update()");
                SpeakerInfo offlineVoice = JsonUtils.parseObjectSafe(SettingsStore.get("FLYSETTING")
                        .getString("com.iflytek.readassistant.lazyreader.SETTING_KEY_OFFLINE_VOICE"), SpeakerInfo.class);
                if (OfflineResUtils.isLocalResource(offlineVoice) && !OfflineResUtils.isResourceReady(offlineVoice)) {
                    OfflineResInstallManager.getInstance().install(offlineVoice);
                }
                // The key is removed whether or not an install was started.
                SettingsStore.get("FLYSETTING").remove("com.iflytek.readassistant.lazyreader.SETTING_KEY_OFFLINE_VOICE");
            }
            ResourceManager.getInstance().init();
            UMengStatsHelper statsHelper = UMengStatsHelper.getInstance();
            Logger.debug("UMengStatsHelper", "init()");
            // A failure here is only logged, so the remaining init steps still run.
            try {
                MobclickAgent.setCatchUncaughtExceptions(false);
            } catch (Exception e) {
                Logger.warn("UMengStatsHelper", "init() failed", e);
            }
            // The stats helper fetched above listens on the APP event channel.
            EventBusRegistry.register(statsHelper, EventChannel.APP);
            // These getInstance calls are made only to create the singletons now; their results
            // are discarded.
            PushNoticeHelper.getInstance();
            PlayListCacheManager.getInstance();
            HistoryManager.getInstance();
            DocumentListController.getInstance().load();
            NovelListController.getInstance().loadNovels();
            HomeDataManager.getInstance().init();
            KeywordManager.getInstance().init();
            // EntityCache needs an Application. The context is normally the ReadAssistantApp
            // instance, so the check passes.
            if (context instanceof Application) {
                EntityCache.init((Application) context);
            }
            ShareManager.getInstance().init(context);
            com.iflytek.readassistant.business.permission.PermissionHelper.init(context);
            AppInitializer.initSpeechSdk(context);
            CommonSdk.init(context);
            // The Weibo SDK gets the application context and the same app key and redirect URL as
            // the passport config below.
            WbSdk.install(context,
                    new AuthInfo(ReadAssistantApp.getAppContext(), "YOUR_WEIBO_APP_KEY", "http://www.reader-app.example", "statuses_to_me_read"));
            PassportConfigBuilder builder = new PassportConfigBuilder();
            builder.setAppId("YOUR_PASSPORT_APP_ID");
            builder.setChannelId("YOUR_CHANNEL_ID");
            // Passport debug mode reads AppConfig.DEBUG directly, not Logger's flag.
            builder.setDebug(AppConfig.DEBUG);
            builder.setQqAppId("YOUR_QQ_APP_ID");
            builder.setWxAppId("YOUR_WX_APP_ID");
            builder.setWeiboAppKey("YOUR_WEIBO_APP_KEY");
            builder.setWeiboRedirectUrl("http://www.reader-app.example");
            AccountPlatform.initialize(context, builder.build());
            // With a cached uid, the account platform gets it at once; with none, a new uid is
            // requested.
            String sessionId = UidCacheUtil.getInstance().getUid();
            if (!StringUtils.isEmpty(sessionId)) {
                AccountPlatform.setUid(sessionId);
                if (!TextUtils.isEmpty(PushController.getInstance().getPushToken())) {
                    Logger.debug(TAG, "executeHighImpl() add alias uid to umeng");
                    PushController.getInstance();
                    new LoaderRef(this);
                }
            } else {
                UidCacheUtil.getInstance().requestUid();
            }
            // There may be no current user, and then no statistics user id is set.
            UserInfo userInfo = UserSessionProvider.getUserSession().getCurrentUser();
            if (userInfo != null) {
                DataStatisticsHelper.setUserId(userInfo);
            }
            TaskManager.getInstance().start();
            SyncController.getInstance();
            // The broadcast controller receives SPEECH events. CategoryManager receives DOCUMENT and
            // DOCUMENT_LIST events.
            EventBusRegistry.registerIfAbsent(DocumentBroadcastController.getInstance(),
                    EventChannel.SPEECH);
            // SyncController is created above, but init runs only after the broadcast controller
            // is registered.
            SyncController.getInstance().init();
            EventBusRegistry.register(CategoryManager.getInstance(),
                    EventChannel.DOCUMENT, EventChannel.DOCUMENT_LIST);
            // SkinManager must be initialized before attributes are registered. Each of the ten
            // string keys below is bound to its own applier.
            SkinManager.getInstance().init(context);
            SkinManager.getInstance().registerAttr("stateTextColor", new StateTextColorSkinApplier());
            SkinManager.getInstance().registerAttr("selectedIcon", new SelectedIconSkinApplier());
            SkinManager.getInstance().registerAttr("unselectedIcon", new UnselectedIconSkinApplier());
            SkinManager.getInstance().registerAttr("commonNavigatorChange", new CommonNavigatorSkinApplier());
            SkinManager.getInstance().registerAttr("labelNormalColor", new LabelNormalColorSkinApplier());
            SkinManager.getInstance().registerAttr("labelSelectedColor", new LabelSelectedColorSkinApplier());
            SkinManager.getInstance().registerAttr("linePageIndicatorColor", new LinePageIndicatorColorSkinApplier());
            SkinManager.getInstance().registerAttr("linearItemDecoration", new RecyclerDecorationSkinApplier());
            SkinManager.getInstance().registerAttr("bannerIndicatorColor", new BannerIndicatorSkinApplier());
            SkinManager.getInstance().registerAttr("textHighlight", new TextHighlightSkinApplier());
            // Module and global config setup run last in this phase.
            ModuleManager.getInstance().init(context);
            GlobalConfigHelper.getInstance(context);
            TimeTrace.log(TAG, "executeHighImpl end");
        }
    }
}
