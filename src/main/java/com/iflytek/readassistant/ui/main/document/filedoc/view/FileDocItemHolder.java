/*
 * Holds the child views of one file item. FileDocItemView's constructor fills it once and stores
 * it as that view's tag, so binding reuses these views without repeated lookups.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 文件列表viewholder
 *
 */
 public final class FileDocItemHolder {

    View rootView;

    FrameLayout coverLayout;
    ImageView coverImage;
    TextView coverTitle;

    TextView title;

    LinearLayout descLayout;
    TextView speakerText;
    TextView readPercentText;

    View onlineFlag;
    View updateFlag;


}
