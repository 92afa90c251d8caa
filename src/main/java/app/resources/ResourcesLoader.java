package app.resources;

import app.model.DeferredResource;
import app.model.Resource;
import app.model.ResourceSet;
import app.model.ResourceType;
import app.type.ResourceTypes;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.charset.CharsetDetector;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 生成{@link ResourceSet}的辅助类。
 */
public final class ResourcesLoader {

    private static final ZipEntry ERROR_ENTRY = new ZipEntry("<error>");

    public static ResourceSet loadResources2(ZipFile srcZip, List<ResourceType> loadTypes) throws IOException {
        ResourceSet resources = new ResourceSet();
        String charset = null;

        Enumeration<? extends ZipEntry> entries = srcZip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();

            // Directory entries carry no data, so they never produce a resource.
            if (entry == null || entry.isDirectory()) {
                continue;
            }

            String entryName = entry.getName();

            Resource resource = null;
            //不进行解析的文件类型条目
            if (loadTypes == null || loadTypes.isEmpty() ? false : loadTypes.contains(ResourceTypes.fromName(entryName))) {
                // Only types listed in loadTypes take this branch, which opens no stream; a null
                // or empty list sends every entry to the stream branch below.
                resource = new DeferredResource(srcZip.getName(), entry.getSize(), entryName);
            } else {
                InputStream inputStream = srcZip.getInputStream(entry);

                resource = new Resource(inputStream, entry.getName());
            }


            if (resource.getType() == ResourceTypes.TEXT) {
                if (null == charset) {
                    // The charset is detected only once, from the first TEXT entry in zip order,
                    // and every later text entry gets that same value.
                    charset = CharsetDetector.detect(resource.getData(), "UTF-8");
                    Logger.debug("ResourcesLoader", "loadResources()| detected charset is " + charset);
                }

                resource.setCharset(charset);
            }

            resources.add(resource);
        }

        return resources;
    }
}
