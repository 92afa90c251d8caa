/*
 * Keeps the finish button in step with the selection. With at least one subscribed item, it is
 * enabled and selected and reads 选好了，去关注; with none, it is disabled and asks for at least one.
 */
package com.iflytek.readassistant.ui.dialog;

final class SubscribeSelectionListener implements SelectionListener{

	final SubscribeGuideView view;

	SubscribeSelectionListener(SubscribeGuideView view) {
		this.view = view;
	}

	@Override
	public final void onSelectionChanged() {
		if (view.getSelectedSubscribes().size() > 0) {
			view.finishButton.setEnabled(true);
			view.finishButton.setSelected(true);
			view.finishButton.setText("选好了，去关注");
		}
		else {
			view.finishButton.setEnabled(false);
			view.finishButton.setSelected(false);
			view.finishButton.setText("至少选一个吧(ಥ_ಥ)");
		}
	}
	
}
