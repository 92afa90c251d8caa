/*
 * Builds XML business requests and reads their XML replies. Each sender fills a param element and
 * then goes through the private send. That method stores the command in cmd, installs a callback
 * that forwards the outcome to the listener, and passes a document wrapping the param element to
 * the inherited send together with the fixed URL. getCmd returns whatever cmd was last stored, so
 * it has to be set before the inherited send runs. On the reply side, parseResponse flattens a
 * reply into leaf name/value pairs, and parseOperationInfo builds on that map.
 */
package com.iflytek.readassistant.business.http;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.net.request.ResultCallback;
import com.iflytek.readassistant.business.operation.OperationInfo;
import com.iflytek.readassistant.business.request.JsonRequest;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlParser;
import com.iflytek.xml.tree.XmlWriter;

import java.util.HashMap;
import java.util.List;

/**
 * 业务请求（版本检查、意见反馈、监控数据上传）的基类：参数放在 param 节点，由 {@link JsonRequest}
 * 加上 cmd 和 base 后以 XML 发送，响应的 XML 文本交给 {@link HttpResultListener}。
 */
public abstract class BaseHttpRequest extends JsonRequest {

    private static final String URL = "http://api.reader.example/ossp/business";

    protected final Context mContext;
    /**
     * Starts empty and is overwritten by every send, so getCmd reflects the last request issued
     * through this instance.
     */
    private String cmd = "";

    public BaseHttpRequest(Context context) {
        this.mContext = context;
    }

    protected abstract String getTag();

    @Override
    protected final String getLogTag() {
        return getTag();
    }

    @Override
    protected final String getCmd() {
        return cmd;
    }

    /**
     * 版本检查，type 1 为自动检查，0 为手动检查
     */
    protected final long sendRequest(int type, HttpResultListener listener) {
        XmlElement param = new XmlElement("param");
        param.createSubElement("updatetype").setValue(String.valueOf(type));
        // The update type also becomes the callback type, so a listener can tell an automatic
        // check (1) from a manual one (0).
        return send("getversion", type, param, listener);
    }

    /**
     * 意见反馈
     */
    protected final long sendFeedback(String feedback, String contact, HttpResultListener listener) {
        XmlElement param = new XmlElement("param");
        param.createSubElement("content").setValue(feedback);
        // A null contact becomes an empty contact element rather than leaving the element out.
        param.createSubElement("contact").setValue(contact == null ? "" : contact);
        return send("feedback", 0, param, listener);
    }

    /**
     * 上传监控数据，interfaceName 为上传接口（cmd），每条数据一个 item 节点
     */
    protected final long uploadData(String interfaceName, List<String> data, HttpResultListener listener) {
        XmlElement param = new XmlElement("param");
        // An empty list still sends a param element, just with no item children.
        for (String item : data) {
            param.createSubElement("item").setValue(item);
        }
        return send(interfaceName, 0, param, listener);
    }

    private long send(String command, final int type, XmlElement param, final HttpResultListener listener) {
        this.cmd = command;
        // A one-element array lets the anonymous callback read the id, which is only known after
        // the inherited send returns; it holds -1 until then.
        final long[] id = {-1};
        setCallback(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Success results are cast to XmlDocument and serialised back to text, so
                // listeners always receive a string.
                listener.onResult(XmlWriter.toXmlString((XmlDocument) result), id[0], type);
            }

            @Override
            public void onFailure(String errorCode) {
                listener.onError(errorCode, id[0], type);
            }
        });
        // The callback is installed on the line above, before this call, so the reply for this
        // request goes to this listener.
        id[0] = send(URL, new XmlDocument(param));
        return id[0];
    }

    /**
     * 把响应 XML 里每个叶子节点按名称放入 map（如 status、descinfo），解析失败返回 null
     */
    protected final HashMap<String, String> parseResponse(String xml) {
        XmlDocument document = XmlParser.parse(xml);
        if (document == null || document.getRoot() == null) {
            Logger.debug(getTag(), "parseResponse() | bad xml");
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        collect(document.getRoot(), map);
        return map;
    }

    /**
     * Depth-first walk that stores only leaves. For example, a root with children status and
     * descinfo yields exactly those two keys. Leaves that share a name overwrite each other, so
     * the last one visited wins. A root with no children is stored as a single entry.
     */
    private static void collect(XmlElement element, HashMap<String, String> map) {
        List<XmlElement> children = element.getSubElements();
        if (children == null || children.isEmpty()) {
            map.put(element.getName(), element.getValue());
            return;
        }
        for (XmlElement child : children) {
            collect(child, map);
        }
    }

    /**
     * 通用操作结果：status 为 000000 表示成功
     */
    protected final OperationInfo parseOperationInfo(String xml) {
        HashMap<String, String> map = parseResponse(xml);
        // Null is returned both for unparseable XML and for a reply without a status leaf, so
        // callers cannot tell the two apart.
        if (map == null || map.get("status") == null) {
            return null;
        }
        OperationInfo info = new OperationInfo();
        info.setStatusCode(map.get("status"));
        info.setDesc(map.get("descinfo"));
        // Only the exact text "000000" counts as success; any other status, such as "100001", is
        // still kept along with descinfo, but successful is false.
        info.setSuccessful("000000".equals(map.get("status")));
        return info;
    }
}
