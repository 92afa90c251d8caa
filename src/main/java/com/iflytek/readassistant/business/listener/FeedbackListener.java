package com.iflytek.readassistant.business.listener;

/**
 * 用户反馈
 */
public interface FeedbackListener {

    /**
     * 提交反馈
     * 
     * @param feedback 反馈内容
     * @param contact 联系方式
     */
    public void submitFeedback(String feedback, String contact);
}
