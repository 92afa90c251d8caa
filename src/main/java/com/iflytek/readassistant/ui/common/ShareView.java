/*
 * Share panel that shows a grid of share targets and shares the current article or content to the
 * one picked. The constructor lists five fixed targets at positions 0 to 4, appends any system
 * apps that accept text/plain, and hands that same list to a ShareAdapter, so grid positions index
 * shareTargets directly. shareToTarget takes such a position and picks one of four paths from the
 * state of shareInfo: image download, upload of the article, a custom web page, or the content
 * given through setShareCallback. The custom and passed-in paths, and shareWithImage, end by
 * calling the platform handler, then the listener's onShareDone, then clearPending on
 * ShareManager.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.lib.common.thread.HandlerUtils;
import com.iflytek.common.base.util.BitmapUtils;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.share.ShareAdapterManager;
import com.iflytek.readassistant.base.share.ShareExtras;
import com.iflytek.readassistant.base.share.ShareImageHelper;
import com.iflytek.readassistant.base.share.ShareManager;
import com.iflytek.readassistant.base.share.ShareTexts;
import com.iflytek.readassistant.base.share.model.AbsShareContent;
import com.iflytek.readassistant.base.share.model.ShareActivityInfo;
import com.iflytek.readassistant.base.share.model.WebPageContent;
import com.iflytek.readassistant.base.share.resolve.ShareActivityResolver;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.permission.StoragePermissionHelper;
import com.iflytek.readassistant.business.share2.ShareMediaType;
import com.iflytek.readassistant.business.share2.UploadShareArticleRequestHelper;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.statisitics.ArticleStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享界面
 */
public class ShareView extends LinearLayout {

    /**gridview*/
    private GridView gridView;
    /**加载框*/
    private SmallLoadingView loadingView;
    /**适配器*/
    private ShareAdapter adapter;
    /**分享动作*/
    ShareActionCallback shareListener;
    /**分享的文章*/
    ShareArticleInfo shareInfo;
    /**由上个页面传入的分享内容*/
    AbsShareContent shareCallback;
    /**先分享到云端等待发布的任务*/
    UploadShareArticleRequestHelper uploadTask;
    /** 列出的分享到平台呢信息列表 */
    List<ShareActivityInfo> shareTargets = new ArrayList<>();
    private ShareExtras handlerRegistry = new ShareExtras();
    /** 根据平台类型提供对应的分享动作处理实体的工具 */
    ShareAdapterManager handlerProvider = new ShareAdapterManager();
    /** 是否可分享记录 */
    boolean shareEnabled = true;

    /**
     * 将前景图按比例缩放背景后居中叠加
     */
    static Bitmap mergeShareIcon(Bitmap background, Bitmap foreground) {
        // Returns null when either bitmap is null. Otherwise the background copy is scaled by
        // foreground size over background size, so the result takes the foreground's dimensions: a
        // 200x200 background with a 100x50 foreground gives scale 0.5 by 0.25, a 100x50 result,
        // and a foreground offset of ((100-100)/2, (50-50)/2) = (0, 0).
        Bitmap merged;
        if (background != null && foreground != null) {
            // Draws the background into a new bitmap of the same size and config, so the later
            // steps work on a copy and leave the caller's bitmap as it is.
            Bitmap copy = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
            new Canvas(copy).drawBitmap(background, 0.0F, 0.0F, new Paint());
            Matrix matrix = new Matrix();
            matrix.postScale((float) foreground.getWidth() / copy.getWidth(),
                    (float) foreground.getHeight() / copy.getHeight());
            merged = Bitmap.createBitmap(copy, 0, 0, copy.getWidth(), copy.getHeight(), matrix, true);
            Canvas canvas = new Canvas(merged);
            canvas.drawBitmap(merged, new Matrix(), null);
            canvas.drawBitmap(foreground, (merged.getWidth() - foreground.getWidth()) / 2,
                    (merged.getHeight() - foreground.getHeight()) / 2, null);
        } else {
            Logger.info("ShareView", "mergeBitmap() | bitmap is null");
            merged = null;
        }
        return merged;
    }

