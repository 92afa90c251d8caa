/*
 * Collects the server ids of CommonReadable listen-list items that are not yet playable and
 * fetches their content in one request. Each id is the play list item's tag or, when that is
 * empty, the server id of the local document found by origin id. addPara and containsPara derive
 * the id the same way. loadParas installs a new DocumentRequestCallback on the fetcher for the
 * batch, sends every queued id and then clears the queue, so the next batch starts empty.
 */
package com.iflytek.readassistant.business.speech.prepare.request;

import com.iflytek.common.core.callback.ResultListener;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.business.speech.paras.source.ParaSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取听单内容
 */
public final class DocumentContentRequestHelper implements ParaSource<ListenItem> {

    /**
     * Created once in the constructor; loadParas replaces its listener before each request.
     */
    private GetListenItemContentRequestHelper fetcher;

    // 准备等待内容的文章列表
    private ArrayList<String> pendingIds = new ArrayList<>();

    public DocumentContentRequestHelper() {
        // 初始化加载器
        fetcher = new GetListenItemContentRequestHelper();
    }

    /**
     * 把Readable对象添加到内容准备列表中
     * @param paraItem 内容准备项
     */
    @Override
    public final void addPara(Readable paraItem) {
        // 仅处理未准备过内容的对象
        if (paraItem instanceof CommonReadable && !paraItem.isPlayable()) {
            PlayListItem playListItem = ((CommonReadable) paraItem).getPlayListItem();

            // 先尝试读取MetaData中的tag
            String tag = playListItem.getTag();

            // Falls back to the local document list when no tag is stored.
            if (StringUtils.isEmpty(tag)) {
                // 若没有存储过tag，则尝试获取本地文档列表中的ID
                String originId = playListItem.getOriginId();
                DocumentItem documentItem = DocumentListController.getInstance().getItemById(originId);
                if (documentItem != null) {
                    tag = documentItem.getServerId();
                }
            }

            // Items with neither a tag nor a local server id are skipped and never requested.
            if (!StringUtils.isEmpty(tag)) {
                pendingIds.add(tag);
            }
        }

    }

    /**
     * 判断是否有等待的ID
     */
    @Override
    public final boolean hasPendingIds() {
        return !CollectionUtils.isEmpty(pendingIds);
    }

    /**
     * 根据Readable判断是否包含
     */
    @Override
    public final boolean containsPara(Readable paraItem) {
        boolean isContain = false;

        if (paraItem instanceof CommonReadable) {
            PlayListItem playListItem = ((CommonReadable) paraItem).getPlayListItem();
            // A null play list item counts as not contained.
            if (playListItem == null) {
                return false;
            }

            // 尝试从MetaDaa中读取tag
            String tag = playListItem.getTag();

            // 若没有存储过tag，则尝试获取本地文档列表中的ID
            if (StringUtils.isEmpty(tag)) {
                String originId = playListItem.getOriginId();
                DocumentItem documentItem = DocumentListController.getInstance().getItemById(originId);
                if (documentItem != null) {
                    tag = documentItem.getServerId();
                }
            }

            // A readable is contained only while its derived id waits in the current batch.
            if (!StringUtils.isEmpty(tag)) {
                isContain = pendingIds.contains(tag);
            }
        }
        return isContain;
    }

    /**
     * 准备加载内容
     */
    @Override
    public final void loadParas(ResultListener<List<ListenItem>> listener) {
        // 使用监听器来获取结果
        fetcher.setListener(new DocumentRequestCallback(this, listener));

        // 准备加载数据
        String[] sids = new String[pendingIds.size()];
        // toArray copies the ids into sids, so clearing pendingIds below does not empty the
        // request. For example, pending ["a", "b"] yields sids ["a", "b"] and leaves an empty
        // list.
        pendingIds.toArray(sids);
        // 一次性将所有内容请求
        fetcher.requestContents(sids);
        // 请求后马上清空集合
        pendingIds.clear();
    }
}
