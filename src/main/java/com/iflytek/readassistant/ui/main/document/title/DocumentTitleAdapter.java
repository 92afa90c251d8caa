/*
 * Supplies the category rows for the popup's list, where each row is a DocumentTitleItemView bound
 * to one DocumentTitleInfo and wired to one shared item listener. A row click reaches
 * DocumentTitleAdapterItemListener, which calls setCurrentChooseDocumentTitleInfo to move the
 * check mark, refreshes the list and forwards the choice to chooseListener. The rows come from the
 * base class's contents, which the popup's controller fills.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.BaseContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * 专辑类型Adapter（自定义）
 */
public final class DocumentTitleAdapter extends BaseContentAdapter<Object, DocumentTitleInfo> {

	/**
	 * Adapter的Item的Click事件
	 */
	private OnDocumentTitleItemClickListener itemClickListener = new DocumentTitleAdapterItemListener(this);

	/**
	 * 选择专辑的监听器
	 */
	OnDocumentTitleChosenListener chooseListener;

	/**
	 * 上下文
	 */
	private Context context7;

	public DocumentTitleAdapter(Context context) {
		super(context);
		this.context7 = context;
	}

	/**
	 * 将指定id的专辑设为当前选中，其余的取消选中
	 */
	final void setCurrentChooseDocumentTitleInfo(String documentTitleInfoId) {
		// An empty id or an empty list only logs. Otherwise every item whose id equals the given
		// one is marked, all others are unmarked, and null items or null data are skipped.
		if (CommonUtils.isCharSequenceEmpty(documentTitleInfoId)) {
			Logger.d("DocumentTitleAdapter", "setCurrentChooseDocumentTitleInfo() | documentTitleInfoId is null");
		} else if (contents == null || contents.size() <= 0) {
			Logger.d("DocumentTitleAdapter", "setCurrentChooseDocumentTitleInfo() | mDataManager is null");
		} else {
			for (ContentListItem<DocumentTitleInfo> titleInfoContentListItem : contents.getItems()) {
				if (titleInfoContentListItem != null && titleInfoContentListItem.data != null) {
					if (documentTitleInfoId.equals(titleInfoContentListItem.data.getCategoryId())) {
						titleInfoContentListItem.data.setCurrentChoose(true);
					} else {
						titleInfoContentListItem.data.setCurrentChoose(false);
					}
				}
			}
		}
	}

	/**
	 * 计算项目Item的id
	 */
	@Override
	protected final long computeItemId(int position, ContentListItem<DocumentTitleInfo> item) {
		// DocumentTitleInfo does not override hashCode, so ids follow object identity and change
		// each time the popup rebuilds its list; a null item or null data gets -1.
		return item == null ? -1 : item.data == null ? -1 : item.data.hashCode();
	}

	/**
	 * 获得项目Item的数据类型
	 */
	@Override
	public final int getItemViewType(int position) {
		// ListView expects a type in 0..getViewTypeCount()-1, so with one view type each item's
		// type must be 0.
		return contents.get(position).type;
	}

	/**
	 * 获得Item类型的数量
	 */
	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	/**
	 * 获得内容Item的View
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentListItem<DocumentTitleInfo> item = contents.get(position);
		if (item == null) {
			return null;
		}

		// A recycled view is reused as it is; only DocumentTitleItemView instances are rebound
		// below.
		View contentItemView = convertView == null ? new DocumentTitleItemView(context7) : convertView;

		if (contentItemView instanceof DocumentTitleItemView) {
			((DocumentTitleItemView) contentItemView).setDocumentTitleInfo(item.data);
			((DocumentTitleItemView) contentItemView).setItemClickListener(itemClickListener);
		}

		// 应用皮肤管理
		SkinManager.getInstance().applyToView(contentItemView, true);
		return contentItemView;
	}

	/**
	 * 设置选择监听器
	 */
	public final void setChooseListener(OnDocumentTitleChosenListener chooseListener) {
		this.chooseListener = chooseListener;
	}
}
