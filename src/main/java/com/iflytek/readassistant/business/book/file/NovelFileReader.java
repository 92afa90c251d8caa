/*
 * Loads a whole novel file into a string, optionally decrypting and then gunzipping it, and
 * decodes the bytes as GBK. Decryption comes before unzipping, so an encrypted file holds
 * compressed data inside its cipher text. A missing file, a bad header, a failed decryption or a
 * failed unzip all end as a null result.
 */
package com.iflytek.readassistant.business.book.file;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.common.lib.utils.zip.GzipUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 小说文件读取
 */
public final class NovelFileReader {

    /**
     * 直接读取完整的文档文件内容
     */
    public static String readFileContent2(String filePath, boolean hasEncrypt,
                                          boolean hasGzip) {
        Logger.debug("NovelFileReader", "readFileContent()| filePath= " + filePath
                + " hasEncrypt= " + hasEncrypt + " hasGzip= " + hasGzip);
        if (StringUtils.isEmpty((CharSequence) filePath)) {
            return null;
        }
        byte[] fileData = null;
        fileData = FileCacheUtils.readBytes(filePath);
        if (fileData == null) {
            Logger.debug("NovelFileReader", "readFileContent()| fileData is null");
            return null;
        }
        // An empty decrypted result skips unzipping and yields an empty string. A null result
        // falls through to the null check below.
        if (hasEncrypt) {
            fileData = decryptData(fileData);
            if (!CollectionUtils.isEmpty(fileData) && hasGzip) {
                fileData = GzipUtils.unzip(fileData);
            }
        } else {
            if (hasGzip) {
                fileData = GzipUtils.unzip(fileData);
            }
        }

        if (fileData == null) {
            Logger.debug("NovelFileReader", "readFileContent()| parsed fileData is null");
            return null;
        }

        String rst = CommonUtils.bytesToString(fileData, "GBK");
        return rst;
    }

    /**
     * Parses a header of one mode byte, one key-length byte and that many key bytes, then decrypts
     * the rest. For example, a 30-byte file with key length 16 has its content at offset 18, 12
     * bytes long. Returns null for a bad header, an unknown mode or a cipher error, and an empty
     * array when there is no content.
     */
    private static byte[] decryptData(byte[] fileData) {
        byte[] result = null;
        //文件头的总长度至少是2
        if (fileData.length < 2) {
            Logger.debug("NovelFileReader", "readEncryptData()| file format not correct, header not match");
            return null;
        }
        byte mode = fileData.length > 0 ? fileData[0] : 0;
        // The length byte is signed, so stored values above 127 read as negative and are rejected
        // below.
        byte keyLength = fileData.length > 1 ? fileData[1] : 0;
        int contentOffset = 2 + keyLength;
        // 文件头里存储的密钥长度有效，且文件大小符合最低要求
        if (keyLength < 0 || fileData.length < contentOffset) {
            Logger.debug("NovelFileReader", "readEncryptData()| file format not correct, key not match");
            return null;
        }

        if (fileData.length == contentOffset) {
            Logger.debug("NovelFileReader", "readEncryptData()| not content part");
            return new byte[0];
        }

        int contentLength = fileData.length - contentOffset;
        byte[] rawKey = new byte[keyLength];
        byte[] contents = new byte[contentLength];
        System.arraycopy(fileData, 2, rawKey, 0, keyLength);
        System.arraycopy(fileData, contentOffset, contents, 0, contentLength);

        // Only mode 1 is handled; every other mode leaves result null.
        switch (mode) {
            case 1:
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(rawKey, "AES");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    // The IV is a fresh block-size array, so the writer must have used the same IV
                    // for the output to decrypt.
                    IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
                    // doFinal strips the PKCS5 padding. A key of the wrong length or corrupt
                    // padding throws here, which is logged and leaves the result null.
                    result = cipher.doFinal(contents);

                } catch (Exception e) {
                    Logger.error("NovelFileReader", "readEncryptData()| error happened", e);
                }
                break;
            default:
                break;
        }
        return result;
    }

}
