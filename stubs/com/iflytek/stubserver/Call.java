// Part of the replacement server (stand-in for the app's servers, which can't be had here).
package com.iflytek.stubserver;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One request, decoded as the code's own encoders wrote it, and its answer, encoded the same way.
 * The URL is /original-host/path?query (see ServerRedirect). The body may be Base64 text
 * (passport), or XOR-ed with the key t + body length (t from the URL; the crash SDK XORs only the
 * key's length of bytes) over an optional gzip (com.iflytek.request, stats and crash SDKs); under it
 * is protobuf-nano, XML or text. The
 * command is the URL's c, else the XML body's cmd (request/cmd or request/base/cmd).
 */
public final class Call {

    /** Code for a request the server does not understand; the app shows it as a failed load. */
    public static final String UNKNOWN = "200002";

    private final HttpExchange exchange;
    private final ReplacementServer server;
    private final String host;
    private final String path;
    private final Map<String, String> query = new HashMap<>();
    private final byte[] body;
    private boolean base64;
    private boolean xor;
    private boolean xorPrefix;
    private boolean gzip;
    private Document xml;
    private boolean answered;

    Call(ReplacementServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        String full = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        int slash = full.indexOf('/');
        String first = slash < 0 ? full : full.substring(0, slash);
        boolean hasHost = first.contains(".") || first.contains(":") || first.equals("localhost");
        host = hasHost ? first : "";
        path = hasHost ? (slash < 0 ? "" : full.substring(slash + 1)) : full;
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        body = decode(readAll(exchange.getRequestBody()));
    }

    private byte[] decode(byte[] raw) throws IOException {
        if (raw.length == 0) {
            return raw;
        }
        if (new String(raw, StandardCharsets.ISO_8859_1).matches("[A-Za-z0-9+/]+=*") && raw.length % 4 == 0) {
            byte[] text = Base64.getDecoder().decode(raw);
            if (text.length > 0 && text[0] == '<') {
                base64 = true;
                return text;
            }
        }
        byte[] plain = raw;
        String t = param("t");
        if (!t.isEmpty()) {
            byte[] crypted = crypt(raw, t, false);
            if (isGzip(crypted) || isText(crypted) || !isGzip(raw) && !isText(raw) && !isProto(raw)) {
                xor = true;
                plain = crypted;
            }
        }
        if (isGzip(plain)) {
            gzip = true;
            try {
                return readAll(new GZIPInputStream(new ByteArrayInputStream(plain)));
            } catch (IOException e) {
                // the crash SDK XORs only as many bytes as the key has
                xorPrefix = true;
                return readAll(new GZIPInputStream(new ByteArrayInputStream(crypt(raw, t, true))));
            }
        }
        return plain;
    }

    /** The request's original host, "" when the URL names none (this server's own paths). */
    public String host() {
        return host;
    }

    /** The path after the original host, without a leading slash. */
    public String path() {
        return path;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** A URL query parameter, "" when absent. */
    public String param(String name) {
        String value = query.get(name);
        return value == null ? "" : value;
    }

    /** The command: the URL's c, else the XML body's cmd. */
    public String cmd() {
        if (!param("c").isEmpty()) {
            return param("c");
        }
        String cmd = xml("cmd");
        return cmd.isEmpty() ? xml("base/cmd") : cmd;
    }

    /** The decoded body. */
    public byte[] body() {
        return body;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body parsed as the given protobuf-nano message class. */
    public <T extends MessageNano> T proto(Class<T> type) throws IOException {
        try {
            return MessageNano.mergeFrom(type.getDeclaredConstructor().newInstance(), body);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The text of the XML body's element at a slash path under the root (e.g. "param/username"), "" when absent. */
    public String xml(String elementPath) {
        Node node = xmlRoot();
        for (String name : elementPath.split("/")) {
            node = node == null ? null : child(node, name);
        }
        return node == null ? "" : node.getTextContent().trim();
    }

    /** The XML body's root element, null when the body is no XML. */
    public Element xmlRoot() {
        if (xml == null && isText(body) && body[0] == '<') {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                xml = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            } catch (Exception e) {
                return null;
            }
        }
        return xml == null ? null : xml.getDocumentElement();
    }

    private static Node child(Node parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (name.equals(n.getNodeName())) {
                return n;
            }
        }
        return null;
    }

    public Store store() {
        return server.store();
    }

    /** An absolute URL on this server for a path such as "/files/x.txt", as the client reached it. */
    public String url(String serverPath) {
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (hostHeader == null ? "127.0.0.1:" + server.port() : hostHeader) + serverPath;
    }

    /**
     * Answers a protobuf-nano message; a null base field whose type has a code field gets a base
     * with code "000000".
     */
    public void replyProto(MessageNano message) throws IOException {
        try {
            Field base = message.getClass().getField("base");
            if (base.get(message) == null) {
                Object ok = base.getType().getDeclaredConstructor().newInstance();
                base.getType().getField("code").set(ok, "000000");
                base.set(message, ok);
            }
        } catch (ReflectiveOperationException e) {
            // no base of that kind: the message is sent as it is
        }
        reply(MessageNano.toByteArray(message));
    }

    /**
     * Answers &lt;response&gt; with status, descinfo and the given elements (see {@link #map}).
     */
    public void replyXml(String status, String desc, Map<String, ?> elements) throws IOException {
        StringBuilder xmlText = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response>");
        Map<String, Object> all = map("status", status, "descinfo", desc);
        if (elements != null) {
            all.putAll(elements);
        }
        append(xmlText, all);
        reply(xmlText.append("</response>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An error answer in the request's own format: XML status/descinfo for XML and text requests,
     * else a protobuf message whose field 1 is {code, tip} (BaseInfo or CommonResponse as each
     * response class reads it). A GET for nothing known gets 404.
     */
    public void error(String code, String tip) throws IOException {
        if (body.length == 0 && "GET".equals(method())) {
            send(404, new byte[0], "text/plain");
        } else if (base64 || isText(body)) {
            replyXml(code, tip, null);
        } else {
            ByteArrayOutputStream inner = new ByteArrayOutputStream();
            writeField(inner, 1, code.getBytes(StandardCharsets.UTF_8));
            writeField(inner, 2, tip.getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream outer = new ByteArrayOutputStream();
            writeField(outer, 1, inner.toByteArray());
            reply(outer.toByteArray());
        }
    }

    /** Answers plain bytes, encoded as the request was (gzip, XOR, Base64). */
    public void reply(byte[] plain) throws IOException {
        byte[] out = plain;
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(out);
            }
            out = zipped.toByteArray();
        }
        if (xor) {
            out = crypt(out, param("t"), xorPrefix);
        }
        if (base64) {
            out = Base64.getEncoder().encode(out);
        }
        send(200, out, "application/octet-stream");
    }

    /** Answers bytes as they are (files). */
    public void send(int status, byte[] out, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        answered = true;
    }

    boolean answered() {
        return answered;
    }

    /** A map in argument order: name, value, name, value...; a value may itself be a map (nested elements). */
    public static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            map.put(String.valueOf(namesAndValues[i]), namesAndValues[i + 1]);
        }
        return map;
    }

    private static void append(StringBuilder out, Map<?, ?> elements) {
        for (Map.Entry<?, ?> e : elements.entrySet()) {
            out.append('<').append(e.getKey()).append('>');
            if (e.getValue() instanceof Map) {
                append(out, (Map<?, ?>) e.getValue());
            } else if (e.getValue() != null) {
                out.append(String.valueOf(e.getValue()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
            }
            out.append("</").append(e.getKey()).append('>');
        }
    }

    private static void writeField(ByteArrayOutputStream out, int number, byte[] value) throws IOException {
        byte[] field = new byte[CodedOutputByteBufferNano.computeBytesSize(number, value)];
        CodedOutputByteBufferNano.newInstance(field).writeBytes(number, value);
        out.write(field);
    }

    /** XOR with the key t + data length, repeated over all the data or (prefixOnly) over the key's length. */
    private static byte[] crypt(byte[] data, String t, boolean prefixOnly) {
        byte[] key = (t + data.length).getBytes(StandardCharsets.UTF_8);
        byte[] out = data.clone();
        for (int i = 0; i < (prefixOnly ? Math.min(key.length, data.length) : data.length); i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    private static boolean isGzip(byte[] data) {
        return data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
    }

    /** XML or the crash SDK's multipart text. */
    private static boolean isText(byte[] data) {
        return data.length > 1 && (data[0] == '<' || data[0] == '-' && data[1] == '-');
    }

    /** Whether data walks as protobuf wire format to its very end. */
    private static boolean isProto(byte[] data) {
        int i = 0;
        try {
            while (i < data.length) {
                long tag = 0;
                for (int shift = 0; ; shift += 7) {
                    tag |= (long) (data[i] & 0x7f) << shift;
                    if ((data[i++] & 0x80) == 0) {
                        break;
                    }
                }
                int type = (int) (tag & 7);
                if (tag >> 3 == 0) {
                    return false;
                } else if (type == 0) {
                    while ((data[i++] & 0x80) != 0) {
                        // varint
                    }
                } else if (type == 1 || type == 5) {
                    i += type == 1 ? 8 : 4;
                } else if (type == 2) {
                    long length = 0;
                    for (int shift = 0; ; shift += 7) {
                        length |= (long) (data[i] & 0x7f) << shift;
                        if ((data[i++] & 0x80) == 0) {
                            break;
                        }
                    }
                    i += (int) length;
                    if (length < 0 || i < 0) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
        return i == data.length;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
