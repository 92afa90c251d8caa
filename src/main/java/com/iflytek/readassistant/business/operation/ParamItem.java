/*
 * Name and string value of one request parameter, tied to the ParamList that created it.
 */
package com.iflytek.readassistant.business.operation;

public final class ParamItem {

    public String name;
    public String value;

    final ParamList owner;

    public ParamItem(ParamList owner, String key, String value) {
        this.owner = owner;
        this.name = key;
        this.value = value;
    }
}
