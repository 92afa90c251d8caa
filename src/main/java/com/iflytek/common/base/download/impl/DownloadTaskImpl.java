/*
 * Downloads one URL on a ThreadPools.EXECUTOR thread: start only queues download, which picks the
 * target file, streams the body into a sibling .tmp file and renames it onto the target at the
 * end. The listener hears onStart once response headers arrive, onProgress whenever the whole
 * percent changes, then onFinish or onError with a code. cancel may run on any thread: it sets a
 * volatile flag checked before each read and disconnects the live connection so a blocked read
 * fails.
 */
package com.iflytek.common.base.download.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.common.base.download.task.DownloadListener;
import com.iflytek.common.base.download.task.DownloadTask;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.request.http.ServerRedirect;
import com.iflytek.common.lib.thread.ThreadPools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 经 HttpURLConnection 在后台线程下载到文件：先写 ".tmp" 临时文件，完成后改名；
 * 临时文件还在且给了 ETag 时按 Range 续传。出错码：网络 "801703"，写文件 "801709"，取消 "801711"
 */
public final class DownloadTaskImpl implements DownloadTask {

	private static final String TAG = "DownloadTaskImpl";

	private final long id;
	private final int type;
	/**
	 * Read on the worker without locking, so set it before start; execute then makes it visible to
	 * the worker.
	 */
	private DownloadListener listener;
	/**
	 * Written by cancel on the caller's thread and polled by the read loop on the worker.
	 */
	private volatile boolean canceled;
	/**
	 * Holds the connection only while download runs so cancel can disconnect it; cleared in the
	 * finally block.
	 */
	private volatile HttpURLConnection connection;

	public DownloadTaskImpl(long id, int type) {
		this.id = id;
		this.type = type;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void cancel() {
		// The flag is set before disconnecting so the loop or the catch block sees it and reports
		// 801711 instead of a network error.
		canceled = true;
		// Local copy because the worker may null the field between the check and the call.
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	@Override
	public void start(final String url, final String filePath, final String dirPath, final boolean cover, final String etag) {
		ThreadPools.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				download(url, filePath, dirPath, cover, etag);
			}
		});
	}

	void download(String url, String filePath, String dirPath, boolean cover, String etag) {
		File target = targetFile(url, filePath, dirPath);
		// Without cover an existing file is kept and a numbered sibling is used, e.g. a.apk
		// becomes a(1).apk.
		if (target.exists() && !cover) {
			target = uniqueFile(target);
		}
		File parent = target.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			error(target.getPath(), "801709");
			return;
		}
		File temp = new File(target.getPath() + ".tmp");
		// Resume only when a partial temp exists and an ETag was given, e.g. a 3000-byte temp asks
		// for bytes=3000-; otherwise start at 0.
		long done = temp.exists() && !TextUtils.isEmpty(etag) ? temp.length() : 0;
		OutputStream out = null;
		InputStream in = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(ServerRedirect.apply(url)).openConnection();
			connection = conn;
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			// With If-Range the server sends the full body as 200 instead of a part when the
			// resource no longer matches the ETag.
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
				conn.setRequestProperty("If-Range", etag);
			}
			int status = conn.getResponseCode();
			if (status / 100 != 2) {
				error(target.getPath(), "801703");
				return;
			}
			// Only 206 means the range was honoured; on 200 the temp is rewritten from the start,
			// so done restarts at 0.
			boolean append = status == HttpURLConnection.HTTP_PARTIAL;
			if (!append) {
				done = 0;
			}
			long length = conn.getContentLength();
			// total is bytes on disk plus this body, e.g. 3000 + 7000 = 10000; -1 when the server
			// gives no length.
			long total = length < 0 ? -1 : length + done;
			String newEtag = conn.getHeaderField("ETag");
			if (listener != null) {
				listener.onStart(total, conn.getContentType(), target.getPath(), newEtag, this);
			}
			in = conn.getInputStream();
			out = new FileOutputStream(temp, append);
			byte[] buf = new byte[8192];
			int n;
			// Starting at -1 makes the first chunk always report progress.
			int lastPercent = -1;
			while (!canceled && (n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				// With an unknown total percent stays 0, so onProgress fires only once; e.g. 5000
				// of 10000 gives 50.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				if (percent != lastPercent && listener != null) {
					lastPercent = percent;
					listener.onProgress(done, percent, this);
				}
			}
			// Closed before renaming so all bytes are written and the handle released; nulling it
			// stops the finally block closing it again.
			out.close();
			out = null;
			// A canceled download leaves its .tmp in place, so a later start with the same target
			// and ETag resumes from it.
			if (canceled) {
				error(target.getPath(), "801711");
				return;
			}
			// An existing target is deleted before renaming; since && binds tighter than ||, a
			// failed delete reports 801709 without attempting the rename.
			if (target.exists() && !target.delete() || !temp.renameTo(target)) {
				error(target.getPath(), "801709");
				return;
			}
			if (listener != null) {
				listener.onFinish(target.getPath(), this);
			}
		} catch (IOException e) {
			Logger.debug(TAG, "download()| url= " + url + " failed: " + e);
			// A disconnect from cancel surfaces here as an IOException, so the flag decides
			// between 801711 and 801703.
			error(target.getPath(), canceled ? "801711" : "801703");
		} finally {
			// Runs on every path, and clearing connection keeps a late cancel from touching a
			// finished request.
			close(out);
			close(in);
			connection = null;
		}
	}

	private void error(String path, String code) {
		if (listener != null) {
			listener.onError(path, code, this);
		}
	}

	private static File targetFile(String url, String filePath, String dirPath) {
		if (!TextUtils.isEmpty(filePath)) {
			return new File(filePath);
		}
		String name = Uri.parse(url).getLastPathSegment();
		if (TextUtils.isEmpty(name)) {
			name = "download_" + System.currentTimeMillis();
		}
		return new File(dirPath, name);
	}

	/**
	 * Tries name(1).ext, name(2).ext and so on until a free name; dot > 0 keeps a name like
	 * .nomedia whole, as base with no extension.
	 */
	private static File uniqueFile(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String base = dot > 0 ? name.substring(0, dot) : name;
		String ext = dot > 0 ? name.substring(dot) : "";
		for (int i = 1; ; i++) {
			File candidate = new File(file.getParentFile(), base + "(" + i + ")" + ext);
			if (!candidate.exists()) {
				return candidate;
			}
		}
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// 关闭失败不影响结果
			}
		}
	}
}
