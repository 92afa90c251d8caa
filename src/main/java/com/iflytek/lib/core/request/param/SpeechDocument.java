/*
 * ParamBuilders.newNanoPbParamBuilder fills the object that createBase returns.
 */
package com.iflytek.lib.core.request.param;

/**
 * 一类请求的配置：如何新建公共参数与请求体
 */
public interface SpeechDocument<Base, Param> {

	Base createBase();

	RequestParam<Base, Param> createRequestParam();
}
