/*
 * Handles the add button by gathering the checked rows of the explorer's entries. With nothing
 * checked it asks the user to pick a file. Otherwise it logs the chosen file names to two
 * statistics services and hands the paths to FileDocumentHandler for foreground playback, closing
 * the activity when that completes.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.ui.document.handler.PlayMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class AddButtonClickListener implements View.OnClickListener {
	final ExplorerFragment explorer;

	AddButtonClickListener(
			ExplorerFragment fragment){
		this.explorer = fragment;
	}
	@Override
	public final void onClick(View v) {
		List<String> selectedFiles = new ArrayList<>();

		// Paths are collected in list order from rows whose isChecked flag is true.
		for (int j = 0; j < explorer.entries.size(); j++) {
			if ((Boolean) explorer.entries.get(j).get("isChecked")) {
				selectedFiles.add((String) explorer.entries.get(j).get("path"));
			}
		}

		if (selectedFiles.isEmpty()) {
			explorer.showToast("请至少选择一个文件");
		} else {
			String importfiles = "";
			for (int i = 0; i < selectedFiles.size(); i++) {
				// Keeps only the text after the last slash and joins the names with " + ", e.g.
				// /sdcard/a.txt and /sdcard/b.epub give "a.txt + b.epub".
				importfiles += selectedFiles.get(i).substring(selectedFiles.get(i).lastIndexOf("/") + 1);
				if (i != selectedFiles.size() - 1) {
					importfiles += " + ";
				}
			}
			HashMap<String, String> eventArgs = new HashMap<String, String>();
			eventArgs.put("importFile_read_onclick", importfiles);
			UMengStatsHelper.getInstance().recordEventValue(explorer.getContext(), "importFile_read_onclick", eventArgs);
			DataStatisticsHelper.recordOpEventWithBuilder("FT01003",
					EventExtraBuilder.create()
							.setExtra("d_scene", "0")
							.setExtra("d_name", importfiles));
			// ActivityFinishCallback finishes the host activity once the save reports completion.
			FileDocumentHandler.getInstance().saveFileDocument2(selectedFiles, PlayMode.playForeground, new ActivityFinishCallback(AddButtonClickListener.this));
		}
	}
}
