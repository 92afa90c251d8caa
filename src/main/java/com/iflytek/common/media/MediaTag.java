/*
 * Empty interface with no members or required behaviour.
 */
package com.iflytek.common.media;

public interface MediaTag {
	
}
