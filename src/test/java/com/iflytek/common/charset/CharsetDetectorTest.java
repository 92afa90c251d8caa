/*
 * Checks CharsetDetector's three entry points, each returning a charset name or the given default.
 * detect works on a byte array, detectCharset on a stream it samples up to SAMPLE_SIZE bytes, and
 * detectFileCharset on a path.
 */
package com.iflytek.common.charset;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class CharsetDetectorTest {

	private static final String TEXT = "第一章 春天来了，花开了。Chapter one.";

	private static byte[] bytes(String text, String charset) {
		return text.getBytes(Charset.forName(charset));
	}

	@Test
	public void detectsBomUtf8GbkAndUtf16() {
		assertEquals("UTF-8", CharsetDetector.detect(bytes(TEXT, "UTF-8"), "GBK"));
		assertEquals("GBK", CharsetDetector.detect(bytes(TEXT, "GBK"), "UTF-8"));
		// Java's UTF-16LE encoder writes no byte order mark, so this case is recognised from the
		// bytes alone; for UTF-16BE the mark is added explicitly.
		assertEquals("UTF-16LE", CharsetDetector.detect(bytes(TEXT, "UTF-16LE"), "UTF-8"));
		assertEquals("UTF-16BE", CharsetDetector.detect(bytes("\uFEFF" + TEXT, "UTF-16BE"), "UTF-8"));
		byte[] bom = bytes("\uFEFFabc", "UTF-8");
		assertEquals("UTF-8", CharsetDetector.detect(bom, "GBK"));
	}

	@Test
	public void asciiEmptyAndInvalidFallBackToDefault() {
		// Pure ASCII is valid in either candidate, so the default decides.
		assertEquals("GBK", CharsetDetector.detect(bytes("plain ascii", "UTF-8"), "GBK"));
		assertEquals("UTF-8", CharsetDetector.detect(new byte[0], "UTF-8"));
		assertEquals("UTF-8", CharsetDetector.detect(new byte[] {(byte) 0x80, (byte) 0xFF, 0x41}, "UTF-8"));
	}

	@Test
	public void utf8CutInsideACharacterAtTheSampleEndIsStillUtf8() {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < CharsetDetector.SAMPLE_SIZE) {
			sb.append("中文");
		}
		// Each of these characters takes three UTF-8 bytes, so the data runs to about three times
		// SAMPLE_SIZE, and the sample can end partway through a character.
		byte[] data = bytes(sb.toString(), "UTF-8");
		assertEquals("UTF-8", CharsetDetector.detectCharset(new ByteArrayInputStream(data), "GBK"));
		// plain ASCII up to the sample's last byte, which starts the first Chinese character
		sb.setLength(0);
		while (sb.length() < CharsetDetector.SAMPLE_SIZE - 1) {
			sb.append('a');
		}
		data = bytes(sb + "中文", "UTF-8");
		// The default here is GBK, so passing shows that the lone lead byte at the sample end
		// counts as UTF-8 rather than being dropped or rejected.
		assertEquals("UTF-8", CharsetDetector.detectCharset(new ByteArrayInputStream(data), "GBK"));
	}

	@Test
	public void detectsFileCharset() throws IOException {
		File file = File.createTempFile("charset", ".txt");
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(bytes(TEXT, "GBK"));
			out.close();
			assertEquals("GBK", CharsetDetector.detectFileCharset(file.getPath()));
		} finally {
			file.delete();
		}
		// After the delete the path no longer exists, and UTF-8 is expected back.
		assertEquals("UTF-8", CharsetDetector.detectFileCharset(file.getPath()));
	}
}
