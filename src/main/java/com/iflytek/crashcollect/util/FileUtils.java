/*
 * Reads a whole small file into a String using the platform default charset.
 */
package com.iflytek.crashcollect.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {

    /**
     * Returns null for an empty path, a missing path, a directory or an I/O error. A single read
     * of file.length() bytes is issued and only the bytes it returns are decoded, so a short read
     * truncates the text. A zero-length file gives "".
     */
    public static String readFileContent(String filePath) {
        String value = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    int length = (int) file.length();
                    byte[] temp = new byte[length];
                    int count = fis.read(temp, 0, length);
                    value = new String(temp, 0, count);
                } catch (FileNotFoundException e) {
                    // ignore
                } catch (IOException e) {
                    // ignore
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            // ignore
                        }
                    }
                }

            }
        }
        return value;
    }
}
