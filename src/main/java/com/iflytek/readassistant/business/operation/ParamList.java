/*
 * An ordered list of request parameters, where integer values are stored in their decimal string
 * form. getEntries returns the live list, so changes made through it affect this object.
 */
package com.iflytek.readassistant.business.operation;

import java.util.ArrayList;

public final class ParamList {

    private static String key = "I@4y";

    private ArrayList<ParamItem> entries;

    public ParamList() {
        entries = new ArrayList<ParamItem>();
    }

    public final void add(String name, int value) {
        ParamItem e = new ParamItem(this, name, String.valueOf(value));
        entries.add(e);
    }

    public final void add(String name, String value) {
        ParamItem e = new ParamItem(this, name, value);
        entries.add(e);
    }

    public final ArrayList<ParamItem> getEntries() {
        return entries;
    }
}
