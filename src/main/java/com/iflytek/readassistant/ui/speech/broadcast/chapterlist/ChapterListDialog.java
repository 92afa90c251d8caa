/*
 * Shows a full-width dialog anchored to the bottom that lists the chapters or playlist being
 * broadcast under a title header. The constructor creates a ChapterListPresenter, attaches this
 * dialog as its view and asks it to refresh at once. The presenter then pushes the chapters,
 * title, mode flag and loading state back through the ChapterListView methods. Row taps, header
 * taps and load-more gestures go through small listener classes that reach the package-visible
 * presenter and listView fields. Dismissing the dialog detaches the presenter.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapterlist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.skin.manager.SkinHelper;

import java.util.List;

public final class ChapterListDialog extends ButtonDialog implements PresenterView, ChapterListView {

    /**
     * presenter
     */
    ChapterListPresenter presenter;
    /**
     * 列表控件
     */
    CommonListView listView;
    /**
     * 播放模式标记
     */
    private ImageView modeFlag;
    /**
     * 标题文本控件
     */
    private TextView titleText;
    /**
     * 列表适配器
     */
    private ChapterAdapter adapter;

    public ChapterListDialog(Context context) {
        super(context);

        Window window = getWindow();
        // The bottom animation matches the Gravity.BOTTOM placement returned by getGravity.
        window.setWindowAnimations(R.style.BottomDialogAnimation);

        // 增加presenter
        presenter = new ChapterListPresenter();
        // The view must be attached before refreshView, because refreshView writes straight to it.
        // refreshView uses adapter, titleText and modeFlag, so these must already be set when
        // super(context) returns.
        presenter.attachView(this);
        presenter.refreshView();
    }

    @Override
    public void dismiss() {
        // After the dialog closes, the presenter is detached, and detaching also removes it as a
        // NovelChapterListManager listener.
        super.dismiss();

        // 移除presenter，并做相应的回收工作
        presenter.detachView();
    }

    @Override
    protected View createBodyView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.ra_dialog_broadcast_chapter_list, null);
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }


    @Override
    protected void onMessageViewCreated(View messageView) {
        listView = (CommonListView) messageView.findViewById(R.id.list_view);
        modeFlag = (ImageView) messageView.findViewById(R.id.broadcast_mode_flag);
        titleText = (TextView) messageView.findViewById(R.id.title_text);
        // 关闭底部下拉加载更多功能
        listView.setPullLoadEnableOnly(false);
        // 去除分割线
        listView.getListView().setDividerHeight(0);

        // Taps are set on the inner ListView; the position they report is taken as the chapter
        // index.
        listView.getListView().setOnItemClickListener(new ChapterItemClickListener(this));

        adapter = new ChapterAdapter();
        listView.setAdapter(adapter);

        ((ViewGroup) (titleText.getParent())).setOnClickListener(new ModeClickListener(this));

        // Load-more goes to the presenter's online chapter request; pull-load is turned on only
        // later, by showLoadComplete, for online public playlists.
        listView.setLoadMoreListener(new RefreshListener(this));
    }

    @Override
    protected View createFooterView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View footerView = inflater.inflate(R.layout.ra_dialog_splitter, null);
        // 设置footerView，支持皮肤
        SkinHelper.createBuilder(footerView).addAttr("background", R.color.color_white_bg).apply(false);
        return footerView;
    }

    @Override
    protected DialogContent createPresenter(Context context, DialogActionListener actionListener) {
        // The footer only offers a close action labelled with the negative text.
        ThinFooterDialog dialog = new ThinFooterDialog(context, actionListener);
        dialog.setNegativeText("关闭");
        return dialog;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public String getLogTag() {
        return "ChapterListDialog";
    }

    @Override
    public void showToast(String text) {
        UiUtils.showToast(getContext(), text);
    }

    @Override
    public void showError(String text) {
        // 本View不处理错误信息的展示
    }

    public void dismissLoading() {
        // 本View不处理Loading信息的展示
    }

    @Override
    public void scrollToPosition(int index) {
        // Posting puts setSelection on the list's message queue, so it runs after the adapter
        // change that setChapters makes during the same refresh.
        listView.post(new ScrollToPositionTask(this, index));
    }

    @Override
    public void setChapters(List<Readable> items) {
        adapter.setItems(items);
        // The adapter keeps the given list reference, so the list is redrawn here rather than
        // copied.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setModeFlagVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the flag takes no space when an article playlist hides
        // it.
        modeFlag.setVisibility(isVisible ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setModeFlagLevel(int level) {
        // The level picks which image the mode flag's drawable shows; the presenter passes the
        // PlayMode ordinal.
        modeFlag.setImageLevel(level);
    }

    @Override
    public void showLoadComplete() {
        // This turns pull-to-load on and ends any load-more already running; hideLoading only does
        // the latter.
        listView.setPullLoadEnable(true);
        listView.stopLoadMore();
    }

    @Override
    public void hideLoading() {
        listView.stopLoadMore();
    }
}
