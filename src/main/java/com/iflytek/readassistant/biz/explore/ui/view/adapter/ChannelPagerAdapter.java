/*
 * ViewPager adapter that builds one channel page per entry of the channel list it was given. It
 * uses the article home page for the single channel id checked in getItem and a news channel page
 * for any other id. It keeps the same list reference as its caller, so changes to that list
 * followed by notifyDataSetChanged show up here. setPrimaryItem records the page currently in
 * front for getPrimaryFragment.
 */
package com.iflytek.readassistant.biz.explore.ui.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.biz.channel.fragment.ArticleHomeFragment;
import com.iflytek.readassistant.biz.channel.fragment.NewsChannelFragment;
import com.iflytek.readassistant.biz.explore.ui.view.fragment.BaseChannelFragment;

import java.util.List;

/**
 * 频道水平滑动页面适配器
 * <p>包装某个特定的频道标签页对应的Fragment，以供发现页的ViewPager使用
 */
public final class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private List<Channel> channels;
    /**
     * Null until the pager first sets a primary item; only Fragment objects are recorded.
     */
    private Fragment primaryFragment;

    public ChannelPagerAdapter(FragmentManager fm, List<Channel> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public final Fragment getItem(int position) {
        // get throws if position is outside the list, so getCount must match the list size at call
        // time.
        Channel channel = channels.get(position);
        BaseChannelFragment fragment = null;

        if (null == channel) {
            // do nothing
        } else if ("0000000".equals(channel.getChannelId())) {
            fragment = new ArticleHomeFragment();
        } else {
            //非文章频道，即新闻等频道
            fragment = new NewsChannelFragment();
        }

        // disableLazyLoad() runs before setChannel; a null channel leaves the fragment null and null is
        // returned.
        if (null != fragment) {
            fragment.disableLazyLoad();
            fragment.setChannel(channel);
        }

        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public final int getCount() {
        // A null list counts as no pages rather than failing.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // 数据变化时让所有页面重建
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            primaryFragment = (Fragment) object;
        }
    }

    /**
     * Read by the explore fragment to reach the current page's callbacks; it can be null before
     * the pager has shown any page.
     */
    public final Fragment getPrimaryFragment() {
        return primaryFragment;
    }
}
