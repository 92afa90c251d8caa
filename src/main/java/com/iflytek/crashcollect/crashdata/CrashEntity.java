/*
 * A crash row of table t_crash that keeps the full CrashInfo as JSON text, an upload state and a
 * creation time. It can be passed through a Parcel, writing and reading its fields in one fixed
 * order.
 */
package com.iflytek.crashcollect.crashdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.xorm.annotation.Column;
import com.iflytek.xorm.annotation.Id;
import com.iflytek.xorm.annotation.Table;

/**
 * 崩溃记录：crashinfo为CrashInfo的JSON，state 0 未上传、1 已上传
 */
@Table(name = "t_crash")
public class CrashEntity implements Parcelable {

    @Id
    @Column(name = "id")
    public Integer id;

    @Column(name = "type")
    public Integer type;

    @Column(name = "crashinfo")
    public String crashinfo;

    /**
     * 0 means not uploaded and 1 means uploaded.
     */
    @Column(name = "state")
    public Integer state;

    @Column(name = "createtime")
    public Long createtime;

    public CrashEntity() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. readValue restores null for
     * the boxed fields that were written as null.
     */
    private CrashEntity(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        crashinfo = in.readString();
        state = (Integer) in.readValue(Integer.class.getClassLoader());
        createtime = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(type);
        dest.writeString(crashinfo);
        dest.writeValue(state);
        dest.writeValue(createtime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR rebuilds instances from a Parcel, as Parcelable requires.
     */
    public static final Creator<CrashEntity> CREATOR = new Creator<CrashEntity>() {
        @Override
        public CrashEntity createFromParcel(Parcel in) {
            return new CrashEntity(in);
        }

        @Override
        public CrashEntity[] newArray(int size) {
            return new CrashEntity[size];
        }
    };
}
