/*
 * Routes clicks on parts of an article list item to actions, chosen by view id: opening the
 * article in the in-app browser, playing it, opening its subscription detail page, toggling it in
 * the document list behind a login check, or sharing it. Most branches first record usage
 * statistics, and the event chosen depends on the owning adapter's scene category. The owner
 * adapter supplies the context, scene, readable list, source type and play handling. The
 * add-to-list branch hands its work to AddToListCallback, which reaches back through this
 * listener's owner.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.contentlist.view.ContentItemClickListener;
import com.iflytek.readassistant.biz.channel.impl.ChannelManagerHolder;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.dialog.ShareDialog;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.readassistant.ui.main.article.view.item.CommonArticleView;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;

import java.util.List;

/**
 * 组件点击事件监听器
 *
 */
final class ArticleComponentClickListener implements ContentItemClickListener {
	/**
	 * This is the adapter that owns the list. Its category field selects which statistics each
	 * branch records, and it is read again by AddToListCallback.
	 */
	final ColumnHotArticleContentAdapter owner;
	/**
	 * 文章所对应的item序号
	 */
	int index;

	/**
	 * A listener is built per item position, but onComponentClicked reads the clicked article from
	 * its arguments, not from index.
	 */
	public ArticleComponentClickListener(ColumnHotArticleContentAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onComponentClicked(View componentView, int viewId, Object model,
			Object identifier) {
		// 普通文章点击响应
		ContentItem article = (ContentItem) model;
		// Only ArticleInfo identifiers are handled, because each branch reads article fields such
		// as the URL, subscribe info and title from it. Any other identifier is logged and
		// ignored.
		if(!(identifier instanceof ArticleInfo)){
			Logger.log("ColumnHotArticleContentAdapter", "onComponentClicked()| identifier not " +
					"correct " + identifier);
			return;
		}
		// Both the play and add-to-list branches need a CommonArticleView to update, so clicks
		// from any other view type are dropped here.
		if(! (componentView instanceof CommonArticleView)){
			Logger.log("ColumnHotArticleContentAdapter", "onComponentClicked()| not article view"
					+ ", do nothing");
			return;
		}

		// The channel id stays null when no channel is selected, and is then passed as a null
		// d_channel_id extra in the home-scene events.
		String channelId = null;
		Channel currentChannel = ChannelManagerHolder.getInstance().getSelectedChannel();
		if (null != currentChannel) {
			channelId = currentChannel.getChannelId();
		}
		
		final CommonArticleView articleView = (CommonArticleView) componentView;
		final ArticleInfo articleInfo = (ArticleInfo) identifier;
		// This meta data is built once per click, with the SERVER_TTS meta. It feeds the play
		// record for the browser branch and the add-to-list callback.
		MetaData articleInfo2 = MetaDataUtils.generateMetaData2(articleInfo, ArticleMeta.SERVER_TTS); 
		
		switch (viewId) {
		case R.id.layout_root:			
			// An article without a content URL cannot be opened, so a toast is shown and no
			// statistics are recorded.
			if (StringUtils.isEmpty(articleInfo.getContentUrl())) {
				owner.showToast("\u6587\u7ae0\u8be6\u60c5\u5730\u5740\u4e3a\u7a7a");
			} else {
				DefaultUmengEventHelper.recordEvent("homeWXArticle_detail_click");
				
				// Home subscribe and home news share one event carrying the channel id. Subscribe
				// detail records a plain event, and search delegates to the adapter. Theme detail
				// uses only the first theme of the article and records nothing when the theme list
				// is null or empty.
				if ( owner.category == ArticleScene.home_subscribe
						|| owner.category == ArticleScene.home_news) {
					DataStatisticsHelper.recordOpEventWithBuilder("FT03033", 
							EventExtraBuilder.create().setExtra("d_channel_id", channelId));
					
				} else if (owner.category == ArticleScene.subscribe_detail) {
					DataStatisticsHelper.recordOpEvent("FT07008");
					
				} else if (owner.category == ArticleScene.search) {
					ColumnHotArticleContentAdapter.recordViewDetailEvent(article);
					
				} else if (owner.category == ArticleScene.theme_detail) {
					List<ThemeInfo> themeInfos = article.getThemeList();
					if (!CollectionUtils.isEmpty(themeInfos)) {
						ThemeInfo info = themeInfos.get(0);
						EventExtraBuilder builder = EventExtraBuilder.create().setExtra("d_theme_card_title",
								info.getTitle()).setExtra("d_theme_id", info.getThemeId());
						DataStatisticsHelper.recordOpEventWithBuilder("FT16004", builder);
					}
				}
				
				ReadableListManager manager = ReadableListManager.getInstance();
				
				// 设置即将播放内容列表
				List<Readable> readableList = owner.getReadableList(0, false, 0L);
				// The adapter's readable list is installed as the playback list, and this
				// article's play record is made current, before the browser starts. The opened
				// page then plays in the context of the list.
				manager.setReadableList(readableList);
				
				ArticleSource sourceType = owner.getArticleSourceType();
				PlayListItem playListItem = ArticleDataHelper.buildPlayRecord(articleInfo2, sourceType);
				manager.setCurrent(new CommonReadable(playListItem));
				
				ActivityLauncher.startBrowserActivity(owner.context,
						BrowserData.fromArticleData(articleInfo, sourceType, ShowFlag.FLAG_SHOW_WITH_ACTION));
			}
			break;
		case R.id.btn_play:
            DefaultUmengEventHelper.recordEvent("homeWXArticle_play_click");
			
			if ( owner.category == ArticleScene.home_subscribe
					|| owner.category == ArticleScene.home_news) {
				DataStatisticsHelper.recordOpEventWithBuilder("FT03034", 
						EventExtraBuilder.create().setExtra("d_channel_id", channelId));
				
			} else if (owner.category == ArticleScene.subscribe_detail) {
				DataStatisticsHelper.recordOpEvent("FT07007");
				
			} else if (owner.category == ArticleScene.search) {
				ColumnHotArticleContentAdapter.recordPlayClickEvent(article);
				
			} else if (owner.category == ArticleScene.theme_detail) {
				List<ThemeInfo> themeInfos = article.getThemeList();
				if (!CollectionUtils.isEmpty(themeInfos)) {
					ThemeInfo info = themeInfos.get(0);
					EventExtraBuilder builder = EventExtraBuilder.create().setExtra("d_theme_card_title",
							info.getTitle()).setExtra("d_theme_id", info.getThemeId());
					DataStatisticsHelper.recordOpEventWithBuilder("FT16003", builder);
				}
			}
			
			// Statistics are recorded before playback is delegated to the adapter, so they are
			// logged whether or not playback succeeds.
			owner.handleArticlePlay(articleView, articleInfo);
			break;
		case R.id.layout_subscribe_part:
			DefaultUmengEventHelper.recordEvent("homeWXArticle_subscribe_click");
			
			// Only the home subscribe scene records an extra event for this click; the Umeng event
			// above is recorded in every scene.
			if ( owner.category == ArticleScene.home_subscribe) {
				DataStatisticsHelper.recordOpEvent("FT02015");
			}

			// The article's subscribe info travels to SubscribeDetailActivity under the
			// EXTRA_SUBSCRIBE_INFO key.
			final Bundle bundle = new Bundle();
			bundle.putSerializable("EXTRA_SUBSCRIBE_INFO",
					articleInfo.getSubscribeInfo());
			ActivityLauncher.startActivityForClass(owner.context,
					SubscribeDetailActivity.class, bundle);
			break;
		case R.id.btn_add_to_list:
			DefaultUmengEventHelper.recordEvent("homeWXArticle_adddocument_click");
			
			if ( owner.category == ArticleScene.home_subscribe
					|| owner.category == ArticleScene.home_news) {
				DataStatisticsHelper.recordOpEventWithBuilder("FT03035", 
						EventExtraBuilder.create().setExtra("d_channel_id", channelId));
				
			} else if (owner.category == ArticleScene.subscribe_detail) {
				DataStatisticsHelper.recordOpEvent("FT07005");
				
			} else if (owner.category == ArticleScene.search) {
				// In search, the event depends on whether the article is already cached as a
				// document: remove if found, add otherwise. This mirrors the branch
				// AddToListCallback takes after login.
				DocumentItem cachedItem = ColumnHotArticleContentAdapter.findCachedItem(article);
				if (null != cachedItem) {
					ColumnHotArticleContentAdapter.recordRemoveFromListEvent(article);
				} else {
					ColumnHotArticleContentAdapter.recordAddToListEvent(article);
				}
			} else if (owner.category == ArticleScene.theme_detail) {
				List<ThemeInfo> themeInfos = article.getThemeList();
				if (!CollectionUtils.isEmpty(themeInfos)) {
					ThemeInfo info = themeInfos.get(0);
					EventExtraBuilder builder = EventExtraBuilder.create().setExtra("d_theme_card_title",
							info.getTitle()).setExtra("d_theme_id", info.getThemeId());
					DataStatisticsHelper.recordOpEventWithBuilder("FT16005", builder);
				}
			}
			
            // The actual add or remove runs in AddToListCallback.onComplete, only once LoginGuard
            // reports a completed login. The statistics above are recorded even if login never
            // completes.
            LoginGuard.checkLogin(new AddToListCallback(this, article, articleView, articleInfo2));
			break;
		case R.id.btn_share:
			DefaultUmengEventHelper.recordEvent("homeWXArticle_share_click");
			
			if ( owner.category == ArticleScene.home_subscribe
					|| owner.category == ArticleScene.home_news) {
			} else if (owner.category == ArticleScene.subscribe_detail) {
				DataStatisticsHelper.recordOpEvent("FT07006");
			}
			
			// The dialog is attached to the top activity, not to the adapter context. When no
			// activity is on the stack, nothing is shown, although the click events were already
			// recorded.
			Activity activity = ActivityStack.getInstance().getTopActivity();
			if(activity != null){
				ArticleSource docType = owner.getArticleSourceType();
				ShareDialog dialog = new ShareDialog(activity);
				ShareArticleInfo shareArticleInfo = ShareArticleInfo
						.create()
						.setArticleId(articleInfo.getArticleId())
						.setTitle(articleInfo.getTitle())
						.setContent(articleInfo.getContent());
				// sourceUrl is assigned as a field between the chained setters, and the builder
				// then continues with the image, source type and names.
				shareArticleInfo.sourceUrl = articleInfo.getContentUrl();
				dialog.setArticle(shareArticleInfo
						.setImageUrl(ArticleViewUtils.getFirstTag(articleInfo))
						.setDocumentSource(docType)
						.setSubscribeName(articleInfo.getSubscribeName())
						.setSourceName(articleInfo.getSourceName()));
				dialog.show();
			}
			break;
		default:
			break;
		}
	}
}
