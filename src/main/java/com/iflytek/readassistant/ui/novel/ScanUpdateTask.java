/*
 * Runs on the UI thread after a scan returns. It hides the scan progress area and shows the read
 * button with the current count. It then either toasts that nothing was found or attaches the list
 * adapter.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

final class ScanUpdateTask implements Runnable {
    final ScanTask task;

    ScanUpdateTask(ScanTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.fragment.scanStatePart.setVisibility(View.GONE);
        task.fragment.addButtonPart.setVisibility(View.VISIBLE);
        task.fragment.updateReadButtonText();

        if (task.fragment.items == null || task.fragment.items.isEmpty()) {
            task.fragment.showToast("未找到txt和epub书籍");
        } else {
            task.fragment.listView.setAdapter(task.fragment.adapter);
        }
    }
}
