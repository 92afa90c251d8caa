/*
 * Hosts the screen for importing local files. It has a title bar with a back control and two tab
 * headers, scan and file explorer, above a pager whose pages come from TabPagerAdapter. Both
 * headers share one TabClickListener, and page changes are reported to AddLocalFilePageListener;
 * each of these listeners is given this activity. Swiping is disabled, so only taps switch pages.
 * A released back key is offered first to the current page when that page is an ExplorerFragment.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;

/**
 * 小说导入页面,目前支持scan扫描和文件导入两种方式
 */
public class AddLocalFileActivity extends BaseActivity {

    private LinearLayout scanTxtPart;
    private LinearLayout explorerPart;
    HomeViewPager viewPager;
    private PageTitleView titleView;
    TextView explorerTextView;
    TextView scanTxtTextView;

    /**
     * A single listener instance is attached to both tab headers in onCreate.
     */
    private View.OnClickListener clickListener = new TabClickListener(this);

    TabPagerAdapter pagerAdapter;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_add_document);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        //选项区
        scanTxtPart = (LinearLayout) findViewById(R.id.add_document_activity_scantxt_part);
        explorerPart = (LinearLayout) findViewById(R.id.add_document_activity_explorer_part);
        explorerTextView = (TextView) findViewById(R.id.add_document_activity_explorer_textview);
        scanTxtTextView = (TextView) findViewById(R.id.add_document_activity_scantxt_textview);

        viewPager = (HomeViewPager) findViewById(R.id.add_document_view_pager);

        // The left image's click listener is FinishActivityListener, which finishes this activity.
        titleView.showLeftText()
                .setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0))
                .setLeftImageClickListener(new FinishActivityListener(this))
                .setMiddleText("导入本地文件")
                .setMiddleTextSize(17.0F);

        scanTxtPart.setOnClickListener(clickListener);
        explorerPart.setOnClickListener(clickListener);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Page and operation statistics are recorded once per creation. d_scene is "0" here, while
        // the scan fragment sends "1" when it starts reading files.
        reportPage("importFile_onCreate");
        DataStatisticsHelper.recordOpEventWithBuilder("FT01004",
                EventExtraBuilder.create().setExtra("d_scene", "0"));

        // With swiping off, pages change only through the tab headers' click listener.
        viewPager.setSwipeEnabled(false);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new AddLocalFilePageListener(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the back key is released before onCreate has built the adapter, or while there is
            // no current page, it gets the default handling.
            if (pagerAdapter == null) {
                return super.onKeyUp(keyCode, event);
            }

            BaseEventFragment currentFragment = pagerAdapter.getCurrentFragment();

            if (currentFragment == null) {
                return super.onKeyUp(keyCode, event);
            }
            if (currentFragment instanceof ExplorerFragment) {


                ExplorerFragment explorerFragment = (ExplorerFragment) currentFragment;
                // When the explorer page consumes back, false is returned and the default handling
                // is skipped.
                if (explorerFragment.handleBack()) {
                    return false;
                }

                super.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
