/*
 * Keeps the file-document list in step with NovelListController. The constructor subscribes to the
 * novel list and novel update event channels. bindContentList hands in the list store and performs
 * the first load. Each FlagState event delivered on the main thread reloads every novel into that
 * store and switches the view between its empty and content states. deleteDocument does not reload
 * by itself; the list changes only when a FlagState event arrives. release unsubscribes and sets a
 * flag so later events are ignored.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.presenter;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.book.filter.FlagState;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.List;

/**
 * 模块主体控制
 */
public final class FileDocPresenter extends BasePresenter<FileDocView>  {
  //上下文
	private Context context;

	//页面数据管理对象
	private NovelListController documentManager;

	//文件列表
  private ContentListController<Object, NovelItem> contentList;

  //标记页面退出状态
  private boolean finishing = false;

  public FileDocPresenter(Context context) {
    this.context = context;
    // The single controller instance from getInstance supplies both the novel list and deletion.
    documentManager = NovelListController.getInstance();

    EventBusRegistry.register(this,
        EventChannel.CHANNEL_NOVEL_LIST,
        EventChannel.CHANNEL_NOVEL_UPDATE);
  }

  //绑定数据并加载列表
  public final void bindContentList(ContentListController<Object, NovelItem> documentList) {
    contentList = documentList;
    // contentList is used without a null check, so bindContentList must run before any FlagState
    // event triggers a reload.
    loadDocumentList();
  }

  //加载文档列表并刷新页面状态
  private void loadDocumentList() {
    Logger.d("FileDocPresenter", "loadDocumentList()");
    List<NovelItem> contentCollectionList = documentManager.getAllNovels();
    // The store is emptied before the new list is passed in, so a novel no longer in the
    // controller does not stay in the store.
    contentList.clearContents();
    contentList.updateContents(contentCollectionList, true);
    // When no view is attached, only the store is updated and the page state is left alone.
    if (view != null) {
      if (CommonUtils.isCollectionEmpty(contentCollectionList)) {
        // 列表为空，显示空页面
        view.showEmptyState();
      } else {
        // 列表非空，显示列表内容
        view.showContent();
      }
    }
  }

  //删除选中的文档
  public final void deleteDocument(NovelItem documentInfo) {
    Logger.d("FileDocPresenter", "deleteDocument()|  documentInfo = "
        + documentInfo);
    // documentInfo must be non-null; only its novel id is passed to the controller.
    documentManager.deleteNovel(documentInfo.getNovelId());
  }

  public final void release() {
    // The flag makes onEventMainThread drop any event delivered after release.
    finishing = true;
    EventBusRegistry.unregister(this,
        EventChannel.CHANNEL_NOVEL_LIST,
        EventChannel.CHANNEL_NOVEL_UPDATE);
  }

  //收到通知，更新页面状态
  public final void onEventMainThread(Object event) {
    // Only FlagState events cause a reload; null events, events after release and events of other
    // types are ignored.
    if (event == null) {
      return;
    } else if (finishing) {
      Logger.d("FileDocPresenter", "handleEvent() finishing return");
      return;
    } else if (event instanceof FlagState) {
      Logger.d("FileDocPresenter", "handleEventNewsList()| event= " + event);
      loadDocumentList();
    }
  }
}
