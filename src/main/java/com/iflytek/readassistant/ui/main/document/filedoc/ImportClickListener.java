/*
 * A tap on the import entry calls StoragePermissionHelper with a StoragePermissionCallback built
 * from the fragment and its context. The click event is recorded right after that call, whatever
 * the permission outcome.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.business.permission.StoragePermissionHelper;

final class ImportClickListener implements View.OnClickListener {
    final FileDocFragment fragment;

    ImportClickListener(FileDocFragment fileDocFragment) {
        fragment = fileDocFragment;
    }

    @Override
    public final void onClick(View view) {

        final Context context = fragment.getContext();
        //获取存储权限
        StoragePermissionHelper.handleDownload(context, new StoragePermissionCallback(fragment,
                context));
        DefaultUmengEventHelper.recordEvent("homeFile_import_click");
    }
}
