/*
 * Orders explorer rows so folders come before file and epub rows, and otherwise by title ignoring
 * case. Any row titled with the back label compares equal to everything.
 */
package com.iflytek.readassistant.ui.novel;

import java.util.Comparator;
import java.util.Map;

final class EntryNameComparator implements Comparator {
	@Override
	public int compare(Object m1, Object m2) {
		Map<String, Object> map1 = (Map<String, Object>) m1;
		Map<String, Object> map2 = (Map<String, Object>) m2;

		if (!((String) map1.get("title")).equals(ExplorerFragment.backLabel)
				&& !((String) map2.get("title")).equals(ExplorerFragment.backLabel)) {

			if ((Integer) map1.get("img") == ExplorerFragment.folderIcon	&& (
				( (Integer) map2.get("img") == ExplorerFragment.fileIcon)
				|| ( (Integer) map2.get("img") == ExplorerFragment.epubIcon))
				) {

				return -1;
			} else if (((Integer) map1.get("img") == ExplorerFragment.fileIcon
							|| (Integer) map1.get("img") == ExplorerFragment.epubIcon) &&
					(Integer) map2.get("img") == ExplorerFragment.folderIcon) {

				return 1;
			} else {

				// Two folders or two files fall through to here, e.g. "Books" sorts before "notes"
				// because case is ignored.
				return ((String) map1.get("title")).compareToIgnoreCase((String) map2.get("title"));
			}
		} else {
			return 0;
		}
	}
}
