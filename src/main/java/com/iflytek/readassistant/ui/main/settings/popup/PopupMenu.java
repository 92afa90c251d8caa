/*
 * Focusable, content-sized popup that lists setting entries vertically and reports the tapped
 * entry's SettingType. Callers add types with addItems, call build to turn them into
 * PopupSettingItemView rows, and set a listener. onClick dismisses the popup and then forwards the
 * row's type. Items accumulate across calls, while build clears and recreates every row each time.
 * So build must run again after the items change or after the day/night mode flips.
 */
package com.iflytek.readassistant.ui.main.settings.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.skin.NightModeManager;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * 按钮弹出菜单
 * 
 */
public final class PopupMenu extends PopupWindow implements OnClickListener {

	private Context context;
	private LinearLayout container;
	private OnSettingSelectedListener listener;
	/**
	 * Insertion-ordered list of requested types with no duplicates; it may hold a null, which
	 * build skips.
	 */
	private List<SettingType> items = new ArrayList<>();

	@DrawableRes
	private int dividerRes;
	@DrawableRes
	private int backgroundRes;

	public PopupMenu(Context context) {
		super(context);
		this.context = context;

		dividerRes = R.drawable.ra_divider_count_down_set;
		backgroundRes = R.drawable.ra_ic_bg_title_more_pop;

		setFocusable(true);
        setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// A non-null background lets the focusable popup be closed by touching outside it.
		setBackgroundDrawable(new BitmapDrawable());

		container = new LinearLayout(this.context);
		container.setOrientation(LinearLayout.VERTICAL);
		// 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so the divider drawable set in build appears only
		// between rows.
		container.setShowDividers(2);
		setContentView(container);
	}

	public final PopupMenu addItems(SettingType... types) {
		for (SettingType type : types) {
			// Duplicates are dropped: addItems(FONT_SIZE_SET, READ_HISTORY, FONT_SIZE_SET) stores
			// two types, in first-seen order.
			if (!items.contains(type)) {
				items.add(type);
			}
		}
		return this;
	}

	public final PopupMenu build() {
		// Clearing first keeps repeated builds from stacking duplicate rows.
		container.removeAllViews();

		View item;
		for (SettingType type : items) {
			if (type == null) {
				continue;
			}
			item = null;
			switch (type) {
			case NIGHT_MODE_SET:
				PopupSettingItemView nightSetItem = new PopupSettingItemView(context,
						SettingType.NIGHT_MODE_SET);
				// The label is chosen from the mode current at build time: 夜间模式 in day mode, 日间模式
				// otherwise.
				if (NightModeManager.getInstance().isDayMode()) {
					nightSetItem.setName("夜间模式");
				} else {
					nightSetItem.setName("日间模式");
				}
				nightSetItem.setIconRes(R.drawable.ra_ic_title_more_popup_night_mode);
				item = nightSetItem;
				break;
            case FONT_SIZE_SET:
				item = new PopupSettingItemView(context, SettingType.FONT_SIZE_SET)
                        .setName("正文字号")
						.setIconRes(R.drawable.ra_ic_state_popup_font_size);
                break;
            case READ_HISTORY:
                item =new PopupSettingItemView(context, SettingType.READ_HISTORY)
                        .setName("查看播放历史")
                        .setIconRes(R.drawable.ra_ic_title_more_popup_history);
                break;
            case MANAGE_ARTICLE:
                item =new PopupSettingItemView(context, SettingType.MANAGE_ARTICLE)
                        .setName("批量管理")
                        .setIconRes(R.drawable.ra_ic_title_more_popup_manage);
                break;
			}
			// A type without a case leaves item null and adds no row.
			if (item != null) {
				item.setOnClickListener(this);
				container.addView(item);
			}
		}

		SkinHelper.createBuilder(container)
				.addAttrs(new DynamicAttr("background", backgroundRes),
						new DynamicAttr("divider", dividerRes))
				.apply(true);
		return this;
	}

	public final PopupMenu setListener(OnSettingSelectedListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public final void onClick(View v) {
		// The popup is dismissed before dispatch, so it is already closed when the listener runs.
		dismiss();

		if (listener != null && v instanceof SettingItemView) {
			SettingItemView view = (SettingItemView) v;
			listener.onSelect(view.getType());
		}
	}

}
