/*
 * Base upload that passes isImmediate false to the request.
 */
package com.iflytek.statssdk.upload;

/**
 * 默认日志上传实现
 *
 */
public final class DefaultLogUpload extends BaseLogUpload
{
	@Override
	protected final boolean isImmediate() {
		return false;
	}
}
