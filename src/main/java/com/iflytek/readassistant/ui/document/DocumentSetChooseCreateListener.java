/*
 * Opens the create-set flow from the choose dialog's header button through the shared launcher.
 * Its callback writes the new set back into the choose dialog. The dialog's context is cast to
 * Activity, so the dialog must have been built with an Activity. Two statistics events are
 * recorded around the launch.
 */
package com.iflytek.readassistant.ui.document;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

/**
 * 点击创建分类
 * 使用转发，将创建结果反馈到选择页面中
 */
final class DocumentSetChooseCreateListener implements View.OnClickListener {

    final DocumentSetChooseDialog dialog;

    DocumentSetChooseCreateListener(DocumentSetChooseDialog documentSetChooseDialog) {
        dialog = documentSetChooseDialog;
    }

    @Override
    public final void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT01054");
        // 使用统一管理类
        DocumentSetDialogLauncher.getInstance().show((Activity)dialog.context,
                new DocumentSetChooseResultCallback(this));

        // This second event is recorded right after show returns, not when the set is actually
        // created.
        DataStatisticsHelper.recordOpEvent("FT01040");
    }
}
