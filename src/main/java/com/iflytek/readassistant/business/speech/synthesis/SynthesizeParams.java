/*
 * Mutable holder of the settings for one text-to-speech synthesis request: content, engine, role,
 * speed, pitch, volume, engine type, task id and speed-rate options. It is Serializable and
 * Cloneable. clone makes a shallow copy, and because every field is a primitive or a String, the
 * copy shares no mutable state with the original.
 */
package com.iflytek.readassistant.business.speech.synthesis;

import java.io.Serializable;

/**
 * 语音合成参数。
 * 
 */
public final class SynthesizeParams implements Serializable, Cloneable {
	/** 需要合成的文本内容 */
	private String content;

	/** 合成引擎 */
	private String engine;
	private String role;	
	
	/** 合成语速 */
	private int speed = 55;
	
	/** 合成音调 */
	private int pitch = 50;
	
	/** 合成音量 */
	private int volume = 100;
	
	/** 引擎类型 */
	private String engineType = "cloud";
	
	/** 合成任务ID */
	private long synthesizeId;
	
	/** 是否启用弹性播放 */
	private boolean enableSpeedRate = true;
	
	/** 弹性播放语速 */
	private float speedRate = 1.1f;
	
	/** 弹性播放阈值 */
	private int speedRateThreshold = 90;

	/**
	 * The constructor keeps the field defaults: speed 55, pitch 50, volume 100, engine type cloud,
	 * speed rate enabled at 1.1 with threshold 90, synthesizeId 0, and null content, engine and
	 * role.
	 */
	public SynthesizeParams() {
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getEngine() {
		return engine;
	}

	public final void setEngine(String engine) {
		this.engine = engine;
	}

	public final String getRole() {
		return role;
	}

	public final void setRole(String role) {
		this.role = role;
	}

	public final int getSpeed() {
		return speed;
	}

	/**
	 * Like every setter in this class, it stores the value as given, with no range check.
	 */
	public final void setSpeed(int speed) {
		this.speed = speed;
	}

	public final int getPitch() {
		return pitch;
	}

	public final void setPitch(int pitch) {
		this.pitch = pitch;
	}

	public final int getVolume() {
		return volume;
	}

	public final void setVolume(int volume) {
		this.volume = volume;
	}

	public final String getEngineType() {
		return engineType;
	}

	public final void setEngineType(String engineType) {
		this.engineType = engineType;
	}

	public final long getSynthesizeId() {
		return synthesizeId;
	}

	public final void setSynthesizeId(long synthesizeId) {
		this.synthesizeId = synthesizeId;
	}

	public final boolean isEnableSpeedRate() {
		return enableSpeedRate;
	}

	public final void setEnableSpeedRate(boolean enableSpeedRate) {
		this.enableSpeedRate = enableSpeedRate;
	}

	public final float getSpeedRate() {
		return speedRate;
	}

	public final void setSpeedRate(float speedRate) {
		this.speedRate = speedRate;
	}

	public final int getSpeedRateThreshold() {
		return speedRateThreshold;
	}

	public final void setSpeedRateThreshold(int speedRateThreshold) {
		this.speedRateThreshold = speedRateThreshold;
	}
	
	/**
	 * 复制一份参数（所有字段都是值或不可变对象）
	 */
	@Override
	public final SynthesizeParams clone() {
		// super.clone cannot throw here because the class implements Cloneable, so the catch only
		// turns an impossible case into an AssertionError.
		try {
			return (SynthesizeParams) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public final String toString() {
		// Labels carry an m prefix, so log lines show names such as mSpeed rather than the field
		// names.
		return "SynthesizeParams{" +
				"mContent='" + content + '\'' +
				", mEngine='" + engine + '\'' +
				", mRole='" + role + '\'' +
				", mEngineType='" + engineType + '\'' +
				", mSpeed=" + speed +
				", mPitch=" + pitch +
				", mVolume=" + volume +
				", mSynthesizeId=" + synthesizeId +
				", mEnableSpeedRate=" + enableSpeedRate +
				", mSpeedRate=" + speedRate +
				", mSpeedRateThreshold=" + speedRateThreshold +
				'}';
	}
}
