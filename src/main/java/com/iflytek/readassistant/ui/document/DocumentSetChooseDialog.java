/*
 * Bottom-anchored, full-width dialog that lists the document sets so one can be picked. onCreate
 * builds the adapter, fills it with refreshList and registers for document events. Every
 * DocumentChangeEvent rebuilds the list, and dismiss unregisters. A row click only stores the set
 * in selectedDocumentSet through the default listener; the outside listener is told only on
 * positive click. The header's create button can add a new set. Its callback updates selectedName
 * and selectedDocumentSet and then refreshes the list, so the new set appears chosen.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.readassistant.ui.document.listener.DocumentSetSelectListener;
import com.iflytek.skin.manager.SkinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类对话框
 */
public final class DocumentSetChooseDialog extends ButtonDialog {

    /**
     * The pending choice, written by the default listener and by the create callback. It stays
     * null until one of them runs, and onPositiveClick passes it on even when it is null.
     */
    DocumentSet selectedDocumentSet;

    /**
     * 原始所属分类名称，进行列表展示时，使用此字符串
     *    对应的分类加上选中态，如为空则不加
     */
    String selectedName;

    /**
     * The row index that matched selectedName in the last refresh. It is not reset when nothing
     * matches, so it keeps its previous value, starting at 0.
     */
    private int selectedIndex;
    private DocumentSetSelectListener listener;

    private ListView listView;
    private DocumentSetChooseAdapter adapter2;

    /**
     * A field initializer, so this listener exists before the constructor body runs and is ready
     * when onCreate hands it to the adapter.
     */
    private DocumentSetSelectListener defaultListener =
            new DocumentSetChooseDefaultListener(this);

    public DocumentSetChooseDialog(Context context, String name) {
        super(context);
        Window window = getWindow();
        // The window animation is set in the constructor so it applies from the first show.
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        selectedName = name;
    }

    public final void setListener(DocumentSetSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // listView is assigned in createBodyView and must already be non-null here for setAdapter
        // to succeed.
        adapter2 = new DocumentSetChooseAdapter(context);
        listView.setAdapter(adapter2);
        adapter2.setListener(defaultListener);

        // 刷新
        refreshList();

        // registerIfAbsent avoids a second registration. It is paired with the unregister in
        // dismiss.
        EventBusRegistry.registerIfAbsent(this, EventChannel.DOCUMENT);
    }

    /**
     * Rebuilds the rows from the current category options. Each non-null set is flagged chosen
     * when its name equals selectedName, wrapped as a type-0 item, and all rows replace the old
     * ones before the list jumps to selectedIndex. For example, with options A, B and C and
     * selectedName "B", only B is flagged, selectedIndex becomes 1, and the list is positioned on
     * row 1.
     */
    final void refreshList() {
        // Before onCreate the adapter is null, so a refresh requested that early does nothing.
        if (adapter2 != null) {
            List<DocumentSet> categories = ArticleDataHelper.getCategoryOptions(false);
            List<ContentListItem> items = new ArrayList<>();
            if (categories != null) {
                int count = categories.size();
                int index = 0;
                DocumentSet category;
                for (; index < count; index++) {
                    category = categories.get(index);
                    if (category != null) {
                        // 判断是否为当前选中分类，设置字段
                        if (!CommonUtils.isCharSequenceEmpty(category.getName())
                                && category.getName().equals(selectedName)) {
                            // An empty or null set name never matches, so it can never become the
                            // chosen row.
                            selectedIndex = index;
                            category.setCurrentChoose(true);
                        }
                        else {
                            category.setCurrentChoose(false);
                        }
                        items.add(new ContentListItem(0, category));
                    }
                }
            }

            // Replaces every row at once, so sets that were deleted elsewhere disappear and new
            // ones appear.
            adapter2.replaceAll(items);
            if (listView != null) {
                listView.setSelection(selectedIndex);
            }
        }
    }

    @Override
    protected final View createTitleView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ra_dialog_header_document_set_choose, null);
        TextView titleView = (TextView)view.findViewById(R.id.dialog_title);
        TextView rightBtnView = (TextView)view.findViewById(R.id.dialog_title_create_btn);
        titleView.setText("分类到");
        rightBtnView.setText("新建");
        rightBtnView.setVisibility(View.VISIBLE);
        // The create button starts the create flow while the choose dialog stays open underneath.
        rightBtnView.setOnClickListener(new DocumentSetChooseCreateListener(this));
        return view;
    }

    @Override
    protected final View createBodyView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ra_view_simple_listview, null);
        listView = (ListView)view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    protected final View createMessageView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The message area is only a splitter; the list lives in the body view.
        View view = inflater.inflate(R.layout.ra_dialog_splitter, null);
        return view;
    }

    @Override
    protected final View createFooterView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The footer area is also only a splitter, because the buttons come from the presenter
        // built below.
        View view = inflater.inflate(R.layout.ra_dialog_splitter, null);
        return view;
    }

    @Override
    protected final DialogContent createPresenter(Context context, DialogActionListener listener) {
         ThinFooterDialog presenter = new ThinFooterDialog(context, listener);
        // Uses the presenter's view straight away, which requires getView to return the inflated
        // footer so the positive button and the setters below can find their fields.
        TextView positiveView = (TextView)presenter.getView().findViewById(R.id.positive_btn);
        SkinHelper.createBuilder(positiveView).addAttr("textColor", R.color.ra_color_main).apply(false);
        presenter.setNegativeText("取消");
        // Setting the positive text also reveals the positive button and the splitter in the thin
        // footer.
        presenter.setPositiveText("确定");

        return presenter;
    }

    @Override
    public final String getLogTag() {
        return "DocumentSetChooseDialog";
    }

    @Override
    protected final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected final boolean isFullWidth() {
        return true;
    }

    @Override
    protected final void onPositiveClick(View targetView) {
        // Without an outside listener, a positive click only runs the base behaviour. When there
        // is one, it is told before the base handling runs.
        if (listener != null) {
            listener.onDocumentSetSelected(selectedDocumentSet);
        }
        super.onPositiveClick(targetView);
    }

    /**
     * 监听文集变化
     */
    public final void onEventMainThread(EventBaseParam event) {
        // Other events on the document channel are ignored.
        if (event instanceof DocumentChangeEvent) {
            // 文集发生变化，刷新列表
            refreshList();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Unregistering here keeps a dismissed dialog from receiving further document events.
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.DOCUMENT);
    }
}
