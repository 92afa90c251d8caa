/*
 * Scans external storage for book files and lets the user pick some to read. bindContentView
 * creates a main-looper ScanHandler, then starts ScanTask on TaskExecutor. The scanner reports
 * each file to ScanResultListener, which adds a DocItem to items under a lock on that list and
 * posts messages through sendScanMessage. readSelectedFiles turns the checked items into paths,
 * records statistics and hands the paths to FileDocumentHandler, whose completion callback closes
 * the activity.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.lib.thread.TaskExecutor;
import com.iflytek.readassistant.business.chapter2.FileScanListener;
import com.iflytek.readassistant.business.chapter2.TxtFileScanner;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;
import com.iflytek.skin.manager.SkinHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 扫描本地文件列表
 */
public final class LocalDocScanFragment extends BaseEventFragment {

    private PageTitleView titleView;

    RecyclerView listView;

    LinearLayout addButtonPart;
    private TextView addButton;

    LinearLayout scanStatePart;

    TextView scanFileNumText;

    TextView scanResultNumText;

    private TextView scanPauseButton;

    /**
     * Shared with the scan callbacks, which lock on this list. It is created in bindContentView
     * just before the scan starts.
     */
    List<DocItem> items;

    int selectedCount;

    ScanHandler handler;

    FileScanListener scanListener = new ScanResultListener(this);

    private View.OnClickListener clickListener = new LocalDocClickListener(this);

    RecyclerView.Adapter<DocViewHolder> adapter = new LocalDocAdapter(this);

    /**
     * Fills a message taken from the handler's pool and queues it on the main looper. what carries
     * the kind (ScanResultListener uses 1 and 2), and obj, arg1 and arg2 carry the scan counters.
     */
    static void sendScanMessage(LocalDocScanFragment fragment, int what, Object obj, int arg1, int arg2) {
        Message msg = fragment.handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        fragment.handler.sendMessage(msg);
    }

    /**
     * 朗读选中的文件（已导入的文件除外）
     */
    static void readSelectedFiles(LocalDocScanFragment fragment) {
        // Returns quietly before the scan has produced any items.
        if (fragment.items == null || fragment.items.isEmpty()) {
            return;
        }
        List<String> selectedFiles = new ArrayList<>();
        synchronized (fragment.items) {
            for (DocItem item : fragment.items) {
                // Items flagged isHint are never collected; ScanResultListener sets that flag from
                // the scanner's cache check.
                if (!item.isHint && item.checked)
                    selectedFiles.add(item.path);
            }
        }
        if (selectedFiles.isEmpty()) {
            fragment.showToast("请至少选择一个文件");
            return;
        }
        // File names after the last slash are joined with " + ". For example, /sdcard/a.txt and
        // /sdcard/b/c.epub give "a.txt + c.epub". A path with no slash stays whole, because
        // lastIndexOf returns -1 and substring then starts at 0.
        String names = "";
        for (int i = 0; i < selectedFiles.size(); i++) {
            names += selectedFiles.get(i).substring(selectedFiles.get(i).lastIndexOf("/") + 1);
            if (i != selectedFiles.size() - 1)
                names = names + " + ";
        }
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("importFile_read_onclick", names);
            UMengStatsHelper.getInstance().recordEventValue(fragment.getContext(), "importFile_read_onclick", map);
        }
        DataStatisticsHelper.recordOpEventWithBuilder("FT01003",
                EventExtraBuilder.create().setExtra("d_scene", "1")
                        .setExtra("d_name", names));

        // Playback starts in foreground mode, and ScanFinishCallback finishes the hosting activity
        // once saving completes.
        FileDocumentHandler.getInstance().saveFileDocument2(selectedFiles, PlayMode.playForeground, new ScanFinishCallback(fragment));
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_local_doc_scan;
    }

    @Override
    public final void bindContentView(View root) {
        listView = (RecyclerView) findView(R.id.local_doc_list);
        titleView = (PageTitleView) findView(R.id.page_title_view);
        addButtonPart = (LinearLayout) findView(R.id.add_btn_part);
        addButton = (TextView) findView(R.id.add_btn);

        scanStatePart = (LinearLayout) findView(R.id.scan_state_part);

        scanFileNumText = (TextView) findView(R.id.scan_file_num_textview);
        scanResultNumText = (TextView) findView(R.id.scan_result_num_textview);

        scanPauseButton = (TextView) findView(R.id.scan_pause_btn);

        titleView.setVisibility(View.GONE);
        addButtonPart.setOnClickListener(clickListener);
        scanPauseButton.setOnClickListener(clickListener);
        scanStatePart.setOnClickListener(clickListener);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(manager);

        // The handler must exist before ScanTask runs, because scan results are posted through it
        // without a null check.
        handler = new ScanHandler(this, Looper.getMainLooper());

        SkinHelper.createBuilder(root)
                .apply(true);

        items = new ArrayList<>();
        TaskExecutor.EXECUTOR.execute(new ScanTask(this));
    }

    /**
     * Unchecks every item, zeroes the count and sets the adapter again so the list rebinds. It
     * does nothing before the view is bound, while the list has no adapter, or when items is
     * empty.
     */
    public final void resetSelection() {
        if (listView == null || items == null || listView.getAdapter() == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checked = false;
        }
        selectedCount = 0;
        updateReadButtonText();
        listView.setAdapter(adapter);
    }


    final void updateReadButtonText() {
        addButton.setText("开始朗读(" + selectedCount + ")");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the scanner's listener so later scan results no longer reach this fragment.
        TxtFileScanner.getInstance().clearListener();
        if (scanListener != null) {
            scanListener = null;
        }
    }
}
