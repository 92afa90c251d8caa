/*
 * Rename dialog for one document set. The caller passes the set and an optional RenameListener
 * before showing, and onCreate prefills the current name. The confirm click validates the trimmed
 * name and writes it through DocumentListController.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

/**
 * 重命名文集
 */
public final class DocumentSetRenameDialog extends DocumentSetEditDialog {

    private DocumentSet documentSet;

    private RenameListener renameListener;

    public DocumentSetRenameDialog(Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // documentSet must be set before the dialog is created for the name to be prefilled; the
        // cursor is placed after the last character.
        if (documentSet != null) {
            editText.setText(documentSet.getName());
            editText.setSelection(editText.length());
        }
    }

    @Override
    protected final String getTitle() {
        return "编辑听单名称";
    }

    /**
     * 设置重命名回调
     */
    public final void setRenameListener(RenameListener renameListener) {
        this.renameListener = renameListener;
    }

    public final void setDocumentSet(DocumentSet documentSet) {
        this.documentSet = documentSet;
    }

    @Override
    public final String getLogTag() {
        return "DocumentSetRenameDialog";
    }

    @Override
    protected final void onPositiveClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01041");

        // 重命名书单
        if (documentSet == null) {
            UiUtils.showToast(context, "当前听单不存在");
            return;
        }
        // Surrounding spaces are dropped, so "  Work " is checked and saved as "Work".
        String newName = editText.getText().toString().trim();
        if (StringUtils.isEmpty(newName)) {
            UiUtils.showToast(context, "请输入名称");
            return;
        }
        // An unchanged name closes the dialog without touching storage or calling the listener.
        if (StringUtils.isEqual(newName, documentSet.getName())) {
            dismiss();
            return;
        }
        // Any set already holding the new name blocks the rename; the check is by name only.
        DocumentSet existDocumentSet = DocumentListController.getInstance().getCategoryByName(newName);
        if (existDocumentSet != null) {
            UiUtils.showToast(context, "已存在此听单");
            return;
        }
        // Reloads the set by id instead of editing the passed object, then stamps the update time
        // before saving.
        DocumentSet renamedDocumentSet = DocumentListController.getInstance().getCategoryById(documentSet.getId());
        if (renamedDocumentSet == null) {
            UiUtils.showToast(context, "此听单不存在");
        } else {
            renamedDocumentSet.setName(newName);
            renamedDocumentSet.setUpdateTime(System.currentTimeMillis());
            DocumentListController.getInstance().updateCategory(renamedDocumentSet);
            if (renameListener != null) {
                // The listener gets the set looked up again by its new name after the update, not
                // the object that was edited.
                renameListener.onRenamed(DocumentListController.getInstance().getCategoryByName(newName));
            }
            dismiss();
        }
    }

}
