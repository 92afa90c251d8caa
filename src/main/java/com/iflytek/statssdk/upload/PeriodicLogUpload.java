/*
 * Base upload that passes isImmediate true to the request.
 */
package com.iflytek.statssdk.upload;

public final class PeriodicLogUpload extends BaseLogUpload
{
	@Override
	protected final boolean isImmediate() {
		return true;
	}
}
