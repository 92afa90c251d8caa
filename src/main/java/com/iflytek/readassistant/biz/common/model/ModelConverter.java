/*
 * Converts server protocol entities into the app's client models through static methods that copy
 * fields one by one. Entry points such as toArticleListArray and toArticleGroupList walk arrays
 * and hand each element to a single-item converter. That converter calls the shared converters
 * toArticleInfo, toChannelInfo, toSourceItem and toFeed for nested parts, so one content entity
 * fans out into articles, sources, column, novels, themes and folder items. Single-item converters
 * return null for null input, each list converter returns null for a null array, and most drop
 * null results. No state is kept between calls.
 */
package com.iflytek.readassistant.biz.common.model;

import android.text.TextUtils;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ActionInfo;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.BookChapter;
import com.iflytek.readassistant.business.data.content.BookSource;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.business.data.content.common.AlertType;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.data.content.common.MediaInfo;
import com.iflytek.readassistant.business.data.content.common.Orientation;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleGroup;
import com.iflytek.readassistant.business.server.api.proto.entity.BookSourceEntity;
import com.iflytek.readassistant.business.protocol.ChapterDetailInfo;
import com.iflytek.readassistant.business.protocol.ChapterItem2;
import com.iflytek.readassistant.business.protocol.ContentAttribute;
import com.iflytek.readassistant.business.server.api.proto.entity.ContentEntity;
import com.iflytek.readassistant.business.protocol.FolderEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.ImageEntity;
import com.iflytek.readassistant.business.protocol.ItemEntity;
import com.iflytek.readassistant.business.protocol.ItemHeader;
import com.iflytek.readassistant.business.server.api.proto.entity.NovelItem;
import com.iflytek.readassistant.business.protocol.StatusMessage;
import com.iflytek.readassistant.business.server.api.proto.entity.ThemeEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.UserEntity;
import com.iflytek.readassistant.business.listen.sync.model.ListenFolder;
import com.iflytek.readassistant.business.listen.sync.model.ListenFolderItem;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.userindex.data.UserInfo;
import com.iflytek.readassistant.business.helper.HighlightTextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ModelConverter {

	public static SpeakerInfo toCloudArticle(ItemHeader header) {
		return header == null ? null : toCloudArticleInner(header);
	}

	/**
	 * Copies the header fields one to one into a new SpeakerInfo, except the engine type, which is
	 * not read from the header but always fixed to "cloud".
	 */
	private static SpeakerInfo toCloudArticleInner(ItemHeader itemHeader) {
		SpeakerInfo article = new SpeakerInfo();
		article.setName(itemHeader.name);
		article.setAuditionText(itemHeader.auditionText);
		article.setDesc(itemHeader.desc);
		article.setEngine(itemHeader.engine);
		article.setEngineType("cloud");
		article.setImgUrl(itemHeader.imgUrl);
		article.setIntonation(itemHeader.intonation);
		article.setNickName(itemHeader.nickName);
		article.setSpeakerId(itemHeader.speakerId);
		article.setVolume(itemHeader.volume);
		article.setRate(itemHeader.rate);
		article.setAmount(itemHeader.amount);
		article.setAuditionUrl(itemHeader.auditionUrl);
		return article;
	}

	/**
	 * Returns null for a null group. The nested article and column go through toArticleInfo and
	 * toChannelInfo, so either stays null when its entity is null.
	 */
	public static ActionInfo toArticleGroup(ArticleGroup group) {
		ActionInfo res = null;
		if (group != null) {
			res = new ActionInfo();
			res.setType(group.type);
			res.setAction(group.action);
			res.setLinkUrl(group.linkUrl);
			res.setArticleInfo(toArticleInfo(group.article));

			res.setColumnInfo(toChannelInfo(group.column));
			res.setUnlock(group.unlock);
			ItemHeader[] audioVoice = group.speakers;
			// Stays null when the group has no speakers array, so callers can tell a missing array
			// from an empty one; an array holding only null headers gives an empty list.
			List<SpeakerInfo> speakerInfoList = null;
			if (audioVoice != null) {
				speakerInfoList = new ArrayList<SpeakerInfo>();
				for (ItemHeader ttsVoice : audioVoice) {
					SpeakerInfo speakerInfo = toCloudArticle(ttsVoice);
					if (speakerInfo != null) {
						speakerInfoList.add(speakerInfo);
					}
				}
			}
			res.setSpeakerInfoList(speakerInfoList);
			res.setShareTitle(group.shareTitle);
			res.setShareContent(group.shareContent);
		}
		return res;
	}

	// 组装文章群组
	public static List<ActionInfo> toArticleGroupList(ArticleGroup[] articleGroup) {
		// A null array yields null rather than an empty list. Null groups are dropped, so the
		// result can be shorter than the input: [g1, null, g2] gives two items.
		if (articleGroup == null) {
			return null;
		}
		List<ActionInfo> articleGroupList = new ArrayList<ActionInfo>();
		for (ArticleGroup group : articleGroup) {
			ActionInfo actionInfo = toArticleGroup(group);
			if (actionInfo != null)articleGroupList.add(actionInfo);
		}

		return articleGroupList;
	}

	/**
	 * Maps one content entity to a ContentItem card, with contentId becoming the card id and every
	 * nested part converted through the sibling helpers; returns null for a null entity.
	 */
	private static ContentItem toArticleList(ContentEntity chapter) {
		ContentItem result = null;
		if (chapter != null) {
			result = new ContentItem();
			result.setCardId(chapter.contentId);
			result.setExtra(chapter.extra);
			// The articleType and orientation codes become enums through fromCode on their own
			// types.
			result.setArticleType(ArticleType.fromCode(chapter.articleType));
			result.setOrientation(Orientation.fromCode(chapter.orientation));
			ArticleInfo articleInfo = toArticleInfo(chapter.article);
			// The single article is wrapped in a mutable one-element ArrayList, because
			// Arrays.asList alone gives a fixed-size list. A null article leaves the article list
			// null instead of empty.
			result.setArticleList(articleInfo == null ? null : new ArrayList<>(Arrays.asList(articleInfo)));

			List<SubscribeInfo> sourceList = null;
			// Follows the same rule as the speaker list in toArticleGroup: a null sources array
			// gives null, and null entries are skipped.
			ContentAttribute[] attribute = chapter.sources;
			if (attribute != null) {
				sourceList = new ArrayList<>();
				for (ContentAttribute source : attribute) {
					SubscribeInfo item = toSourceItem(source);
					if (item != null) {
						sourceList.add(item);
					}
				}
			}

			result.setSubscribeList(sourceList);
			result.setColumnInfo(toChannelInfo(chapter.column));
			result.setShowType(chapter.showType);
			// Novels are first converted to ServerNovelInfo by toSubArticleList and then passed
			// through NovelUtils.toMetaDataList.
			result.setNovelItemList(NovelUtils.toMetaDataList(toSubArticleList(chapter.novels)));
			result.setThemeInfoList(toArticleTagList(chapter.themes));
			result.setListenFolderItemList(toCategoryList(chapter.folders));
		}
		return result;
	}

	public static List<ContentItem> toArticleListArray(ContentEntity[] chapterArray) {
		// Null entities are skipped, so an item's index in the result need not match its index in
		// the input.
		if (chapterArray == null) {
			return null;
		}
		List<ContentItem> result = new ArrayList<>();
		for (ContentEntity chapter : chapterArray) {
			ContentItem item = toArticleList(chapter);
			if (item != null) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Null themes are skipped, and each kept ThemeInfo copies the entity fields.
	 */
	private static List<ThemeInfo> toArticleTagList(ThemeEntity[] tags) {
		if (tags == null) {
			return null;
		}
		List<ThemeInfo> result = new ArrayList<>();
		for (ThemeEntity o : tags) {
			ThemeInfo item = o == null ? null : new ThemeInfo();
			if (item != null) {
				item.setThemeId(o.themeId);
				item.setTitle(o.title);
				item.setDesc(o.desc);
				item.setImgUrl(o.imgUrl);
				item.setLargeImgUrl(o.largeImgUrl);
				// Arrays.asList returns a fixed-size list backed by the entity's labels array, so
				// writes through either are seen by both, and adding to the list throws.
				item.setLabels(Arrays.asList(o.labels));
				item.setUv(o.uv);
				item.setType(o.type);
				item.setUpdateTime(o.updateTime);
			}
			if (item != null) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Unlike the other list converters, it hands every element, null included, to
	 * ListenFolder.fromModel and adds the return value as is, so the list length always equals the
	 * array length.
	 */
	private static List<ListenFolder> toMetaInfoList(FolderEntity[] array) {
		if (array == null) {
			return null;
		}
		List<ListenFolder> result = new ArrayList<>();
		for (FolderEntity o : array) {
			result.add(ListenFolder.fromModel(o));
		}
		return result;
	}

	/**
	 * Null entries are skipped. Each kept item is one document of a listen folder, built as
	 * ListenFolder.fromModel builds its items.
	 */
	private static List<ListenFolderItem> toCategoryList(ItemEntity[] array) {
		if (array == null) {
			return null;
		}
		List<ListenFolderItem> result = new ArrayList<>();
		for (ItemEntity o : array) {
			if (o != null) {
				ListenFolderItem item = new ListenFolderItem();
				item.setItemSid(o.itemSid);
				item.setItemCid(o.itemCid);
				item.setSource(o.source);
				item.setArticleInfo(toArticleInfo(o.article));
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Builds a ColumnInfo, or returns null for null input; toArticleGroup and toArticleList both
	 * use it for their column field.
	 */
	public static ColumnInfo toChannelInfo(ChapterDetailInfo channelInfo) {
		ColumnInfo result = null;
		if (channelInfo != null) {
			result = new ColumnInfo();
			result.setColumnId(channelInfo.columnId);
			result.setDesc(channelInfo.desc);
			result.setTitle(channelInfo.title);
			result.setAudioUrl(channelInfo.audioUrl);
			result.setImgUrl(channelInfo.imgUrl);
			result.setLargeImgUrl(channelInfo.largeImgUrl);
			result.setType(channelInfo.type);
			// labels becomes a fixed-size list view of the entity array, as in toArticleTagList.
			result.setLabels(Arrays.asList(channelInfo.labels));
		}
		return result;
	}

	/**
	 * Copies a ChapterItem2 into a BookChapter field by field, returning null for null input.
	 */
	public static BookChapter toSourceInfo(ChapterItem2 chapterItem) {
		BookChapter result = null;
		if (chapterItem != null) {
			result = new BookChapter();
			result.setChapterId(chapterItem.chapterId);
			result.setName(chapterItem.name);
			result.setContentUrl(chapterItem.contentUrl);
			result.setWords(chapterItem.words);
			result.setSort(chapterItem.sort);
		}
		return result;
	}

	/**
	 * Converts novels and skips null entries. The nested parts reuse toFeed for the image,
	 * toBookSource for the source and toArticleInfoList for chapters, so chapters whose title ends
	 * up empty are dropped.
	 */
	private static List<ServerNovelInfo> toSubArticleList(NovelItem[] array) {
		if (array == null) {
			return null;
		}
		List<ServerNovelInfo> result = new ArrayList<>();
		for (NovelItem o : array) {
			ServerNovelInfo item = null;
			if (o != null) {
				item = new ServerNovelInfo();
				item.setNovelId(o.novelId);
				item.setTitle(o.title);
				item.setAuthor(o.author);
				item.setSummary(o.summary);
				item.setImageData(toFeed(o.image));
				item.setFinished(o.finished);
				item.setChapterNum(o.chapterNum);
				item.setTranslator(o.translator);
				item.setShortSummary(o.shortSummary);
				item.setWords(o.words);
				item.setBookSource(toBookSource(o.bookSource));
				item.setChapterList(toArticleInfoList(o.chapters));
				// compressMode and encryptPolicy are copied at novel level here, and again inside
				// BookSource by toBookSource.
				item.setCompressMode(o.compressMode);
				item.setEncryptPolicy(o.encryptPolicy);
				// 原始标题和作者保留未高亮的值
				item.setOriginTitle(o.title);
				item.setOriginAuthor(o.author);
			}
			if (item != null) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Returns null for a null source; otherwise copies its five fields one to one.
	 */
	private static BookSource toBookSource(BookSourceEntity bookSource) {
		BookSource result = null;
		if (bookSource != null) {
			result = new BookSource();
			result.setSourceId(bookSource.sourceId);
			result.setSourceName(bookSource.sourceName);
			result.setType(bookSource.type);
			result.setEncryptPolicy(bookSource.encryptPolicy);
			result.setCompressMode(bookSource.compressMode);
		}
		return result;
	}

	/**
	 * Keeps only images that convert to non-null and have a non-empty imgUrl. For example, three
	 * entities where one is null and one has an empty url give a one-item list.
	 */
	public static List<ImageData> toFeedList(ImageEntity[] feeds) {
		if (feeds == null) {
			return null;
		}
		List<ImageData> result = new ArrayList<>();
		for (ImageEntity feed : feeds) {
			ImageData o = toFeed(feed);
			if (o != null && !StringUtils.isEmpty((CharSequence) o.getImgUrl())) {
				result.add(o);
			}
		}
		return result;
	}

	public static ImageData toFeed(ImageEntity feed) {
		ImageData result = null;
		if (feed != null) {
			result = new ImageData();
			result.setLabel(feed.label);
			result.setDesc(feed.desc);
			result.setHeight(feed.height);
			result.setWidth(feed.width);
			result.setImgUrl(feed.imgUrl);
		}
		return result;
	}

	/**
	 * Drops articles that are null or whose title is empty. The check reads the title set by
	 * toArticleInfo, which is the highlight text when that is non-empty and the raw title
	 * otherwise.
	 */
	public static List<ArticleInfo> toArticleInfoList(ArticleEntity[] infos) {
		if (infos == null) {
			return null;
		}
		List<ArticleInfo> result = new ArrayList<>();
		for (ArticleEntity info : infos) {
			ArticleInfo articleInfo = toArticleInfo(info);
			if (articleInfo != null
					&& !StringUtils.isEmpty((CharSequence) articleInfo.getTitle())) {
				result.add(articleInfo);
			}

		}
		return result;
	}

	/**
	 * Builds the client article: originTitle keeps the raw title, while title holds the
	 * highlighted form when there is one.
	 */
	public static ArticleInfo toArticleInfo(ArticleEntity info) {
		ArticleInfo result = null;
		if (info != null) {
			result = new ArticleInfo();
			result.setTitle(info.title);
			// buildHighlight gets the raw title and null. Its text replaces the title only when
			// non-empty; otherwise the raw title set just above stays.
			String highlight = HighlightTextHelper.buildHighlight(info.title, null).text;
			if (!TextUtils.isEmpty(highlight)) {
				result.setTitle(highlight);
			}
			result.setOriginTitle(info.title);
			result.setArticleId(info.articleId);
			result.setAuthorInfo(toAudioInfo(info.author));
			result.setContent(info.content);
			result.setContentUrl(info.contentUrl);
			result.setSynthetic(info.synthetic);
			result.setShareUrl(info.shareUrl);
			result.setUpdateTime(info.updateTime);
			result.setTemplate(info.template);
			result.setType(AlertType.fromCode(info.type));
			result.setSourceUrl(info.sourceUrl);
			result.setSourceName(info.sourceName);
			result.setMiddleImageDataList(toFeedList(info.middleImages));
			result.setSubscribeInfo(toSourceItem(info.subscribe));
			result.setLargeImageDataList(toFeedList(info.largeImages));
			// The media fields arrive in a StatusMessage and are copied across as text to url,
			// detail to bit, code to width, type to height and count to playTime. A null mediaInfo
			// leaves MediaInfo null.
			StatusMessage mediaInfoIn = info.mediaInfo;
			MediaInfo mediaInfo = null;
			if (mediaInfoIn != null) {
				mediaInfo = new MediaInfo();
				mediaInfo.setUrl(mediaInfoIn.text);
				mediaInfo.setBit(mediaInfoIn.detail);
				mediaInfo.setWidth(mediaInfoIn.code);
				mediaInfo.setHeight(mediaInfoIn.type);
				mediaInfo.setPlayTime(mediaInfoIn.count);
			}
			result.setMediaInfo(mediaInfo);
			result.setStatus(info.status);
			result.setBroadcastCount(info.broadcastCount);
			result.setDuration(info.duration);
			result.setSort(info.sort);
		}
		return result;
	}


	/**
	 * Copies four user fields into a UserInfo, or returns null for null input; toArticleInfo uses
	 * it for the article author.
	 */
	public static UserInfo toAudioInfo(UserEntity info) {
		UserInfo user = null;
		if (info != null) {
			user = new UserInfo();
			user.setUserId(info.userId);
			user.setUserPic(info.userPic);
			user.setNickName(info.nickName);
			user.setSignature(info.signature);
		}
		return user;
	}

	public static SubscribeInfo toSourceItem(ContentAttribute source) {
		return source == null ? null : toSourceItemInner(source);
	}

	/**
	 * showName is copied into both showName and originName, so the two start out equal.
	 */
	private static SubscribeInfo toSourceItemInner(ContentAttribute source) {
		SubscribeInfo sourceItem = new SubscribeInfo();
		sourceItem.setSubId(source.subId);
		sourceItem.setShowName(source.showName);
		sourceItem.setOriginName(source.showName);
		sourceItem.setName(source.name);
		sourceItem.setSummary(source.summary);
		sourceItem.setImageUrl(source.imageUrl);
		sourceItem.setLargeImgUrl(source.largeImgUrl);
		sourceItem.setSubed(source.subed);
		sourceItem.setSubCount(source.subCount);
		sourceItem.setNew(source.isNew);
		sourceItem.setSubTime(source.subTime);
		sourceItem.setFixed(source.fixed);
		return sourceItem;
	}

}
