/*
 * Screen that searches the locally stored novels for a word passed in the starting intent.
 * onCreate rejects a missing intent or an empty word, wires the header, the search box and the
 * grid adapter, and then runs loadSearchResults. loadSearchResults queries the novel list
 * controller and switches between the result grid and an empty-result view. Later searches come
 * from the search button or from the box's search action; both end in ActivityClickListener
 * updating searchWords and calling loadSearchResults again.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.search.ContentSearchBoxView;
import com.iflytek.readassistant.ui.search.ContentSearchListener;

import java.util.List;

/**
 * 搜索本地小说界面。
 */

public class SearchLocalNovelActivity extends BaseActivity {
    /**
     * 搜索词
     */
    String searchWords = null;

    /**
     * 回退按钮
     */
    private View backButton;

    /**
     * 搜索按钮
     */
    View searchButton;

    /**
     * 搜索框
     */
    ContentSearchBoxView searchBox;

    /**
     * 内容展示区域（即搜索成功的小说列表）
     */
    private LinearLayout contentPart;

    /**
     * 空白视图。当无搜索结果时，展示该视图
     */
    private ErrorView errorView;

    /**
     * 搜索结果列表
     */
    private GridView gridView;

    /**
     * 适配器。
     */
    private LocalNovelSearchAdapter adapter;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_local_novel);


        Intent intent = getIntent();
        // prepared stays true only when there is an intent and its search word is non-empty;
        // otherwise the activity toasts, finishes and returns before any view lookup.
        boolean prepared = true;
        if (intent == null) {
            prepared = false;
        }

        if(prepared) {
            searchWords = intent.getStringExtra("EXTRA_SEARCH_WORDS");
            prepared = !CommonUtils.isCharSequenceEmpty(searchWords);
        }

        if(!prepared) {
            showToast("数据解析失败");
            finish();
            return;
        }

        {
            //get layout view
            backButton = findViewById(R.id.imgview_back_btn);
            // The listener classes in this package read searchButton, searchBox and searchWords
            // directly, which is why those fields are package-private.
            searchButton = findViewById(R.id.btn_search);
            searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);
            contentPart = (LinearLayout) findViewById(R.id.search_local_novel_content_part);
            errorView = (ErrorView) findViewById(R.id.search_local_novel_error_view);
            gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);

            //prepare gridView
            adapter = new LocalNovelSearchAdapter(this);
            adapter.setResultListener(new ActivityResultListener(this));
            gridView.setAdapter(adapter);

            //set listener
            backButton.setOnClickListener(clickListener);
            searchButton.setOnClickListener(clickListener);

            // The box is prefilled with the incoming word and set unfocused before the first
            // search runs.
            searchBox.setInputText(searchWords);
            searchBox.setSearchHint("搜索本地小说");
            searchBox.switchFocus(false);
            searchBox.setSearchListener(searchBoxCallback);
        }

        loadSearchResults();
    }

    /**
     * 调用搜索逻辑
     */
    final void loadSearchResults() {
        // searchWords is the only input: onCreate and the search button both set it before calling
        // here.
        List<NovelItem> result = NovelListController.getInstance().searchNovels(searchWords);

        // With no result, the grid area is hidden and the error view shows its empty-result text
        // with no retry click handler; the adapter still receives the result in both branches.
        if (CommonUtils.isCollectionEmpty(result)) {
            contentPart.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);

            errorView.showError((View.OnClickListener) null);
            errorView.setErrorText("暂无搜索结果");

        } else {
            contentPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        adapter.replaceAll(result);
    }

    // click 事件入口
    private View.OnClickListener clickListener = new ActivityClickListener(this);
    // 搜索框点击监听回调
    private ContentSearchListener searchBoxCallback = new SearchBoxCallback(this);

}
