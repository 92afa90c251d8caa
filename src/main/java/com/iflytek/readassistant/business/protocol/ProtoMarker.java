package com.iflytek.readassistant.business.protocol;

/**
 * Empty marker interface; implementing it adds no behavior.
 */
public interface ProtoMarker {
}
