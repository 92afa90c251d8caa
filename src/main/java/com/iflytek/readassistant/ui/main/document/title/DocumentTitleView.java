/*
 * Shows the document page's title bar, with the current category name in the middle and search,
 * add-article and more buttons around it. All four clickable parts share one
 * DocumentTitleViewClickListener. Tapping the middle part hides the side buttons and opens
 * CategoryPopup, whose select and dismiss callbacks come back through listener to set the name and
 * restore the buttons. While attached, the view listens on the DOCUMENT event channel and rereads
 * the name when a document or category change arrives.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.feature.FeatureSwitchManager;
import com.iflytek.readassistant.ui.feature.GuideScene;
import com.iflytek.readassistant.ui.main.document.list.CategoryChangedEvent;
import com.iflytek.readassistant.ui.main.document.list.CategoryManager;

public class DocumentTitleView extends FrameLayout {

    /**
     * Passed to CategoryPopup.show as its anchor.
     */
    FrameLayout topPart;

    /**
     * Package-visible, like addBtn and moreBtn, so the click and select listeners can hide and
     * show them.
     */
    LinearLayout topLeftPart;

    private View searchBtn;

    private LinearLayout topMiddlePart;

    TextView middleTextView;

    ImageView middleImageView;

    private LinearLayout topRightPart;

    View addBtn;

    View moreBtn;

    /**
     * Handed to CategoryPopup each time the popup opens.
     */
    DocumentTitleSelectListener listener = new DocumentTitleViewListener(this);

    public DocumentTitleView(Context context) {
        this(context, null);
    }

    public DocumentTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including clickListener declared below, run after super returns and
     * before the rest of this body, so clickListener is already set when the buttons receive it.
     */
    public DocumentTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.ra_view_document_title, this);

        topPart = (FrameLayout) findViewById(R.id.document_title_top_part);
        topLeftPart = (LinearLayout) findViewById(R.id.document_title_top_left_part);
        searchBtn = findViewById(R.id.document_title_top_search_btn);
        topMiddlePart = (LinearLayout) findViewById(R.id.document_title_top_middle_part);
        middleTextView = (TextView) findViewById(R.id.document_title_top_middle_textview);
        middleImageView = (ImageView) findViewById(R.id.document_title_top_middle_imageview);
        topRightPart = (LinearLayout) findViewById(R.id.document_title_top_right_part);
        addBtn = findViewById(R.id.document_title_top_add_btn);
        moreBtn = findViewById(R.id.document_title_top_more_btn);

        searchBtn.setOnClickListener(clickListener);
        topMiddlePart.setOnClickListener(clickListener);
        addBtn.setOnClickListener(clickListener);
        moreBtn.setOnClickListener(clickListener);

        // When the SEARCH feature switch reports enabled, the search button is hidden; otherwise
        // it is shown.
        int visibility = FeatureSwitchManager.getInstance().isEnabled(
                GuideScene.SEARCH) ? GONE : VISIBLE;
        searchBtn.setVisibility(visibility);

        // The name is read once here; later changes arrive through events.
        updateTitle();
    }

    private View.OnClickListener clickListener = new DocumentTitleViewClickListener(this);

    private void updateTitle() {
        // If the current id matches no category, the text keeps whatever it showed before.
        DocumentSet documentSet = ArticleDataHelper.findCategory(CategoryManager.getInstance().getCategory());
        if (documentSet != null) {
            middleTextView.setText(documentSet.getName());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached keeps a detached view from receiving events;
        // registerIfAbsent avoids a duplicate registration when the view is attached again.
        EventBusRegistry.registerIfAbsent(this, EventChannel.DOCUMENT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.DOCUMENT);
    }

    @SuppressWarnings(value = { "UnusedDeclaration" })
    public void onEventMainThread(EventBaseParam param) {
        // Both event types reread the name from the current category.
        if (param instanceof DocumentChangeEvent ||
                param instanceof CategoryChangedEvent) {
            updateTitle();
        }
    }

    /**
     * 显示顶部按钮
     */
    final void showTopParts() {
        // Restores what a tap on the middle part hides; 180 degrees turns the arrow back, while 0
        // is used while the popup is open.
        topLeftPart.setVisibility(View.VISIBLE);
        addBtn.setVisibility(View.VISIBLE);
        moreBtn.setVisibility(View.VISIBLE);
        middleImageView.setRotation(180.0F);
    }
}
