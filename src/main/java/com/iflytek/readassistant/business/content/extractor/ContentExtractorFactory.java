/*
 * Picks a BookDataSource for a file from the text after the last dot in its path, compared without
 * regard to case: "txt" and "epub" get the matching extractor, and anything else gets a
 * NullContentExtractor. isSupported repeats the same extension test but never opens the file.
 */
package com.iflytek.readassistant.business.content.extractor;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.book.source.BookDataSource;

/**
 * 内容提取器的工厂类
 */
public final class ContentExtractorFactory {
    /**
     * 创建一个内容提取器
     * @param fileUrl 文件路径
     * @return 创建的对象，如果无法识别文件类型，则返回NULL实体
     */
    public static BookDataSource createExtractor(String fileUrl) {
        String extension = getFileExtension(fileUrl);
        if (CommonUtils.isCharSequenceEmpty(extension)) {
            return new NullContentExtractor();
        }
        // The txt and epub constructors throw IllegalArgumentException when the file is missing,
        // so this method can throw for a supported extension even though unknown types never do.
        if (extension.equalsIgnoreCase("txt")) {
            return new TxtContentExtractor(fileUrl);
        } else if (extension.equalsIgnoreCase("epub")) {
            return new EpubContentExtractor(fileUrl);
        }
        return new NullContentExtractor();
    }

    /**
     * 判断是否支持
     */
    public static boolean isSupported(String fileUrl) {
        String extension = getFileExtension(fileUrl);
        if (CommonUtils.isCharSequenceEmpty(extension)) {
            return false;
        }
        if (extension.equalsIgnoreCase("txt")) {
            return true;
        } else if (extension.equalsIgnoreCase("epub")) {
            return true;
        }
        return false;
    }

    /**
     * With no dot, lastIndexOf gives -1, so the whole string comes back: "notes" yields "notes"
     * and gets the null extractor. The dot may also sit in a folder name: "/a.b/readme" yields
     * "b/readme". Returns null only for a null or empty path.
     */
    private static String getFileExtension(String fileUrl) {
        if (CommonUtils.isCharSequenceEmpty(fileUrl)) {
            return null;
        }
        // 获取文件后缀
        return fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
    }
}
