package com.iflytek.readassistant.biz.banner;

import com.iflytek.readassistant.business.banner.BannerItem;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;

import java.util.List;

/**
 * 频道banner模型
 * 
 */
public interface BannerModel {

    /**
     * 初始化
     */
    public void init();

    /**
     * 从缓存中获取一个频道的banner列表
     * 
     * @param channelId 频道id
     */
    public List<BannerItem> queryBannerCache(String channelId);

    /**
     * 请求一个频道的banner列表
     * 
     * @param channelId 频道id
     */
    public void requestBanners(String channelId, List<ImageTemplate> templates);

}
