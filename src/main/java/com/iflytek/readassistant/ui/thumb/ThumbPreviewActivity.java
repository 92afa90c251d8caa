/*
 * Full-screen pager that shows the image list held in ThumbDataHolder, with one
 * ThumbSingleItemView per page. onCreate first turns the held ImageData list into ThumbItems, and
 * finishes with a toast when none are usable. It then wires the pager, the page-change listener
 * and the save button, fills the adapter and jumps to the held index. The save button requests
 * storage permission, and once it is granted the adapter saves the current page's picture.
 */
package com.iflytek.readassistant.ui.thumb;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.iflytek.drip.photoview.PhotoViewPager;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ThumbPreviewActivity extends BaseActivity {

    // UI组件
    PhotoViewPager viewPager;
    ThumbPreviewAdapter adapter;
    TextView pageIndexView;
    private TextView saveButton;

    // 真实数据
    private List<ThumbItem> thumbItems;
    private int currentIndex;
    // 页面选中时是否检查当前条目类型
    boolean loadOnPageSelect = false;

    // 回调
    private ViewPager.OnPageChangeListener pageChangeListener = new ThumbPageChangeListener(this);
    /**
     * Package-visible so that ThumbPageChangeListener can read it when a page is selected.
     */
    ThumbPageCallback pageCallback = new ThumbPageCallbackImpl(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected final boolean isFullScreenSwipe() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_thumb_preview);

        // Runs before any view is looked up, so a failed parse finishes the activity without
        // wiring anything.
        if (!parseBundle()) {
            showToast("\u89e3\u6790\u56fe\u96c6\u5931\u8d25");
            finish();
            return;
        }

        viewPager = (PhotoViewPager) findViewById(R.id.thumb_viewpager);
        pageIndexView = (TextView) findViewById(R.id.thumb_page_index);
        saveButton = (TextView) findViewById(R.id.thumb_save_pic_btn);

        viewPager.setOnPageChangeListener(pageChangeListener);
        // Leaves a 5 dp gap between pages, converted to pixels for the screen density.
        viewPager.setPageMargin(UiUtils.dipToPx(this, 5.0));
        // The activity is passed twice: once as the owner the permission runnable reaches through,
        // and once as the context for the permission request and toast.
        saveButton.setOnClickListener(new ThumbSaveClickListener(this, this));

        adapter = new ThumbPreviewAdapter(this);
        // The callback is set before the adapter holds any items, so every item view it binds
        // receives it.
        adapter.setPageCallback(pageCallback);
        viewPager.setAdapter(adapter);
        adapter.replaceAll(thumbItems);
        // The total is the number of kept items, not the size of the held list, because null
        // images were dropped.
        adapter.setTotalCount(thumbItems.size());

        // 下标不合法时显示第一张图
        if (currentIndex < 0 || currentIndex >= thumbItems.size()) {
            // The held index is checked against the kept item count. For example, with five items
            // both -1 and 5 become 0.
            currentIndex = 0;
        }
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * 解析图集数据
     * 
     * @return 是否解析到可显示的图片
     */
    private boolean parseBundle() {
        // Only checks that an intent exists. The image data itself comes from ThumbDataHolder, not
        // from intent extras.
        if (getIntent() == null) {
            return false;
        }

        thumbItems = new ArrayList<ThumbItem>();

        // Read before the list check. Range checking happens later in onCreate.
        currentIndex = ThumbDataHolder.getInstance().getCurrentIndex();
        List<ImageData> images = ThumbDataHolder.getInstance().getImages();
        if (CommonUtils.isCollectionEmpty(images)) {
            return false;
        }
        for (ImageData image : images) {
            // Null entries are skipped, so a list containing only nulls also makes the parse fail.
            if (image == null) {
                continue;
            }
            // 为每一个 ImageData 包装成一个 ThumbItem
            thumbItems.add(new ThumbItem(image));
        }

        return !CommonUtils.isCollectionEmpty(thumbItems);

    }

}
