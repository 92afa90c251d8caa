/*
 * Shows one novel's cover, title, author and description, with buttons to add it to the shelf or
 * read it now. onCreate takes a NovelItem from an intent extra and swaps in the stored copy when
 * NovelListController already holds the same id. If the extra is missing, the activity closes with
 * a toast. The shelf button reflects whether the controller holds the novel; it is refreshed at
 * start and on each FlagState event while the activity is registered on the NOVEL_DETAIL channel.
 * Both buttons share NovelDetailClickListener.
 */
package com.iflytek.readassistant.ui.novel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.lib.thread.HandlerHolder;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.book.filter.FlagState;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.document.ArticleEditWaitDialog;

/**
 * 小说详情页界面
 */
public class NovelDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView authorText;
    private TextView descText;

    private ImageView coverImage;
    TextView coverTitleText;

    private TextView shelfButton;
    private View readButton;

    NovelItem novel;
    /**
     * Set to false when readImmediately begins a chapter fetch, and to true by
     * markFetchingChapters.
     */
    boolean fetchingChapters = false;

    private View.OnClickListener clickListener = new NovelDetailClickListener(this);

    /**
     * 加入书架后在主线程回调
     */
    static void addToShelf(NovelDetailActivity activity) {
        // Adds the novel to the controller, then posts NovelDetailRunnable to the HandlerHolder
        // handler, so that work runs in a later turn of that handler's looper rather than inside
        // this call.
        NovelListController.getInstance().addNovel(activity.novel);
        HandlerHolder.getHandler().post(new NovelDetailRunnable(activity));
    }

    /**
     * 加入书架并获取章节，获取期间显示加载框
     */
    static void readImmediately(NovelDetailActivity activity) {
        // The novel is stored before analysis starts. The wait dialog with its cancel listener,
        // and the analyzer itself, are handed to ChapterResolveCallback, which receives the result
        // of startAnalysis.
        NovelListController.getInstance().addNovel(activity.novel);
        activity.fetchingChapters = false;
        ArticleEditWaitDialog dialog = new ArticleEditWaitDialog(activity);
        dialog.setMainHint("正在获取文章章节");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new NovelDetailCancelListener(activity));
        ChapterAnalyzer fetcher = ChapterAnalyzer.create(activity.novel);
        fetcher.startAnalysis(new ChapterResolveCallback(activity, dialog, fetcher));
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean markFetchingChapters(NovelDetailActivity activity) {
        activity.fetchingChapters = true;
        return true;
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_novel_detail);

        boolean validParam = false;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent, a missing extra or a null item each leave validParam false.
            novel = (NovelItem) intent.getSerializableExtra("EXTRA_NOVEL_ITEM");
            if (novel != null) {
                validParam = true;

                ServerNovelInfo serverNovelInfo = NovelUtils.toNovelInfo(novel);
                if (serverNovelInfo != null) {
                    // The click action is recorded only when the item converts to server novel
                    // info.
                    UserActionManager.getInstance().recordClickNovelAction(serverNovelInfo.getNovelId());
                }

            }
        }

        if (!validParam) {
            // finish only schedules closing, so the toast still shows; the return skips the rest
            // of setup, which needs novel.
            finish();
            showToast("小说信息为空");
            return;
        }

        //绑定数据
        NovelItem item = NovelListController.getInstance().getNovel(novel.getNovelId());
        // When the novel is already on the shelf, the stored item replaces the one from the
        // intent, and the rest of the screen uses it.
        if (item != null) {
            this.novel = item;
        }

        PageTitleView pageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
        pageTitleView.setMiddleTextSize(17.0F)
                .setMiddleText("详情")
                .setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0));

        coverImage = (ImageView) findViewById(R.id.imgview_novel_cover);
        titleText = (TextView) findViewById(R.id.txtview_novel_title);
        authorText = (TextView) findViewById(R.id.txtview_novel_author);
        descText = (TextView) findViewById(R.id.txtview_novel_desc);

        shelfButton = (TextView) findViewById(R.id.btn_add_to_shelf);
        readButton = findViewById(R.id.btn_read_immediately);
        coverTitleText = (TextView) findViewById(R.id.novel_search_item_cover_pic_title);

        shelfButton.setOnClickListener(clickListener);
        readButton.setOnClickListener(clickListener);

        // The default cover serves as both the placeholder and the error image, and
        // CoverLoadListener receives the load result.
        RequestManagerWrapper.wrap(Glide.with(this))
                .load(novel.getCoverUrl())
                .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                .error(R.drawable.ra_ic_state_mainpage_novel_default)
                .listener(new CoverLoadListener(this))
                .into(coverImage);

        titleText.setText(novel.getTitle());

        String author = novel.getAuthor();
        if (TextUtils.isEmpty(author)) {
            author = "佚名";
        }
        authorText.setText(author);

        descText.setText(novel.getDesc());
        updateShelfButton();

        // Registration is skipped if already present. onEventMainThread depends on it to refresh
        // the shelf button, and onDestroy removes it.
        EventBusRegistry.registerIfAbsent(this, EventChannel.NOVEL_DETAIL);

        ServerNovelInfo serverNovelInfo = NovelUtils.toNovelInfo(novel);
        if (serverNovelInfo != null) {
            // Sent only when the item converts to server novel info, because the book id comes
            // from it.
            DataStatisticsHelper.recordOpEventWithBuilder("FT14012",
                    EventExtraBuilder.create()
                            .setExtra("d_title", novel.getTitle())//作品名称
                            .setExtra("bookid", serverNovelInfo.getNovelId()));//作品bookid
        }

    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FlagState event) {
        updateShelfButton();
    }

    private void updateShelfButton() {
        // A novel counts as shelved when the controller finds its id, and the button is then
        // disabled.
        boolean interest = NovelListController.getInstance().getNovel(novel.getNovelId()) != null;
        shelfButton.setText(interest ? "已在书架" : "加入书架");
        shelfButton.setEnabled(!interest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.NOVEL_DETAIL);
    }
}
