/*
 * Shows a chapter as a vertical list of paragraphs and keeps the paragraph being read in view.
 * setContent splits the text into LyricLine entries whose offsets index into the full content
 * string. setHighlightRange then maps a character range to the paragraph that contains it and
 * calls locateToCurrentSentence2. That method jumps to or centers the paragraph unless touch,
 * scroll or timeout flags say the user is browsing. The adapter, decoration, scroll listener,
 * touch listener and timeout task all receive this view and share its package-visible fields.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.iflytek.common.core.util.Logging;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.lazyreader.R;

import java.util.ArrayList;
import java.util.List;

public class ChapterView extends RecyclerView {
    /**
     * Static, so every instance shares the value last read in a constructor.
     */
    static int touchSlop;

    List<LyricLine> sentences = new ArrayList<>();
    private LyricAdapter adapter;

    private boolean autoLocateEnabled = true;
    private boolean locatedByUser;

    /**
     * Character offsets into the whole content string, with selectionEnd exclusive.
     */
    int selectionStart;
    int selectionEnd;

    int highlightColor;
    OnPositionSelectedListener listener;

    // 当前句子的index
    private int currentSentence;

    // 是否正在滑动
    boolean scrolling;

    // 手指是否触摸中
    boolean touching;

    // 触摸超时是否已结束
    boolean touchTimeoutFinished = true;

    /**
     * 触摸超时任务
     */
    Runnable touchTimeoutTask = new ChapterRefreshTask(ChapterView.this);

    public ChapterView(Context context) {
        this(context, null);
    }

    public ChapterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        adapter = new LyricAdapter(ChapterView.this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        // 歌词间距
        int margin = UiUtils.dipToPx(getContext(), 25.0);
        addItemDecoration(new LyricSpacingDecoration(ChapterView.this, margin));

        // 设置滚动器
        addOnScrollListener(new LyricScrollListener(ChapterView.this));
        // 设置触摸器
        setOnTouchListener(new LyricTouchListener(ChapterView.this));
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        // The platform's scaled slop, the distance a touch must move before it counts as a drag.
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public final void setContent(String content) {
        touching = false;
        scrolling = false;
        touchTimeoutFinished = true;
        locatedByUser = false;
        // Cancels any pending timeout task so it cannot run against the new content.
        removeCallbacks(touchTimeoutTask);

        selectionStart = 0;
        selectionEnd = 0;
        currentSentence = 0;

        sentences.clear();
        if (null != content) {
            // Each paragraph's offsets count the removed newline, so they stay aligned with the
            // full string. For "ab\n\ncde": "ab" covers 0–1, the blank paragraph only advances the
            // offset to 4, and "cde" covers 4–6. split drops trailing empty strings.
            String[] paras = content.split("\n");
            int offset = 0;
            for (String para : paras) {
                // 空段落不用展示
                if (CommonUtils.isBlank(para)) {
                    offset += para.length() + 1;
                    continue;
                }

                LyricLine sentence = new LyricLine(ChapterView.this);
                sentence.text = para;
                sentence.startOffset = offset;
                // endOffset is inclusive, the index of the paragraph's last character.
                sentence.endOffset = offset + sentence.text.length() - 1;
                sentences.add(sentence);
                offset += sentence.text.length() + 1;
            }
        }
        // 重置到顶部
        scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    public final void setAutoLocateEnabled(boolean autoLocateEnabled) {
        this.autoLocateEnabled = autoLocateEnabled;
    }

    /**
     * 定位到当前句子
     */
    final void locateToCurrentSentence2() {
        // While the user is browsing, auto-scrolling is suppressed. That means a touch in
        // progress, a scroll, or the touch timeout not yet run. Setting locatedByUser bypasses
        // these three checks, but not the autoLocateEnabled check.
        if (!autoLocateEnabled) {
            if (Logging.isEnabled()) {
                Logging.debug("ChapterView", "locateToCurrentSentence() auto locate is not enable, ignore");
            }
            return;
        }

        if (!locatedByUser && touching) {
            if (Logging.isEnabled()) {
                Logging.debug("ChapterView", "locateToCurrentSentence() user is touching, ignore");
            }
            return;
        }

        if (!locatedByUser && scrolling) {
            if (Logging.isEnabled()) {
                Logging.debug("ChapterView", "locateToCurrentSentence() user is scrolling, ignore");
            }
            return;
        }

        if (!locatedByUser && !touchTimeoutFinished) {
            if (Logging.isEnabled()) {
                Logging.debug("ChapterView", "locateToCurrentSentence() user's touch timeout not finish, ignore");
            }
            return;
        }
        final LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int lyricFirstIndex = layoutManager.findFirstVisibleItemPosition();
        int lyricLastIndex = layoutManager.findLastVisibleItemPosition();

        // An off-screen paragraph is first jumped to the top. The follow-up task is posted so it
        // runs after that jump has been laid out. A visible paragraph is only scrolled smoothly.
        if (currentSentence < lyricFirstIndex || currentSentence > lyricLastIndex) {
            layoutManager.scrollToPositionWithOffset(currentSentence, 0);
            post(new ChapterScrollTask(ChapterView.this));
        } else {
            centerOnCurrentSentence();
        }
    }

    /**
     * 将当前朗读的文本滚动到视图中间
     */
    final void centerOnCurrentSentence() {
        // The item view is null when the paragraph is not laid out, and then nothing is scrolled.
        View view = getLayoutManager().findViewByPosition(currentSentence);
        if (view == null) {
            return;
        }
        HighlightTextView textView = (HighlightTextView) view.findViewById(R.id.para_text);
        int[] layoutArray = null;
        if (textView != null && textView.getLayout() != null) {
            String text = textView.getText().toString();
            // This converts the global selection to indexes local to the paragraph, with end
            // inclusive. For startOffset 4 and selection 5..7, start is 1 and end is 2.
            int start = selectionStart - sentences.get(currentSentence).startOffset;
            int end = start + selectionEnd - selectionStart - 1;
            if (start >= 0 && end < text.length()) {
                boolean startFlag = false;
                boolean endFlag = false;
                int startLine = 0;
                int endLine = 0;
                int startLineTop = 0;
                int endLineBottom = 0;
                Layout layout = textView.getLayout();
                int lineCount = layout.getLineCount();
                for (int i = 0; i < lineCount; ++i) {
                    int lineStart = layout.getLineStart(i);
                    int lineEnd = layout.getLineEnd(i);
                    // lineEnd is compared inclusively, so an index on a line boundary matches the
                    // earlier line first.
                    if (!startFlag && start >= lineStart && start <= lineEnd) {
                        startFlag = true;
                        startLine = i;
                        startLineTop = layout.getLineTop(i);
                    }
                    if (!endFlag && end >= lineStart && end <= lineEnd) {
                        endFlag = true;
                        endLine = i;
                        endLineBottom = layout.getLineBottom(i);
                    }
                    if (startFlag && endFlag) {
                        break;
                    }
                }
                layoutArray = new int[]{startLine, endLine, startLineTop, endLineBottom};
            }
        }
        if (layoutArray != null) {
            // The item top, minus half the list height, plus the midpoint of the highlighted
            // lines' top and bottom. For top 300, height 800 and lines spanning 0..120, the result
            // is 300 − 400 + 60 = −40, which scrolls up by 40 px.
            int offset = view.getTop() - getHeight() / 2 + (layoutArray[2] + layoutArray[3]) / 2;
            smoothScrollBy(0, offset);
        }
    }

    public final void setHighlightRange(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
        for (int i = 0; i < sentences.size(); ++i) {
            LyricLine sentence = sentences.get(i);
            // Picks the first paragraph that fully contains the range; the +1 matches the
            // exclusive selectionEnd. If no paragraph matches, currentSentence keeps its old
            // value.
            if (selectionStart >= sentence.startOffset && selectionEnd <= sentence.endOffset + 1) {
                currentSentence = i;
                break;
            }
        }

        // Rebinds every row so the adapter can redraw the highlight before the view tries to
        // locate it.
        adapter.notifyDataSetChanged();
        locateToCurrentSentence2();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending timeout task so it does not run after the view leaves the window.
        removeCallbacks(touchTimeoutTask);
    }

    public final void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        this.adapter.notifyDataSetChanged();
    }

    public final void setListener(OnPositionSelectedListener listener) {
        this.listener = listener;
    }
}
