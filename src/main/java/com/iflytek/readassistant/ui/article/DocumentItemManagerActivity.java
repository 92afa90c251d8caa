/*
 * Lets the user select, delete, copy and drag-reorder the documents of one document set. onCreate
 * finds the set from the id in the launching intent and closes the screen if none is found, and
 * initView loads the documents and records each one's order value by origin id. documents,
 * selectedMap and sortedIds are package-private and are changed directly by SelectAllListener,
 * DeleteDialogListener and DragSortCallback, and refreshAdapter redraws rows and labels after each
 * change. A DocumentChangeEvent reloads the list, and onDestroy syncs the order values that differ
 * from those recorded on entry.
 */
package com.iflytek.readassistant.ui.article;

import android.content.Intent;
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
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.document.DocumentSetChooseDialog;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshView;
import com.iflytek.readassistant.ui.main.document.common.DocumentItemPlayPresenter;
import com.iflytek.skin.manager.SkinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentItemManagerActivity extends BaseActivity implements ItemStateRefreshView, View.OnClickListener {

    private PageTitleView titleView;
    private RecyclerView recyclerView;
    DocumentItemAdapter adapter;
    private View actionPart;
    private TextView deleteButton;
    private TextView copyButton;
    private ErrorView errorView;

    DocumentSet documentSet;
    List<DocumentItem> documents;
    /**
     * A document counts as selected when it is a key here, and every put in these files stores
     * true. Keys are item objects, so the map has to be re-keyed whenever documents is reloaded.
     */
    HashMap<DocumentItem, Boolean> selectedMap = new HashMap<>();

    /**
     * Order values in list order, filled by DragSortCallback when a drag starts and handed back
     * out by position when the drag ends.
     */
    List<Long> sortedIds = new ArrayList<>();

    private ItemStateRefreshPresenter articlePresenter;
    DocumentItemPlayPresenter documentPresenter;

    /**
     * Built by the field initialiser before onCreate runs, and it has no effect until initView
     * attaches it to the list.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragSortCallback(this));
    /**
     * Maps origin id to order value, captured once when the screen opens. onDestroy compares
     * against it to find the documents whose order changed.
     */
    private HashMap<String, Long> documentIds = new HashMap<>();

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
        setContentView(R.layout.ra_activity_document_item_manager);

        // A missing intent, or an id that matches no set, leaves this false. The screen then
        // toasts and finishes before any view or presenter exists, so onDestroy, which still runs,
        // has to cope with null fields.
        boolean isValidated = true;

        // 校验参数
        final Intent intent = getIntent();
        if (intent == null) {
            isValidated = false;
        } else {
            final String categoryId = intent.getStringExtra("EXTRA_DOCUMENT_SET_ID"); // 专辑ID
            documentSet = ArticleDataHelper.findCategory(categoryId);
            if (documentSet == null) {
                isValidated = false;
            }
        }

        // 参数错误，直接返回
        if (!isValidated) {
            showToast("参数错误");
            finish();
            return;
        }

        // initView must come before updateButtons, which writes to the title view and buttons that
        // initView looks up.
        initView();

        // 更新标题栏与按钮状态
        updateButtons();

        // The article presenter is attached so that its refreshItems callback reaches this
        // activity.
        articlePresenter = new ItemStateRefreshPresenter();
        articlePresenter.attachView(this);
        documentPresenter = new DocumentItemPlayPresenter();

        // Registration delivers DocumentChangeEvent to onEventMainThread, and onDestroy
        // unregisters.
        EventBusRegistry.register(this, EventChannel.DOCUMENT);
    }

    private void initView() {
        // 设置标题栏
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        int px = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setMarginLeftRight(px, px).setMiddleTextSize(17).setMiddleText("批量管理").setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_main).setRightTextSize(17)
                .setRightTextClickListener(new SelectAllListener(this));

        //设置并填充内容布局
        recyclerView = (RecyclerView) findViewById(R.id.ra_document_item_delete_list_view);
        adapter = new DocumentItemAdapter(this);
        recyclerView.setAdapter(adapter);

        actionPart = (View) findViewById(R.id.layout_action_part);
        deleteButton = (TextView) findViewById(R.id.ra_document_item_delete_btn);
        copyButton = (TextView) findViewById(R.id.ra_document_item_copy_btn);
        errorView = (ErrorView) findViewById(R.id.ra_document_item_delete_error_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DocumentItemManagerActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        itemTouchHelper.attachToRecyclerView(recyclerView);

        SkinHelper.createBuilder(recyclerView).addAttr("linearItemDecoration", R.color.ra_color_divider_light).apply(false);
        deleteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);

        // 获取专辑下的文档列表
        documents = ArticleDataHelper.listArticlesByCategory(documentSet.getId());
        // A null result becomes an empty list, so later loops need no null check. An empty list
        // hides the list and the action bar and shows the empty-state error view instead.
        if (documents == null) {
            documents = new ArrayList<>();
        }

        if (CommonUtils.isCollectionEmpty(documents)) {
            recyclerView.setVisibility(View.GONE);
            actionPart.setVisibility(View.GONE);
            errorView.setEmptyErrorText().showError(null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            actionPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }

        // 记录进入页面时各文档的排序值
        if (documents != null) {
            // Null entries are skipped. If two items share an origin id, the later item's order
            // value wins.
            for (DocumentItem item : documents) {
                if (item == null) {
                    continue;
                }
                documentIds.put(item.getOriginId(), item.getOrder());
            }
        }
    }

    /**
     * Call this after any change to selectedMap or documents, so that the rows and the title and
     * button labels stay in step.
     */
    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    /**
     * Returns true when there is nothing to select or the selection does not cover every document,
     * which is when the title action should select all. With 5 documents, 3 selected gives true
     * and 5 selected gives false.
     */
    final boolean isAllSelected() {
        return CollectionUtils.isEmpty(documents) || selectedMap.size() != documents.size();
    }

    final void updateButtons() {

        // The select-all action is hidden for an empty list. Otherwise it offers select-all while
        // isAllSelected is true and clear-all once everything is chosen.
        if (CollectionUtils.isEmpty(documents)) {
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
        // Both button labels are format strings filled with the number of selected documents.
        String resString = String.format(res.getString(R.string.string_btn_delete_docs), selectedMap.size());
        deleteButton.setText(resString);
        resString = String.format(res.getString(R.string.string_btn_copy_docs), selectedMap.size());
        copyButton.setText(resString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ra_document_item_delete_btn:
                DataStatisticsHelper.recordOpEvent("FT01052");
                // Copying the keys into an array gives a list that no longer depends on
                // selectedMap, which DeleteDialogListener clears before deleting. Its order is
                // HashMap iteration order, not list order.
                List<DocumentItem> deleteList = Arrays.asList(selectedMap.keySet().toArray(new DocumentItem[0]));
                if (CommonUtils.isCollectionEmpty(deleteList)) {
                    showToast("请选择至少一篇文档");
                } else {
                    // Nothing is deleted here; deletion happens in DeleteDialogListener when the
                    // confirmation dialog is dismissed.
                    new ConfirmDialogBuilder()
                            .setTitle("确定删除所选的内容吗？")
                            .setNegativeText("取消")
                            .setPositiveText("确定")
                            .setCancelable(false)
                            .setDismissCallback(new DeleteDialogListener(this, deleteList))
                            .show(this);
                }
                break;
            case R.id.ra_document_item_copy_btn:
                DataStatisticsHelper.recordOpEvent("FT01051");
                if (CollectionUtils.isEmpty(documents)) {
                    showToast("列表为空");
                } else {
                    //  获取选择的文档
                    List<DocumentItem> documentItemList = new ArrayList<>();
                    // Walking documents rather than the map keeps the copied items in on-screen
                    // order, and only entries whose value is true are taken.
                    for (DocumentItem item : documents) {
                        Boolean isSelected = selectedMap.get(item);
                        if (isSelected != null && isSelected) {
                            documentItemList.add(item);
                        }
                    }

                    if (CommonUtils.isCollectionEmpty(documentItemList)) {
                        showToast("请选择至少一篇文档");
                    } else {
                        //显示选择目录弹窗
                        DocumentSetChooseDialog dialog = new DocumentSetChooseDialog(this, null);
                        dialog.setListener(new CategoryPickCallback(this, documentItemList, dialog));
                        dialog.show();
                    }

                }
                break;
        }
    }

    public void onEventMainThread(DocumentChangeEvent event) {

        // 重新获取被选中专辑，如已被删除，则退出界面
        DocumentSet updatedCategory = ArticleDataHelper.findCategory(documentSet.getId());
        if (updatedCategory == null) {
            showToast("听单已删除，退出当前界面");
            finish();
            return;
        }

        // 获取该专辑下最新文档列表
        List<DocumentItem> itemList = ArticleDataHelper.listArticlesByCategory(updatedCategory.getId());
        documentSet = updatedCategory;

        // The result is copied into a new ArrayList, so drag swaps change only a list this screen
        // owns.
        documents = CollectionUtils.isEmpty(itemList) ? new ArrayList<>() : new ArrayList<>(itemList);

        // selectedMap is keyed by the old item objects. Each entry is moved onto the item in the
        // reloaded list with the same origin id, and selections whose document is gone are
        // dropped. Example: A and C selected, C removed elsewhere, so only the reloaded A stays
        // selected.
        HashMap<DocumentItem, Boolean> updatedSelectedMap = new HashMap<>();
        for (Map.Entry<DocumentItem, Boolean> entry : selectedMap.entrySet()) {
            DocumentItem documentItem = entry.getKey();
            for (DocumentItem item : documents) {
                if (StringUtils.isEqual(documentItem.getOriginId(), item.getOriginId())) {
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
        EventBusRegistry.unregister(this, EventChannel.DOCUMENT);

        // Order changes are not synced when no set was loaded, or for the set whose id equals this
        // fixed constant.
        if (documentSet != null && !"1620F99D1181B863141EAC3B13FFC464".equals(documentSet.getId())) {
            if (documents != null) {
                // 同步排序发生变化的文档
                final List<DocumentItem> updateItems = new ArrayList<>();
                for (DocumentItem item : documents) {
                    if (item != null) {
                        Long id = documentIds.get(item.getOriginId());
                        // Only documents whose order differs from the value recorded on entry are
                        // sent, so an item dragged away and back to its first order is not sent.
                        // Documents with no recorded value, such as ones that appeared after
                        // opening, are skipped.
                        if (id != null && id != item.getOrder()) {
                            updateItems.add(item);
                        }
                    }
                }
                if (!updateItems.isEmpty()) {
                    SyncController.getInstance().sortDocumentItems(updateItems);
                }
            }
        }
        // Both presenters are still null here if onCreate stopped at parameter validation.
        if (articlePresenter != null) {
            articlePresenter.detachView();
            articlePresenter = null;
        }
        if (documentPresenter != null) {
            documentPresenter.detachView();
        }
    }

    /**
     * The presenter's loading and error callbacks change nothing on this screen.
     */
    @Override
    public final void hideLoading() {

    }

    @Override
    public final void showError(String errorMsg) {

    }

    @Override
    public final void refreshItems() {
        // Only the rows are redrawn here; the title and button labels keep their current text.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
