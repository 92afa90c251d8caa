/*
 * Static helpers around stored articles and their categories, with DocumentListController as the
 * source for lookups and category changes. Records are built from MetaData and stamped with the
 * current time, and lists are sorted in place by the package comparators. Two pseudo category ids,
 * "category_all" and "category_none", are handled in code rather than looked up: listing, the
 * options list and findCategory treat them specially, and addToCurrentCategory turns them into a
 * null category. showAddToListToast keeps a first-time flag in the "FLYSETTING" settings store.
 */
package com.iflytek.readassistant.business.data.metadata;

import android.content.Context;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.document.list.CategoryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArticleDataHelper {
    /**
     * Null if either argument is null. The update time is now; the record is in no set.
     */
    public static DocumentItem buildRecord(MetaData articleInfo, ArticleSource source) {
        if (null == articleInfo || null == source) return null;
        DocumentItem record = new DocumentItem();
        long currentTime = System.currentTimeMillis();
        record.setOriginId(articleInfo.getOriginId());
        record.setMetaData(articleInfo);
        record.setSource(source);
        record.setUpdateTime(currentTime);
        return record;
    }

    /**
     * Same as buildRecord but yields a PlayListItem. It returns null when either argument is null,
     * takes the origin id from the MetaData and sets the update time to now.
     */
    public static PlayListItem buildPlayRecord(MetaData articleInfo, ArticleSource source) {
        if (null == articleInfo || null == source) return null;
        PlayListItem playRecord = new PlayListItem();
        long currentTime = System.currentTimeMillis();
        playRecord.setOriginId(articleInfo.getOriginId());
        playRecord.setMetaData(articleInfo);
        playRecord.setSource(source);
        playRecord.setUpdateTime(currentTime);
        return playRecord;
    }

    /**
     * Sorts the given list in place and returns that same list; null or empty input comes back
     * untouched.
     */
    public static List<DocumentSet> sortCategories(List<DocumentSet> categories) {
        if (!CollectionUtils.isEmpty(categories)) {
            Collections.sort(categories, new CategoryOrderComparator());
        }
        return categories;
    }

    public static List<DocumentItem> sortArticles(List<DocumentItem> articles) {
        if (!CollectionUtils.isEmpty(articles)) {
            Collections.sort(articles, new ArticleOrderComparator());
        }
        return articles;
    }

    public static List<DocumentItem> listArticlesByCategory(String categoryId) {
        // "category_all" gives every item and "category_none" gives the controller's
        // getAllFavorites result; any other id, including null, is passed to queryByParentId.
        if ("category_all".equals(categoryId)) {
            return DocumentListController.getInstance().getAllItems();
        } else if ("category_none".equals(categoryId)) {
            return DocumentListController.getInstance().getAllFavorites();
        } else {
            return DocumentListController.getInstance().queryByParentId(categoryId);
        }
    }

    public static List<DocumentSet> getCategoryOptions(boolean showAll) {
        List<DocumentSet> categories = DocumentListController.getInstance().getAllCategories();
        // A null result from the controller becomes an empty list, so the pseudo entries are
        // always returned.
        categories = categories == null ? new ArrayList<DocumentSet>() : categories;
        DocumentSet none = new DocumentSet();
        none.setId("category_none");
        none.setName("未分类");
        // Both pseudo entries are inserted at index 0. With showAll the result starts with
        // "category_all", then "category_none", then the controller's categories; without it,
        // "category_none" comes first.
        categories.add(0, none);

        if (showAll) {
            DocumentSet defaultCate = new DocumentSet();
            defaultCate.setId("category_all");
            defaultCate.setName("全部文章");
            categories.add(0, defaultCate);
        }
        return categories;
    }

    public static DocumentSet findCategory(String cateId) {
        // A null or empty id gives null. The two pseudo ids get new DocumentSet objects with the
        // same ids and names as in getCategoryOptions, so each call returns a distinct instance.
        if (CommonUtils.isCharSequenceEmpty(cateId)) {
            return null;
        }
        if (cateId.equals("category_none")) {
            DocumentSet category = new DocumentSet();
            category.setId("category_none");
            category.setName("未分类");
            return category;
        } else if (cateId.equals("category_all")) {
            DocumentSet category = new DocumentSet();
            category.setId("category_all");
            category.setName("全部文章");
            return category;
        } else {
            return DocumentListController.getInstance().getCategoryById(cateId);
        }
    }

    public static boolean isLocalArticle(DocumentItem article) {
        // Returns false for a null article or a null source; the embed source alone counts as
        // local without any key comparison.
        if (article != null) {
            ArticleSource at = article.getSource();
            if (at != null) {
                if (at == ArticleSource.embed) {
                    return true;
                }
                // otherwise compare against the key of one fixed server article
                final String articleId = "MCryZFRD";
                final ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setArticleId(articleId);
                // The key is regenerated on every call. An article with any other non-null source
                // is local only when its origin id equals that key.
                String originKey = OriginKeyUtils.generateKey(articleInfo, ArticleMeta.SERVER_TTS);
                return originKey.equals(article.getOriginId());
            }
        }
        return false;
    }

    public static DocumentItem fetchArticleByUrl(String pageUrl){
        // Finds an item only if its id equals the key OriginKeyUtils makes for this URL with
        // URL_PARSE; the URL is not checked for null or emptiness here.
        final ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setContentUrl(pageUrl);
        String keyInDb = OriginKeyUtils.generateKey(articleInfo, ArticleMeta.URL_PARSE);
        return DocumentListController.getInstance().getItemById(keyInDb);
    }

    public static void showAddToListToast(final Context context) {
        // The flag defaults to true when unset, so the first call shows the first-time message and
        // stores false; every later call shows the regular message.
        boolean isFirst = SettingsStore.getStore("FLYSETTING").getBoolean("com.iflytek.readassistant.lazyreader.KEY_FIRST_ADD_TO_LIST", true);
        if (isFirst) {
            UiUtils.showToastRes(context, R.string.already_add_to_list_first);
            SettingsStore.getStore("FLYSETTING").putBoolean("com.iflytek.readassistant.lazyreader.KEY_FIRST_ADD_TO_LIST", false);
        } else {
            UiUtils.showToastRes(context, R.string.already_add_to_list);
        }
    }

    public static void addToCurrentCategory(DocumentItem item) {
        if (item != null) {
            List<DocumentItem> articles = new ArrayList<>();
            articles.add(item);

            String cateId = CategoryManager.getInstance().getCategory();
            DocumentSet category = null;
            // The pseudo ids skip the lookup and leave the category null, and an empty id also
            // gets null from findCategory, so all of these reach addToCategory with null.
            if (!("category_none".equals(cateId) || "category_all".equals(cateId))) {
                category = findCategory(cateId);
            }
            DocumentListController.getInstance().addToCategory(articles, category);
        }
    }
}
