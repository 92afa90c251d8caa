/*
 * Header item of the settings screen that shows the signed-in user's name, total listening time,
 * shared article count and the number of documents in the list. Its data comes from the user
 * session, UserIndexDataManager and DocumentListController. While attached it listens on the USER
 * and DOCUMENT event channels: user state and index data changes redraw everything, and document
 * changes update only the document count. Clicks on the user, share and listen areas go to
 * separate listener classes that hold a reference back to this view, so the logout menu listener
 * and the account manager are package-visible for them.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.userindex.data.UserIndexData;
import com.iflytek.readassistant.business.userindex.data.UserInfo;
import com.iflytek.readassistant.business.userindex.manager.UserIndexDataEvent;
import com.iflytek.readassistant.business.userindex.manager.UserIndexDataManager;
import com.iflytek.readassistant.business.usersession.EventUserStateChange;
import com.iflytek.readassistant.business.usersession.UserSessionManager;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.ItemClickCallback;
import com.iflytek.readassistant.ui.feature.FeatureSwitchManager;
import com.iflytek.readassistant.ui.feature.GuideScene;
import com.iflytek.skin.manager.SkinHelper;

import java.util.List;

public final class LoginSettingItemView extends AbsSettingItemView {
  /**
   * 用户头像
   */
  private ImageView iconImageView;

  /**
   * 用户名
   */
  private TextView nameTextView;

  /**
   * 提示信息
   */
  private TextView hintTextView;

  /**
   * 分享数量
   */
  private TextView shareNumTextView;

  /**
   * 收听文章量
   */
  private TextView listenNumTextView;

  /**
   * 用户登录区
   */
  private LinearLayout userPart;

  /**
   * 用户信息区
   */
  private LinearLayout infoPart;

  /**
   * 分享区
   */
  private LinearLayout sharePart;

  /**
   * 收听区
   */
  private LinearLayout listenPart;

  /**
   * 退出登录菜单点击监听
   */
  ItemClickCallback logoutDialogListener = new LogoutDialogCallback(this);

  /**
   * Session captured once in the constructor; the logout confirmation reads user info through it.
   */
  UserSessionManager accountManager;

  /**
   * Share count taken from the user index data, or -1 when that data is absent.
   */
  private int articleCount;

  /**
   * Total listening time in milliseconds from the user index data, or -1 when absent.
   */
  private long totalListenMillis;

  public LoginSettingItemView(Context context) {
    super(context);
    // The session must be set before refreshUserInfo, which reads it. refreshUserInfo also writes
    // to views found in initView, so initView must already have run by this point.
    accountManager = UserSessionProvider.getUserSession();
    refreshUserInfo();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registering on attach and unregistering on detach limits onEventMainThread calls to the time
    // the view is in a window. It also releases the bus's hold on the view once the view leaves.
    EventBusRegistry.register(this,
                              EventChannel.USER,
                              EventChannel.DOCUMENT);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBusRegistry.unregister(this,
                                EventChannel.USER,
                                EventChannel.DOCUMENT);
  }

  @Override
  protected void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.ra_view_login_setting_item, this);
    userPart = (LinearLayout) findViewById(R.id.login_setting_item_user_part);
    infoPart = (LinearLayout) findViewById(R.id.login_setting_item_info_part);
    sharePart = (LinearLayout) findViewById(R.id.login_setting_item_share_part);
    listenPart = (LinearLayout) findViewById(R.id.login_setting_item_listen_part);
    nameTextView = (TextView) findViewById(R.id.login_setting_item_name_textview);
    iconImageView = (ImageView) findViewById(R.id.login_setting_item_icon_imageview);
    hintTextView = (TextView) findViewById(R.id.login_setting_item_hint_textview);
    shareNumTextView = (TextView) findViewById(R.id.login_setting_item_share_num_textview);
    listenNumTextView = (TextView) findViewById(R.id.login_setting_item_listen_num_textview);
    // Skins the avatar's src attribute with the default avatar drawable, so the placeholder
    // follows the active skin.
    SkinHelper
        .createBuilder(iconImageView)
        .addAttr("src", R.drawable.ra_ic_state_personal_default)
        .apply(false);
    // Each listener receives this view so it can reach the view's context, logout listener or
    // account manager.
    userPart.setOnClickListener(new LoginClickListener(this,context));
    sharePart.setOnClickListener(new UserShareClickListener(this,context));
    listenPart.setOnClickListener(new ListenPartClickListener(this));
  }

  /**
   * 刷新用户信息展示视图
   */
  private void refreshUserInfo() {
    // Anonymous users see only the login prompt, with the hint and info areas hidden. If the user
    // is signed in but getCurrentUser returns null, nothing changes and the view keeps what it
    // showed before.
    if (accountManager.isAnonymous()) {
      nameTextView.setText("点击登录");
      hintTextView.setVisibility(GONE);
      infoPart.setVisibility(GONE);
    }else{
      UserInfo userInfo = accountManager.getCurrentUser();
      if(null != userInfo) {
        hintTextView.setVisibility(VISIBLE);
        boolean isFeatureOn = FeatureSwitchManager.getInstance().isEnabled(GuideScene.SHARE);
        // The statistics area is shown only while the SHARE guide feature is off.
        infoPart.setVisibility(isFeatureOn ? GONE :VISIBLE);
        nameTextView.setText(userInfo.getNickName());
        // Both values are reset to -1 on every refresh, so numbers from an earlier refresh do not
        // linger when the index data is now null.
        totalListenMillis = -1;
        articleCount = -1;
        UserIndexData userIndexData = UserIndexDataManager.getInstance().getUserIndexData();
        if (null != userIndexData) {
          totalListenMillis = userIndexData.getPlayTime();
          articleCount = userIndexData.getShareCount();
        }
        long totalListenSecond = totalListenMillis / 1000;
        String listenTime = "--时--分";
        if (totalListenSecond >= 0) {
          // Hours and minutes are each padded to two digits, and hours are not capped at 24. For
          // example, 3,725,000 ms gives 3725 s; 3725 / 3600 = 1 hour and (3725 % 3600) / 60 = 2
          // minutes, shown as 01时02分. Forty hours shows as 40时00分.
          listenTime = (totalListenSecond / 3600 >= 10 ? totalListenSecond / 3600
              : "0" + totalListenSecond / 3600)
              + "时"
              + ((totalListenSecond % 3600) / 60 >= 10 ? (totalListenSecond % 3600) / 60
              : "0" + (totalListenSecond % 3600) / 60)
              + "分";
        }
        hintTextView.setText("累计收听" + listenTime);
        // A negative count, which happens only when no index data was found, shows dashes instead
        // of a number.
        shareNumTextView.setText(articleCount < 0 ? "--篇" : articleCount + "篇");
        refreshArticleCount();
      }
    }
  }

  /**
   * 刷新收听文章计数
   */
  private void refreshArticleCount() {
    // Counts every item DocumentListController returns; a null list counts as zero, so the label
    // then reads 0篇.
    int articleCount = 0;
    List<DocumentItem> allItems = DocumentListController.getInstance().getAllItems();
    if(allItems != null) {
      articleCount = allItems.size();
    }
    listenNumTextView.setText(articleCount + "篇");
  }
  /**
   * Event callback for the registered channels. A user state change or new user index data redraws
   * the whole item, while a document change updates only the document count. Null and other event
   * types are ignored.
   */
  public void onEventMainThread(EventBaseParam eventBaseParam) {
    if (eventBaseParam == null) {
      return;
    }
    if (eventBaseParam instanceof EventUserStateChange) {
      refreshUserInfo();
    } else if (eventBaseParam instanceof UserIndexDataEvent) {
      refreshUserInfo();
    } else if (eventBaseParam instanceof DocumentChangeEvent) {
      refreshArticleCount();
    }
  }
  @Override
  protected SettingType getSettingType() {
    return SettingType.LOGIN;
  }
}
