/*
 * Phone credential event parameter that only passes source and nexus on to the EventBaseParam
 * constructor.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class PhoneCredential extends EventBaseParam {

	public PhoneCredential(String source, String nexus) {
		super(source, nexus);
	}
}
