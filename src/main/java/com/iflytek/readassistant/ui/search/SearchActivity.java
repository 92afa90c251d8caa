/*
 * Search screen that reads the keywords, initial tab and entry source from its launch intent. It
 * builds a search box, a recent-keyword list and three result tabs (article, subscribe, novel) in
 * a ViewPager linked to a MagicIndicator, and drives a SearchPresenter to which it attaches itself
 * as the SearchStateView. If the intent has no entry source, it shows a toast and finishes before
 * any view is wired. With keywords it searches at once; otherwise it focuses the box and shows the
 * keyboard. Picking a recent keyword fills the box and clicks the search button.
 */
package com.iflytek.readassistant.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.search.ContentSourceType;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.search.HotSearchKeywordManager;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.search.presenter.SearchPresenter;
import com.iflytek.readassistant.ui.search.recent.KeywordClickListener;
import com.iflytek.readassistant.ui.search.recent.RecentSearchView;
import com.iflytek.readassistant.ui.search.recent.SearchKeyword;
import com.iflytek.readassistant.ui.search.view.SearchStateView;
import com.iflytek.readassistant.ui.speech.broadcast.BroadcastBar;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchActivity extends BaseActivity implements SearchStateView, KeywordClickListener {
	/**
	 * Tab order; indexes 1 and 2 match the setCurrentItem calls for subscribe and novel in
	 * onCreate.
	 */
	List<ContentType> searchTypes;

	BroadcastBar broadcastBar;

	SearchPresenter presenter;

	View rootView;

	ContentSearchBoxView searchBox;

	View searchButton;
	private ContentSourceType searchEntry;

	private LinearLayout resultLayout;
	private String keywords;
	private RecentSearchView recentSearchView;
	private ContentType searchType;

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);

	private View.OnClickListener backClickListener = new SearchToolbarClickListener(this);

	ViewPager resultPager;

	private ContentSearchListener searchBoxListener = new SearchInputListener(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new SearchPageChangeListener(this);

	public SearchActivity() {
		searchTypes = new ArrayList<>();
		searchTypes.add(ContentType.article);
		searchTypes.add(ContentType.subscribe);
		searchTypes.add(ContentType.novel);
		keywords = null;
		searchType = ContentType.article;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_search);
		// 0 means the launch parameters are unusable and 1 means they are usable; only a non-null
		// entry source sets 1. For example, an intent carrying keywords but no EXTRA_SEARCH_ENTRY
		// still ends in finish().
		int paramErrorCode = 0;
		Intent intent = getIntent();
		if (intent == null) {
			paramErrorCode = 0;
		} else {
			keywords = intent.getStringExtra("EXTRA_KEY_WORDS");
			searchType = (ContentType) intent.getSerializableExtra("EXTRA_SEARCH_TYPE");
			searchEntry = (ContentSourceType) intent.getSerializableExtra("EXTRA_SEARCH_ENTRY");
			if (searchType == null) {
				// A missing tab type falls back to article.
				searchType = ContentType.article;
			}
			if (searchEntry == null) {
				paramErrorCode = 0;
			} else {
				// Stored in SearchSourceHolder, where NovelItemClickListener reads it for
				// statistics.
				SearchSourceHolder.setDefaultSource(searchEntry);
				paramErrorCode = 1;
			}
		}
		// 参数解析有误
		if (paramErrorCode == 0) {
			showToast("数据解析失败");
			finish();
		} else {
			rootView = findViewById(R.id.search_root);
			View backBtn = (View) findViewById(R.id.imgview_back_btn);
			backBtn.setOnClickListener(backClickListener);
			searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);
			searchBox.setSearchListener(searchBoxListener);
			searchBox.setSearchHint(HotSearchKeywordManager.getInstance().getHotWord());
			searchButton = findViewById(R.id.btn_search);

			// 历史搜索
			recentSearchView = (RecentSearchView) findViewById(R.id.recent_search_view);
			recentSearchView.setKeywordClickListener(this);

			resultLayout = (LinearLayout) findViewById(R.id.layout_search_result);
			resultPager = (ViewPager) findViewById(R.id.view_pager_search_result);
			SearchPagerAdapter adapter = new SearchPagerAdapter(
					getSupportFragmentManager());
			resultPager.setAdapter(adapter);
			broadcastBar = (BroadcastBar) findViewById(R.id.broadcast_bar);
			resultPager.addOnPageChangeListener(pageChangeListener);
			// A limit of 2 keeps all three tab pages alive whichever one is current.
			resultPager.setOffscreenPageLimit(2);

			MagicIndicator indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
			CommonNavigator navigator = new CommonNavigator(this);
			navigator.setAdjustMode(true);
			SkinHelper.createBuilder(navigator).addAttrs(
					new DynamicAttr[] { new DynamicAttr("commonNavigatorChange") });
			navigator.setAdapter(new SearchTabAdapter(this));
			indicator.setNavigator(navigator);
			ViewPagerHelper.bind(indicator, resultPager);
			// 进行搜索
			searchButton.setOnClickListener(backClickListener);
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
			presenter = new SearchPresenter();
			presenter.attachView(this);
			// Article, the default, leaves the pager on its first page and does not set the
			// presenter's type here.
			switch (searchType) {
			case subscribe:
				presenter.setSearchType(ContentType.subscribe);
				resultPager.setCurrentItem(1);
				break;
			case novel:
				presenter.setSearchType(ContentType.novel);
				resultPager.setCurrentItem(2);
				break;
			default:
				break;
			}
			// A search passed in the intent runs right away with the keyboard hidden; otherwise
			// the window asks for the soft keyboard and the box takes focus.
			if (keywords != null) {
				searchBox.setInputText(keywords);
				searchBox.switchFocus(false);
				performSearch(keywords);
			} else {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				searchBox.switchFocus(true);
			}
			DataStatisticsHelper.recordOpEvent("FT08001");
		}
	}

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected final boolean isFullScreenSwipe() {
		return false;
	}

	@Override
	public final boolean isSpeechEnabled() {
		return true;
	}

	@Override
	public final void showSearching() {
		resultLayout.setVisibility(View.VISIBLE);
		recentSearchView.setVisibility(View.GONE);
	}

	@Override
	public final void showError(String hint) {

	}

	@Override
	public final void hideLoading() {

	}

	/**
	 * Trims the input, stores it, adds non-empty keywords to the recent list and always starts a
	 * new search, even for null or blank input; "  tea " is stored and searched as "tea".
	 */
	final void performSearch(String keywordsInput) {
		if (keywordsInput != null) {
			keywordsInput = keywordsInput.trim();
		}
		keywords = keywordsInput;
		if (!StringUtils.isEmpty(keywords)) {
			recentSearchView.addKeyword(new SearchKeyword(keywords));
		}
		presenter.startNewSearch(keywords);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onDestroy() {
		super.onDestroy();
		// rootView and presenter stay null when onCreate finished early, hence these checks.
		if (rootView != null) {
			// The removal method was renamed at API 16, so older devices need the deprecated name.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			} else {
				rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			}
		}
		if (presenter != null) {
			presenter.detachView();
			presenter = null;
		}
	}

	@Override
	public final void onKeywordClick(SearchKeyword searchKeyword) {
		searchBox.setInputText(searchKeyword.getKeyword());
		searchButton.performClick();
	}

}
