/*
 * Settings row that shows a label for the first entry of CurrentActivityManager's activity list
 * and opens that entry through CurrentActivityClickListener. It builds its own layout in initView
 * instead of using the common row. It shares the package-private currentActivity and
 * hasCurrentActivity fields with the listener, which reads them on click and calls
 * refreshCurrentActivity after marking an activity.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.activity.CurrentActivityManager;
import com.iflytek.readassistant.business.data.content.common.ActivityInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

import java.util.List;

/**
 * 当前活动
 *
 */
public final class CurrentActivitySettingView extends
        AbsSettingItemView {

    protected ImageView icon;
    protected TextView tipView;
    protected TextView titleView;
    protected View dividerView;
    protected LinearLayout itemRoot;

    /**
     * The entry the row links to; refreshCurrentActivity sets it and the click listener reads it.
     */
    ActivityInfo currentActivity;
    /**
     * True only when the last refresh found an entry that should be shown, which means its label
     * is visible.
     */
    boolean hasCurrentActivity;

    public CurrentActivitySettingView(Context context) {
        super(context);
        // tipView must already be set by initView when this runs, because the refresh writes the
        // tip.
        refreshCurrentActivity();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.CURRENT_ACTIVITY;
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_current_activity_setting_item, this);
        itemRoot = (LinearLayout) findViewById(R.id.ra_setting_item_root);
        icon = (ImageView) findViewById(R.id.ra_setting_item_icon);
        titleView = (TextView) findViewById(R.id.ra_setting_item_title);
        tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
        dividerView = findViewById(R.id.ra_setting_item_divider);

        SkinHelper.createBuilder(icon)
                .addAttr("src", R.drawable.ra_ic_state_personal_list_activity)
                .apply(false);
        titleView.setText(getContext().getString(R.string.current_activity));
        // Clicks are taken on the inflated root, not on this view itself.
        itemRoot.setOnClickListener(new CurrentActivityClickListener(this));
    }


    /**
     * Only the first list item counts. An entry labelled "X" that should be shown makes the tip
     * "X" and hasCurrentActivity true. An entry that should not be shown clears and hides the tip
     * but stays in currentActivity. A null or empty list leaves both the field and the tip
     * untouched.
     */
    void refreshCurrentActivity() {
        hasCurrentActivity = false;
        List<ActivityInfo> activityInfoList = CurrentActivityManager.getInstance().getActivityInfos();
        if (!CommonUtils.isCollectionEmpty(activityInfoList)) {
            currentActivity = activityInfoList.get(0);
            if (currentActivity != null) {
                if (!CurrentActivityManager.getInstance().shouldShowActivity(currentActivity)) {
                    setTipText("");
                } else {
                    hasCurrentActivity = true;
                    setTipText(currentActivity.label);
                }
            }
        }
    }

    private void setTipText(String text) {
        tipView.setText(text);
        // INVISIBLE keeps the tip's space, unlike GONE, so the row does not shift when the label
        // disappears.
        tipView.setVisibility(CommonUtils.isCharSequenceEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void hideDivider() {
        dividerView.setVisibility(GONE);
    }

    @Override
    public int getTopMargin() {
        return UiUtils.dipToPx(context, 10);
    }
}
