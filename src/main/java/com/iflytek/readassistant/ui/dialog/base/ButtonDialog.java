/*
 * Builds the dialog body from optional subclass factories and routes button presses from the
 * presenter, which gets this dialog as its DialogActionListener. Presses are dispatched by view id
 * to the positive, neutral or negative listener stored by the setters, and dismiss is the fallback
 * when no listener is set. The presenter is created during the BaseDialog constructor, so the
 * setters can pass text to it after construction only if the subclass returned one.
 */
package com.iflytek.readassistant.ui.dialog.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.lazyreader.R;

/**
 * Stacks the title, message, body, footer, presenter and bottom splitter views vertically, each only if non-null.
 * Button presses route through onButtonClick.
 */
public abstract class ButtonDialog extends DefaultDialog implements
		DialogActionListener {

	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;
	private View.OnClickListener neutralListener;
	protected abstract View createBodyView(Context context);
	/**
	 * Assigned inside the superclass constructor; because the field has no initializer, this
	 * class's own initialisation does not overwrite it.
	 */
	private DialogContent presenter;

	@Override
	protected final View createContentView(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		View title = createTitleView(context);
		if (title != null) {
			layout.addView(title);
		}
		View message = createMessageView(context);
		if (message != null) {
			layout.addView(message);
		}
		View body = createBodyView(context);
		if (body != null) {
			layout.addView(body);
			// onMessageViewCreated receives the body view, not the view from createMessageView.
			onMessageViewCreated(body);
		}
		View footer = createFooterView(context);
		if (footer != null) {
			layout.addView(footer);
		}
		presenter = createPresenter(context, this);
		// A presenter with a null view adds nothing to the layout but still receives button texts.
		if (presenter != null && presenter.getView() != null) {
			layout.addView(presenter.getView());
		}
		View bottom = createBottomSplitter(context);
		if (bottom != null) {
			layout.addView(bottom);
		}
		onLayoutCreated(layout);
		return layout;
	}

	protected void onLayoutCreated(View layout) {
	}

	protected View createTitleView(Context context) {
		return null;
	}

	protected View createMessageView(Context context) {
		return null;
	}

	protected void onMessageViewCreated(View messageView) {
	}

	protected View createFooterView(Context context) {
		return null;
	}

	/**
	 * Added below the buttons; null adds nothing.
	 */
	protected View createBottomSplitter(Context context) {
		return null;
	}

	protected DialogContent createPresenter(Context context,
			DialogActionListener l) {
		return null;
	}

	protected void onNegativeClick(View v) {
		if (negativeListener != null) {
			negativeListener.onClick(v);
		} else {
			dismiss();
		}
	}

	protected void onPositiveClick(View v) {
		if (positiveListener != null) {
			positiveListener.onClick(v);
		} else {
			dismiss();
		}
	}

	@Override
	public final void onButtonClick(View v) {
		// Ids other than the three button ids are ignored.
		switch (v.getId()) {
		case R.id.positive_btn:
			onPositiveClick(v);
			break;
		case R.id.neutral_btn:
			if (neutralListener != null) {
				neutralListener.onClick(v);
			} else {
				dismiss();
			}
			break;
		case R.id.negative_btn:
			onNegativeClick(v);
			break;
		default:
			break;
		}
	}

	public final void setPositiveButton(String positiveText,
			View.OnClickListener listener) {
		// Without a presenter, only the listener is kept and the text is dropped.
		if (presenter != null) {
			presenter.setPositiveText(positiveText);
		}
		this.positiveListener = listener;
	}

	public final void setNegativeButton(String negativeText,
			View.OnClickListener listener) {
		if (presenter != null) {
			presenter.setNegativeText(negativeText);
		}
		this.negativeListener = listener;
	}

	public final void setNeutralButton(String natuButtonText,
			View.OnClickListener listener) {
		if (presenter != null) {
			presenter.setNeutralText(natuButtonText);
		}
		this.neutralListener = listener;
	}

	public ButtonDialog(Context context) {
		super(context);
	}
}
