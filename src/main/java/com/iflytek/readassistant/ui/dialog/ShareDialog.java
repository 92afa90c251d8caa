/*
 * Bottom share sheet. The constructor builds a default app-share WebPageContent and hands it, with
 * a ShareDialogListener, to ShareView. setShareType sets the title and share variant by type; the
 * ARTICLE type builds a ShareArticleInfo from the readable currently being broadcast, while
 * setArticle takes one from the caller. Both article paths go through applyArticle, which stamps
 * the recent speaker and the speed, passes the info to ShareView and may switch to the unlock
 * title. ShareDialogListener notifies callback and dismisses when a share finishes.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.share.model.WebPageContent;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.speech.document.BroadcastConfigHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.ShareView;
import com.iflytek.readassistant.ui.dialog.base.ButtonDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogActionListener;
import com.iflytek.readassistant.ui.dialog.base.DialogContent;
import com.iflytek.readassistant.ui.dialog.footer.ThinFooterDialog;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 分享弹框
 */
public final class ShareDialog extends ButtonDialog {

	private ShareView shareView;
	private TextView titleView;
	/**
	 * Set only by applyArticle; null until an article share is prepared.
	 */
	private ShareArticleInfo articleInfo;
	/**
	 * Defaults to ARTICLE. It is package-visible because ShareDialogListener reads it when a share
	 * starts.
	 */
	int shareType = ShareType.ARTICLE;
	/**
	 * App-level share content; the UNLOCK and APP types rewrite its URL.
	 */
	private WebPageContent shareInfo;
	/**
	 * Optional; ShareDialogListener checks it for null before calling it.
	 */
	ShareDialogCallback callback;

	public ShareDialog(Context context) {
		super(context);
		// Slides in from the bottom and can be cancelled by touching outside.
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
		this.setCanceledOnTouchOutside(true);
		shareInfo = new WebPageContent();
		shareInfo.setTitle(getContext().getResources().getString(R.string.readassistant_app));
		shareInfo.setUrl("http://share.example/reader/index.html");
		shareInfo.setDescription("你喜欢的文章小说都能听！");
		shareInfo.setShareApp(true);
		// shareView is bound in onMessageViewCreated, so this relies on the base constructor
		// having created the body.
		shareView.setShareCallback(shareInfo);
		shareView.setShareListener(new ShareDialogListener(this));
	}

	@Override
	public String getLogTag() {
		return "ShareDialog";
	}

	@Override
	protected DialogContent createPresenter(Context context, DialogActionListener actionListener) {
		return new ThinFooterDialog(context, actionListener);
	}

	@Override
	protected void onLayoutCreated(View dialogLayout) {
		super.onLayoutCreated(dialogLayout);
		SkinHelper.createBuilder(dialogLayout).addAttr("background", R.color.color_white_bg).apply(false);
	}

	@Override
	protected boolean isFullWidth() {
		return true;
	}

