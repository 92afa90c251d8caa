/*
 * Process-wide singleton holding a readable list, a current readable and that readable's index.
 * setCurrent finds a readable in the list, and setIndex picks one by position; each keeps index
 * and current in step. setReadableList changes neither, so call setCurrent or setIndex after
 * replacing the list.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

public class ReadableListManager
{
	private List<Readable> readableList;
	
    private int index;
    private Readable current;
    
    private static ReadableListManager instance;
    
    /**
     * Created lazily on the first call.
     */
    public static ReadableListManager getInstance() { // 单例模式，需要用这个方法得到实例对象
    	if(instance == null) {
			synchronized (ReadableListManager.class) {
				if(instance == null) {
					instance = new ReadableListManager();
				}
			}
		}
		return instance;
    }

    public final void clear() {
    	readableList = null;
    	index = 0;
		current = null;
    }
    
	public final List<Readable> getReadableList() {
		return readableList;
	}

	public final void setReadableList(List<Readable> list) {
		this.readableList = list;
	}

	/**
	 * Returns the index, not the readable. It is -1 after setCurrent(null), or after setIndex with
	 * a negative value or an empty list.
	 */
	public final int getCurrent() {
		return index;
	}
	
	public final void setCurrent(Readable current) {
		// A non-null readable missing from the list, or any readable with an empty list, leaves
		// index 0 while current still holds that readable.
		index = 0;
		if (null == current) {
			this.current = null;
			index = -1;
			return;
		}
		this.current = current;
		
		if (CollectionUtils.isEmpty(readableList)) {
			return;
		}
		
		for (int i = 0; i < readableList.size(); i++) {
			Readable item = readableList.get(i);
			// Compared with equals; with duplicates, the first match wins.
			if (current.equals(item)) {
				index = i;
				break;
			}
		}
	}
	
	public final void setIndex(int index) {
		this.index = -1;
		this.current = null;
		if (index >= 0 && !CollectionUtils.isEmpty(readableList)) {
			// Indices past the end clamp to the last item; for example, 7 with 3 items gives index
			// 2.
			if (index >= readableList.size()) {
				this.index = readableList.size() - 1;
			} else {
				this.index = index;
			}
			
			this.current = readableList.get(this.index);
		}
	}
}
