/*
 * Rebuilds InterfaceMonitorLog objects through its Parcel constructor and allocates arrays of
 * them; reached through InterfaceMonitorLog.CREATOR.
 */
package com.iflytek.statssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class InterfaceMonitorLogCreator implements Parcelable.Creator {

    @Override
    public final InterfaceMonitorLog createFromParcel(Parcel source) {
        return new InterfaceMonitorLog(source);
    }

    @Override
    public final InterfaceMonitorLog[] newArray(int size) {
        return new InterfaceMonitorLog[size];
    }
}
