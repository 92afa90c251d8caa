/*
 * A plain holder, filled through public setters, for the status and description that XML responses
 * share.
 */
package com.iflytek.ossp.result;

/**
 * XML 协议响应的公共部分：status 与 descinfo，status 为 "000000" 表示成功
 */
public class OsspXmlBaseResult {

	private String status;
	private String desc;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isSuccess() {
		// A null status is not success, since equals is called on the constant.
		return "000000".equals(status);
	}

	@Override
	public String toString() {
		return "OsspXmlBaseResult{status='" + status + "', desc='" + desc + "'}";
	}
}
