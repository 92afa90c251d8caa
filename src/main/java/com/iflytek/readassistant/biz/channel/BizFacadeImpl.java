/*
 * A refresh re-initialises the news model for channel id 1000001, the same id that
 * ChannelManagerImpl uses for its recommend channel.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.readassistant.biz.explore.listener.ChannelListener;
import com.iflytek.readassistant.biz.channel.model.news.NewsModelFactory;

final class BizFacadeImpl implements ChannelListener {

    @Override
    public final void refresh() {
        NewsModelFactory.getModel("1000001").init();
    }
}
