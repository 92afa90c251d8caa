/*
 * RecyclerView adapter over the scan fragment's items list. It creates DocViewHolders from
 * ra_view_local_doc_item and binds each DocItem's title, path, type icon and check box. Click
 * listeners are rebuilt on every bind so they point at the item a recycled holder now shows.
 */
package com.iflytek.readassistant.ui.novel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

final class LocalDocAdapter extends RecyclerView.Adapter {
	final LocalDocScanFragment fragment;

	LocalDocAdapter(LocalDocScanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int index) {
		DocViewHolder docViewHolder = (DocViewHolder) viewHolder;
		DocItem item = (DocItem) fragment.items.get(index);
		docViewHolder.titleView.setText(item.title);
		docViewHolder.pathView.setText(item.path);
		int iconSrcId;
		// A path ending in .epub gets the epub icon; any other path gets the generic file icon.
		if (CommonUtils.isExtensionMatch(item.path, ".epub")) {
			iconSrcId = R.drawable.ra_ic_state_explorer_epub;
		} else {
			iconSrcId = R.drawable.ra_ic_state_explorer_file;
		}
		SkinHelper.createBuilder(docViewHolder.iconView)
				.addAttr("src", iconSrcId).apply(false);
		// Hint rows hide the check box, and DocCheckBoxClickListener then ignores row taps because
		// it only forwards clicks to a visible box.
		if (item.isHint) {
			docViewHolder.hintView.setVisibility(View.VISIBLE);
			docViewHolder.checkBox.setVisibility(View.GONE);
		} else {
			docViewHolder.hintView.setVisibility(View.GONE);
			docViewHolder.checkBox.setVisibility(View.VISIBLE);
			if (item.checked) {
				docViewHolder.checkBox.setSelected(true);
			} else {
				docViewHolder.checkBox.setSelected(false);
			}
		}
		docViewHolder.checkBox.setOnClickListener(new DocSelectClickListener(this, item));
		docViewHolder.rootLayout.setOnClickListener(new DocCheckBoxClickListener(this, docViewHolder));
		// Skin attributes are applied to the whole row after binding, so the recycled view takes
		// the current skin.
		SkinManager.getInstance().applyToView(docViewHolder.itemView, true);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new DocViewHolder(
				fragment, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ra_view_local_doc_item, viewGroup, false));
	}

	@Override
	public final int getItemCount() {
		// A null list is treated as empty rather than failing.
		return fragment.items == null ? 0 : fragment.items.size();
	}
}
