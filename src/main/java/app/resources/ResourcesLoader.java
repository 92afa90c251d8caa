/*
 * Builds a Resources collection from every non-directory entry of an open zip. Entries whose media
 * type, guessed from the entry name, is in loadTypes become lazy resources that hold only the zip
 * path, size and entry name; all other entries are read at once through an entry stream. The
 * charset is detected once, from the first XHTML resource, and set on it and on every later XHTML
 * resource.
 */
package app.resources;

import nl.siegmann.epublib.domain.LazyResource;
import nl.siegmann.epublib.domain.MediaType;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Resources;
import nl.siegmann.epublib.service.MediatypeService;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.charset.CharsetDetector;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 生成{@link Resources}的辅助类。
 */
public final class ResourcesLoader {

    private static final ZipEntry ERROR_ENTRY = new ZipEntry("<error>");

    public static Resources loadResources2(ZipFile srcZip, List<MediaType> loadTypes) throws IOException {
        Resources resources = new Resources();
        String charset = null;

        Enumeration<? extends ZipEntry> entries = srcZip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();

            if (entry == null || entry.isDirectory()) {
                continue;
            }

            String entryName = entry.getName();

            Resource resource = null;
            //不进行解析的文件类型条目
            if (loadTypes == null || loadTypes.isEmpty() ? false : loadTypes.contains(MediatypeService.determineMediaType(entryName))) {
                resource = new LazyResource(srcZip.getName(), entry.getSize(), entryName);
            } else {
                InputStream inputStream = srcZip.getInputStream(entry);

                resource = new Resource(inputStream, entry.getName());
            }


            if (resource.getMediaType() == MediatypeService.XHTML) {
                if (null == charset) {
                    // UTF-8 is the fallback, and the first XHTML entry's encoding is then applied
                    // to the whole archive.
                    charset = CharsetDetector.detect(resource.getData(), "UTF-8");
                    Logger.debug("ResourcesLoader", "loadResources()| detected charset is " + charset);
                }

                resource.setInputEncoding(charset);
            }

            resources.add(resource);
        }

        return resources;
    }
}
