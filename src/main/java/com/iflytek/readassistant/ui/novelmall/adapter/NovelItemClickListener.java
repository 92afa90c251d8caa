/*
 * Click handler for a book row in the novel mall list that opens the book's detail screen.
 */
package com.iflytek.readassistant.ui.novelmall.adapter;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.novel.NovelDetailActivity;

final class NovelItemClickListener implements View.OnClickListener {
        final NovelMallAdapter adapter;
        final ContentListItem<ContentItem> listItem;

        NovelItemClickListener(NovelMallAdapter adapter, ContentListItem<ContentItem> listItem) {
            this.adapter = adapter;
            this.listItem = listItem;
        }

        @Override
        public final void onClick(View view) {
            // The NovelItem is passed as a Serializable under "EXTRA_NOVEL_ITEM", so it must
            // survive being put in a Bundle; it is read from listItem.data when the click happens,
            // not when the handler is created.
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_NOVEL_ITEM", this.listItem.data.getNovelItem());
            ActivityLauncher.startActivityForClass(this.adapter.context, NovelDetailActivity.class, bundle);
        }
    }
