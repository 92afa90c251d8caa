/*
 * List controller that keeps three fixed rows around the loaded shares: a type 1 header at
 * position 0, a type 2 divider at position 1 and a type 2 footer at the end.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.share.ShareInfo;

import java.util.List;

public final class UserShareSectionProvider
		extends ContentListController<Object, ShareInfo>
{
	private ContentListItem<ShareInfo> headerSection = new ContentListItem<>(1, new ShareInfo());
	private ContentListItem<ShareInfo> footerSection = new ContentListItem<>(2, new ShareInfo());
	private ContentListItem<ShareInfo> middleSection = new ContentListItem<>(2, new ShareInfo());

	// Places the fixed rows: one at the top, one after it and one at the end.
	@Override
	protected final void onContentsUpdated(List<ContentListItem<ShareInfo>> newContents, boolean loadPrevious) {
		super.onContentsUpdated(newContents, loadPrevious);

		// Each fixed row is removed before it is inserted, so repeated updates never duplicate it.
		// The header goes in first so that index 1 lands right after it.
		contents.remove(headerSection);
		contents.insert(0, headerSection);

		contents.remove(middleSection);
		contents.insert(1, middleSection);

		contents.remove(footerSection);
		contents.insert(contents.size(), footerSection);
	}
}
