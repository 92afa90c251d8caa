/*
 * Holds items in an ArrayList, drops null elements on every replace or append, and returns null
 * instead of throwing for an out-of-range get.
 */
package com.iflytek.readassistant.ui.list;

import java.util.ArrayList;
import java.util.List;

public final class NonNullDataList<DATA> implements DataList<DATA> {

	/* 数据列表 */
	private ArrayList<DATA> items = new ArrayList<>();

	@Override
	public final boolean replaceAll(final List<DATA> documents) {
		// 是否改变列表
		boolean isChanged;

		// 判断是否改变列表
		isChanged = (this.size() > 0);

		// 清空旧列表
		items.clear();

		if (documents == null) {
			// 无新数据，直接返回
			return isChanged;
		}

		// Reports a change if the list held items before or any non-null item was added. Example:
		// an empty list replaced by [null] gives false, and a one-item list replaced by [] gives
		// true.
		if (items.addAll(nonNullCopy(documents)) || isChanged) {
			isChanged = true;
		} else {
			isChanged = false;
		}

		return isChanged;
	}

	@Override
	public final boolean appendAll(final List<DATA> documentSets) {
		if (documentSets == null)
			return false;

		return items.addAll(nonNullCopy(documentSets));
	}

	@Override
	public final boolean clear() {
		boolean isChanged = (this.size() > 0);

		items.clear();
		return isChanged;
	}

	@Override
	public final DATA get(final int position) {
		if (position < 0 || position >= this.size())
			return null;

		return items.get(position);
	}

	@Override
	public final int size() {
		return items.size();
	}

	@Override
	public final List<DATA> copy() {
		// ArrayList.clone is shallow: the caller gets a new list holding the same element objects.
		return (List<DATA>) items.clone();
	}

	static private <D> List<D> nonNullCopy(List<D> dataList) {
		ArrayList<D> out = new ArrayList<>();

		if (dataList != null && dataList.size() > 0) {
			for (D document : dataList) {
				if (document == null)
					continue;

				out.add(document);
			}
		}

		return out;
	}
}
