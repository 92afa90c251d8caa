/*
 * Keeps, in a singleton, the protocols that arrived before the Home activity was on the stack.
 * enqueue stores the action and parameters, then fires the PROTOCOL_INTENT activity intent.
 * dispatchNext removes one entry in FIFO order and sends it back through ProtocolHandlerFactory.
 * Each dispatchNext call handles at most one entry, so the caller must call it again to drain the
 * queue.
 */
package com.iflytek.readassistant.business.protocol2;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * 协议分发类，将pending队列中的协议，取出并进行分发处理
 *
 */
public class ProtocolDispatcher {
    /**
     * 单例实例
     */
    private static volatile ProtocolDispatcher instance;

    /**
     * pending协议队列
     */
    private Queue<PendingProtocol> pendingQueue = new LinkedList<>();

    /**
     * 禁止外部实例化
     */
    private ProtocolDispatcher() {

    }

    /**
     * 获取单例实例
     *
     * @return {@code ProtocolDispatcher}
     */
    public static ProtocolDispatcher getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if(instance == null) {
            synchronized (ProtocolDispatcher.class) {
                if(instance == null) {
                    instance = new ProtocolDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 将协议加入pending队列
     *
     * @param action 协议动作，即URL的host段，如：browse，broadcast
     * @param params URL的query
     */
    public final void enqueue(String action, Map<String, String> params) {

        // The parameter map is stored by reference as given, not copied.
        PendingProtocol protocol = new PendingProtocol();
        protocol.setAction(action);
        protocol.setParams(params);
        // The protocol is queued before the intent is sent, so whatever the intent starts can
        // already dispatch it.
        pendingQueue.offer(protocol);

        // 发出协议处理的Intent
        Intent intent = new Intent("com.iflytek.readassistant.lazyreader.PROTOCOL_INTENT");
        // 从应用上下文启动Activity需要NEW_TASK标记
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ReadAssistantApp.getAppContext().startActivity(intent);
    }

    /**
     * 分发处理pending队列中的下一个协议
     */
    public final void dispatchNext() {
        if (!pendingQueue.isEmpty()) {
            // poll removes the oldest entry, so protocols are replayed in arrival order.
            PendingProtocol protocol = pendingQueue.poll();
            if (null != protocol) {
                String url = protocol.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    ProtocolHandlerFactory.handleUrl(url);
                } else {
                    // If Home is still missing, BroadcastHandler and BrowseHandler queue the
                    // protocol again and send another intent.
                    ProtocolHandlerFactory.handleAction(protocol.getAction(),
                            protocol.getParams());
                }
            }
        }
    }
}
