package app.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 延迟加载的资源：创建时不读取数据，首次{@link #getData()}时才从zip文件中读取
 */
public final class DeferredResource extends Resource {
    private final String zipFileName;
    private final long size;

    public DeferredResource(String zipFileName, long size, String href) {
        super(href);
        this.zipFileName = zipFileName;
        this.size = size;
    }

    @Override
    public byte[] getData() throws IOException {
        if (data == null) {
            ZipFile zipFile = new ZipFile(zipFileName);
            try {
                ZipEntry entry = zipFile.getEntry(getHref());
                if (entry == null) {
                    throw new IOException("no entry " + getHref() + " in " + zipFileName);
                }
                InputStream in = zipFile.getInputStream(entry);
                try {
                    data = readAll(in, (int) Math.min(size, Integer.MAX_VALUE));
                } finally {
                    in.close();
                }
            } finally {
                zipFile.close();
            }
        }
        return data;
    }
}
