/*
 * Shows one column content item: a picture, a title, the update date, the column's articles as
 * ColumnArticleItemView rows, a play-all button and a history link. setColumn rebuilds the rows
 * for a ContentItem and sets their play states, and the adapter later calls refreshArticleItems to
 * restyle them. Button taps go to a ColumnViewClickListener and row taps to a
 * ColumnViewArticleListener, both built around this view. readArticles turns the article list into
 * a playlist through buildPlaylist and hands it to DocumentBroadcastController, adding the
 * column's audio introduction first for play-all.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.lib.util.DateUtils;
import com.iflytek.common.core.util.Logging;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.glidewrapper.RoundImageTransformation;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonAudioReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.lazyreader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目View
 * 
 */
public class ColumnView extends LinearLayout
{

	private View playAllButton;

	private LinearLayout articleContainer;

	private View historyDivider;

	private View historyButton;

	private ImageView picView;

	private TextView titleView;

	private TextView timeView;

	/**
	 * Last non-null item passed to setColumn; readArticles does nothing while this is null.
	 */
	ContentItem contentItem;

	/**
	 * setColumn reads this flag, so setCollapsed must be called before setColumn for the title to
	 * match the mode.
	 */
	boolean collapsed = false;

	final Context context;

	/**
	 * Mirrors the rows in articleContainer so refreshArticleItems can reach them without walking
	 * child views.
	 */
	private ArrayList<ColumnArticleItemView> articleViews = new ArrayList<>();

	/**
	 * Shared by the play-all and history buttons, both attached in setColumn.
	 */
	private OnClickListener articleClickListener = new ColumnViewClickListener(
			this);
	private ColumnArticleItemListener articleItemListener = new ColumnViewArticleListener(
			this);

	public ColumnView(Context context)
	{
		this(context, null);
	}

