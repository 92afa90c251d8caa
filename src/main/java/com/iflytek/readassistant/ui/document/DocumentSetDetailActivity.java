/*
 * Shows the contents of one document set. onCreate reads the set id from the intent and looks the
 * set up; if the intent or the set is missing, it shows a toast and finishes. Otherwise it wires
 * the title view, the scroll listener, the more button, the adapter, the list presenter and the
 * DocumentSetDetailPresenter, which receives the set, this view and the list presenter. onDestroy
 * detaches the helper and destroys the list view, checking both for null because onCreate can
 * finish before creating them. helper, titleView and documentSet are package-private so the
 * listeners can reach them.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.document.articledoc.ArticleDocAdapter;
import com.iflytek.readassistant.ui.main.document.articledoc.presenter.ArticleDocListPresenter;
import com.iflytek.readassistant.ui.main.document.articledoc.presenter.DocumentSetDetailPresenter;
import com.iflytek.readassistant.ui.main.document.articledoc.presenter.DocumentSetDetailView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocListView;

import java.util.List;

/**
 * 列表详情页面
 */
public class DocumentSetDetailActivity extends BaseActivity
        implements DocumentSetDetailView {

    /**
     * Replaced nowhere, but the rename listener reads it to pass on a renamed set.
     */
    DocumentSetDetailPresenter helper;

    private ArticleDocListView<Object> listView;
    SimpleImmerseTitleView titleView;

    /**
     * Overwritten by the rename listener, so the more button always opens the latest set.
     */
    DocumentSet documentSet;
    private ArticleDocAdapter<Object> adapter;
    private ArticleDocListPresenter presenter;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_document_set_detail);
        // Both a missing intent and an unknown id lead to the same toast-and-finish path.
        boolean dataValid = true;
        Intent intent = getIntent();
        if (intent == null) {
            dataValid = false;
        }
        else {
            String documentSetId = intent.getStringExtra("EXTRA_DOCUMENT_SET_ID");
            documentSet = DocumentListController.getInstance().getCategoryById(documentSetId);
            if (documentSet == null) {
                dataValid = false;
            }
        }

        if (!dataValid) {
            showToast("参数错误");
            finish();
            // Returning here skips every field setup below, which is why onDestroy guards against
            // null.
            return;
        }


        listView = (ArticleDocListView) findViewById(R.id.document_set_list_view);

        titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
        titleView.setTitle(documentSet.getName());

        // 右侧按钮
        titleView.applyRightBtnSkin();
        // 标题字体
        titleView.applyTitleSkin();

        // Scrolling feeds the list offset to the title view through DetailScrollListener.
        listView.getListView().setOnScrollListener(new DetailScrollListener(this));
        titleView.setRightBtnClickListener(new DocumentSetMoreClickListener(this));

        adapter = new ArticleDocAdapter<>(this);
        adapter.setDocumentSet(documentSet);

        // The list and the adapter refer to each other: the adapter asks the list for visible
        // items, and the list uses the adapter as its presenter.
        adapter.setVisibleItemProvider(listView);
        listView.setPresenter(adapter);

        presenter = new ArticleDocListPresenter();
        presenter.setView(listView);
        // The list presenter is given no category and has loading and refreshing turned off before
        // showList runs.
        presenter.setCategory((Object) null);
        presenter.setLoadingEnabled(false);
        presenter.setRefreshing(false);
        presenter.showList();


        helper = new DocumentSetDetailPresenter(this);
        helper.setDocumentSet(documentSet);
        // The helper receives the set, this view and the list presenter in that order, and is
        // detached again in onDestroy.
        helper.attachView(this);
        helper.attachListPresenter(presenter);

        List<DocumentItem> items = DocumentListController.getInstance().queryBySet(documentSet);
        if (items != null) {
            int c = items.size();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.detach();
        }
        if (listView != null) {
            listView.destroy();
        }
    }

    @Override
    public final ArticleDocListView<Object> getListView() {
        return listView;
    }

    @Override
    public final void showMessage(String msg) {
        // Messages from the helper are shown as the page title.
        titleView.setTitle(msg);
    }

    /**
     * Errors and loading state have no display on this page.
     */
    @Override
    public final void showError(String msg) {

    }


    @Override
    public final void hideLoading() {

    }

}
