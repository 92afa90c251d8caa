package app.model;

import app.type.ResourceTypes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 电子书中的一个资源（zip条目），类型由文件名决定
 */
public class Resource {
    private final String href;
    private final ResourceType type;
    private String charset;
    protected byte[] data;

    /**
     * 读取输入流的全部数据，读完后关闭输入流
     */
    public Resource(InputStream in, String href) throws IOException {
        this(href);
        try {
            this.data = readAll(in, 8192);
        } finally {
            in.close();
        }
    }

    protected Resource(String href) {
        this.href = href;
        this.type = ResourceTypes.fromName(href);
    }

    static byte[] readAll(InputStream in, int sizeHint) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(sizeHint, 32));
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    public String getHref() {
        return href;
    }

    /**
     * 未知类型返回null
     */
    public ResourceType getType() {
        return type;
    }

    public byte[] getData() throws IOException {
        return data;
    }

    /**
     * 文本资源的字符编码，其余资源为null
     */
    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
