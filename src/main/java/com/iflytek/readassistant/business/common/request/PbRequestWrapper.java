/*
 * Wraps one RequestWrapper protobuf message whose base holds a DeviceInfo and whose param holds a
 * UserBehaviorRequest. Callers set the two parts through the untyped or typed setters, which
 * return this for chaining, then call toByteArray to serialize the message with MessageNano or
 * toLogString to render both parts as text. Each setter overwrites its part, so the last value set
 * wins. Base must be set before toLogString, while a null param is tolerated there.
 */
package com.iflytek.readassistant.business.common.request;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.lib.core.request.param.RequestParam;
import com.iflytek.readassistant.business.protocol.DeviceInfo;
import com.iflytek.readassistant.business.protocol.RequestWrapper;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

import java.util.Arrays;

/**
 * protobuf请求的包装
 */
public final class PbRequestWrapper implements RequestParam {

    /**
     * Created once per wrapper and mutated in place by the setters.
     */
    private RequestWrapper request;

    public PbRequestWrapper() {
        request = new RequestWrapper();
    }

    @Override
    public final RequestParam setParam(Object param) {
        // The cast makes the call resolve to the typed overload, so it does not recurse; an
        // argument of another type throws ClassCastException, while null passes through.
        return setParam((UserBehaviorRequest) param);
    }

    @Override
    public final RequestParam setBase(Object base) {
        // Same cast-to-overload pattern as setParam; a non-DeviceInfo argument fails with
        // ClassCastException.
        return setBase((DeviceInfo) base);
    }

    public final RequestParam<DeviceInfo, UserBehaviorRequest> setBase(DeviceInfo base) {
        // Stores the reference itself, so later changes to the DeviceInfo object show up in
        // serialization and logs.
        request.base = base;
        return this;
    }

    public final RequestParam<DeviceInfo, UserBehaviorRequest> setParam(UserBehaviorRequest param) {

        request.param = param;

        return this;
    }

    @Override
    public final String toLogString() {
        // Output is two lines: device fields after "baseRequest : " and request fields after
        // "customParam : ", separated by a newline.
        StringBuilder sb = new StringBuilder();

        // Read without a null check, so a wrapper whose base was never set throws
        // NullPointerException here.
        DeviceInfo base = request.base;

        sb.append("baseRequest : ");
        sb.append("uid = " + base.uid);
        sb.append(" userid = " + base.userId);
        sb.append(" imei = " + base.imei);
        sb.append(" imsi = " + base.imsi);
        sb.append(" ap = " + base.ap);
        sb.append(" androidid = " + base.androidId);
        sb.append(" appid = " + base.appid);
        sb.append(" cellid = " + base.cellId);
        sb.append(" df = " + base.df);
        sb.append(" ua = " + base.ua);
        sb.append(" osid = " + base.osid);
        sb.append(" mac = " + base.mac);
        sb.append(" clientVer = " + base.clientVer);

        sb.append("\n");

        UserBehaviorRequest param = request.param;

        sb.append("customParam : ");

        // Unlike base, a missing param is tolerated and logged as " null ".
        if (param == null) {
            sb.append(" null ");
        } else {
            sb.append(" type = " + param.type);
            sb.append(" action = " + param.action);
            sb.append(" time = " + param.time);
            sb.append(" count = " + param.count);

            // A null array is printed as "[]", so in the log it looks the same as an empty array.
            if (param.articleIds != null) {
                sb.append(" articleIds = " + Arrays.asList(param.articleIds));
            } else {
                sb.append(" articleIds = []");
            }
            sb.append(" articleId = " + param.articleId);
            sb.append(" reqArticle = " + param.reqArticle);
            sb.append(" userId = " + param.userId);
            sb.append(" offset = " + param.offset);
            sb.append(" speakerId = " + param.speakerId);
            sb.append(" url = " + param.url);
            sb.append(" categoryId = " + param.categoryId);
            sb.append(" goodsId = " + param.goodsId);
            sb.append(" source = " + param.source);
            sb.append(" orderId = " + param.orderId);
            sb.append(" priceId = " + param.priceId);
            sb.append(" userName = " + param.userName);
            sb.append(" status = " + param.status);
            sb.append(" keyword = " + param.keyword);
            sb.append(" content = " + param.content);
            sb.append(" subId = " + param.subId);

            if (param.templates != null) {
                sb.append(" templates = " + Arrays.asList(param.templates));
            } else {
                sb.append(" templates = []");
            }

            sb.append(" subName = " + param.subName);
            sb.append(" subCategoryId = " + param.subCategoryId);

            if (param.subIds != null) {
                sb.append(" subIds = " + Arrays.asList(param.subIds));
            } else {
                sb.append(" subIds = []");
            }

            sb.append(" dayListenId = " + param.dayListenId);
            sb.append(" columnId = " + param.columnId);

            sb.append(" folderSid = " + param.folderSid);
            if (param.folderItemSids != null) {
                sb.append(" folderItemSids = " + Arrays.asList(param.folderItemSids));
            } else {
                sb.append(" folderItemSids = []");
            }
            if (param.reqFolders != null) {
                sb.append(" reqFolders = " + Arrays.asList(param.reqFolders));
            } else {
                sb.append(" reqFolders = []");
            }
            if (param.reqFolderItems != null) {
                sb.append(" reqFolderItems = " + Arrays.asList(param.reqFolderItems));
            } else {
                sb.append(" reqFolderItems = []");
            }
            if (param.userActions != null) {
                sb.append(" userActions = " + Arrays.asList(param.userActions));
            } else {
                sb.append(" userActions = []");
            }
            sb.append(" dayListenId = " + param.dayListenId);

            // Printed under the plural label reqBooks though the field is reqBook.
            if (param.reqBook != null) {
                sb.append(" reqBooks = " + Arrays.asList(param.reqBook));
            } else {
                sb.append(" reqBooks = []");
            }
            sb.append(" bookId = " + param.bookId);

            if (param.reqListenItems != null) {
                sb.append(" reqListenItems = " + Arrays.asList(param.reqListenItems));
            } else {
                sb.append(" reqListenItems = []");
            }
            if (param.reqListenCategorys != null) {
                sb.append(" reqListenCategorys = " + Arrays.asList(param.reqListenCategorys));
            } else {
                sb.append(" reqListenCategorys = []");
            }

            if (param.reqListenRelations != null) {
                sb.append(" reqListenRelations = " + Arrays.asList(param.reqListenRelations));
            } else {
                sb.append(" reqListenRelations = []");
            }

            sb.append(" traceId = " + param.traceId);
            sb.append(" index = " + param.index);
            sb.append(" isFirst = " + param.isFirst);
            sb.append(" isid = " + param.isid);
        }

        return sb.toString();
    }

    @Override
    public final byte[] toByteArray() {
        // Serializes the wrapper with whatever base and param are set at call time.
        return MessageNano.toByteArray(request);
    }
}