	@Override
	protected int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	protected View createBodyView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_share, null);
	}

	@Override
	protected void onMessageViewCreated(View dialogBody) {
		super.onMessageViewCreated(dialogBody);
		shareView = (ShareView) dialogBody.findViewById(R.id.share_dialog_share_view);
		titleView = (TextView) dialogBody.findViewById(R.id.share_dialog_title_textview);
	}

	@Override
	protected View createFooterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	/**
	 * Uses titleView, so it must run after the body views exist.
	 */
	public void setShareType(int shareType) {
		this.shareType = shareType;
		// UNLOCK sets the unlock title, switches the app URL to its unlock variant and records an
		// event.
		if(shareType == ShareType.UNLOCK){
			titleView.setText("分享后解锁小佩(中英)声音");
			if(shareInfo != null) {
				shareInfo.setUrl("http://share.example/reader/index.html?os=Android" +
						"&type=share_unlock");
			}
			DataStatisticsHelper.recordOpEvent("FT09004");
		}else if(shareType == ShareType.ARTICLE){
			titleView.setText("分享文章给好友");
			Readable readable = DocumentBroadcastController.getInstance().getCurrentReadable();
			// Anything other than a CommonReadable, null included, is logged and stops here,
			// leaving only the title set.
			if(!(readable instanceof CommonReadable)){
				Logger.log("ShareDialog","setSource()| shareArticleInfo is null");
				return;
			}
			CommonReadable cReadable = (CommonReadable) readable;
			PlayListItem playListItem = cReadable.getPlayListItem();
			// articleInfo may be null; the ID, subscribe name and source name below then fall back
			// to null.
			ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(playListItem
					.getMetaData());
			// This local articleInfo shadows the field of the same name.
			String articleId = articleInfo != null ? articleInfo.getArticleId() : null;
			String subscribeName = articleInfo != null ? articleInfo.getSubscribeName() : null;
			String sourceName = articleInfo != null ? articleInfo.getSourceName() : null;
			String clientTag = ArticleViewUtils.getFirstTag(articleInfo);
			ArticleSource source = playListItem.getSource();
			MetaData articleInfo2 = playListItem.getMetaData();
			ShareArticleInfo shareArticleInfo = ShareArticleInfo.create()
					.setArticleId(articleId)
					.setTitle(articleInfo2 != null ? articleInfo2.getTitle() : null)
					.setContent(articleInfo2 != null ? MetaDataUpdateHelper.getInstance()
							.getContent2(articleInfo2.getOriginId()) : null);
			// sourceUrl is set directly as a field, outside the builder chain.
			shareArticleInfo.sourceUrl = articleInfo2 != null ? articleInfo2.getContentUrl() : null;
			applyArticle(shareArticleInfo
					.setShareContent(clientTag)
					.setDocumentSource(source)
					.setSubscribeName(subscribeName)
					.setSourceName(sourceName));
		}else if(shareType == ShareType.APP){
			titleView.setText("分享给好友");
			if(shareInfo != null) {
				shareInfo.setUrl("http://share.example/reader/index.html?os=Android" +
						"&type=share_app");
			}
			shareView.disableShare();
		}
	}

	public void setArticle(ShareArticleInfo shareArticleInfo) {
		// The title is set first, so a null argument still changes it.
		titleView.setText("分享文章给好友");
		if(shareArticleInfo == null){
			Logger.log("ShareDialog","setSource()| articleInfo is null");
			return;
		}
		applyArticle(shareArticleInfo);
	}

	private void applyArticle(ShareArticleInfo articleInfo){
		SpeakerInfo speakerInfo = SpeakerCache.getInstance().getRecentSpeaker();
		// Without a recent speaker nothing is stored or passed to ShareView, and the title stays
		// unchanged.
		if (speakerInfo == null) {
			Logger.log("ShareDialog","setSource()| speakerInfo is null");
			return;
		}
		String speakerId = speakerInfo.getSpeakerId();
		String speakerName = speakerInfo.getNickName();
		int broadcastRate = BroadcastConfigHelper.getSpeed();
		// The passed object is kept and changed in place with speaker ID, nickname and speed.
		this.articleInfo = articleInfo;
		this.articleInfo.setSpeakerId(speakerId);
		this.articleInfo.setSpeakerNickName(speakerName);
		this.articleInfo.setRate(broadcastRate);
		// shareView is null only if the body was never created.
		if(shareView != null) {
			shareView.setShareInfo(this.articleInfo);
		}

		boolean isUnlockSpeaker = false;
		// All four checks must pass: custom share, unlock flag, a non-empty list, and the id "18"
		// in that list. For example, ["3","18"] with both flags set gives the unlock title, while
		// ["3"] keeps the current title.
		if (this.articleInfo != null && this.articleInfo.isCustomShare() && this.articleInfo
				.isUnlockSpeaker() && !CommonUtils.isCollectionEmpty(this.articleInfo
				.getUnlockSpeakerIdList()) && this.articleInfo.getUnlockSpeakerIdList().contains
				("18")) {
			isUnlockSpeaker = true;
		}

		if (isUnlockSpeaker) {
			titleView.setText("分享后解锁小佩(中英)声音");
		}
	}

	public void setCallback(ShareDialogCallback callback) {
		this.callback = callback;
	}
}
