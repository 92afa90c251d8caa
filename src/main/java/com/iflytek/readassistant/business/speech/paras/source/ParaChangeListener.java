package com.iflytek.readassistant.business.speech.paras.source;

import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 段落变化监听
 * 
 */
public interface ParaChangeListener {

	/**
	 * 切换段落时通知
	 * @param paraIndex 切换到的段落序号
	 * @param readables 合成列表
	 * @param readable 合成对象
	 */
	void onParaChanged(int paraIndex, List<Readable> readables,
			Readable readable);
}
