/*
 * Specialises the edit dialog for creating a set. A positive click trims the entered name. If the
 * name is empty or already exists, a toast is shown and the dialog stays open. Otherwise a new
 * DocumentSet is inserted with a random UUID id, the name and the current time, the callback
 * receives the stored set, and the dialog is dismissed. A negative click reports cancel and
 * dismisses. editText comes from the DocumentSetEditDialog base.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Context;
import android.view.View;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

import java.util.UUID;

/**
 * 新建分类对话框
 */
public final class DocumentSetCreateDialog extends DocumentSetEditDialog {

    private DocumentSetCreateCallback callback;

    public DocumentSetCreateDialog(Context context) {
        super(context);
    }

    public void setCallback(DocumentSetCreateCallback callback) {
        this.callback = callback;
    }


    @Override
    protected String getTitle() {
        return "新建分类";
    }

    @Override
    protected void onPositiveClick(View targetView) {
        DataStatisticsHelper.recordOpEvent("FT01015");

        // Trimming means "  News " and "News" are checked and saved as the same name.
        String docuemntsetName = editText.getText().toString().trim();

        if (StringUtils.isEmpty(docuemntsetName)) {
            UiUtils.showToast(context, "请输入名称");
        }
        else if (DocumentListController.getInstance().getCategoryByName(docuemntsetName) != null) {
            // An existing name is rejected through the same name lookup that is used after
            // insertion. The dialog stays open so the name can be edited.
            UiUtils.showToast(context, "已存在此听单");
        }
        else {
            // 提交
            DocumentSet category = new DocumentSet();
            // 生成文档集id
            String uuid = UUID.randomUUID().toString();

            category.setId(uuid);
            category.setName(docuemntsetName);
            category.setUpdateTime(System.currentTimeMillis());

            // The id is a fresh random UUID each time, so uniqueness rests on the name check
            // above.
            DocumentListController.getInstance().insertCategory(category);

            if (callback != null) {
                // The callback receives the set looked up again by name after the insert, not the
                // local object built above.
                callback.onSelected(DocumentListController.getInstance().getCategoryByName(docuemntsetName));
            }

            // Dismiss is reached only on success, so a rejected name leaves the dialog open.
            dismiss();
        }
    }

    @Override
    protected void onNegativeClick(View targetView) {
        if (callback != null) {
            callback.onCancel();
        }
        // The callback is told about the cancel before the dialog closes.
        dismiss();
    }

    @Override
    public String getLogTag() {
        return "DocumentSetCreateDialog";
    }
}
