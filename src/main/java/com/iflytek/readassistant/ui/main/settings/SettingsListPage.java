/*
 * Builds the "账号" (account) settings page in code: a 50dp title bar above a scroll view whose
 * vertical content holds one row per SettingType, each made by SettingItemFactory. The type list
 * is fixed once in the constructor, and the views are built in onContainerReady from the given
 * container. getContentLayoutId returns 0 and bindContentView does nothing, so all layout happens
 * there. A row with a positive top margin starts a new group, and the row that ends a group has
 * its divider hidden.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.common.ScrollViewEx;
import com.iflytek.readassistant.ui.feature.FeatureSwitchManager;
import com.iflytek.readassistant.ui.feature.GuideScene;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;

/**
 * 配置列表
 *
 */
public final class SettingsListPage extends BaseEventFragment {

    private LinearLayout mContentLayout;
    private ScrollView mScrollView;
    /**
     * The order here is the display order; a type that the factory turns into null is skipped
     * later.
     */
    private ArrayList<SettingType> mSettingTypes = new ArrayList<>();

    private AbsSettingItemView mLastItemView;

    public SettingsListPage() {
        mSettingTypes.add(SettingType.LOGIN);
        // CURRENT_ACTIVITY and SHARE_APP appear only while the SHARE guide scene is disabled; the
        // switch is read once here, so a later change needs a new page instance.
        if (!FeatureSwitchManager.getInstance().isEnabled(GuideScene.SHARE)) {
            mSettingTypes.add(SettingType.CURRENT_ACTIVITY);
        }
        mSettingTypes.add(SettingType.COPY_READ);
        if (!FeatureSwitchManager.getInstance().isEnabled(GuideScene.SHARE)) {
            mSettingTypes.add(SettingType.SHARE_APP);
        }
        mSettingTypes.add(SettingType.HELP);
        mSettingTypes.add(SettingType.OTHER_SET);
        mLastItemView = null;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void bindContentView(View contentView) {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onContainerReady(ViewGroup container) {
        super.onContainerReady(container);

        Context context = container.getContext();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        PageTitleView titleView = new PageTitleView(context);
        layout.addView(titleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dipToPx(context, 50)));
        titleView.hideLeftImage().setLeftImagePadding(UiUtils.dipToPx(getContext(), 15), UiUtils.dipToPx(getContext(),15)).setMiddleText("账号").setMiddleTextNotBold().setMiddleTextSize(18).setMiddleTextColor(R.color.color_white_text);
        SkinHelper.createBuilder(titleView).addAttr("background", R.color.ra_color_main).apply(false);

        mScrollView = new ScrollViewEx(context);
        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mScrollView.addView(mContentLayout, scrollParams);
        mContentLayout.setPadding(0, 0, 0, UiUtils.dipToPx(context, 10));
        // A height of 0 with weight 1 lets the scroll view take all the height left below the
        // title bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        layout.addView(mScrollView, params);
        container.addView(layout);
        // Comes before the skin pass, so the rows are already inside the container when the skin
        // is applied to it.
        addSettingItems(getContext());
        SkinManager.getInstance().applyToView(container, true);
    }

    /**
     * For each row, a positive top margin opens a gap and hides the divider of the row placed
     * before it. For rows A, B and C with margins 0, 10dp and 0, A loses its divider and a 10dp
     * gap opens above B; after the loop, C's divider is hidden because it is the last row.
     */
    private void addSettingItems(Context context) {
        // Clears earlier rows so the list is rebuilt from mSettingTypes.
        mContentLayout.removeAllViews();
        context.getResources().getDimensionPixelSize(R.dimen.common_margin_left_right);
        for (int i = 0; i < mSettingTypes.size(); i++) {
            SettingType settingType = mSettingTypes.get(i);
            AbsSettingItemView settingItemView = SettingItemFactory.create(context, settingType);
            if (settingItemView != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int topMargin = settingItemView.getTopMargin();
                if (topMargin > 0) {
                    layoutParams.topMargin = topMargin;
                    if (mLastItemView != null)
                        mLastItemView.hideDivider();
                }
                mContentLayout.addView(settingItemView, layoutParams);
                mLastItemView = settingItemView;
            }
        }
        if (mLastItemView != null)
            mLastItemView.hideDivider();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dipToPx(context, 50));
        View emptyView = new View(context);
        // An invisible 50dp view keeps its space, which leaves extra room at the end of the
        // scroll.
        emptyView.setVisibility(View.INVISIBLE);
        mContentLayout.addView(emptyView, layoutParams);

    }

}
