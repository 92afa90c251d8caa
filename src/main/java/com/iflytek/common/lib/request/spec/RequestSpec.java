package com.iflytek.common.lib.request.spec;

/**
 * 请求的协议信息：命令字、版本与公共参数
 */
public interface RequestSpec<Base> {

	String getCommand();

	String getVersion();

	Base getBase();
}
