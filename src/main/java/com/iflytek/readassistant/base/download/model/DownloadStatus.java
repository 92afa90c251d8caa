/*
 * Lists download states with the integer codes used to store them, and maps a code back to its
 * state.
 */
package com.iflytek.readassistant.base.download.model;

/**
 * Download state, stored as an integer code.
 */
public enum DownloadStatus {
	/**
	 * Codes are explicit and differ from the ordinals: error is declared before stopped but has
	 * code 7. Stored values come from getCode.
	 */
	unknown(0), waiting(1), pending(2), started(3), running(4), success(5), error(7), stopped(6),removed(8) ;
	private int code = 0;

	private DownloadStatus(int _code) {
		this.code = _code;
	}

	public final int getCode() {
		return code;
	}

	public static DownloadStatus fromCode(int code) {
		// Starting at unknown means any code not listed, such as -1, maps to unknown.
		DownloadStatus status = unknown;
		switch (code) {
		case 0:
			status = unknown;
			break;
		case 1:
			status = waiting;
			break;
		case 2:
			status = pending;
			break;
		case 3:
			status = started;
			break;
		case 4:
			status = running;
			break;
		case 5:
			status = success;
			break;
		case 7:
			status = error;
			break;
		case 6:
			status = stopped;
			break;
		case 8:
			status = removed;
			break;
		}
		return status;
	}
}