    /**
     * 记录分享平台统计
     */
    static void trackItemClick(int position) {
        // Positions 0 to 4, the fixed targets built in the constructor, report their own index as
        // the platform. Appended system apps (position 5 and up) and negative positions report
        // "0", the same value as position 0.
        String platform = "0";
        if (position == 0) {
            platform = "0";
        } else if (1 == position) {
            platform = "1";
        } else if (2 == position) {
            platform = "2";
        } else if (3 == position) {
            platform = "3";
        } else if (4 == position) {
            platform = "4";
        }
        DataStatisticsHelper.recordOpEventWithBuilder("FT09001",
                EventExtraBuilder.create().setExtra("d_share_platform", platform));
    }

    /**
     * 点击分享平台后执行分享
     */
    final void shareToTarget(int position) {
        ShareView view = this;
        // Image shares need a non-empty image URL; the download runs through the storage
        // permission helper, and ShareImageLoadCallback receives the URL and the position.
        if (view.shareInfo != null && ShareMediaType.image == view.shareInfo.getShareContentType()) {
            String imageUrl = view.shareInfo.getImageUrl();
            if (StringUtils.isEmpty(imageUrl)) {
                view.showToast("图片地址为空");
            } else {
                StoragePermissionHelper.handleDownload(view.getContext(), new ShareImageLoadCallback(view, imageUrl, position));
            }
        } else if (view.shareInfo != null && !view.shareInfo.isCustomShare()) {
            if (view.checkPhoneBound()) {
                // The grid is hidden behind the loading view before the upload starts.
                view.setLoading(true);
                ShareArticleInfo info = view.shareInfo;
                if (info == null) {
                    Logger.info("ShareView", "uploadShareArticle() | shareArticleInfo is null");
                    view.setLoading(false);
                    view.showToast("分享失败");
                } else {
                    Logger.info("ShareView",
                            "uploadShareArticle() | shareArticleInfo title= " + info.getTitle() + " , speakerId = "
                            + info.getSpeakerId() + " , rate = " + info.getRate());
                    Logger.info("ShareView", "uploadShareArticle() | shareArticleInfo content= " + info.getContent());
                    // Content type "2" marks rich text and "1" plain text.
                    String contentType = "1";
                    if (info.isRichText()) {
                        contentType = "2";
                    }
                    // Each call creates a fresh helper and replaces any earlier uploadTask;
                    // ShareUrlCallback gets the position and info and is attached before
                    // uploadShareArticle is called.
                    view.uploadTask = new UploadShareArticleRequestHelper();
                    view.uploadTask.setListener(new ShareUrlCallback(view, position, info));
                    UploadShareArticleRequestHelper uploadTask = view.uploadTask;
                    String platform;
                    // The upload platform code is position + 1 for positions 0 to 4 (position 2
                    // sends "3"). Any other position sends "1". This numbering is offset by one
                    // from trackItemClick.
                    if (position != 0) {
                        if (1 == position) {
                            platform = "2";
                        } else if (2 == position) {
                            platform = "3";
                        } else if (3 == position) {
                            platform = "4";
                        } else if (4 == position) {
                            platform = "5";
                        } else {
                            platform = "1";
                        }
                    } else {
                        platform = "1";
                    }
                    uploadTask.uploadShareArticle(info, contentType, platform);
                }
                // The share action is recorded as soon as the upload is started, not after it
                // succeeds. The ArticleInfo built here carries only the article id, title, source
                // name and source URL.
                if (view.shareInfo != null) {
                    ArticleInfo document = new ArticleInfo();
                    document.setArticleId(view.shareInfo.getArticleId());
                    document.setTitle(view.shareInfo.getTitle());
                    document.setSourceName(view.shareInfo.getSourceName());
                    document.setSourceUrl(view.shareInfo.sourceUrl);
                    ArticleStatisticsHelper.recordArticleAction("FT11002", document, view.shareInfo.getDocumentSource());
                    // The reported URL depends on the source: user types take the content URL and
                    // fall back to the source URL when that is empty, url_parse takes the content
                    // URL only, and any other source reports null.
                    String url = null;
                    ArticleSource source = view.shareInfo.getDocumentSource();
                    if (ArticleTypeUtil.isUserType(source)) {
                        url = document.getContentUrl();
                        if (TextUtils.isEmpty(url)) {
                            url = document.getSourceUrl();
                        }
                    } else if (source == ArticleSource.url_parse) {
                        url = document.getContentUrl();
                    }
                    UserActionManager.getInstance();
                    UserActionManager.recordShareAction(view.shareInfo.getArticleId(), ArticleTypeUtil.toTypeCode(source), url);
                }
            }
        } else if (view.shareInfo != null) {
            // Custom shares fall back to the app name for an empty title and to the shared
            // template text for an empty description.
            String title = StringUtils.isEmpty(view.shareInfo.getCustomTitle())
                    ? view.getContext().getResources().getString(R.string.readassistant_app)
                    : view.shareInfo.getCustomTitle();
            String description = StringUtils.isEmpty(view.shareInfo.getCustomDescription())
                    ? ShareTexts.shareMessageTemplate : view.shareInfo.getCustomDescription();
            String shareUrl = view.shareInfo.getCustomShareUrl();
            // Without a custom URL only a log line is written; no handler runs, onShareDone is not
            // called and the pending share is not cleared.
            if (StringUtils.isEmpty(shareUrl)) {
                Logger.info("ShareView", "shareBegin() | shareUrl is null");
            } else {
                WebPageContent content = new WebPageContent();
                content.setTitle(title);
                content.setUrl(shareUrl);
                content.setShowLogo(false);
                content.setDescription(description);
                // The share cache is cleared before the app logo thumbnail is saved into it. Both
                // bitmaps are recycled right after the save, so nothing later may draw from these
                // objects.
                ShareImageHelper.clearShareCache();
                Bitmap logo = BitmapFactory.decodeResource(view.getResources(), R.drawable.ra_ic_app_logo_for_share);
                Bitmap thumbnail = BitmapUtils.toThumbnail(logo);
                ShareImageHelper.saveNewsShareImage2(thumbnail);
                thumbnail.recycle();
                logo.recycle();
                // position must be a valid index into shareTargets, otherwise get throws
                // IndexOutOfBoundsException.
                ShareActivityInfo target = view.shareTargets.get(position);
                // getAdapter2 picks the platform handler for the target; when it returns null the
                // share is skipped, but onShareDone and clearPending still run.
                com.iflytek.readassistant.base.share.adapter.ShareAdapter handler = view.handlerProvider.getAdapter2(target);
                if (handler != null) {
                    if (Logger.isDebugEnabled()) {
                        Logger.info("ShareView", "onItemClick(), adapter id = '" + handler.getAdapterName() + "'");
                    }
                    handler.share(view.getContext(), content, target);
                }
                if (view.shareListener != null) {
                    view.shareListener.onShareDone();
                }
                ShareManager.getInstance().clearPending();
            }
        } else {
            // With no shareInfo the content passed in through setShareCallback is shared. Its
            // title becomes ShareTexts.appTitle for position 0, the first fixed target, and the
            // app name for every other position.
            if (view.shareCallback != null) {
                String title = position == 0 ? ShareTexts.appTitle
                        : view.getContext().getResources().getString(R.string.readassistant_app);
                view.shareCallback.setTitle(title);
            }
            // Same logo thumbnail steps as the custom path: clear the cache, save the thumbnail,
            // then recycle both bitmaps.
            ShareImageHelper.clearShareCache();
            Bitmap logo = BitmapFactory.decodeResource(view.getResources(), R.drawable.ra_ic_app_logo_for_share);
            Bitmap thumbnail = BitmapUtils.toThumbnail(logo);
            ShareImageHelper.saveNewsShareImage2(thumbnail);
            thumbnail.recycle();
            logo.recycle();
            ShareActivityInfo target = view.shareTargets.get(position);
            com.iflytek.readassistant.base.share.adapter.ShareAdapter handler = view.handlerProvider.getAdapter2(target);
            if (handler != null) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("ShareView", "onItemClick(), adapter id = '" + handler.getAdapterName() + "'");
                }
                handler.share(view.getContext(), view.shareCallback, target);
            }
            if (view.shareListener != null) {
                view.shareListener.onShareDone();
            }
            // Runs after the handler and the listener, on every pass through this branch.
            ShareManager.getInstance().clearPending();
        }
    }

    /**
     * 在主线程分享图片
     */
    final void saveShareImage(Bitmap bitmap, int position) {
        ShareView view = this;
        if (bitmap != null) {
            // A null bitmap is ignored. Otherwise ShareImageSaveTask is posted to the main thread
            // handler, so it runs later on that thread rather than inside this call.
            HandlerUtils.getMainHandler().post(new ShareImageSaveTask(view, bitmap, position));
        }
    }

    /**
     * Static forwarder to showToast on the given view.
     */
    static void showToast(ShareView view, String msg) {
        view.showToast(msg);
    }

    /**
     * 以网页形式分享
     */
    final void shareWithImage(String title, String description, Bitmap bitmap, String shareUrl,
            int position) {
        ShareView view = this;
        // An empty shareUrl only writes a log line; the bitmap is then neither recycled nor
        // shared, and onShareDone is not called.
        if (StringUtils.isEmpty(shareUrl)) {
            Logger.info("ShareView", "shareWebPage()| shareUrl is null");
        } else {
            ShareImageHelper.clearShareCache();
            // bitmap must be non-null on this path. Its thumbnail is saved to the share cache and
            // both bitmaps are recycled before the content is built, so callers must not use
            // bitmap after this call.
            Bitmap thumbnail = BitmapUtils.toThumbnail(bitmap);
            ShareImageHelper.saveNewsShareImage2(thumbnail);
            thumbnail.recycle();
            bitmap.recycle();
            // An empty title falls back to the app name.
            String shareTitle = StringUtils.isEmpty(title)
                    ? view.getContext().getResources().getString(R.string.readassistant_app) : title;
            StringUtils.isEmpty(description);
            WebPageContent content = new WebPageContent();
            content.setTitle(shareTitle);
            content.setUrl(shareUrl);
            content.setShowLogo(false);
            content.setDescription(ShareTexts.shareMessageTemplate);
            // As in shareToTarget, position must index shareTargets; a null handler skips the
            // share, but onShareDone and clearPending still run.
            ShareActivityInfo target = view.shareTargets.get(position);
            com.iflytek.readassistant.base.share.adapter.ShareAdapter handler = view.handlerProvider.getAdapter2(target);
            if (handler != null) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("ShareView", "shareWebPage(), adapter id = '" + handler.getAdapterName() + "'");
                }
                handler.share(view.getContext(), content, target);
            }
            if (view.shareListener != null) {
                view.shareListener.onShareDone();
            }
            ShareManager.getInstance().clearPending();
        }
    }

    /**
     * Static forwarder to setLoading on the given view.
     */
    static void setLoading(ShareView view, boolean isLoading) {
        view.setLoading(isLoading);
    }

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates ra_view_share into this layout itself, so the grid and loading view can be
        // found as children right after.
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_share, this);

        gridView = (GridView) findViewById(R.id.fl_share_grid_view);
        loadingView = (SmallLoadingView) findViewById(R.id.fl_share_loading_view);
        loadingView.setLoadingText("正在加载");
        loadingView.applyIconSkin();
        loadingView.applyTextSkin();
        loadingView.applyBackgroundSkin();
        // Starts with the grid shown and the loading view hidden.
        setLoading(false);

        //微信朋友圈
        List<ShareActivityInfo> shareTargetList = new ArrayList<ShareActivityInfo>();
        ShareActivityInfo shareActivityInfo = new ShareActivityInfo();
        shareActivityInfo.setAppLabel(getContext().getResources().getString(R.string.wx_app_name));
        shareActivityInfo.setLabel(getContext().getResources().getString(R.string.wx_share_to_timeline));
        shareActivityInfo.setClassName("timeline");
        shareActivityInfo.setPackageName("com.tencent.mm");
        shareActivityInfo.setIntentType("text/plain");
        shareActivityInfo.setIcon(getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_wx_timeline));
        shareTargetList.add(shareActivityInfo);
        //微信好友
        shareActivityInfo = new ShareActivityInfo();
        shareActivityInfo.setAppLabel(getContext().getResources().getString(R.string.wx_app_name));
        shareActivityInfo.setLabel(getContext().getResources().getString(R.string.wx_share_to_friend));
        shareActivityInfo.setClassName("friend");
        shareActivityInfo.setPackageName("com.tencent.mm");
        shareActivityInfo.setIntentType("text/plain");
        shareActivityInfo.setIcon((getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_wx_friend)));
        shareTargetList.add(shareActivityInfo);
        //新浪微博
        shareActivityInfo = new ShareActivityInfo();
        shareActivityInfo.setAppLabel(getContext().getResources().getString(R.string.share_to_weibo));
        shareActivityInfo.setLabel(getContext().getResources().getString(R.string.share_to_weibo));
        shareActivityInfo.setClassName("weibo");
        shareActivityInfo.setPackageName("com.sina.weibo");
        shareActivityInfo.setIntentType("text/plain");
        shareActivityInfo.setIcon((getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_wb)));
        shareTargetList.add(shareActivityInfo);
        //QQ好友
        shareActivityInfo = new ShareActivityInfo();
        shareActivityInfo.setAppLabel(getContext().getResources().getString(R.string.share_to_qq_friend));
        shareActivityInfo.setLabel(getContext().getResources().getString(R.string.share_to_qq_friend));
        shareActivityInfo.setClassName("friend");
        shareActivityInfo.setPackageName("com.tencent.mobileqq");
        shareActivityInfo.setIntentType("text/plain");
        shareActivityInfo.setIcon(getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_qq_friend));
        shareTargetList.add(shareActivityInfo);
        //QQ空间
        shareActivityInfo = new ShareActivityInfo();
        shareActivityInfo.setAppLabel(getContext().getResources().getString(R.string.share_to_qq_friend));
        shareActivityInfo.setLabel(getContext().getResources().getString(R.string.share_to_qzone));
        shareActivityInfo.setClassName("qzone");
        shareActivityInfo.setPackageName("com.tencent.mobileqq");
        shareActivityInfo.setIntentType("text/plain");
        shareActivityInfo.setIcon(getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_qq_qzone));
        shareTargetList.add(shareActivityInfo);
        //查询系统中可分享text/plain的应用
        List<ShareActivityInfo> finalShareTargetList = ShareActivityResolver.queryShareActivities(getContext(), "text/plain");
        shareTargets.addAll(shareTargetList);
        if(!CollectionUtils.isCollectionEmpty(finalShareTargetList)){
            shareTargets.addAll(finalShareTargetList);
        }

        adapter = new ShareAdapter();
        // The adapter holds this same list, so a grid position and a shareTargets index always
        // name the same target.
        adapter.setItems(shareTargets);
        gridView.setAdapter(adapter);

    }

    /**
     * 由上个页面传过来的用于分享的内容
     */
    public final void setShareCallback(AbsShareContent listener){
        shareCallback=listener;
        // The grid gets its item click listener only here, so until this is called it has none;
        // each call installs a new ShareItemClickListener.
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }
    /**
     * 判断是否绑定过手机号
     */
    final boolean checkPhoneBound() {
        // 检查是否绑定过手机
        if (shareInfo != null && shareInfo.getDocumentSource() == ArticleSource.user_edit) {
            // Only user-edited articles are checked, and a null user info passes the check. A user
            // whose phone is empty gets the bind-phone dialog and the method returns false.
            UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
            if (userInfo != null && TextUtils.isEmpty(userInfo.getPhone())) {
                String tip = String.format(getResources().getString(R.string.bind_phone_hint),
                        getResources().getString(R.string.readassistant_app));
                // The context must be an Activity, otherwise this cast throws ClassCastException.
                LoginGuard.showBindPhoneDialog((Activity) getContext(), tip);
                return false;
            }
        }
        return true;
    }

    /**
     * 弹出提示信息
     */
    final void showToast(String msg){
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置加载loading
     */
    final void setLoading(boolean isLoading){
        // Does nothing until both views exist; otherwise the grid and loading view are swapped so
        // exactly one of them is visible.
        if(loadingView!=null && gridView!=null){
            gridView.setVisibility(isLoading?View.GONE:View.VISIBLE);
            loadingView.setVisibility(isLoading?View.VISIBLE:View.GONE);
        }
    }

    /**
     * 设置点击的时候对应的分享内容
     */
    public final void setShareInfo(ShareArticleInfo info){
        // Decides which path shareToTarget takes; null selects the path that shares the content
        // given through setShareCallback.
        shareInfo=info;
    }


    public final void setShareListener(ShareActionCallback listener){
        shareListener=listener;
    }

    /**
     * 设置不能分享
     */
    public final void disableShare(){
        shareEnabled=false;
    }

}
