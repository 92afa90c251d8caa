/*
 * Prints a nano protobuf message as a single quoted line, with newlines turned into spaces and
 * double quotes into single quotes. A null message gives the unquoted text null.
 */
package com.iflytek.statssdk.util;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.MessageNanoPrinter;

/**
 * 协议消息转为可读文本，用于调试日志
 */
public final class MessageFormatter {

    public static String format(MessageNano message) {
        return message == null ? "null" : "\"" + MessageNanoPrinter.print(message).replace("\n", " ").replace("\"", "'") + "\"";
    }
}
