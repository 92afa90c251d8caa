/*
 * Shows a full-screen popup that lists the document categories, each with its article count, and
 * marks the one CategoryManager reports as current. show builds the views, adapter and list
 * controller once per instance. It then reloads the list and registers on the DOCUMENT event
 * channel, and document change events reload the list while the window exists. An item click
 * passes through the adapter and DocumentTitleAdapterItemListener to CategoryPopupChooseListener,
 * which notifies the DocumentTitleSelectListener and calls dismiss. dismiss closes the window,
 * unregisters, and clears both the shared instance and the context, so the next getInstance builds
 * a fresh popup.
 */
package com.iflytek.readassistant.ui.main.document.title;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.document.list.CategoryManager;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopup {
	/**
	 * Package-visible so the listener classes can read it. dismiss sets it to null, so any
	 * listener that needs it must use it before dismissing.
	 */
	Context context;

	/**
	 * Null until the first show and again after dismiss; onEventMainThread and dismiss treat null
	 * as not showing.
	 */
	PopupWindow popupWindow;

	private View popupView;

	private View titleBar;

	private TextView titleText;

	private LinearLayout createBtn;

	private LinearLayout manageBtn;

	private View maskView;

	private ContentListView<Object, DocumentTitleInfo> categoryListView;

	private DocumentTitleAdapter adapter;

	/**
	 * Receives onSelect from CategoryPopupChooseListener and onDismiss from
	 * CategoryPopupDismissListener; when it is null, both calls are skipped.
	 */
	DocumentTitleSelectListener listener;

	private ContentListController<Object, DocumentTitleInfo> dataManager;

	private OnDocumentTitleChosenListener chooseListener = new CategoryPopupChooseListener(this);

	private static CategoryPopup instance;

	private CategoryPopup(Context context) {
		this.context = context;
	}

	/**
	 * Returns the shared popup and creates it only when none exists, so a later call's context is
	 * ignored until dismiss clears the instance; CategoryPopupCreateListener casts that context to
	 * Activity.
	 */
	public static CategoryPopup getInstance(Context context) {
		if (instance == null) {
			synchronized (CategoryPopup.class) {
				if (instance == null) {
					instance = new CategoryPopup(context);
				}
			}
		}
		return instance;
	}

	public final void show(View anchorView) {
		// Views, adapter and controller are built only the first time a given instance is shown;
		// since dismiss discards the instance, this normally runs once per opening.
		if (this.popupWindow == null) {
			this.popupView = LayoutInflater.from(this.context).inflate(
					R.layout.ra_view_document_title_pop_category, null);
			this.titleBar = this.popupView
					.findViewById(R.id.category_pop_window_title_part);
			this.titleText = ((TextView) this.popupView
					.findViewById(R.id.category_pop_window_title_textview));
			this.createBtn = ((LinearLayout) this.popupView
					.findViewById(R.id.category_pop_window_create_btn));
			this.manageBtn = ((LinearLayout) this.popupView
					.findViewById(R.id.category_pop_window_manage_btn));
			this.categoryListView = ((ContentListView<Object, DocumentTitleInfo>) this.popupView
					.findViewById(R.id.category_pop_window_content_listview));
			this.maskView = this.popupView
					.findViewById(R.id.category_pop_window_mask);
			this.popupWindow = new PopupWindow(this.popupView, 
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			this.adapter = new DocumentTitleAdapter(this.context);
			// The adapter forwards a chosen row to chooseListener, which hands it back to this
			// popup.
			this.adapter.setChooseListener(this.chooseListener);
			this.categoryListView.setAdapter(this.adapter);
			this.categoryListView.reloadList();
			this.dataManager = new ContentListController<Object, DocumentTitleInfo>();
			this.dataManager
					.setView(this.categoryListView);
			this.dataManager.setLoadingEnabled(false);
			this.dataManager.setRefreshing(false);
			// Tapping the title bar, touching the mask, choosing an item or pressing manage all
			// end in dismiss, while create leaves the popup open under its dialog.
			this.titleBar.setOnClickListener(new CategoryPopupCloseListener(this));
			this.manageBtn.setOnClickListener(new CategoryPopupManageListener(this));
			this.createBtn.setOnClickListener(new CategoryPopupCreateListener(this));
			this.maskView.setOnTouchListener(new CategoryPopupTouchListener(this));
			this.popupWindow.setOnDismissListener(new CategoryPopupDismissListener(this));
			SkinManager.getInstance().applyToView(this.popupView, true);
		}
		// These window settings are applied again on every show; the empty BitmapDrawable gives
		// the window a background, which PopupWindow uses for outside-touch and back-key
		// dismissal.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// The anchor supplies only the window token, and the popup fills the screen from the top.
		this.popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
		// false scrolls to the current category rather than to the top.
		loadCategories(false);
		// registerIfAbsent keeps repeated shows from registering twice; dismiss undoes the
		// registration.
		EventBusRegistry.registerIfAbsent(this, EventChannel.DOCUMENT);
	}

	/**
	 * 加载专辑信息，<br>
	 * @param scrollToTop: true,则跳转到列表顶部，否则跳转到选中位置
	 */
	private void loadCategories(boolean scrollToTop) {
		// Stays 0 when no category matches, so the list then opens at its first row.
		int userSelectedItem = 0;
		List<DocumentTitleInfo> documentTitleList = new ArrayList<DocumentTitleInfo>();
		// When this is empty, nothing below runs, and the list, the title and the list height keep
		// their previous state.
		List<DocumentSet> documentSets = ArticleDataHelper.getCategoryOptions(true);
		if (!CommonUtils.isCollectionEmpty(documentSets)) {
			DocumentTitleInfo currentChoosenTitle = null;
			String currentCategory = CategoryManager.getInstance().getCategory();

			// 创建文档标题信息列表数据
			for (int i = 0; i < documentSets.size(); i++) {
				DocumentSet documentSet = documentSets.get(i);
				// Sets that are null or have an empty id are left out of the list.
				if (documentSet != null
						&& !CommonUtils.isCharSequenceEmpty(documentSet.getId())) {
					DocumentTitleInfo documentTitleInfo = new DocumentTitleInfo();
					documentTitleInfo.setCategoryId(documentSet.getId());
					documentTitleInfo.setCategoryName(documentSet.getName());
					List<DocumentItem> documentItems = ArticleDataHelper.listArticlesByCategory(documentSet.getId());
					// A null article list counts as 0 articles.
					documentTitleInfo.setArticleCount(documentItems == null ? 0 : documentItems.size());

					// 获得当前选择的标题条目后续使用
					if (documentSet.getId().equals(currentCategory)) {
						userSelectedItem = i;
						currentChoosenTitle = documentTitleInfo;
						currentChoosenTitle.setCurrentChoose(true);
					} else {
						documentTitleInfo.setCurrentChoose(false);
					}
					documentTitleList.add(documentTitleInfo);
				}
			}

			// 更新Adapter列表的数据
			if (dataManager != null) {
				// Clearing first makes the new list replace the old one rather than extend it.
				dataManager.clearContents();
				dataManager.updateContents(documentTitleList, true);
			}

			// 显示当前选择的专辑
			if(currentChoosenTitle != null) {
				// The title keeps its old text when no set matches the current category.
				titleText.setText(currentChoosenTitle.getCategoryName());
			}

			if (categoryListView != null && categoryListView.getAbsListView() != null) {
				// Example: with B current, opening the popup shows row 1, while a reload from a
				// change event goes back to row 0.
				categoryListView.getAbsListView().setSelection(
						scrollToTop ? 0 : userSelectedItem);
			}

			if (categoryListView != null && categoryListView.getPullListView() != null) {
				// Recomputed after each reload because the row count may have changed.
				adjustListHeight(categoryListView.getPullListView().getListView());
			}
		}
	}

	/**
	 * 隐藏PopupWindow
	 */
	public final void dismiss() {
		if (this.popupWindow != null) {
			this.popupWindow.dismiss();
			this.popupWindow = null;
			EventBusRegistry.unregisterIfRegistered(this, EventChannel.DOCUMENT);
		}
		// With the shared instance cleared, the next getInstance creates a new popup with a fresh
		// context.
		instance = null;
		// Listeners that need the context must use it before calling dismiss, as
		// CategoryPopupManageListener does.
		this.context = null;
	}

	public final void setListener(DocumentTitleSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 适当调整List，防止过长
	 */
	private void adjustListHeight(ListView listView) {
		// 最大高度值
		int maxHeight = UiUtils.dipToPx(context, 255.0);
		// Caps the list at 255dp. Example: six rows of 48dp sum to 288dp, so the height becomes
		// the 255dp cap, while three such rows keep their 144dp sum.
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				// Each row is inflated fresh and measured with spec 0 (unspecified) to get its
				// natural height, so every call runs getView once per category.
				View item = adapter.getView(i, null, listView);
				item.measure(0, 0);
				totalHeight += item.getMeasuredHeight();
			}
			// The height is set on the outer ContentListView, not on the inner ListView that was
			// measured.
			ViewGroup.LayoutParams p = this.categoryListView.getLayoutParams();
			p.height = totalHeight;
			if (p.height > maxHeight) {
				p.height = maxHeight;
			}
			this.categoryListView.setLayoutParams(p);
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(EventBaseParam param) {
		// Reloads only while the window exists, and scrolls back to the top.
		if (param instanceof DocumentChangeEvent && this.popupWindow != null) {
			loadCategories(true);
		}
	}
}
