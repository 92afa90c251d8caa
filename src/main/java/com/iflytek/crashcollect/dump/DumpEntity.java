/*
 * Plain record for one dump file that converts to and from a JSON object with the keys id,
 * filepath, crashid and createtime. fronJson takes a JSONObject and fromJson takes a string, and
 * both return null instead of throwing. equals compares all four fields, which lets a list find
 * and remove a matching record.
 */
package com.iflytek.crashcollect.dump;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.string.StringUtils;

import org.json.JSONObject;

/**
 * 异常文件信息实体
 *
 */
public class DumpEntity {
    public int id;
    public String filepath;  // dump或compressedDump文件路径
    public String crashid;   // 异常信息主键
    public String createtime; // 创建时间

    public JSONObject toJSONObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // putOpt skips null values, so a null field is left out of the JSON entirely.
            jsonObject.putOpt("id", id);
            jsonObject.putOpt("filepath", filepath);
            jsonObject.putOpt("crashid", crashid);
            jsonObject.putOpt("createtime", createtime);
        } catch (Exception ex) {
            Logging.e("DumpEntity", "toJSONObject error", ex);
        }
        return jsonObject;
    }

    public String toJson() {
        String json = "";
        try {
            json = toJSONObject().toString();
        } catch (Exception e) {
            Logging.e("DumpEntity", "toJson error", e);
        }
        return json;
    }

    public static DumpEntity fronJson(JSONObject json) {
        DumpEntity entity = null;
        if (null != json) {
            try {
                // optInt gives 0 for a missing id. optString gives an empty string for a missing
                // key, so a null field that is written out and read back returns as an empty
                // string, which equals then treats as different from null.
                int id = json.optInt("id");
                String filepath = json.optString("filepath");
                String crashid = json.optString("crashid");
                String createtime = json.optString("createtime");
                entity = new DumpEntity();
                entity.id = id;
                entity.filepath = filepath;
                entity.crashid = crashid;
                entity.createtime = createtime;
            } catch (Exception e) {
                Logging.e("DumpEntity", "fromJson error", e);
            }
        }
        return entity;
    }

    /**
     * An empty string or malformed JSON gives null, and so does a null argument.
     */
    public static DumpEntity fromJson(String json) {
        DumpEntity entity = null;
        try {
            if (!StringUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                entity = fronJson(jsonObject);
            }
        } catch (Exception e) {
            Logging.e("DumpEntity", "fromJson error", e);
        }
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DumpEntity entity = (DumpEntity) o;

        // Fields are compared one by one, with two nulls counting as equal and a null never equal
        // to a non-null value.
        if ( id != entity.id ) return false;
        if (createtime != null ? !createtime.equals(entity.createtime) : entity.createtime != null)
            return false;
        if (filepath != null ? !filepath.equals(entity.filepath) : entity.filepath != null)
            return false;
        return crashid != null ? crashid.equals(entity.crashid) : entity.crashid == null;
    }

    @Override
    public String toString() {
        return "DumpEntity{" +
                "id=" + id +
                ", filepath='" + filepath + '\'' +
                ", crashid='" + crashid + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
