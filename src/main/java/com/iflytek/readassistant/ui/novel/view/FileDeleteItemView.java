/*
 * Shows one book in the delete-selection list: cover, title, selection checkbox, online and update
 * badges, and playback progress. The constructor inflates the layout once and caches its child
 * views in an ItemViewHolder kept as the view's tag. bindItem reads that holder back and fills it
 * from a FileSelectItem, so it must run after construction and can be called again when the view
 * is reused for another item. Cover loading is asynchronous through Glide, with CoverLoadListener
 * showing or hiding the title drawn over the cover once the request finishes.
 */
package com.iflytek.readassistant.ui.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.novel.model.FileSelectItem;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 每本小说UI
 */
public class FileDeleteItemView extends LinearLayout {

	private FileSelectItem item;
	
	public FileDeleteItemView(Context context) {
		this(context, null);
	}

	public FileDeleteItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Looking up the child views once here, rather than on each bind, keeps bindItem free of
	 * findViewById calls; setTag(holder) is the only link bindItem has to them.
	 */
	public FileDeleteItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(
				R.layout.ra_view_file_delete_item, this);
		ItemViewHolder holder = new ItemViewHolder();
		holder.rootView = findViewById(R.id.ra_view_file_item_root);
		holder.coverLayout = (FrameLayout) findViewById(R.id.ra_layout_file_item_cover_layout);
		holder.coverPic = (ImageView) findViewById(R.id.ra_layout_file_item_cover_pic);
		holder.coverPicTitle = (TextView) findViewById(R.id.ra_layout_file_item_cover_pic_title);
		holder.deleteCheckbox = (ImageView) findViewById(R.id.ra_layout_file_delete_checkbox);
		holder.title = (TextView) findViewById(R.id.ra_layout_file_item_title);
		holder.descLayout = (LinearLayout) findViewById(R.id.ra_layout_file_item_desc);
		holder.speaker = (TextView) findViewById(R.id.fl_text_view_file_item_speaker);
		holder.readPercent = (TextView) findViewById(R.id.fl_text_view_file_item_read_percent);
		holder.onlineFlag = findViewById(R.id.online_flag);
		holder.updateFlag = findViewById(R.id.update_flag);
		setTag(holder);
	}

	/**
	 * A null item is stored and returns without touching the views, and an item with no NovelItem
	 * also returns early, so the previous book's content stays on screen in both cases.
	 */
	public final void bindItem(FileSelectItem item) {
		this.item = item;
		if (item != null) {
			NovelItem nov = item.getFile();
			if (nov == null) {
				return;
			}
			ItemViewHolder holder = (ItemViewHolder) getTag();
			if (holder == null) {
				Logger.d("FileDocItemView", "refreshData()| ho holder found");
				return;
			}
			if (holder != null) {
				NovelItem docFile = item.getFile();
				if (docFile == null) {
					holder.coverPic
							.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
					holder.coverPicTitle.setVisibility(View.GONE);
				} else {
					// The default drawable is both placeholder and error image, so the slot is
					// never empty while loading or after a failure; the listener gets this book so
					// a failure can show its title.
					RequestManagerWrapper.wrap(Glide.with(getContext())).load(docFile.getCoverUrl()).centerCrop()
							.placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
							.error(R.drawable.ra_ic_state_mainpage_novel_default)
							.listener(new CoverLoadListener(this, holder, docFile)).into(holder.coverPic);
				}
			}
			UiUtils.setTextOrHide(holder.title, nov.getTitle());
			holder.speaker.setVisibility(View.GONE);
			// The checkbox's selected state mirrors the item's flag, so toggling the flag only
			// shows after bindItem runs again.
			holder.deleteCheckbox.setSelected(item.isSelected());
			
			// 非本地文件系统来源的文件显示网络标志
			if(item.getFile().getSource() != StorageType.file_system){
				holder.onlineFlag.setVisibility(View.VISIBLE);
			}else{
				holder.onlineFlag.setVisibility(View.GONE);
			}
			
			// 有更新时显示更新标志
			if(NovelListController.getInstance().hasUpdate(item.getFile())){
				holder.updateFlag.setVisibility(View.VISIBLE);
			}else{
				holder.updateFlag.setVisibility(View.GONE);
			}
			
			double previewProgress = 0;
			if (item != null) {
				NovelItem nv = item.getFile();
				if (nv != null) {
					BroadcastProgressInfo progress = nv.getBroadcastProgressInfo();
					// A book with no BroadcastProgressInfo counts as progress 0.
					previewProgress = null != progress ? progress.getProgress() : 0;
					String percent = "";
					// Progress 0 gives an empty string and 1 gives the finished text; any other
					// value is shown as a rounded percent in the main colour.
					if (0 == previewProgress) {
						percent = "";
					} else if (1 == previewProgress) {
						percent = "已播完";
						SkinHelper.createBuilder(holder.readPercent)
								.addAttr("textColor",R.color.ra_color_content_supplement)
								.apply(false);
					} else {
						// 获取百分比
						int ratio = (int) Math.round(previewProgress * 100 + 0.5);
						percent = "已播" + ratio + "%";
						SkinHelper.createBuilder(holder.readPercent)
								.addAttr("textColor", R.color.ra_color_main)
								.apply(false);
					}
					UiUtils.setTextOrHide(holder.readPercent, percent);
				}
			}
		}
	}
}
