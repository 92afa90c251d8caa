/*
 * Supplies JsonRequest with the command getresinfo and a log tag; start sends it to a fixed
 * endpoint with null as the second argument of send.
 */
package com.iflytek.readassistant.business.remote;

import com.iflytek.readassistant.business.request.JsonRequest;

/**
 * 获取离线资源（离线发音人）信息的请求：响应的 XML 里每个 res 节点带 name 和 linkurl
 */
public final class ResInfoRequest extends JsonRequest {

    private static final String URL = "http://api.reader.example/ossp/business";

    @Override
    protected String getCmd() {
        return "getresinfo";
    }

    @Override
    protected String getLogTag() {
        return "ResInfoRequest";
    }

    /**
     * @return 请求 id，失败为 -1
     */
    public long start() {
        return send(URL, null);
    }
}
