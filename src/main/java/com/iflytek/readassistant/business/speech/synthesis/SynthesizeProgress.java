/*
 * Mutable record of synthesis progress: the previous and current synthesized text, the previous
 * and current text positions, an original position, and whether the progress has been resolved. A
 * new object starts with null texts, zero positions and progressResolved false. Each setter stores
 * its value as given, without checks.
 */
package com.iflytek.readassistant.business.speech.synthesis;

/**
 * 合成进度信息：
 * <li>1.播放进度。
 * <li>2.当前播放文本及位置。
 *
 */
public final class SynthesizeProgress {
	
	/** 上一次合成文本 */
	private String prevContent;
	/** 当前合成文本 */
	private String currentContent;
	/** 上一次文本位置 */
	private int lastTxtPos;
	/** 当前合成文本的位置 */
	private int currentTxtPos;
	
	/** 原始位置 */
	private int originalPos;
	/** 进度是否已确定 */
	private boolean progressResolved;
	
	public final void setPrevContent(String prevContent) {
		this.prevContent = prevContent;
	}
	
	public final void setCurrentContent(String currentContent) {
		this.currentContent = currentContent;
	}
	
	public final int getCurrentTxtPos() {
		return currentTxtPos;
	}

	public final void setCurrentTxtPos(int currentTxtPos) {
		this.currentTxtPos = currentTxtPos;
	}

	public final int getLastTxtPos() {
		return lastTxtPos;
	}

	public final void setLastTxtPos(int lastTxtPos) {
		this.lastTxtPos = lastTxtPos;
	}

	public final int getOriginalPos() {
		return originalPos;
	}

	public final void setOriginalPos(int originalPos) {
		this.originalPos = originalPos;
	}

	public final boolean isProgressResolved() {
		return progressResolved;
	}

	public final void setProgressResolved(boolean progressResolved) {
		this.progressResolved = progressResolved;
	}
	
	/**
	 * Prints all six fields for logging; labels carry an m prefix, e.g. mCurrentTxtPos, rather
	 * than the field names.
	 */
	@Override
	public final String toString() {
		return "SynthesizeProgress{" +
				"mPrevContent='" + prevContent + '\'' +
				", mCurrentContent='" + currentContent + '\'' +
				", mLastTxtPos=" + lastTxtPos +
				", mCurrentTxtPos=" + currentTxtPos +
				", mOriginalPos=" + originalPos +
				", mProgressResolved=" + progressResolved +
				'}';
	}
}
