package app.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子书的全部资源，按href索引，保持zip中的顺序
 */
public final class ResourceSet {
    private final Map<String, Resource> resources = new LinkedHashMap<>();

    /**
     * 相同href的资源覆盖之前的
     */
    public void add(Resource resource) {
        resources.put(resource.getHref(), resource);
    }

    /**
     * 没有该资源时返回null
     */
    public Resource get(String href) {
        return resources.get(href);
    }

    public List<Resource> getAll() {
        return new ArrayList<>(resources.values());
    }
}
