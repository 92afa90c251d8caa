/*
 * Screen where the user types text or pastes a link and has it read aloud as a document. The add
 * and play buttons both lead to analysisInputContent. Input shaped like a URL with no Chinese
 * characters goes to web analysis, whose result comes back through main-thread runnables into
 * handleWebAnalysis; any other text becomes metadata directly. Both paths end in playArticle. It
 * either adds a new document or, when editing an existing item with shouldAutoPlay set, rewrites
 * that item after a delay. The static shouldAutoPlay flag is set by the button listeners before
 * analysis. A closable hint banner keeps its visibility in settings.
 */
package com.iflytek.readassistant.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisWrapper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleEditActivity extends BaseActivity {

    /**
     * 用于保存文档
     */
    DocumentHandler documentManager;

    /**
     * 网页解析
     */
    WebAnalysisWrapper analysisManager;

    /**
     * 标题栏
     */
    private PageTitleView titleView;

    /**
     * 输入框
     */
    EditText contentEditText;
    // 添加/编辑
    private TextView addButton;
    // 播放按钮
    private TextView playButton;

    /**
     * 提示loading框
     */
    private SmallLoadingView loadingView;

    /**
     * 提示框
     */
    LinearLayout hintLayout;

    private ImageView hintCloseButton;

    /**
     * 编辑的文档
     */
    DocumentItem articleItem;

    /**
     * True only when the intent carried an item to edit. Together with shouldAutoPlay it sends
     * playArticle down the delayed modify path instead of adding a new document.
     */
    private boolean hasArticleItem = false;

    // 当前编辑的文档所在的分组ID
    private String documentSetId;

    /**
     * Static so the click listener and login callback can set it before analysis runs: true from
     * the add button, false from the play button. Being static it is shared by every instance and
     * keeps its last value between screens.
     */
    static boolean shouldAutoPlay = false;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * One listener serves the add, play, hint and hint-close views and dispatches on view id.
     */
    private View.OnClickListener clickListener = new EditClickListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_article_edit);

        titleView = (PageTitleView) findViewById(R.id.page_title_view_article_edit);
        titleView.setMiddleText("输入文字或复制链接即可听")
                .setMiddleTextSize(17.0F)
                .setRightTextVisible(true)
                .showLeftText()
                .setLeftImageClickListener(new ExitClickListener(this))
                .setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0));

        contentEditText = (EditText) findViewById(R.id.edttext_edit_article_content);

        addButton = (TextView) findViewById(R.id.edttext_edit_add_btn);
        playButton = (TextView) findViewById(R.id.edttext_edit_play_btn);

        addButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        loadingView = (SmallLoadingView) findViewById(R.id.edttext_edit_loading_view);
        loadingView.setLoadingText("正在合成内容");

        hintLayout = (LinearLayout) findViewById(R.id.edttext_edit_hint_item_part);
        hintCloseButton = (ImageView) findViewById(R.id.edttext_edit_hint_item_close_btn);
        hintLayout.setOnClickListener(clickListener);
        hintCloseButton.setOnClickListener(clickListener);

        // Seeds the hint flag to true on first launch, so the banner shows until the user closes
        // it; the close button writes false and this seed never overwrites it.
        if (!SettingsStore.get("FLYSETTING").contains("com.iflytek.readassistant.lazyreader.KEY_SHOW_EDIT_HINT_ITEM")) {
            SettingsStore.get("FLYSETTING").putBoolean("com.iflytek.readassistant.lazyreader.KEY_SHOW_EDIT_HINT_ITEM", true);
        }
        boolean showHintItem = SettingsStore.get("FLYSETTING").getBoolean("com.iflytek.readassistant.lazyreader.KEY_SHOW_EDIT_HINT_ITEM");
        hintLayout.setVisibility(showHintItem ? View.VISIBLE : View.GONE);

        // hasIntent only records whether getIntent returned non-null. Without an intent the screen
        // shows an error toast and finishes before the managers below are created.
        boolean hasIntent = false;
        Intent intent = getIntent();
        if (intent != null) {
            hasIntent = true;
            // A missing item means a new article, so the input takes focus. Otherwise the item's
            // title and content prefill the screen, and hasArticleItem switches playArticle to the
            // modify path.
            articleItem = (DocumentItem) intent.getSerializableExtra("EXTRA_ARTICLE_EDIT_ITEM");
            if (articleItem == null) {
                // 新加
                // 弹开软键盘
                contentEditText.requestFocus();

            } else {
                // 编辑
                documentSetId = intent.getStringExtra("EXTRA_DOCUMENT_SET_ID");
                hasArticleItem = true;
                titleView.setMiddleText(articleItem.getTitle());
                contentEditText.setText(articleItem.getContent());
            }
        }

        if (!hasIntent) {
            showToast("参数错误");
            finish();
        } else {
            // Web analysis and document storage are created only on this branch, after the intent
            // check.
            analysisManager = new WebAnalysisWrapper();
            documentManager = DocumentHandler.getInstance();

            reportPage("textInput_onCreate");
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed only when confirmExit showed its dialog, which needs non-empty input.
        // Empty input falls through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && confirmExit()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 处理网页解析结果
     */
    void handleWebAnalysis(WebAnalysisInfo result) {
        // Loading is hidden before the null check, so every outcome clears it, including a missing
        // result or article info.
        Logger.log("ArticleEditActivity", "handleWebAnalysis() = " + result);
        showLoading(false);
        if (result == null
                || result.getArticleInfo() == null) {
            showToast("返回值为空");
            return;
        }
        ArticleInfo info = result.getArticleInfo();
        boolean urlParseNotEmpty = !StringUtils.isEmpty(info.getContentUrl());
        // 文章链接不为空，是网页地址的文章
        MetaData meta;
        // A non-empty content URL makes URL-parse metadata tagged url_parse. Without one, plain
        // text metadata is built from the title and content and tagged user_edit.
        if (urlParseNotEmpty) {
            meta = MetaDataUtils.generateMetaData2(info, ArticleMeta.URL_PARSE);
        } else {
            meta = MetaDataUtils.fromText(info.getTitle(), info.getContent(), 0.0);
        }
        playArticle(meta, urlParseNotEmpty ? ArticleSource.url_parse : ArticleSource.user_edit);
    }

    void analysisInputContent() {
        // Input that is empty before or after trimming is rejected with the same prompt; for
        // example, three spaces trim to nothing. The trimmed text is what gets analysed and sent
        // with the analytics event.
        final String originContent = contentEditText.getText().toString();

        if (CommonUtils.isCharSequenceEmpty(originContent)) {
            showToast("请输入文章内容");
            return;
        }
        final String analysisContent = originContent.trim();

        if (CommonUtils.isCharSequenceEmpty(analysisContent)) {
            showToast("请输入文章内容");
            return;
        }
        HashMap<String,String> mapKey = new HashMap<>();
        mapKey.put("textInput_read_click",analysisContent);

        UMengStatsHelper.getInstance();
        UMengStatsHelper.recordEventValue(getApplicationContext(),"textInput_read_click",mapKey);

        //检测是否包含汉字
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]");
        Matcher matcher = pattern.matcher(analysisContent);
        // Any character in the range U+4E00 to U+9FBF counts as Chinese; find() stops at the first
        // one.
        boolean boolContainChinese = matcher.find();
        // Web analysis runs only when the text matches the URL-like pattern and contains no
        // Chinese character. A Chinese sentence that includes a link therefore goes to direct
        // synthesis.
        if (StringUtils.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?", analysisContent)
                && !boolContainChinese) {
            Logger.log("ArticleEditActivity", "analysisInputContent() | webanalysis");
            String url = analysisContent;
            if (!analysisContent.startsWith("http://")
                    && !analysisContent.startsWith("https://")) {
                url = "http://" + analysisContent;
            }
            // 网页解析
            showLoading(true);
            // The loading view stays up until handleWebAnalysis or handleWebAnalysisError hides it
            // on the main thread.
            analysisManager.getWebAnalysisResult(url,
                    new AnalysisResultListener(this));
        } else {
            // 直接合成
            Logger.log("ArticleEditActivity", "analysisInputContent() | is not URL");
            // For plain text the title comes from the content itself, and the article is played or
            // saved at once without showing the loading view.
            String title = CommonUtils.extractTitle(analysisContent);
            MetaData meta = MetaDataUtils.fromText(title, analysisContent, 0.0);
            playArticle(meta, ArticleSource.user_edit);
        }
    }

    void handleWebAnalysisError() {
        showLoading(false);
        // 错误提示
        showToast("暂不支持该网页的朗读");
    }

    final void playArticle(MetaData article, ArticleSource articleSource) {
        // One save callback serves both paths. When the document is reported selected, it shows a
        // toast, files the item into the current category and closes the screen.
        DocumentSaveListener saveListener = new DocumentSaveListener(this);
        // 编辑已有文档且只添加时，延迟修改原文档
        if (hasArticleItem && shouldAutoPlay) {
            DocumentBroadcastController player = DocumentBroadcastController.getInstance();
            MainHandler.getMainHandler().postDelayed(new PlaybackStartRunnable(this, article, articleSource, saveListener, player), 200L);
        } else {
            // New documents, and edits started from the play button, are added here.
            // shouldAutoPlay true adds with noPlay, false plays in the foreground, and the flag is
            // also passed on as an argument.
            documentManager.addDocument(article,
                    shouldAutoPlay ? PlayMode.noPlay : PlayMode.playForeground,
                    articleSource, true, shouldAutoPlay, true, saveListener);
        }
    }

    private void showLoading(boolean show) {
        // The null check lets this be called even when the view was never bound.
        if (loadingView != null) {
            if (show) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showStateLayout();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 确认退出提醒
     */
    final boolean confirmExit() {
        // Returns true only when the dialog was shown, which happens for any input that
        // isCharSequenceEmpty does not treat as empty. The dialog's dismiss callback finishes the
        // activity, so callers finish it themselves only on false.
        boolean showed = false;
        final String text = contentEditText.getText().toString();
        if (!CommonUtils.isCharSequenceEmpty(text)) {
            new ConfirmDialogBuilder()
                    .setTitle("当前有内容正在编辑，确定退出么？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .setCancelable(false)
                    .setDismissCallback(new ExitDialogListener(this))
                    .show(this);
            showed = true;
        }
        return showed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
