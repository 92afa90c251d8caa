/*
 * Seeds a first-time user's library once the document store reports that loading has finished.
 * onComplete reads a one-shot flag from the FLYSETTING settings store. If the flag is set and no
 * favorites exist, it saves two embedded articles read from assets and registers a bundled book
 * through DocumentOperationHelper. The flag is cleared before favorites are checked, so seeding is
 * tried at most once per settings store. Listeners are told of a change on every path.
 */
package com.iflytek.readassistant.business.document;

import android.content.Context;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.query.DataCallback;
import com.iflytek.readassistant.business.uservoice.UserVoiceManager;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 初始化完成后，为新用户插入默认的文章和书籍数据
 */
final class DefaultDocumentInitializer implements DataCallback<DocumentItem> {
    final DocumentListController controller;

    DefaultDocumentInitializer(DocumentListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete() {
        Logger.d("DocumentListController", "onInitFinish");
        // 用户第一次使用时，插入默认数据
        SettingsStore store = SettingsStore.getStore("FLYSETTING");
        // A missing key reads as true, so a fresh install takes the insert branch.
        boolean needInsertDefaultData = store.getBoolean("NEED_INSERT_DOCUMENT", true);
        if (!needInsertDefaultData) {
            Logger.d("DocumentDefaultDataHelper", "insertDefaultData()| not need insert document");
        } else {
            // 设置为不用执行
            store.setBoolean("NEED_INSERT_DOCUMENT", false);
            // The flag is already false here, so a user who already has favorites is never checked
            // again on later loads.
            if (!CommonUtils.isCollectionEmpty(DocumentListController.getInstance().getAllFavorites())) {
                Logger.d("DocumentDefaultDataHelper", "insertDefaultData()| this is not new user, do not insert default data");
            } else {
                // startTs only feeds the elapsed-time log at the end.
                long startTs = System.currentTimeMillis();
                Context appContext = ReadAssistantApp.getAppContext();
                // 插入第一篇文章
                String newsContent = FileCacheUtils.readAssetText(appContext, "default_articles/linqingxian.txt");
                // Strips a leading U+FEFF byte order mark that a UTF-8 text asset may carry; the
                // emptiness check keeps charAt(0) from running on an empty string.
                if (!StringUtils.isEmpty(newsContent) && newsContent.charAt(0) == '\ufeff') {
                    newsContent = newsContent.substring(1);
                }
                // The same speaker id is looked up for all three seeded items.
                SpeakerInfo speakerInfo = UserVoiceManager.getInstance().findSpeakerInfoById("xiaoxi");
                MetaData newsMetaData = new MetaData();
                // The origin id is generated from the text after the mark is stripped, so it
                // follows the content actually stored.
                newsMetaData.setOriginId(OriginKeyUtils.generateUserEditKey(newsContent));
                newsMetaData.setTitle("林清玄：这是我见过最好的生活态度");
                newsMetaData.setContent(newsContent);
                newsMetaData.setUpdateTime(System.currentTimeMillis());
                newsMetaData.setSpeakerInfo(speakerInfo);
                // ArticleSource.embed tags the record as built in; it is saved straight to
                // storage, not through DocumentOperationHelper.loadBook, so no lookup by origin id
                // happens first.
                DocumentItem newsDocumentItem = ArticleDataHelper.buildRecord(newsMetaData, ArticleSource.embed);
                DocumentListController.getInstance().getStorage().saveItem(newsDocumentItem);
                // 插入第二篇文章
                String articleParagraph = FileCacheUtils.readAssetText(appContext, "default_articles/san_wei_shu_wu.txt");
                if (!StringUtils.isEmpty(articleParagraph) && articleParagraph.charAt(0) == '\ufeff') {
                    articleParagraph = articleParagraph.substring(1);
                }
                speakerInfo = UserVoiceManager.getInstance().findSpeakerInfoById("xiaoxi");
                MetaData paperMetaData = new MetaData();
                paperMetaData.setOriginId(OriginKeyUtils.generateUserEditKey(articleParagraph));
                paperMetaData.setTitle("鲁迅：从百草园到三味书屋");
                paperMetaData.setContent(articleParagraph);
                paperMetaData.setUpdateTime(System.currentTimeMillis());
                paperMetaData.setSpeakerInfo(speakerInfo);
                DocumentItem paperDocumentItem = ArticleDataHelper.buildRecord(paperMetaData, ArticleSource.embed);
                DocumentListController.getInstance().getStorage().saveItem(paperDocumentItem);
                // 默认书籍，从资源文件拷贝到应用 files 目录
                String bookPath = appContext.getFilesDir() + "/default_articles" + "/民间绝密档案.txt";
                // The novel record keeps this path, so the asset is copied there before the book
                // is registered.
                FileCacheUtils.copyAssetToFile(appContext, "default_articles/min_jian_jue_mi_dang_an.txt", bookPath);
                // 使用 resource 路径构造 uri
                String coverUri = "android.resource://com.iflytek.readassistant.lazyreader/drawable/"
                        + appContext.getResources().getResourceEntryName(R.drawable.ra_ic_default_noval_cover);
                SpeakerInfo speaker = UserVoiceManager.getInstance().findSpeakerInfoById("xiaoxi");
                // The book goes to NovelListController, not the document storage used for the two
                // articles above.
                DocumentOperationHelper.getInstance().loadBookById(bookPath, coverUri, speaker);
                Logger.d("DefaultDocumentHelper", "insertDefaultDocument()|"
                        + " finished, waste time= " + (System.currentTimeMillis() - startTs));
            }
        }
        // Runs whether or not anything was inserted, so listeners refresh after every completed
        // load.
        DocumentListController.notifyChanged(true);
    }
}
