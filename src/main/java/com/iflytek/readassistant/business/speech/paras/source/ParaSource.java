package com.iflytek.readassistant.business.speech.paras.source;

import com.iflytek.common.core.callback.ResultListener;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 段落来源，监听文档中段落的加载
 * 
 * @param <T> 源段落类型
 */
public interface ParaSource<T> {

	/**
	 * 加载段落，指示段落来源开始加载，加载完成后，将段落填充到特定列表对象中
	 * 
	 * @param listMonitor 段落接收监听器
	 */
	void loadParas(ResultListener<List<T>> listMonitor);

	/**
	 * 为段落来源添加段落
	 *
	 * @param para 段落
	 */
	void addPara(Readable para);

	/**
	 * 判断是否有等待的ID
	 */
	boolean hasPendingIds();

	/**
	 * 段落来源是否包含指定段落
	 */
	boolean containsPara(Readable para);
}
