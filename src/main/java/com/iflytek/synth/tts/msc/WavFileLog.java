/*
 * Records synthesized PCM audio into one wav file at the root of external storage and hands it
 * back for replay. open resets the byte count, recreates the file and writes a 44-byte blank
 * header. writeData appends chunks and counts their bytes, and close seeks back and fills the RIFF
 * header for 16 kHz, mono, 16-bit audio from that count. open also stores the text, voice and
 * speed, and getPlaybackStream returns a stream only for a request matching all three while the
 * file exists. All state is static; open, writeData, close, fileExists and deleteFile take the
 * same lock.
 */
package com.iflytek.synth.tts.msc;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class WavFileLog
{

    /**
     * 日志文件
     */
    private static RandomAccessFile logFile = null;

    public static int WAV_HEADER_SIZE = 44;

    /**
     * 写入头部后写入的数据长度
     */
    private static int dataLength = 0;

    /**
     * 采集的采样率
     */
    private static int sampleRate = 16000; // 采样率

    /**
     * 声道数量
     */
    private static short channelCount = 1; // 声道数量

    /**
     * 采样精度
     */
    private static short bitsPerSample = 16; // 采样精度

    /**
     * 当前使用的文件路径
     */
    private static String filePath;

    private static Object lock = new Object();

    // 缓存当前写入的文本内容 //

    private static String textKey;

    private static int paramKey;// 语速参数

    private static String voiceKey;

    private static long lastTimeMillis = 0;

    /**
     * 写入日志
     * 
     * @param data
     *            数据
     */
    public static void writeData(byte[] data)
    {
        synchronized (lock)
        {
            // Chunks arriving before open or after close are dropped with a log entry.
            if (logFile != null && data != null)
            {

                int len = data.length;

                try
                {
                    logFile.write(data, 0, len);
                    // Counted only after a successful write, so the header size matches what
                    // reached the file.
                    dataLength = dataLength + len;
                }
                catch (IOException e)
                {
                    Logger.error("SPEECH_TtsWebFileLog", e.toString());
                }

            }
            else
            {
                Logger.error("SPEECH_TtsWebFileLog", " writeTtsData file is null");
            }
        }
    }

    /**
     * 创建文件并预留头部空间
     */
    public static void open(String ttsText, String gender, int speed)
    {
        synchronized (lock)
        {
            dataLength = 0;
            sampleRate = 16000;
            final String dirName = Environment.getExternalStorageDirectory().getAbsolutePath();

            String localFileName = dirName + "/" + "web.wav";
            WavFileLog.textKey = ttsText;
            WavFileLog.voiceKey = gender;
            WavFileLog.paramKey = speed;
            filePath = localFileName;
            File file = new File(localFileName);
            try
            {
                // An existing file is deleted; opening the RandomAccessFile in rw mode then
                // creates the file again, empty.
                if (!file.exists())
                {
                    file.createNewFile();
                }
                else
                {
                    file.delete();
                }
                logFile = new RandomAccessFile(file, "rw");

                // 保留文件头长度空白
                byte[] headData = new byte[WAV_HEADER_SIZE];
                // The blank header makes the audio start at byte 44, where close later writes the
                // real header.
                logFile.write(headData, 0, WAV_HEADER_SIZE);

            }
            catch (FileNotFoundException e)
            {
                Logger.error("SPEECH_TtsWebFileLog", e.toString());
            }
            catch (IOException e)
            {
                Logger.error("SPEECH_TtsWebFileLog", e.toString());
            }
        }
    }

    /**
     * 关闭文件和释放资源
     */
    public static void close()
    {
        synchronized (lock)
        {
            if (logFile == null)
            {
                return;
            }

            try
            {
                // Example: 32000 data bytes give a RIFF size of 32036 and a byte rate of 1 × 16000
                // × 16 / 8 = 32000, with block align 2.
                logFile.seek(0);
                RandomAccessFile raf = logFile;
                long fileSize = dataLength;
                // 填写文件头
                writeFourCC(raf, "RIFF");
                writeInt32(raf, (int) fileSize + 36);
                writeFourCC(raf, "WAVE");

                writeFourCC(raf, "fmt ");
                // 16 is the size of the PCM fmt chunk body that follows.
                writeInt32(raf, 16);
                writeInt16(raf, (short) 1); // WAVE_FORMAT_PCM

                writeInt16(raf, channelCount); // 声道数量
                writeInt32(raf, sampleRate); // 采样率
                writeInt32(raf, channelCount * sampleRate * bitsPerSample / 8); // Byte
                                                                                // Rate
                writeInt16(raf, (short) (channelCount * bitsPerSample / 8)); // 数据块对齐单位(每个采样需要的字节数)
                writeInt16(raf, bitsPerSample);

                writeFourCC(raf, "data");
                writeInt32(raf, (int) fileSize);
                logFile.close();
            }
            catch (IOException e)
            {
                Logger.error("SPEECH_TtsWebFileLog", e.toString());
            }
            finally
            {
                // Cleared even when header writing fails, so later writeData calls are dropped
                // until the next open.
                logFile = null;
            }
        }
    }

    /**
     * 向文件中按照指定格式写入标识符
     */
    private static void writeFourCC(RandomAccessFile raf, String code) throws IOException
    {
        int i = 0;
        for (i = 0; i < code.length(); ++i)
        {
            // RandomAccessFile.write(int) keeps only the low 8 bits, so each char goes out as one
            // byte.
            raf.write(code.charAt(i));
        }
    }

    /**
     * 向文件中写入4字节整数
     */
    private static void writeInt32(RandomAccessFile raf, int data) throws IOException
    {
        // Little-endian: each write keeps only the low byte, so 32036 (0x7D24) becomes 24 7D 00
        // 00.
        raf.write(data >> 0);
        raf.write(data >> 8);
        raf.write(data >> 16);
        raf.write(data >> 24);
    }

    /**
     * 向文件中写入2字节整数
     */
    private static void writeInt16(RandomAccessFile raf, short data) throws IOException
    {
        raf.write(data >> 0);
        raf.write(data >> 8);
    }

    /**
     * 判断文件是否存在
     */
    private static boolean fileExists()
    {
        synchronized (lock)
        {
            // Also called under deleteFile's lock; Java monitors are reentrant, so the nested lock
            // does not block.
            return filePath != null && FileCacheUtils.exists(filePath);
        }
    }

    /**
     * 删除wav日志文件
     */
    public static void deleteFile()
    {
        synchronized (lock)
        {
            if (fileExists())
            {
                // Clearing the keys makes getPlaybackStream return null until the next open.
                FileCacheUtils.delete(filePath);
                textKey = null;
                filePath = null;
                voiceKey = null;
            }
        }
    }

    /**
     * 获取日志文件的输入流
     */
    public static InputStream getPlaybackStream(String ttsText, String gender, int speed)
    {
        FileInputStream ins = null;
        // All three keys must match the last open; before any open, textKey is null and equals
        // fails, so null is returned.
        if (TextUtils.isEmpty(ttsText) || TextUtils.isEmpty(gender) || !ttsText.equals(WavFileLog.textKey)
                || !gender.equals(WavFileLog.voiceKey) || speed != paramKey)
        {
            return null;
        }

        // The test is true, and null is returned, when the path is unset or the file is gone.
        if (TextUtils.isEmpty(filePath != null && FileCacheUtils.exists(filePath) ? filePath : null))
        {
            return null;
        }
        try
        {
            // The caller owns the returned stream and must close it; null is returned if opening
            // fails.
            ins = new FileInputStream(filePath);
        }
        catch (FileNotFoundException e)
        {
            Logger.error("SPEECH_TtsWebFileLog", e.toString());
        }

        return ins;
    }

}
