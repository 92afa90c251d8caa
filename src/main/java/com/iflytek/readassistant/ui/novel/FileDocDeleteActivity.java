/*
 * Shows every imported document in a grid so several can be deleted at once. onCreate reads all
 * novels from NovelListController and wraps each non-null one in a FileSelectItem for
 * FileDeleteAdapter; when there are none it shows an empty error view instead. The adapter reports
 * selection through SelectStateListener, and the title's right text is wired to
 * SelectAllClickListener. updateButtons refreshes the title text and the delete count. Deleting
 * always passes through a confirmation dialog whose dismiss callback receives the documents
 * selected at click time.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.novel.model.FileSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于查看已导入的文档，同时支持删除文档
 */
public class FileDocDeleteActivity extends BaseActivity implements View.OnClickListener {

    private GridView fileGrid;
    private ErrorView errorView;
    private TextView deleteButton;
    private View actionPart;

    FileDeleteAdapter adapter;

    private PageTitleView titleView;

    private String deleteLabel;

    /**
     * Read only by updateButtons to choose the title's right-hand label; it starts as true.
     */
    boolean allSelected = true;

    /**
     * 删除选中的文档并记录统计事件
     */
    static void deleteDocuments(FileDocDeleteActivity activity, List<NovelItem> documents) {
        // A null or empty list does nothing and records no event. With 5 documents in the adapter
        // and all 5 passed in, batchDelete_delete_all and then batchDelete_delete are recorded;
        // with 3 of 5, only batchDelete_delete is recorded.
        if (!CommonUtils.isCollectionEmpty(documents)) {
            NovelListController.getInstance().deleteNovels(documents);
            if (documents.size() == activity.adapter.getCount()) {
                DefaultUmengEventHelper.recordEvent("batchDelete_delete_all");
            }
            DefaultUmengEventHelper.recordEvent("batchDelete_delete");
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_file_delete);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        // One dimension resource supplies both padding values of the left image.
        int pixelSize = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setLeftImagePadding(pixelSize, pixelSize).setMiddleTextSize(17.0F)
                .setMiddleText("批量管理")
                .setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_main)
                .setRightTextSize(17.0F)
                .setRightTextClickListener(new SelectAllClickListener(this));

        fileGrid = (GridView) findViewById(R.id.ra_file_delete_grid_view);
        actionPart = findViewById(R.id.layout_action_part);
        deleteButton = (TextView) findViewById(R.id.ra_item_delete_btn);
        errorView = (ErrorView) findViewById(R.id.ra_item_delete_error_view);

        adapter = new FileDeleteAdapter(this);
        adapter.setSelectionListener(new SelectStateListener(this));

        fileGrid.setAdapter(adapter);
        deleteButton.setOnClickListener(this);

        // This format string receives the selected count. It is loaded here, before the first
        // updateButtons call at the end of onCreate.
        deleteLabel = getResources().getString(R.string.string_btn_delete_docs);

        List<NovelItem> documents = NovelListController.getInstance().getAllNovels();

        // With nothing imported, the grid and action bar are hidden and the error view shows its
        // empty text with no retry listener.
        if (CommonUtils.isCollectionEmpty(documents)) {
            fileGrid.setVisibility(View.GONE);
            actionPart.setVisibility(View.GONE);
            errorView.setEmptyErrorText()
                    .showError((View.OnClickListener) null);
        } else {
            fileGrid.setVisibility(View.VISIBLE);
            actionPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            ArrayList<FileSelectItem> selectItems;
            if (CommonUtils.isCollectionEmpty(documents)) {
                selectItems = null;
            } else {
                selectItems = new ArrayList<>();
                // Null entries are skipped, so the adapter can hold fewer items than the
                // controller returned.
                for (NovelItem document : documents) {
                    if (document != null) {
                        selectItems.add(new FileSelectItem(document));
                    }
                }
            }
            adapter.replaceAll(selectItems);
        }

        // Runs in both branches so the title and delete labels are set even when the list is
        // empty.
        updateButtons();
    }

    /**
     * Sets the title's right text from allSelected and the delete button text from the adapter's
     * current selection. The size of getSelectedDocuments is used directly, so that call must
     * return a list, not null.
     */
    final void updateButtons() {
        if (allSelected) {
            titleView.setRightText("全选");
        } else {
            titleView.setRightText("取消全选");
        }

        List<NovelItem> selectedDocuments = adapter.getSelectedDocuments();
        String deleteBtnText = String.format(deleteLabel, selectedDocuments.size());
        deleteButton.setText(deleteBtnText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ra_item_delete_btn:
                List<NovelItem> selectedDocuments = adapter.getSelectedDocuments();
                // An empty selection only shows a toast. Otherwise a non-cancelable confirmation
                // dialog opens, and DeleteConfirmDialog handles its dismissal with this activity
                // and the list captured now.
                if (CommonUtils.isCollectionEmpty(selectedDocuments)) {
                    showToast("请选择至少一篇文档");
                } else {
                    new ConfirmDialogBuilder()
                            .setTitle("确定删除所选的内容吗？")
                            .setNegativeText("取消")
                            .setPositiveText("确定")
                            .setCancelable(false)
                            .setDismissCallback(new DeleteConfirmDialog(this, selectedDocuments))
                            .show(this);
                }
                break;

            default:
                break;
        }
    }

}
