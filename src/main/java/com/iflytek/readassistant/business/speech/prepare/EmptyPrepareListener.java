/*
 * A ParaChangeListener whose callback ignores every paragraph change, for callers that need a
 * listener but take no action on changes.
 */
package com.iflytek.readassistant.business.speech.prepare;

import com.iflytek.readassistant.business.speech.paras.source.ParaChangeListener;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 空的文章准备监听器类
 */
public final class EmptyPrepareListener implements ParaChangeListener {

    @Override
    public final void onParaChanged(int paraFlag, List<Readable> paraItemList,
                                    Readable curReadable) {
        // 不做任何处理
    }

}
