/*
 * Turns local file paths into novel items and starts chapter analysis and playback for them,
 * through one shared, lazily created instance. saveFileDocument2 loads each path through the
 * repository. For the first path in the list, it shows a cancellable wait dialog when chapters
 * still need analysing, then starts analysis with a ChapterResolveListener. playDocument starts
 * playback and, in foreground mode, opens the broadcast page. The dialog and the cancelled flag
 * are shared state: the flag is reset on each save and set by FileDocumentCancelListener.
 */
package com.iflytek.readassistant.ui.novel;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.book.source.BookRepository;
import com.iflytek.readassistant.business.content.describe.FileDescriptionHelper;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.document.DocumentOperationHelper;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;
import com.iflytek.readassistant.ui.document.ArticleEditWaitDialog;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

import java.util.ArrayList;
import java.util.List;

public class FileDocumentHandler {
	ArticleEditWaitDialog dialog;
	private BookRepository resolver = DocumentOperationHelper.getInstance();
	private static volatile FileDocumentHandler instance;
	volatile boolean cancelled;

	private FileDocumentHandler(){}

	/**
	 * Double-checked locking; it relies on instance being volatile so no thread sees a partly
	 * built object.
	 */
	public static FileDocumentHandler getInstance() {
		if (instance == null) {
			synchronized (FileDocumentHandler.class) {
				if (instance == null) {
					instance = new FileDocumentHandler();
				}
			}
		}
		return instance;
	}

	static void notifyCallback(CompletionCallback callback) {
		if (callback != null) {
			callback.onComplete();
		}
	}

	static void playDocument(FileDocumentHandler handler, NovelItem document, PlayMode playMode,
			boolean playImmediately, boolean useNewBroadcastPage) {
		Logger.d("FileDocumentHandler",
				"playDocument()| documentInfo= " + document + " playMode= " + playMode + " playImmediately= " + playImmediately);
		// A null document or mode does nothing, and modes other than the two play modes fall to
		// default.
		if (document != null && playMode != null) {
			switch (playMode) {
				case playBackground:
					handler.startPlayback(document, playImmediately);
					break;
				case playForeground:
					handler.startPlayback(document, playImmediately);
					// Playback is requested before the activity lookup, so with no top activity
					// the analysis still starts but no page opens.
					Activity activity = ActivityStack.getInstance().getTopActivity();
					if (activity == null) {
						Logger.d("FileDocumentHandler", "launchActivity()| activity is null");
						break;
					}
					// The implicit action is limited to this app's package with setPackage;
					// otherwise NewBroadcastActivity is named directly.
					if (!useNewBroadcastPage) {
						Intent intent = new Intent("com.iflytek.readassistant.lazyreader.ENTER_BROADCAST_ACTIVITY");
						intent.setPackage(activity.getPackageName());
						ActivityLauncher.startActivityByIntent(activity, intent);
						break;
					}
					ActivityLauncher.startActivityByIntent(activity, new Intent(activity, NewBroadcastActivity.class));
					break;
				default:
					break;
			}
		}
	}

	public final void saveFileDocument2(List<String> filePathList, PlayMode playMode,
			CompletionCallback callback) {
		Logger.d("FileDocumentHandler", (new StringBuilder("saveFileDocument()| filePathList= ")).append(filePathList).append(" playMode= ").append(playMode).toString());
		if (!CommonUtils.isCollectionEmpty(filePathList)) {
			SpeakerInfo speakerInfo = SpeakerCache.getInstance().getRecentSpeaker();
			ArrayList<NovelItem> novelItemList = new ArrayList<>();
			boolean hasNull = false;
			// Walks the paths from last to first, so index 0, the first path given, is handled
			// last and is the only one that gets the dialog and the chapter analysis.
			for (int i = filePathList.size() - 1; i >= 0; i--) {
				String filePath = filePathList.get(i);
				NovelItem novelItem = resolver.loadBookById(filePath, null, speakerInfo);
				if (novelItem == null) {
					hasNull = true;
					Logger.d("FileDocumentHandler", "saveFileDocument()| document info is null");
				} else {
					novelItemList.add(novelItem);
					if (i == 0) {
						cancelled = false;
						// Example: an item with no chapter list, a non-empty file path and
						// playForeground gets the dialog. The same item in any other mode, or one
						// that already holds chapters, fires the callback at once.
						boolean hasNoChapterList = (novelItem.getChapterList() == null && !CommonUtils.isCharSequenceEmpty(novelItem.getFilePath()))
								&& (PlayMode.playForeground == playMode || PlayMode.playBackground == playMode);
						if (hasNoChapterList) {
							Activity activity = ActivityStack.getInstance().getTopActivity();
							if (activity != null) {
								dialog = new ArticleEditWaitDialog(activity);
								dialog.setMainHint("正在获取文章章节");
								dialog.setCanceledOnTouchOutside(false);
								dialog.setOnCancelListener(new FileDocumentCancelListener(this, callback, novelItem));
								dialog.show();
							} else {
								notifyCallback(callback);
							}
						} else {
							notifyCallback(callback);
						}
						// Analysis starts whether or not the dialog was shown.
						ChapterAnalyzer.create(novelItem).startAnalysis(new ChapterResolveListener(this, novelItem, playMode, callback));
					}
				}
			}
			FileDescriptionHelper.extractDescriptions(
					(NovelItem[]) novelItemList.toArray(new NovelItem[novelItemList.size()]));
			// If any path failed to load, the callback is also fired here, once no matter how many
			// failed.
			if (hasNull) {
				notifyCallback(callback);
			}
		}
	}

	final boolean startPlayback(NovelItem docunment, boolean needResolveChapters) {
		if (needResolveChapters) {
			ChapterAnalyzer analyzer = new ChapterAnalyzer(docunment);
			analyzer.startAnalysis(new DocumentPlayHandler(this, docunment, analyzer));
		}
		return true;
	}
}
