/*
 * Fragment that lets the user browse external storage and pick documents to read. After setup,
 * navigation goes through navigateTo, which reloads the entries list for currentDir and installs a
 * new adapter. Folder clicks push the list's scroll position onto pathStack and append a
 * breadcrumb to pathContainer. Back, breadcrumb and root clicks pop saved positions with
 * restoreScroll and drop breadcrumbs with trimPathViews. The listeners in this package read and
 * write these package-private fields directly, so entries, pathStack, the breadcrumb children and
 * selectedCount form shared state.
 */
package com.iflytek.readassistant.ui.novel;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.chapter2.TxtFileScanner;
import com.iflytek.readassistant.business.content.extractor.ContentExtractorFactory;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 本地文件导入界面
 */
public final class ExplorerFragment extends BaseEventFragment {

	String storageRoot = "/sdcard";
	
	private TextView addButton;
	ListView fileList;
	LinearLayout pathContainer;
	private TextView rootPathText;
	HorizontalScrollView pathScroll;
	private LinearLayout backPart;
	private TextView backPathText;

	String currentDir = "/sdcard";
	String parentPath;
	private String rootSeparator = "/";

	/**
	 * One map per row with the keys title, path, img (a drawable id that also marks the row kind),
	 * isChecked and currentPath.
	 */
	List<Map<String,Object>> entries;
	static int folderIcon = R.drawable.ra_ic_state_explorer_folder;
	static int fileIcon = R.drawable.ra_ic_state_explorer_file;
	static int epubIcon = R.drawable.ra_ic_state_explorer_epub;
	static int backIcon = R.drawable.ra_ic_state_explorer_back;
	static String backLabel = "返回上一层";

	/**
	 * Holds the first visible list position saved each time a folder is entered, one per
	 * breadcrumb in that flow, and restoreScroll pops them.
	 */
	Stack pathStack;
	/**
	 * Set by back actions so that loadEntries climbs past unlistable directories instead of
	 * showing an empty list.
	 */
	boolean goingBack;
	int selectedCount;
	
	
	private AdapterView.OnItemClickListener  itemClickListener = new ItemClickHandler(this);

	private View.OnClickListener addClickListener = new AddButtonClickListener(this);
	
	private View.OnClickListener rootClickListener = new RootButtonClickListener(this);
	
	private View.OnClickListener backClickListener = new ParentButtonClickListener(this);

	/**
	 * Appends a breadcrumb for the last path segment of label. Its listener keeps the full path
	 * and an index equal to the child count after adding, i.e. the 1-based position of this
	 * segment.
	 */
	void addPathSegment(String label) {
		if (label != null) {
			String inputLabel = label.substring(label.lastIndexOf("/") + 1);
			if (inputLabel != null ) {
				TextView textView = new TextView(getContext());
				textView.setText(inputLabel);
				SkinHelper.createBuilder(textView)
						.addAttr("textColor", R.color.ra_color_title).apply(true);
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(UiUtils.dipToPx(getContext(), 5.0), 0,
						UiUtils.dipToPx(getContext(), 5.0), 0);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				pathContainer.addView(textView, params);

				// Posting defers the scroll to a later message on the calling thread's queue,
				// after the new child is in place, so the bar ends at the newest segment.
				new Handler().post(new ScrollToEndRunnable(this));
				int index = pathContainer.getChildCount();

				textView.setOnClickListener(new PathSegmentClickListener(this,
						label, index));
			}
		}
	}

	@Override
	public final void bindContentView(View view) {
		this.storageRoot = Environment.getExternalStorageDirectory().getPath();
		TxtFileScanner scanner = TxtFileScanner.getInstance();
		getContext();
		scanner.refreshCachedIds();
		this.fileList = (ListView) view.findViewById(R.id.explorer_fragment_listview);
		this.addButton = (TextView) view.findViewById(R.id.explorer_fragment_add_btn);
		this.pathContainer = (LinearLayout) view.findViewById(R.id.explorer_fragment_path_part);
		this.rootPathText = (TextView) view.findViewById(R.id.explorer_fragment_rootpath_textview);
		this.pathScroll = (HorizontalScrollView) view.findViewById(R.id.explorer_fragment_path_horizontal_scrollview);
		this.backPart = (LinearLayout) view.findViewById(R.id.explorer_fragment_back_part);
		this.backPathText = (TextView) view.findViewById(R.id.explorer_fragment_back_path_text);

		// The add button and back views are looked up above, before updateAddButton and
		// loadEntries, because both write to them.
		this.addButton.setOnClickListener(addClickListener);
		updateAddButton();
		this.backPart.setOnClickListener(backClickListener);
		this.rootPathText.setOnClickListener(rootClickListener);
		this.rootPathText.setText("存储盘");
		this.currentDir = Uri.fromFile(new File(storageRoot)).getPath();
		
		entries = loadEntries();

		ExplorerAdapter adapter = new ExplorerAdapter(this,getContext());
		fileList.setAdapter(adapter);

		fileList.setOnItemClickListener(this.itemClickListener);

		pathStack = new Stack();

		SkinManager.getInstance().applyToView(view,true);
	}

