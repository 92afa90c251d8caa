/*
 * Holds a clicked menu position and its item until LoginGuard calls onComplete, then forwards both
 * to the helper's onClickItemInternal; the field named action carries the position.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.view.View;

import com.iflytek.readassistant.business.usersession.LoginCompleteCallback;

final class ItemClickTask implements LoginCompleteCallback {
	final DocumentItemMoreDialogHelper owner;
	final int action;
	final View view;
	final ArticleItemData item;
	
	ItemClickTask(DocumentItemMoreDialogHelper owner,
			int action,
			View view,
			ArticleItemData item) {
		this.owner = owner;
		this.action = action;
		this.view = view;
		this.item = item;
	}

	@Override
	public void onComplete() {
		owner.onClickItemInternal(action, item);
	}

}
