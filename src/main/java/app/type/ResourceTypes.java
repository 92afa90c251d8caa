package app.type;

import app.model.ResourceType;

import java.util.Locale;

/**
 * 电子书中常见的资源类型
 */
public final class ResourceTypes {
    public static final ResourceType TEXT = new ResourceType("application/xhtml+xml", ".xhtml", ".html", ".htm");
    public static final ResourceType NCX = new ResourceType("application/x-dtbncx+xml", ".ncx");
    public static final ResourceType OPF = new ResourceType("application/oebps-package+xml", ".opf");
    public static final ResourceType CSS = new ResourceType("text/css", ".css");
    public static final ResourceType JPG = new ResourceType("image/jpeg", ".jpg", ".jpeg");
    public static final ResourceType PNG = new ResourceType("image/png", ".png");
    public static final ResourceType GIF = new ResourceType("image/gif", ".gif");
    public static final ResourceType SVG = new ResourceType("image/svg+xml", ".svg");
    public static final ResourceType MP3 = new ResourceType("audio/mpeg", ".mp3");

    private static final ResourceType[] ALL = {TEXT, NCX, OPF, CSS, JPG, PNG, GIF, SVG, MP3};

    private ResourceTypes() {
    }

    /**
     * 按文件名后缀（不区分大小写）判断资源类型，未知类型返回null
     */
    public static ResourceType fromName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String lower = fileName.toLowerCase(Locale.US);
        for (ResourceType type : ALL) {
            for (String extension : type.getExtensions()) {
                if (lower.endsWith(extension)) {
                    return type;
                }
            }
        }
        return null;
    }
}
