package app.model;

/**
 * 资源的媒体类型，如 application/xhtml+xml，及其文件后缀
 */
public final class ResourceType {
    private final String name;
    private final String[] extensions;

    public ResourceType(String name, String... extensions) {
        this.name = name;
        this.extensions = extensions;
    }

    public String getName() {
        return name;
    }

    /**
     * 后缀含点号且为小写，如 ".html"
     */
    public String[] getExtensions() {
        return extensions;
    }

    @Override
    public String toString() {
        return name;
    }
}
