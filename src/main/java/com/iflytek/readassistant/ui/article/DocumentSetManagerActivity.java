/*
 * Lets the user select, delete and drag-reorder document sets. onCreate fills the list from
 * getCategoryOptions(true), and isAllSelected and updateButtons both assume that two of its
 * entries are system categories outside the selection. The delete button hands a snapshot of the
 * selection to DocumentSetDeleteDialog through a DeleteActionHandler. The static helpers change
 * the data and post EventHomeReset. A DocumentChangeEvent reloads the list and carries the
 * selection across by set id.
 */
package com.iflytek.readassistant.ui.article;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.document.event.EventHomeReset;
import com.iflytek.skin.manager.SkinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentSetManagerActivity extends BaseActivity implements View.OnClickListener {

    private PageTitleView titleView;
    private RecyclerView recyclerView;
    DocumentSetAdapter adapter;
    private View actionPart;
    private TextView deleteButton;
    private ErrorView errorView;

    List<DocumentSet> documentSets;
    HashMap<DocumentSet, Boolean> selectedMap = new HashMap<>();

    List<Long> sortedIds = new ArrayList<>();

    /**
     * Built by the field initialiser with this activity, and it has no effect until onCreate
     * attaches it to the list.
     */
    private ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DocumentSetDragCallback(this));

    // 删除所选分类并通知首页刷新
    static void deleteDocumentSets(DocumentSetManagerActivity activity, List list) {
        if (!CommonUtils.isCollectionEmpty(list)) {
            DocumentListController.getInstance().deleteBySets(list);
            EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(new EventHomeReset());
            if (list.size() == activity.adapter.getItemCount()) {
                DefaultUmengEventHelper.recordEvent("batchDelete_delete_all");
            }
            DefaultUmengEventHelper.recordEvent("batchDelete_delete");
        }
    }

    // 删除所选分类及其中的文章并通知首页刷新
    static void deleteDocumentSetsWithArticles(List list) {
        if (!CommonUtils.isCollectionEmpty(list)) {
            DocumentListController.getInstance().refreshBySets(list);
            EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(new EventHomeReset());
        }
    }

    /**
     * Saves each set through updateCategory, then posts a single EventHomeReset after the loop.
     * Every element must be a DocumentSet, or the cast throws ClassCastException.
     */
    static void updateDocumentSets(List list) {
        if (!CommonUtils.isCollectionEmpty(list)) {
            for (Object set : list) {
                DocumentListController.getInstance().updateCategory((DocumentSet) set);
            }
            EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(new EventHomeReset());
        }
    }

    // 判断是否为系统分类（category_all / category_none）
    static boolean isDefaultDocumentSet(String categoryId) {
        // A null or empty id returns false before equals is called, so the check never throws.
        return !CommonUtils.isCharSequenceEmpty(categoryId)
                && (categoryId.equals("category_all") || categoryId.equals("category_none"));
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final boolean isSpeechEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_document_set_manager);

        // 设置标题栏
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        int px = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setMarginLeftRight(px, px).setMiddleTextSize(17).setMiddleText("分类管理").setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_main).setRightTextSize(17)
                .setRightTextClickListener(new SelectAllClickListener(this));

        //设置并填充内容布局
        recyclerView = (RecyclerView) findViewById(R.id.ra_document_set_delete_list_view);
        adapter = new DocumentSetAdapter(this);
        recyclerView.setAdapter(adapter);

        actionPart = (View) findViewById(R.id.layout_action_part);
        deleteButton = (TextView) findViewById(R.id.ra_document_set_delete_btn);
        errorView = (ErrorView) findViewById(R.id.ra_document_set_delete_error_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DocumentSetManagerActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        itemTouchHelper.attachToRecyclerView(recyclerView);

        SkinHelper.createBuilder(recyclerView).addAttr("linearItemDecoration", R.color.ra_color_divider_light).apply(false);
        deleteButton.setOnClickListener(this);

        // A null result becomes an empty list. An empty list shows the empty-state view in place
        // of the list and the action bar.
        documentSets = ArticleDataHelper.getCategoryOptions(true);
        if (documentSets == null) {
            documentSets = new ArrayList<>();
        }

        if (CommonUtils.isCollectionEmpty(documentSets)) {
            recyclerView.setVisibility(View.GONE);
            actionPart.setVisibility(View.GONE);
            errorView.setEmptyErrorText().showError(null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            actionPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }

        // Must follow the view lookups, since it writes to titleView and deleteButton.
        updateButtons();

        // Registration delivers DocumentChangeEvent to onEventMainThread until onDestroy
        // unregisters.
        EventBusRegistry.register(this, EventChannel.DOCUMENT);

    }

    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    // 两个系统分类不参与选择
    final boolean isAllSelected() {
        // True when the list is empty or the selection count differs from the list size minus two.
        // With 6 sets, 4 selected gives false, meaning every selectable set is chosen.
        return CollectionUtils.isEmpty(documentSets) || selectedMap.size() != (documentSets.size() - 2);
    }

    final void updateButtons() {

        // With fewer than three entries there is nothing beyond the two system categories to
        // select, so the select-all action is hidden.
        if (CollectionUtils.isEmpty(documentSets) || documentSets.size() < 3) {
            titleView.setRightTextVisible(false);
        } else {
            titleView.setRightTextVisible(true);
            if (isAllSelected()) {
                titleView.setRightText("全选");
            } else {
                titleView.setRightText("取消全选");
            }
        }
        Resources res = getResources();
        // The label shows the number of selected sets.
        String resString = String.format(res.getString(R.string.string_btn_delete_docs), selectedMap.size());
        deleteButton.setText(resString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ra_document_set_delete_btn:
                DataStatisticsHelper.recordOpEvent("FT01046");
                // A snapshot of the selected keys that later changes to selectedMap do not affect;
                // its order follows HashMap iteration.
                List<DocumentSet> deleteList = Arrays.asList(selectedMap.keySet().toArray(new DocumentSet[0]));
                if (CommonUtils.isCollectionEmpty(deleteList)) {
                    showToast("请选择至少一个分类");
                } else {
                    // Nothing is deleted here; the dialog reports back through
                    // DeleteActionHandler, which holds the snapshot.
                    DocumentSetDeleteDialog deleteDialog = new DocumentSetDeleteDialog(this);
                    deleteDialog.setDeleteListener(new DeleteActionHandler(this, deleteList));
                    deleteDialog.show();
                }
                break;
        }
    }

    public void onEventMainThread(DocumentChangeEvent event) {
        // Reloads the whole category list into a copy this screen owns; a null or empty result
        // becomes an empty list.
        List<DocumentSet> categoryList = ArticleDataHelper.getCategoryOptions(true);

        documentSets = CollectionUtils.isEmpty(categoryList) ? new ArrayList<>() : new ArrayList<>(categoryList);

        // Each selection is moved onto the reloaded set with the same id, and sets that no longer
        // exist drop out of the selection.
        HashMap<DocumentSet, Boolean> updatedSelectedMap = new HashMap<>();
        for (Map.Entry<DocumentSet, Boolean> entry : selectedMap.entrySet()) {
            DocumentSet documentItem = entry.getKey();
            for (DocumentSet item : documentSets) {
                if (StringUtils.isEqual(documentItem.getId(), item.getId())) {
                    updatedSelectedMap.put(item, entry.getValue());
                    break;
                }
            }
        }

        selectedMap = updatedSelectedMap;
        refreshAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unregisters; unlike the document screen, nothing is synced on exit.
        EventBusRegistry.unregister(this, EventChannel.DOCUMENT);
    }
}
