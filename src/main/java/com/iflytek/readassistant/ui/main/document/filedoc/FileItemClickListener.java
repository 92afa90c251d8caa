/*
 * Handles a tap on a bookshelf item. A novel stored on the file system whose file is gone is
 * deleted from the novel list, with a toast. Otherwise the adapter's canceled flag is reset, a
 * wait dialog is shown, and a ChapterAnalyzer for the novel starts, reporting to
 * ChapterResolveCallback. Both paths record the same two analytics events.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.view.View;

import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;
import com.iflytek.readassistant.ui.document.ArticleEditWaitDialog;

final class FileItemClickListener implements ItemClickListener {
    final FileDocAdapter owner;

    FileItemClickListener(FileDocAdapter fileDocAdapter) {
        owner = fileDocAdapter;
    }

    @Override
    public final void onItemClick(View view, Object obj, int id) {
        ContentListItem contentListItem = (ContentListItem) obj;
        switch (id) {
            case R.id.ra_view_file_item_root:
                NovelItem novelItem = (NovelItem) contentListItem.data;
                // Only file-system novels are checked for existence; novels of any other storage
                // type go straight to analysis.
                if (StorageType.file_system == novelItem.getSource()
                        && !FileCacheUtils.isFileExists(novelItem.getFilePath())) {
                    UiUtils.showToast(owner.context, "文件已被删除");
                    NovelListController.getInstance().deleteNovel(novelItem.getNovelId());
                } else {
                    // Reset so that a cancel from an earlier tap does not suppress this request's
                    // result.
                    owner.canceled = false;
                    //弹出提示框
                    final ArticleEditWaitDialog waitDialog = new ArticleEditWaitDialog(owner.context);
                    waitDialog.setMainHint("正在获取文章章节");
                    // Touches outside do not close the dialog, while a cancel such as the back key
                    // still reaches CancelListener.
                    waitDialog.setCanceledOnTouchOutside(false);
                    waitDialog.setOnCancelListener(new CancelListener(owner));
                    waitDialog.show();
                    //解析章节列表
                    final ChapterAnalyzer analyzer = ChapterAnalyzer.create(novelItem);
                    // The same analyzer is passed to the callback because
                    // NovelUtils.toNovelDocument needs it to build the documents.
                    analyzer.startAnalysis(new ChapterResolveCallback(owner, waitDialog, novelItem, analyzer));
                }
                DefaultUmengEventHelper.recordEvent("homeFile_list_click");
                DataStatisticsHelper.recordOpEvent("FT14007");
                return;
        }
    }
}
