/*
 * Removes an article when the confirm dialog checks whether it may close. canDismiss removes the
 * article through DocumentListController, posts EventHomeReset on the DOCUMENT channel, and
 * returns the base class's answer unchanged.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.dialog.DialogCallback;
import com.iflytek.readassistant.ui.main.document.event.EventHomeReset;

final class RemoveConfirmCallback extends DialogCallback {
	final DocumentItemMoreDialogHelper owner;
	final DocumentItem articleItem;
	
	RemoveConfirmCallback(DocumentItemMoreDialogHelper owner,
			DocumentItem articleItem) {
		this.owner = owner;
		this.articleItem = articleItem;
	}

	@Override
	public boolean canDismiss() {
		DocumentListController.getInstance().removeFavorite(articleItem);
        // 发送重置事件
        EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(new EventHomeReset());
        // The removal above runs whatever the base class returns.
        return super.canDismiss();
	}

}
