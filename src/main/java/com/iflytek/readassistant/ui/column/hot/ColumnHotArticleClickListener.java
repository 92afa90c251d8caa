/*
 * Dispatches clicks inside a hot-column article card by the clicked child view id: play, open
 * detail, add to list or share. Each handled id records a statistics event with the article id and
 * title, except an empty detail URL, and then hands off. Playback goes to the adapter's static
 * helper. Detail opens the browser activity after setting up the shared readable list. List
 * toggling goes through the login guard with a ColumnHotAddToListCallback, and sharing opens a
 * dialog on the top activity. Clicks whose identifier is not an ArticleInfo, or whose view is not
 * a CommonArticleView, are logged and ignored.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.app.Activity;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.contentlist.view.ContentItemClickListener;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.dialog.ShareDialog;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.readassistant.ui.main.article.view.item.CommonArticleView;

/**
 * 热门文章板块列表项事件点击监听器
 * 
 */
final class ColumnHotArticleClickListener implements ContentItemClickListener {
	/**
	 * 当前页面文章列表适配器的实例
	 */
	final ColumnHotArticleContentAdapter adapter;
	
	/**
	 * 当前点击item的位置
	 */
	int position;

	public ColumnHotArticleClickListener(ColumnHotArticleContentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onComponentClicked(View view, int id, Object contentItem, Object identifier) {
		// cardInfo is only used by the add-to-list branch, where the callback uses it to look up
		// an existing document entry.
		ContentItem cardInfo = (ContentItem) contentItem;

		if (!(identifier instanceof ArticleInfo)) {
			Logger.d("ColumnHotArticleContentAdapter", "onComponentClicked()| identifier not correct " 
					+ identifier);
			return;
		}

		if (!(view instanceof CommonArticleView)) {
			Logger.d("ColumnHotArticleContentAdapter",
					"onComponentClicked()| not article view, do nothing");
			return;
		}

		final CommonArticleView articleView = (CommonArticleView) view;
		final ArticleInfo articleInfo = (ArticleInfo) identifier;
		// The metadata type depends on ItemConverter.isEnabled: SERVER_TTS when it returns true,
		// otherwise SERVER_AUDIO. The result feeds both the play record for the detail page and
		// the add-to-list callback.
		final MetaData articleInfo2 = MetaDataUtils.generateMetaData2(articleInfo,
				ItemConverter.isEnabled(articleInfo) ? ArticleMeta.SERVER_TTS
						: ArticleMeta.SERVER_AUDIO);
		switch (id) {
		// 播放
		case R.id.btn_play:
			// 统计数据，播放
			DataStatisticsHelper.recordOpEventWithBuilder(
					"FT03012",
					EventExtraBuilder.create().setExtra("d_articleid", articleInfo.getArticleId()).setExtra("d_title", articleInfo.getTitle()));
			// Playback is handed to the adapter's static helper along with the card view and the
			// article.
			ColumnHotArticleContentAdapter.handlePlayClick(adapter, articleView, articleInfo);
			break;
		// 进入详情页
		case R.id.layout_root:
			// An empty content URL ends this branch with a toast, before any statistics event is
			// recorded or the browser is started.
			if (StringUtils.isEmpty((CharSequence) articleInfo.getContentUrl())) {
				adapter.showToast("文章详情地址为空");
				break;
			}

			// 统计数据，查看详情
			DataStatisticsHelper.recordOpEventWithBuilder(
					"FT03013",
					EventExtraBuilder.create().setExtra("d_articleid", articleInfo.getArticleId()).setExtra("d_title", articleInfo.getTitle()));
			// The readable list and the current item are set on the shared ReadableListManager
			// singleton before the browser activity starts, so that state is in place when the
			// page opens with this article as current.
			ReadableListManager readableListManager = ReadableListManager.getInstance();
			readableListManager.setReadableList(ColumnHotArticleContentAdapter.getReadableList(adapter));
			PlayListItem playListItem =  ArticleDataHelper.buildPlayRecord(articleInfo2, ArticleSource.column_hot);
			readableListManager.setCurrent(new CommonReadable(playListItem));
			ActivityLauncher.startBrowserActivity(adapter.context, BrowserData
					.fromArticleData(articleInfo, ArticleSource.column_hot, ShowFlag.FLAG_SHOW_WITH_ACTION));
			break;

		case R.id.btn_add_to_list:
			// 统计数据，添加自己的播放列表
			DataStatisticsHelper.recordOpEventWithBuilder(
					"FT03014",
					EventExtraBuilder.create().setExtra("d_articleid", articleInfo.getArticleId()).setExtra("d_title", articleInfo.getTitle()));
			// Nothing is added or removed here; the toggle happens only inside the callback handed
			// to LoginGuard.checkLogin, in ColumnHotAddToListCallback.onComplete.
			LoginGuard.checkLogin(new ColumnHotAddToListCallback(this, cardInfo, articleView, articleInfo2));
			break;

		// 分享
		case R.id.btn_share:
			// 统计数据，分享
			DataStatisticsHelper.recordOpEventWithBuilder(
					"FT03015", 
					EventExtraBuilder.create().setExtra("d_articleid", articleInfo.getArticleId()).setExtra("d_title", articleInfo.getTitle()));

			// The share dialog needs an Activity. When the stack has no top activity, the click
			// does nothing beyond the statistics event already recorded.
			final Activity activity = ActivityStack.getInstance().getTopActivity();
			if (activity != null) {
				ShareDialog shareDialog = new ShareDialog(activity);
				ShareArticleInfo shareInfo = ShareArticleInfo.create().setArticleId(articleInfo.getArticleId())
						.setTitle(articleInfo.getTitle()).setContent(articleInfo.getContent());
				// sourceUrl is assigned as a field outside the builder chain; the other values are
				// chained setters, with the image taken from ArticleViewUtils.getFirstTag.
				shareInfo.sourceUrl = articleInfo.getContentUrl();
				shareDialog.setArticle(shareInfo
						.setImageUrl(ArticleViewUtils.getFirstTag(articleInfo))
						.setDocumentSource(ArticleSource.column_hot)
						.setSubscribeName(articleInfo.getSubscribeName())
						.setSourceName(articleInfo.getSourceName()));
				shareDialog.show();
			}
			break;

		default:
			break;
		}

	}

}
