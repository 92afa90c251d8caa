/*
 * Item view for one document in the file grid. The constructor inflates the item layout, gathers
 * its children into a FileDocItemHolder and stores it as the tag. bindDocument fills the cover,
 * title, online and update flags and progress from a NovelItem. showPlayState recolours the title
 * and progress text for a play state. The cover is loaded through Glide with a CoverLoadListener,
 * which shows the title over the default cover on failure and hides it once an image arrives.
 * refreshProgress serves both paths and reads the bound document.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 文件列表item
 *
 */
public class FileDocItemView extends LinearLayout {
    /**
     * The last document given to bindDocument. showPlayState and refreshProgress read it without a
     * null check, so they need a non-null document bound first.
     */
    NovelItem document;

    public FileDocItemView(Context context) {
        this(context, null);
    }

    public FileDocItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileDocItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_file_item, this);

        FileDocItemHolder holder = new FileDocItemHolder();
        holder.rootView = findViewById(R.id.ra_view_file_item_root);
        holder.coverLayout = (FrameLayout) findViewById(R.id.ra_layout_file_item_cover_layout);

        holder.coverImage = (ImageView) findViewById(R.id.ra_layout_file_item_cover_pic);
        holder.coverTitle = (TextView) findViewById(R.id.ra_layout_file_item_cover_pic_title);

        holder.title = (TextView) findViewById(R.id.ra_layout_file_item_title);

        holder.descLayout = (LinearLayout) findViewById(R.id.ra_layout_file_item_desc);
        holder.speakerText = (TextView) findViewById(R.id.fl_text_view_file_item_speaker);
        holder.readPercentText = (TextView) findViewById(R.id.fl_text_view_file_item_read_percent);

        holder.onlineFlag = findViewById(R.id.online_flag);
        holder.updateFlag = findViewById(R.id.update_flag);

        setTag(holder);
    }

    /**
     * 根据传入的文档更新FileDocItemView
     *
     * @param doc doc
     */
    public final void bindDocument(NovelItem doc) {
        // The field is set before the null test, so binding null clears the reference but leaves
        // the previous content on screen.
        document = doc;
        if (null == doc) {
            return;
        }
        FileDocItemHolder holder = (FileDocItemHolder) getTag();
        if (null == holder) {
            Logger.d("FileDocItemView",
                    "refreshData()| ho holder found");
            return;
        }

        if (null != holder) {
            if (null == document) {
                holder.coverImage.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
                holder.coverTitle.setVisibility(GONE);
            } else {
                // Glide shows the default cover while loading and on error; the listener decides
                // whether the text title overlays the cover.
                RequestManagerWrapper.wrap(Glide.with(getContext())).load(
                        document.getCoverUrl()).crossFade()
                        .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                        .error(R.drawable.ra_ic_state_mainpage_novel_default)
                        .listener(new CoverLoadListener(this, holder))
                        .into(holder.coverImage);
            }
        }

        UiUtils.setTextOrHide(holder.title, document.getTitle());
        holder.speakerText.setVisibility(GONE);

        // Any source other than the local file system shows the online flag.
        if (doc.getSource() != StorageType.file_system) {
            holder.onlineFlag.setVisibility(View.VISIBLE);
        } else {
            holder.onlineFlag.setVisibility(View.GONE);
        }

        // 是否有更新标签
        if (NovelListController.getInstance().hasUpdate(doc)) {
            // The controller singleton is asked about updates on every bind, so the flag follows
            // its current answer.
            holder.updateFlag.setVisibility(View.VISIBLE);
        } else {
            holder.updateFlag.setVisibility(View.GONE);
        }

        // 进度
        this.refreshProgress(holder, 3);
    }

    /**
     * 更新文档播放状态
     *
     * @param state state
     */
    public final void showPlayState(int state) {
        FileDocItemHolder holder = (FileDocItemHolder) getTag();
        if (null == holder) {
            Logger.d("FileDocItemView", "refreshData()| ho holder found");
            return;
        }
        // The bound document's title is logged here, so this too requires a bound document.
        Logger.d("FileDocItemView", "showPlayState()| document= " + document.getTitle() + " state= " + state);

        int skinColor = R.color.ra_color_main;

        // States 1 and 2 colour the title with the main colour; any other value uses the content
        // colour.
        switch (state) {
            case 1:
            case 2:
                skinColor = R.color.ra_color_main;
                break;

            default:
                skinColor = R.color.ra_color_content;
                break;
        }
        SkinHelper.createBuilder(holder.title).addAttr("textColor", skinColor).apply(false);


        this.refreshProgress(holder, state);
    }

    /**
     * Builds the played-percentage label from the document's broadcast progress, taking 0.0 when
     * no progress info is recorded. bindDocument calls this with state 3, which makes zero
     * progress show no percentage; other states show a zero-percent label instead.
     */
    private void refreshProgress(FileDocItemHolder holder, int state) {

        double progress = 0.0;

        if (document.getBroadcastProgressInfo() != null) {
            progress = document.getBroadcastProgressInfo().getProgress();
        }

        String text;
        int skinColor = R.color.ra_color_main;
        // The comparisons are exact, so only a progress of precisely 0.0 or precisely 1.0 takes
        // these first two branches.
        if (0.00 == progress) {
            if (3 == state) {
                text = "";
                skinColor = R.color.ra_color_content_supplement;
            } else {
                text = "已播0%";
            }
        } else if (1.0 == progress) {
            text = "已播完";
            skinColor = R.color.ra_color_content_supplement;
        } else {
            // Adding 0.5 before Math.round moves the value up one more step. For example, 0.5
            // gives round(50.5) = 51, shown as 51%, and 0.994 gives round(99.9) = 100, shown as
            // 100% in this branch rather than the finished label.
            text = "已播" + (int) Math.round(progress * 100 + 0.5) + "%";
        }
        UiUtils.setTextOrHide(holder.readPercentText, text);
        SkinHelper.createBuilder(holder.readPercentText).addAttr("textColor", skinColor).apply(false);
    }

    public final NovelItem getDocument() {
        return document;
    }
}
