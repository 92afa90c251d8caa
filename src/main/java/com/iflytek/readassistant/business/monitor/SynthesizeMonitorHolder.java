/*
 * Holds the single SynthesizeMonitorHelper, created when this class is first initialised.
 */
package com.iflytek.readassistant.business.monitor;

/**
 * 合成监控帮助类持有者
 * 
 *
 */
final class SynthesizeMonitorHolder {
	
	static SynthesizeMonitorHelper instance = new SynthesizeMonitorHelper((byte) 0);
}
