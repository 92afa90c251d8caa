/*
 * Guesses a text encoding from at most the first 64 * 1024 bytes and returns its charset name.
 * detect does the work; detectCharset reads one byte past the sample from a stream so a cut sample
 * can be recognised, and detectFileCharset opens a file with UTF-8 as fallback. The actual order
 * in detect is BOMs, then UTF-16 zero-byte patterns, then UTF-8 validity, with pure ASCII
 * returning the default, and GBK only after UTF-8 fails.
 */
package com.iflytek.common.charset;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文本编码探测：BOM，其次 UTF-8 合法性，再次 GBK 双字节规则，再次无 BOM 的 UTF-16（隔位的 0 字节）；
 * 都不是（或只有 ASCII）时为给定的默认编码
 */
public final class CharsetDetector {

	/**
	 * 探测用的最大字节数
	 */
	static final int SAMPLE_SIZE = 64 * 1024;

	private CharsetDetector() {
	}

	public static String detect(byte[] data, String defaultCharset) {
		if (data == null || data.length == 0) {
			return defaultCharset;
		}
		// When data is longer than the sample, len < data.length marks it cut, so a split
		// character at its end is not an error.
		int len = Math.min(data.length, SAMPLE_SIZE);
		if (len >= 3 && (data[0] & 0xff) == 0xEF && (data[1] & 0xff) == 0xBB && (data[2] & 0xff) == 0xBF) {
			return "UTF-8";
		}
		if (len >= 2 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xFE) {
			return "UTF-16LE";
		}
		if (len >= 2 && (data[0] & 0xff) == 0xFE && (data[1] & 0xff) == 0xFF) {
			return "UTF-16BE";
		}
		// Tested before UTF-8 because UTF-16 text of ASCII letters is full of 0 bytes, which
		// checkUtf8 would accept as plain ASCII.
		String utf16 = detectUtf16(data, len);
		if (utf16 != null) {
			return utf16;
		}
		int utf8 = checkUtf8(data, len, len < data.length);
		if (utf8 > 0) {
			return "UTF-8";
		}
		// Pure ASCII gives the default, so GBK is never tried for it.
		if (utf8 == 0) {
			return defaultCharset;
		}
		if (isGbk(data, len, len < data.length)) {
			return "GBK";
		}
		return defaultCharset;
	}

	/**
	 * 读取流的开头部分探测（多读一个字节，以知道样本之后还有数据）；读失败时为默认编码
	 */
	public static String detectCharset(InputStream in, String defaultCharset) {
		try {
			// One spare byte: if it arrives, detect sees data longer than the sample and treats
			// the sample as cut.
			byte[] buf = new byte[SAMPLE_SIZE + 1];
			int total = 0;
			int n;
			// read may return fewer bytes than asked, so the loop runs until the buffer is full or
			// the stream ends.
			while (total < buf.length && (n = in.read(buf, total, buf.length - total)) != -1) {
				total += n;
			}
			// Trimmed so data.length is exactly what was read.
			byte[] data = new byte[total];
			System.arraycopy(buf, 0, data, 0, total);
			return detect(data, defaultCharset);
		} catch (IOException e) {
			return defaultCharset;
		}
	}

	/**
	 * 探测文件编码，默认为 UTF-8
	 */
	public static String detectFileCharset(String filePath) {
		InputStream in = null;
		try {
			in = new FileInputStream(filePath);
			return detectCharset(in, "UTF-8");
		} catch (IOException e) {
			return "UTF-8";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// 关闭失败不影响结果
				}
			}
		}
	}

	/**
	 * 1：合法且含多字节字符；0：只有 ASCII；-1：不是 UTF-8。truncated 时末尾不完整的字符不算错
	 */
	static int checkUtf8(byte[] data, int len, boolean truncated) {
		// Lead bytes 0xC2-0xDF, 0xE0-0xEF and 0xF0-0xF4 start 2-, 3- and 4-byte sequences whose
		// continuation bytes must be 10xxxxxx; 0x80-0xC1 and 0xF5-0xFF can never lead.
		boolean multiByte = false;
		int i = 0;
		while (i < len) {
			int b = data[i] & 0xff;
			int extra;
			if (b < 0x80) {
				i++;
				continue;
			} else if (b >= 0xC2 && b <= 0xDF) {
				extra = 1;
			} else if (b >= 0xE0 && b <= 0xEF) {
				extra = 2;
			} else if (b >= 0xF0 && b <= 0xF4) {
				extra = 3;
			} else {
				return -1;
			}
			// A sequence running past len counts only if the bytes present are continuations and
			// the sample was cut, e.g. E4 B8 at the very end gives 1 when truncated and -1
			// otherwise.
			if (i + extra >= len) {
				for (int k = i + 1; k < len; k++) {
					if ((data[k] & 0xC0) != 0x80) {
						return -1;
					}
				}
				return truncated ? 1 : -1;
			}
			for (int k = 1; k <= extra; k++) {
				if ((data[i + k] & 0xC0) != 0x80) {
					return -1;
				}
			}
			multiByte = true;
			i += extra + 1;
		}
		return multiByte ? 1 : 0;
	}

	/**
	 * GBK：首字节 0x81-0xFE，次字节 0x40-0xFE 且不为 0x7F
	 */
	static boolean isGbk(byte[] data, int len, boolean truncated) {
		// ASCII bytes pass singly and every other byte must start a valid pair, so a single bad
		// pair rejects GBK.
		int i = 0;
		while (i < len) {
			int b = data[i] & 0xff;
			if (b < 0x80) {
				i++;
				continue;
			}
			if (b == 0x80 || b == 0xFF) {
				return false;
			}
			// A lead byte with no partner is accepted only when the sample was cut after it.
			if (i + 1 >= len) {
				return truncated;
			}
			int t = data[i + 1] & 0xff;
			if (t < 0x40 || t == 0x7F || t == 0xFF) {
				return false;
			}
			i += 2;
		}
		return true;
	}

	/**
	 * 无 BOM 的 UTF-16：偶数位或奇数位上的 0 字节占到该位的四成以上
	 */
	static String detectUtf16(byte[] data, int len) {
		// Under 4 bytes there are too few pairs to judge.
		if (len < 4) {
			return null;
		}
		int evenZeros = 0;
		int oddZeros = 0;
		// Counts zeros at even and odd offsets over whole pairs; an odd trailing byte is ignored.
		for (int i = 0; i + 1 < len; i += 2) {
			if (data[i] == 0) {
				evenZeros++;
			}
			if (data[i + 1] == 0) {
				oddZeros++;
			}
		}
		int pairs = len / 2;
		// Integer form of over 40% and under 10%, e.g. 100 pairs with 60 odd-offset zeros and 5
		// even-offset zeros give UTF-16LE.
		if (oddZeros * 10 > pairs * 4 && evenZeros * 10 < pairs) {
			return "UTF-16LE";
		}
		if (evenZeros * 10 > pairs * 4 && oddZeros * 10 < pairs) {
			return "UTF-16BE";
		}
		return null;
	}
}