	public ColumnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.ra_view_column, this);

		picView = (ImageView) findViewById(R.id.imgview_column_pic);
		titleView = (TextView) findViewById(R.id.txtview_column_title);
		timeView = (TextView) findViewById(R.id.txtview_column_time);
		playAllButton = findViewById(R.id.btn_column_play_all);
		articleContainer = (LinearLayout) findViewById(R.id.layout_article_container);

		historyDivider = findViewById(R.id.divider_column_go_to_history);
		historyButton = findViewById(R.id.btn_column_go_to_history);
	}

	public final void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
		// Collapsed mode hides the picture, time and history link; setColumn then uses the date as
		// the title.
		picView.setVisibility(collapsed ? GONE : VISIBLE);
		timeView.setVisibility(collapsed ? GONE : VISIBLE);
		historyButton.setVisibility(collapsed ? GONE : VISIBLE);
		historyDivider.setVisibility(collapsed ? GONE : VISIBLE);
	}

	/**
	 * 设置栏目
	 */
	public final void setColumn(ContentItem contentItem) {
		if (contentItem == null) {
			return;
		}
		this.contentItem = contentItem;

		ColumnInfo column = contentItem.getColumnInfo();
		/*
		 * 刷新版块信息
		 */
		// 加载版块图片
		if (column != null && !StringUtils.isEmpty(column.getImgUrl())) {
			// The image goes through the round transformation and its source is kept in the disk
			// cache. A null column or an empty URL shows the default round drawable directly.
			RequestManagerWrapper.wrap(Glide.with(context))
					.load(column.getImgUrl())
					.placeholder(R.drawable.ra_btn_fg_round_default)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.transform(new BitmapTransformation[]{new RoundImageTransformation(getContext())})
					.error(R.drawable.ra_btn_fg_round_default)
					.into(picView);
		} else {
			picView.setImageResource(R.drawable.ra_btn_fg_round_default);
		}

		// When collapsed, the title is the formatted date; otherwise it is the column title, or
		// the fixed fallback text when the column info is null.
		titleView.setText(collapsed ? formatDate(contentItem)
				: column != null ? column.getTitle() : "栏目文章");
		timeView.setText(formatDate(contentItem));

		// The old rows and their mirror list are cleared together, so rebinding a recycled view
		// never keeps an earlier item's articles.
		articleViews.clear();
		articleContainer.removeAllViews();
		if (this.contentItem != null) {
			List<ArticleInfo> articleInfoList = this.contentItem.getArticleList();
			if (!CollectionUtils.isEmpty(articleInfoList)) {
				LinearLayout.LayoutParams params;
				for (ArticleInfo articleInfo : articleInfoList) {
					ColumnArticleItemView view = new ColumnArticleItemView(context);
					view.setArticle(articleInfo);
					// All rows share one articleItemListener, so clicks from every row reach the
					// same handler.
					view.setListener(articleItemListener);
					params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					articleContainer.addView(view, params);

					articleViews.add(view);
				}
			}
		}
		playAllButton.setOnClickListener(articleClickListener);
		historyButton.setOnClickListener(articleClickListener);
		// Play states are applied right after the rows are built, so new rows start with the
		// current state.
		refreshArticleItems();
	}

	private static String formatDate(ContentItem contentItem) {
		// The pattern MM月dd日 gives a two-digit month and day, each followed by its Chinese unit
		// character.
		return DateUtils.format(contentItem.getUpdateTime(), "MM月dd日");
	}

	/**
	 * 刷新文章条目状态
	 */
	public final void refreshArticleItems() {
		for (ColumnArticleItemView itemView : articleViews) {
			itemView.refreshPlayState();
		}
	}

	/**
	 * The same enabled check picks TTS or audio metadata in buildPlaylist and the key form in
	 * ColumnArticleItemView, so source, metadata and state key agree for each article.
	 */
	static ArticleSource resolveArticleType(ArticleInfo articleInfo) {
		return ItemConverter.isEnabled(articleInfo)
				? ArticleSource.column_hist_tts
				: ArticleSource.column;
	}

	/**
	 * 朗读栏目文章，全部播放时先朗读栏目介绍
	 *
	 * @param playAll 是否全部播放
	 * @param current 被点击的文章
	 */
	final void readArticles(boolean playAll, ArticleInfo current) {
		// Nothing plays before setColumn has received an item.
		if (contentItem == null) {
			return;
		}
		com.iflytek.readassistant.ui.document.handler.ParseResult parseResult = buildPlaylist(current);
		// Only play-all installs the column's audio introduction, and it is set on the controller
		// before broadcast is called.
		if (playAll) {
			ColumnInfo column = contentItem.getColumnInfo();
			if (column != null) {
				CommonAudioReadable commonAudioReadable = new CommonAudioReadable();
				commonAudioReadable.setTitle(column.getTitle());
				commonAudioReadable.setAudioUrl(column.getAudioUrl());
				DocumentBroadcastController.getInstance().setIntroduction(commonAudioReadable);
				Logging.d("ColumnView",
						"readArticles()| setIntroductionReadable() commonAudioReadable= " + commonAudioReadable);
			}
		}
		// The start index is the position of the clicked article's readable; when current is null
		// or not found, indexOf finds no match and -1 is passed.
		DocumentBroadcastController.getInstance().broadcast(parseResult.documents,
				parseResult.documents.indexOf(parseResult.current),
				playAll ? ReadSourceType.COLUMN_ALL : ReadSourceType.COLUMN);
	}

	/**
	 * 创建栏目朗读列表
	 * 
	 * @param current
	 *            当前正在播放的文章
	 */
    final com.iflytek.readassistant.ui.document.handler.ParseResult buildPlaylist(ArticleInfo current) {
        com.iflytek.readassistant.ui.document.handler.ParseResult parseResult = new com.iflytek.readassistant.ui.document.handler.ParseResult();
        List<Readable> documents = new ArrayList<>();
        CommonReadable currentReadable = null;
        CommonReadable commonReadable;
		// Builds one readable per article in list order, each with a fresh update time and with
		// metadata in the TTS or audio form chosen for that article.
		for (ArticleInfo articleInfo : contentItem.getArticleList()) {
			PlayListItem playListItem = new PlayListItem();
            playListItem.setSource(resolveArticleType(articleInfo));
			playListItem.setUpdateTime(System.currentTimeMillis());
            MetaData metaData = MetaDataUtils.generateMetaData2(articleInfo, ItemConverter.isEnabled(articleInfo) ? ArticleMeta.SERVER_TTS : ArticleMeta.SERVER_AUDIO);
			playListItem.setMetaData(metaData);
			playListItem.setOriginId(metaData.getOriginId());
			commonReadable = new CommonReadable(playListItem);
			documents.add(commonReadable);
			// The match is by reference, so an equal but distinct ArticleInfo object is not
			// recognised as the current article.
			currentReadable = articleInfo == current ? commonReadable : currentReadable;
			commonReadable.setProgress(0, 1);
		}
        parseResult.documents = documents;
        parseResult.current = currentReadable;
		return parseResult;
	}
}
