/*
 * Bookshelf screen of local novel files. bindContentView binds the layout, wires the import entry,
 * the search button and the novel mall button, and builds the list stack. The list runs from
 * FileDocGridView through FileDocAdapter for item views and a ContentListController, which
 * FileDocPresenter drives once it is attached to this fragment as its FileDocView. The presenter
 * switches between the empty and content states through showEmptyState and showContent. Feature
 * switches may hide the search button, putting a plain title in its place, and may hide the novel
 * mall button.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.search.HotSearchKeywordManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.feature.FeatureSwitchManager;
import com.iflytek.readassistant.ui.feature.GuideScene;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;
import com.iflytek.readassistant.ui.main.document.articledoc.view.FileGuideLineView;
import com.iflytek.readassistant.ui.main.document.common.DocumentActionEntryView;
import com.iflytek.readassistant.ui.main.document.filedoc.presenter.FileDocPresenter;
import com.iflytek.readassistant.ui.main.document.filedoc.presenter.FileDocView;
import com.iflytek.readassistant.ui.main.document.filedoc.view.FileDocGridView;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * 本地文章文件列表
 *
 */

public final class FileDocFragment extends BaseEventFragment implements FileDocView {

    /**
     * 本地内容列表
     */
    FileDocGridView gridView;

    /**
     * Presenter
     */
    FileDocPresenter presenter;

    /**
     * The controller handed to the presenter; its view is the grid and its category is null.
     */
    private ContentListController<Object, NovelItem> mContentList;

    /**
     * 适配器
     */
    private FileDocAdapter adapter;

    /**
     * 内容为空时的提示
     */
    private View emptyView;

    /**
     * 添加文件View
     */
    private DocumentActionEntryView entryView;

    /**
     * 本地文章项目引导线
     */
    private FileGuideLineView guideLineView;

    /**
     * 书城View
     */
    private View novelShopView;

    /**
     * 顶部标题行
     */
    private LinearLayout titlePart;

    /**
     * 搜索按钮
     */
    private LinearLayout searchButton;

    /**
     * 搜索文字
     */
    private TextView searchHintView;

    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_file_doc_list;
    }

    @Override
    public final void bindContentView(View contentView) {
        // Assigned first because ViewProvider reads gridView whenever the adapter refreshes its
        // items.
        gridView = (FileDocGridView) contentView.findViewById(R.id.file_doc_grid_view);
        emptyView = contentView.findViewById(R.id.ra_file_doc_list_empty_view);
        //获取view
        entryView = (DocumentActionEntryView) contentView.findViewById(R.id.file_doc_entry_view);
        entryView.setDefaultIcon();
        entryView.setTitle("导入本地文件");
        entryView.setOnClickListener(new ImportClickListener(this));
        //搜索按钮
        searchButton = (LinearLayout) contentView.findViewById(R.id.article_home_search_btn);
        //搜索框提示文字
        searchHintView = (TextView) contentView.findViewById(R.id.article_home_search_hint_textview);
        //获取搜索框提示--最热搜索词
        String hotHint = HotSearchKeywordManager.getInstance().getHotWord();
        // Without a hot word the default hint resource is shown, while SearchClickListener still
        // receives null as its keyword.
        searchHintView.setText(hotHint == null ? getResources().getString(R.string.search_hint_text) : hotHint);
        searchButton.setOnClickListener(new SearchClickListener(this, hotHint));
        novelShopView = contentView.findViewById(R.id.novel_shop);
        novelShopView.setOnClickListener(new NovelMallClickListener(this));
        //顶部标题部分
        titlePart = (LinearLayout) contentView.findViewById(R.id.article_home_title_part);
        // When the search scene switch is on, the search button disappears and a centred 17 sp
        // title is added to the title row.
        if (FeatureSwitchManager.getInstance().isEnabled(GuideScene.SEARCH)) {
            searchButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            TextView titleView = new TextView(getContext());
            titleView.setText("听书");
            titleView.setTextSize(17);
            titleView.setGravity(Gravity.CENTER);
            SkinHelper.createBuilder(titleView)
                    .addAttr("textColor", R.color.color_white_text)
                    .apply(false);
            titlePart.addView(titleView, params);
        }
        // The novel mall button is hidden when the novel mall scene switch is on.
        if (FeatureSwitchManager.getInstance().isEnabled(GuideScene.NOVEL_MALL)) {
            novelShopView.setVisibility(View.GONE);
        }
        guideLineView = (FileGuideLineView) contentView.findViewById(R.id.file_doc_guideline_line_view);
        guideLineView.setGuideText("我的书架");
        //初始化适配器
        adapter = new FileDocAdapter(getActivity());

        // Must be set before any refreshItems call, which does nothing without a provider.
        adapter.setViewProvider(new ViewProvider(this));
        gridView.setPresenter(adapter);
        //初始化内容列表
        mContentList = new ContentListController<>();
        mContentList.setView(gridView);
        mContentList.setCategory(null);
        //显示背景图片
        gridView.showBackground();
        //presenter与界面的关联
        presenter = new FileDocPresenter(getContext());
        // The presenter gets this fragment as its view before it receives the content list.
        presenter.attachView(this);
        presenter.bindContentList(mContentList);
        // Supplies the long-press dialog's items and its click callback; without the item provider
        // a long press opens nothing.
        adapter.setItemProvider(new FileDocItemProvider(this));
        adapter.setDialog(new DeleteItemClickListener(this));
        // Runs last so the title view added above is skinned along with the rest of the tree.
        SkinManager.getInstance().applyToView(contentView, true);
    }

    @Override
    public void showEmptyState() {
        // The empty state hides both the guide line and the grid and shows only the empty view;
        // showContent reverses all three.
        guideLineView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        guideLineView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String string) {
        UiUtils.showToast(getContext(), string);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before bindContentView has assigned these
        // fields.
        if (presenter != null) {
            presenter.release();
        }
        if (gridView != null) {
            gridView.destroy();
        }
    }
}