	/**
	 * Lists currentDir into fresh rows with isChecked false, keeping only directories and files
	 * the content extractor supports, sorted folders first. It also updates the back bar and
	 * parentPath, and resets selectedCount and the add button label, since no fresh row is
	 * checked.
	 */
	private List<Map<String,Object>> loadEntries() {
		
		List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();

		File f = new File(currentDir);
		File[] files = f.listFiles();
    	
		if(!currentDir.equals(rootSeparator)){
			this.backPart.setVisibility(View.VISIBLE);
			this.backPathText.setText(f.getPath());
			
			this.parentPath = f.getParent();
		} else {
			this.backPart.setVisibility(View.GONE);
		}

		// listFiles gives null when the directory cannot be listed. While going back, this step
		// recurses to the parent and repeats until it reaches a listable directory or one with no
		// parent; otherwise the list stays empty.
		if(files == null) {
			if (!CommonUtils.isCharSequenceEmpty(f.getParent())) {
				if (this.goingBack) {
					this.currentDir = f.getParent();
					items = loadEntries();
				}
			}
		} else {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file == null) {
					continue;
				}

				if (file.isDirectory() || ContentExtractorFactory.isSupported(file.getPath())) {
					Map<String, Object> rowItem = new HashMap<String, Object>();
					rowItem.put("title", files[i].getName());
					rowItem.put("path", files[i].getPath());
					if (files[i].isDirectory()) {
						rowItem.put("img", folderIcon);
					} else {
						if (CommonUtils.isExtensionMatch(files[i].getPath(), ".epub")) {
							rowItem.put("img", epubIcon);
						} else {
							rowItem.put("img", fileIcon);
						}
					}
					rowItem.put("isChecked", false);
					rowItem.put("currentPath", files[i].getPath());

					items.add(rowItem);
				}
			}
		}
		
		//sort files and folders by name
		Collections.sort(items, new EntryNameComparator());
		this.selectedCount = 0;
		updateAddButton();
		return items;
	}

	/**
	 * Reloads entries for the given directory and sets a new adapter, which puts the list back at
	 * the top, so callers restore a saved position afterwards.
	 */
	void navigateTo(String currentDir) {
		this.currentDir = currentDir;

		entries = loadEntries();

		ExplorerAdapter adapter = new ExplorerAdapter(this,getContext());
		fileList.setAdapter(adapter);
	}
	
	/**
	 * Goes up one level only when below the storage root, outside "/", and while the back bar is
	 * showing. It then pops one scroll position and one breadcrumb and returns true; otherwise it
	 * returns false with no change.
	 */
	public boolean handleBack() {

		boolean result = false;

		if (!this.currentDir.equals(this.storageRoot) && !this.currentDir.equals(rootSeparator)
				&& this.entries != null
				&& this.backPart.getVisibility() == View.VISIBLE) {

			if (parentPath != null) {
				navigateTo(parentPath);
			}

			restoreScroll(0);
			trimPathViews(pathContainer.getChildCount() - 1);

			result = true;
		}
		return result;
	}

	
	/**
	 * 弹出 selectPosition + 1 个保存的位置，恢复最后弹出的滚动位置
	 *
	 * @param selectPosition 从0开始的层级偏移
	 */
	void restoreScroll(int selectPosition) {
		// Calls with an empty stack or an out-of-range argument do nothing. E.g. with three saved
		// positions, selectPosition 1 pops two and applies the older of them. A popped position
		// beyond the new list's count is dropped.
		if(null != fileList && null != pathStack && fileList.getAdapter() != null && !pathStack.isEmpty()
				&& selectPosition >= 0 && selectPosition < pathStack.size()){
			int position = 0;
			for (int i = 0; i <= selectPosition; i++) {
				position = (Integer) pathStack.pop();
			}
			if(position < fileList.getAdapter().getCount()){
				fileList.setSelection(position); // 恢复滚动条位置
			}
		}
	}

	public void refresh() {
		if(null != this.fileList){
			navigateTo(this.currentDir);
		}
	}

	void updateAddButton() {
		this.addButton.setText("开始朗读(" + selectedCount + ")");
	}

	/**
	 * 更新目录路径 移除第index级目录之后的所有目录
	 *
	 */
	void trimPathViews(int index) {
		// Keeps the first index breadcrumbs and removes the rest from the end. With three
		// children, index 1 removes two and index 0 clears all, while a negative index does
		// nothing.
		if(index < 0 || index > (pathContainer.getChildCount() )){
			return;
		}
		int childCount = pathContainer.getChildCount();
		for (int i = index; i < childCount; i++) {
			pathContainer.removeViewAt(pathContainer.getChildCount() - 1);
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.ra_fragment_file_explorer;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
}
