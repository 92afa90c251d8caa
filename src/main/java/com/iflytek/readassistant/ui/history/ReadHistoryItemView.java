/*
 * One row of the history list. The constructor inflates the layout, keeps the child views in an
 * ItemViewHolder stored as the tag, and hides the add-to-list button. bindDocument fills the title
 * and progress, sets the button's selection from HistoryManager, and wires one
 * ItemViewClickListener to three views. showPlayState redraws the icon, title colour and progress
 * for state 1 playing, 2 paused or anything else idle. bindDocument, setAddToListSelected and
 * showPlayState return early when the tag holds no holder.
 */
package com.iflytek.readassistant.ui.history;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentItemClickListener;
import com.iflytek.readassistant.base.view.IconStateButton;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.speech.document.history.HistoryManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 最近播报item布局。
 */
public class ReadHistoryItemView extends LinearLayout {
	private Context context;
	private PlayListItem historyDocument;// 历史播报文章数据
	/**
	 * Package-visible so ItemViewClickListener can forward clicks to it; null until
	 * setItemListener is called.
	 */
	ContentItemClickListener<PlayListItem> itemListener;// item点击事件的监听

	public ReadHistoryItemView(Context context) {
		this(context, null);
	}

	public ReadHistoryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ReadHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(getContext()).inflate(
				R.layout.ra_view_read_history_item, this);
		ItemViewHolder holder = new ItemViewHolder();
		holder.rootView = findViewById(R.id.layout_root);
		holder.contentLayout = (LinearLayout) findViewById(R.id.fl_layout_article_item_article_content);
		holder.playController = (FrameLayout) findViewById(R.id.layout_play_controller);
		holder.playStateIcon = (ImageView) findViewById(R.id.imgview_article_play_state);
		holder.titleView = (TextView) findViewById(R.id.txtview_article_title);
		holder.percentView = (TextView) findViewById(R.id.fl_text_view_article_item_read_percent);
		holder.addToListButton = (IconStateButton) findViewById(R.id.btn_add_to_list);
		holder.dividerLine = findViewById(R.id.view_divider_line);
		// Hidden for every row, though its selected state is still updated.
		holder.addToListButton.setVisibility(View.GONE);
		setTag(holder);
	}

	/**
	 * 设置子界面组建点击的事件
	 * @param itemListener
	 */
	public final void setItemListener(ContentItemClickListener<PlayListItem> itemListener) {
		this.itemListener = itemListener;
	}
	
	/**
	 * 设置最近播报item每部分信息。
	 * @param document 待显示的文档
	 */
	public final void bindDocument(PlayListItem document) {
		this.historyDocument = document;
		if (null == this.historyDocument) {
			return;
		}
		// Progress is drawn below with the idle state 3, so zero progress shows no text until
		// showPlayState redraws it for the real state.
		ItemViewHolder holder = (ItemViewHolder) getTag();
		if (null == holder) {
			Logger.debug("ReadHistoryItemView", "refreshData()| ho holder found");
			return;
		}
		// 显示标题
		UiUtils.setTextOrHide(holder.titleView, historyDocument.getMetaDataName());
		// 显示进度
		updateProgressText(holder, 3);
		// 显示加入/移出播报列表
		boolean inList = HistoryManager.getInstance().isInHistory(historyDocument);
		setAddToListSelected(inList);
		// 添加事件
		ItemViewClickListener listener = new ItemViewClickListener(this, historyDocument);
		holder.rootView.setOnClickListener(listener);
		holder.playController.setOnClickListener(listener);
		holder.addToListButton.setOnClickListener(listener);
	}
	/**
	 * 更新播报进度的文字信息。
	 * @param holder
	 */
	private void updateProgressText(ItemViewHolder holder, int playStatus) {
		String percentText = "";
		int colorId = R.color.ra_color_main;
		double progress = historyDocument.getScore();
		// The score is compared with exactly 0 and 1. Zero shows a 0% label only while playing or
		// paused, and empty text when idle. One shows the finished text in the supplement colour.
		if (0.f == progress) {
			if (3 != playStatus) {
				percentText = "已播0%";
			} else {
				colorId = R.color.ra_color_content_supplement;
			}
		} else if (1.f == progress) {
			percentText = "已播完";
			colorId = R.color.ra_color_content_supplement;
		} else {
			// Any other score has 0.5 added and is rounded: 0.424 gives 42.4 + 0.5 = 42.9, shown
			// as 43%, and 0.996 gives 100.1, shown as 100%.
			percentText = "已播"
					+ (int) Math.round(progress * 100 + 0.5) + "%";
		}
		UiUtils.setTextOrHide(holder.percentView, percentText);
		SkinHelper.createBuilder(holder.percentView).addAttr("textColor", colorId)
				.apply(false);
	}

	/**
	 * 设置“加入听单”按钮的显示状态
	 * @param selected true选中
	 */
	public final void setAddToListSelected(boolean selected) {
		if (null == this.historyDocument) {
			return;
		}
		ItemViewHolder holder = (ItemViewHolder) getTag();
		if (null == holder) {
			Logger.debug("ReadHistoryItemView",
					"refreshAddListBtnState()| holder is null " + this);
			return;
		}
		holder.addToListButton.setSelected(selected);
	}
	
	/**
	 * 显示播报状态。
	 * @param playStatus 1播报中，2暂停，其他为未播报
	 */
	public final void showPlayState(int playStatus) {
		ItemViewHolder holder = (ItemViewHolder) getTag();
		if (null == holder) {
			Logger.debug("ReadHistoryItemView", "refreshData()| ho holder found");
			return;
		}
		Logger.debug("ReadHistoryItemView", "showPlayState()| document= "
				+ historyDocument.getMetaDataName() + " state= " + playStatus);
		int resId = R.drawable.ra_btn_state_list_play;
		int colorId = R.color.ra_color_content;
		boolean isStartAnimation = false;
		// 播报中显示动画，播报和暂停状态使用主色
		switch (playStatus) {
		// State 3 and any unknown value keep the default play icon and content colour. State 1
		// swaps in the animated playing drawable and state 2 keeps the play icon, both in the main
		// colour.
		case 3:
			break;
		case 1:
			isStartAnimation = true;
			resId = R.drawable.ra_animation_state_list_item_playing;
			colorId = R.color.ra_color_main;
			break;
		case 2:
			resId = R.drawable.ra_btn_state_list_play;
			colorId = R.color.ra_color_main;
			break;
		default:
			break;
		}
		SkinHelper.createBuilder(holder.playStateIcon).addAttr("src", resId).apply(false);
		// The drawable is read back from the ImageView as an AnimationDrawable, so the animation
		// starts only after the skin helper has applied it.
		if (isStartAnimation) {
			((AnimationDrawable) holder.playStateIcon.getDrawable()).start();
		}
		// The title colour follows the state, and the progress text is redrawn with the same
		// state, so the zero-progress label appears and disappears with playback.
		SkinHelper.createBuilder(holder.titleView).addAttr("textColor", colorId).apply(false);
		// 对播放状态加以区分
		updateProgressText(holder, playStatus);
	}
}
