/*
 * Shows either the document list or an empty page, switched by the DocumentListPresenter through
 * showEmpty and showDocuments. bindContentView wires the views, attaches and registers the
 * presenter, sets up the guide overlay, applies the skin and subscribes to the UI event channel.
 * When the fragment becomes visible it shows the added-document count hint over the list. If
 * visibility arrives before the view exists, pendingShow defers the hint until a SplashFlags event
 * arrives. onDestroy detaches the presenter, releases the adapter's player, hides the popup and
 * unsubscribes.
 */
package com.iflytek.readassistant.ui.main.document.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.splash.SplashFlags;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;
import com.iflytek.readassistant.ui.main.document.documentlist.adapter.DocumentListAdapter;
import com.iflytek.readassistant.ui.main.document.documentlist.presenter.DocumentListPresenter;
import com.iflytek.readassistant.ui.main.document.documentlist.presenter.DocumentListView;
import com.iflytek.readassistant.ui.main.document.addcount.AddDocCountHintPopupWindowManager;
import com.iflytek.readassistant.ui.main.document.guide.AddArticleGuideManager;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

/**
 * 文档列表的界面
 */
public final class DocumentListFragment extends BaseEventFragment implements
        DocumentListView {
	
    //文档的列表，根据首页布局进行进行载入
    private ListView listView;

    //文档列表的adapter
    private DocumentListAdapter adapter;

    //空白页
    private View emptyView;

    //错误信息的空白View
    private ErrorView errorView;

    //文档列表的Presenter
    private DocumentListPresenter presenter;

    //引导界面的布局
    FrameLayout guideFrame;

    /**
     * 当前Fragment是否对用户可见
     */
    private boolean visibleToUser = false;

    // 视图尚未创建时，待收到事件后再显示提示
    private boolean pendingShow = false;

    /**
     * 加载布局
     * @return 返回布局的id号
     */
    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_document_list;
    }



    /**
     * 加载Fragment
     * @param view
     */
    @Override
    public final void bindContentView(View view) {

        //绑定首页文档
        listView = view.findViewById(R.id.document_list_view);
        adapter = new DocumentListAdapter(getContext());
        listView.setAdapter(adapter);

        //设置错误信息的页面
        emptyView = view.findViewById(R.id.error_view_root);
        errorView = emptyView.findViewById(R.id.document_error_view);
        errorView.setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_empty);

        //绑定Presenter层的DocumentListPresenter
        presenter = new DocumentListPresenter();
        presenter.attachView(this);
        presenter.register();
        

        //添加文章的点击事件
        emptyView.setOnClickListener(new AddArticleClickListener(this));

        //首页引导
        guideFrame = view.findViewById(R.id.document_guide_part);
        // The overlay appears only while the guide manager says the guide is still needed.
        // DocumentTouchListener hides it on the first touch, which is why guideFrame is not
        // private.
        guideFrame.setVisibility(AddArticleGuideManager.getInstance().isNeedShowGuide() ? View.VISIBLE : View.GONE);
        guideFrame.setOnTouchListener(new DocumentTouchListener(this));

        //applyToview on skin change
        SkinManager.getInstance().applyToView(view, true);
        // The SplashFlags event that flushes a deferred count hint arrives through this UI channel
        // subscription.
        EventBusRegistry.registerIfAbsent(this, EventChannel.UI);
    }

    /**
     * 展示空页面
     */
    @Override
    public final void showEmpty() {
        // listview消失、无文档空白页出现
        if(listView.getVisibility() != View.GONE) {
            listView.setVisibility(View.GONE);
        }
        if(emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The error view is shown with no retry listener of its own, and the empty-page text is
        // set right after.
        errorView.showError((View.OnClickListener) null);
        errorView.setErrorText("好空虚哇，加点文章来填满内心");
    }

    /**
     * 展示文档列表
     * @param setId 文档的id号
     * @param documents 文档的列表
     */
    @Override
    public final void showDocuments(String setId, List<DocumentItem> documents) {
        if(emptyView.getVisibility() != View.GONE){
            emptyView.setVisibility(View.GONE);
        }
        // listview出现，无文档空白页消失
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
        // The set id is handed to the adapter together with the documents it belongs to.
        adapter.setSetId(setId);
        adapter.setDocuments(documents);
    }


    /**
     * Errors and loading state change nothing in this view.
     */
    @Override
    public final void showError(String errorMessage) {
        // nothing
    }

    @Override
    public final void hideLoading() {
        // nothing
    }


    /**
     *  判断当前Fragment是否显示
     * @param isVisibleToUser 是否显示
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("DocumentListFragment", "setUserVisibleHint() | isVisibleToUser = " + isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // If the list exists, the hint shows at once. If the fragment has no view yet, pendingShow
        // waits for SplashFlags. If the view exists but the list is unbound, nothing is shown.
        if (isVisibleToUser) {
            if (listView != null) {
                Logger.debug("DocumentListFragment", "setUserVisibleHint() | mDocumentListView");
                AddDocCountHintPopupWindowManager.getInstance(getContext()).showCountHint(listView);
            } else {
                Logger.debug("DocumentListFragment", "setUserVisibleHint() | mDocumentListView is null");
                if (getView() == null) {
                    pendingShow = true;
                }
            }
        }

    }

    /**
     *  接受事件
     * @param object 事件对象
     */
    @Override
    public final void onEventMainThread(Object object) {
        // Null also fails the instanceof test, so only SplashFlags events get past this check.
        if (object == null || !(object instanceof SplashFlags)) {
            return;
        }
        // A deferred hint is shown once, then the flag is cleared so that later SplashFlags events
        // do nothing.
        if (pendingShow) {
            AddDocCountHintPopupWindowManager.getInstance(getContext()).showCountHint(listView);
            pendingShow = false;
        }
    }

    /**
     * Fragment显示的动作
     */
    @Override
    public final void onResume() {
        super.onResume();
        Logger.debug("DocumentListFragment", "onResume()");
        // While a hint is pending, resume skips it, leaving the SplashFlags event as the only
        // trigger, which avoids showing the hint twice.
        if (visibleToUser && !pendingShow) {
            AddDocCountHintPopupWindowManager.getInstance(getContext()).showCountHint(listView);
        }
    }

    /**
     * 销毁
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The presenter and adapter are created only in bindContentView, so they can still be null
        // here.
        if (presenter != null) {
            presenter.detachView();
        }
        if (adapter != null) {
            adapter.releasePlayer();
        }
        AddDocCountHintPopupWindowManager.getInstance(getContext()).hidePopupWindow();
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.UI);
    }

}
