package com.iflytek.readassistant.business.protocol;

/**
 * No methods are declared; implementers gain only this type.
 */
public interface Reporter
{
}
