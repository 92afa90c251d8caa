/*
 * Maps the storage codes "0", "2" and "3" to file system, online and online public storage.
 */
package com.iflytek.readassistant.business.data.content.common;

import com.iflytek.common.core.util.StringUtils;

public enum StorageType {
    /**
     * 文件系统
     */
    file_system("0"),
    /**
     * 在线
     */
    online("2"),
    /**
     * 在线公共资源
     */
    online_public("3");


    private String code;

    StorageType(String code){
        this.code = code;
    }

    public final String getCode(){
        return this.code;
    }

    /**
     * Only "2" and "3" select the online kinds. "1", which no constant uses, falls to file_system
     * along with null, empty and unknown codes.
     */
    public static StorageType fromCode(String code){
        if(StringUtils.isEmpty((CharSequence) code)){
            return file_system;
        } else if( "0".equals(code)){
            return file_system;
        } else if( "1".equals(code)){
            return file_system;
        } else if( "2".equals(code)){
            return online;
        }  else if( "3".equals(code)){
            return online_public;
        } else {
            return file_system;
        }
    }
}
