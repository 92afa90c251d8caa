/*
 * List adapter that draws each row of the explorer's entries list, read from the fragment at call
 * time, so getCount and every bind follow whatever list the fragment currently holds. Rows reuse
 * recycled views through a holder stored as the view tag. The row's img value picks one of three
 * layouts: a back row showing its path, a file or epub row with a check box, or a folder row with
 * an arrow. Each bind reapplies the skin to the row.
 */
package com.iflytek.readassistant.ui.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.chapter2.TxtFileScanner;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文档导入界面展示列表
 */
public final class ExplorerAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;		
	/**
	 * Grows by one holder on every getView call, whether the view was recycled or not.
	 */
	private List<NovelItemHolder> viewHolders;
	final ExplorerFragment owner;

	public Object getItem(int arg0) {

		return viewHolders.get(arg0);
	}
	
	public ExplorerAdapter(ExplorerFragment owner,Context context) {
		this.owner = owner;
		inflater = LayoutInflater.from(context);
		viewHolders = new ArrayList<NovelItemHolder>();
	}

	@Override
	public int getCount() {
		return owner.entries.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		NovelItemHolder holder = null;

		// Only a fresh view is inflated and has its children looked up, while recycled views carry
		// their holder in the tag set below.
		if (convertView == null) {
			holder = new NovelItemHolder(owner);
			view = inflater.inflate(R.layout.ra_fragment_explorer_list_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.imageView);
			holder.titleText = (TextView) view.findViewById(R.id.title_textview);
			holder.subtitleText = (TextView) view.findViewById(R.id.info_textview);
			holder.frame = (FrameLayout) view.findViewById(R.id.doc_check_box_part);
			holder.checkIcon = (ImageView) view.findViewById(R.id.doc_check_box);
			holder.sizeText = (TextView) view.findViewById(R.id.doc_hint);
			holder.statusIcon = (ImageView) view.findViewById(R.id.list_arrow);
			holder.contentPart = (LinearLayout)view.findViewById(R.id.fl_explorer_file_part);
			holder.actionPart = (LinearLayout)view.findViewById(R.id.fl_explorer_back_part);
			holder.countText = (TextView) view.findViewById(R.id.fl_explorer_back_path_text);
			holder.footerPart = (LinearLayout)view.findViewById(R.id.fl_explorer_root_layout);

			view.setTag(holder);

		} else {

			holder = (NovelItemHolder) view.getTag();
		}

		// The img id is applied as the icon's background through SkinHelper rather than set
		// directly.
		SkinHelper.createBuilder(holder.icon).addAttr("background", (Integer) owner.entries.get(position).get("img"))
				.apply(false);

		holder.titleText.setText((String)owner.entries.get(position).get("title"));

		// Every branch sets the visibility of each part it uses, because a recycled view may still
		// show another row type's layout.
		if (ExplorerFragment.backIcon == (Integer) owner.entries.get(position).get("img")) {
			holder.contentPart.setVisibility(View.GONE);
			holder.actionPart.setVisibility(View.VISIBLE);
			holder.countText.setText((String) owner.entries.get(position).get("currentPath"));
		} else {
			if (ExplorerFragment.fileIcon == (Integer) owner.entries.get(position).get("img")
					|| ExplorerFragment.epubIcon == (Integer) owner.entries.get(position).get("img")) {
				holder.contentPart.setVisibility(View.VISIBLE);
				holder.actionPart.setVisibility(View.GONE);
				holder.frame.setVisibility(View.VISIBLE);
				holder.statusIcon.setVisibility(View.GONE);
				TxtFileScanner scanner = TxtFileScanner.getInstance();
				owner.getContext();
				// Files the scanner already has cached show the hint text in place of the check
				// box, so they cannot be ticked from the row.
				if (scanner.isCached((String) owner.entries.get(position).get("path"))) {
					holder.sizeText.setVisibility(View.VISIBLE);
					holder.checkIcon.setVisibility(View.GONE);

				} else {
					holder.sizeText.setVisibility(View.GONE);
					holder.checkIcon.setVisibility(View.VISIBLE);
				}

				if ((Boolean) owner.entries.get(position).get("isChecked")) {
					holder.checkIcon.setSelected(true);
				} else {
					holder.checkIcon.setSelected(false);
				}

				final int currentPosition = position;
				// A new listener carrying this position replaces the one left over from whichever
				// row the view showed before.
				holder.checkIcon.setOnClickListener(new ItemCheckListener(ExplorerAdapter.this,currentPosition));
			} else {
				holder.contentPart.setVisibility(View.VISIBLE);
				holder.actionPart.setVisibility(View.GONE);
				holder.frame.setVisibility(View.GONE);
				holder.statusIcon.setVisibility(View.VISIBLE);
			}
		}
		
		viewHolders.add(holder);
		SkinManager.getInstance().applyToView(view,true);
		return view;
	}

}
