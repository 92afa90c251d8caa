/*
 * Reacts to taps on a search result's root view. In normal mode, a novel stored on the file system
 * whose file is gone is deleted from the novel list with a toast. Otherwise a cancelable loading
 * dialog opens and a ChapterAnalyzer starts, with ChapterResolveCallback handling its result. In
 * any other mode the tap opens the novel's detail page instead.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.os.Bundle;
import android.view.View;

import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.document.ArticleEditWaitDialog;
import com.iflytek.readassistant.ui.novel.NovelDetailActivity;

final class ItemClickListener implements com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener<NovelItem> {
    ItemClickListener(LocalNovelSearchAdapter adapt) {
        adapter = adapt;
    }

    final LocalNovelSearchAdapter adapter;

    @Override
    public final void onItemClick(View view, NovelItem item, int clickedViewId) {
        final NovelItem novel = (NovelItem) item;
        switch (clickedViewId) {
            case R.id.local_novel_search_item_root:
                // A null item is ignored, so a tap without data does nothing.
                if (novel != null) {
                    if (adapter.displayMode == DisplayMode.MODE_NORMAL) {
                        // Only file-system novels are checked for a missing file; novels of other
                        // storage types go straight to chapter loading.
                        if (StorageType.file_system == novel.getSource()
                                && (!FileCacheUtils.fileExists(novel.getFilePath()))) {
                            // 提示文件被删除
                            UiUtils.showToast(adapter.context, "文件已被删除");

                            // 删除书籍
                            NovelListController.getInstance()
                                    .deleteNovel(novel.getNovelId());
                        } else {
                            // The cancelled flag lives on the adapter and stays true after an
                            // earlier cancel, so it is cleared before each new load.
                            adapter.cancelled = false;
                            ArticleEditWaitDialog loadingDialog = new ArticleEditWaitDialog(adapter.context);
                            loadingDialog.setMainHint("正在获取文章章节");
                            // Outside touches do not cancel the dialog; a cancel by other means
                            // still reaches ChapterLoadCancelListener.
                            loadingDialog.setCanceledOnTouchOutside(false);
                            loadingDialog.setOnCancelListener(new ChapterLoadCancelListener(adapter));
                            loadingDialog.show();

                            final ChapterAnalyzer chapterLoader = ChapterAnalyzer
                                    .create(novel);

                            chapterLoader.startAnalysis(new ChapterResolveCallback(adapter, loadingDialog, novel, chapterLoader));
                        }
                    } else {
                        // 进入书籍详情页面
                        Bundle b = new Bundle();
                        // The novel reaches the detail page as a Serializable extra under this
                        // key.
                        b.putSerializable("EXTRA_NOVEL_ITEM", novel);

                        ActivityLauncher.startActivityForClass(adapter.context, NovelDetailActivity.class, b);
                    }
                }
                break;
            default:
                break;
        }
    }

}
