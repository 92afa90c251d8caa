/*
 * Bottom-anchored, full-width dialog that stacks caller-supplied views vertically and turns a tap
 * on any of them into an ItemClickCallback call. The constructor moves each view into
 * contentLayout and attaches an ItemClickListener holding that view's index. The listener reads
 * data and callback from this dialog, calls onItemClick and then dismisses. Because dismiss
 * empties the layout and the listener calls callback without a null check, setCallback and setData
 * must be called before the first tap.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.skin.manager.SkinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用"更多"弹框，从底部弹出
 */
public final class CommonMoreDialog<T> extends ButtonDialog {
	/**
	 * Replaced by the constructor argument; the list order defines the index each item reports to
	 * the callback.
	 */
	private List<View> views = new ArrayList<>();
	/**
	 * Assigned in onMessageViewCreated; if it is still null when the constructor runs, no items
	 * are added.
	 */
	private LinearLayout contentLayout;
	T data;
	ItemClickCallback callback;

	public CommonMoreDialog(Context context, List<View> views) {
		super(context);
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
		this.setCanceledOnTouchOutside(true);
		this.views = views;
		// A null list or a missing layout leaves the dialog body empty rather than failing.
		if (this.views == null || contentLayout == null){
			return;
		}
		contentLayout.removeAllViews();
		for (int i = 0; i < this.views.size(); i++) {
			LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// An Android view may have only one parent, so its current parent is emptied before
			// the view is re-added; this also removes any siblings from that parent.
			ViewGroup parent = (ViewGroup) this.views.get(i).getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			contentLayout.addView(this.views.get(i), vlp);
			// The index is the list position, e.g. the third view reports position 2.
			this.views.get(i).setOnClickListener(new ItemClickListener(this, i));
		}
	}

	@Override
	protected void onBeforeContentViewBind(Context context) {
		super.onBeforeContentViewBind(context);
	}

	@Override
	public String getLogTag() {
		return "CommonMoreDialog";
	}

	@Override
	protected DialogContent createPresenter(Context context, DialogActionListener actionListener) {
		return new ThinFooterDialog(context, actionListener);
	}

	@Override
	protected void onLayoutCreated(View dialogLayout) {
		super.onLayoutCreated(dialogLayout);
		SkinHelper.createBuilder(dialogLayout).addAttr("background", R.color.color_white_bg).apply(false);
	}

	@Override
	protected boolean isFullWidth() {
		return true;
	}

	@Override
	protected int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	protected View createBodyView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_common_more, null);
	}

	@Override
	protected void onMessageViewCreated(View dialogBody) {
		super.onMessageViewCreated(dialogBody);
		contentLayout = (LinearLayout) dialogBody.findViewById(R.id.fl_common_more_dialog_root);
	}

	@Override
	protected void onNegativeClick(View negativeBtn) {
		super.onNegativeClick(negativeBtn);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Detaching the item views here frees them to be added to another parent later.
		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setCallback(ItemClickCallback callback) {
		this.callback = callback;
	}


}
