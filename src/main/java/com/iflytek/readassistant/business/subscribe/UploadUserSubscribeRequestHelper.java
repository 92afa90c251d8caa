/*
 * Converts a list of UserAction objects into a protobuf UserBehaviorRequest and starts its upload.
 * Each action becomes an ActionEntries, and its key/value entries become TreeNode items. The
 * result goes to an UploadResponseHandler wrapping the caller's callback. An empty or null list is
 * rejected before any request is built.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.net.request.PbRequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.ActionEntries;
import com.iflytek.readassistant.business.protocol.BaseOnly;
import com.iflytek.readassistant.business.protocol.TreeNode;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报用户行为的Helper
 */

public final class UploadUserSubscribeRequestHelper {

    public static void sendRequest(List<UserAction> userActionList,
            Callback<Object> subscribeResultCallback) {
        Logger.debug("UploadUserSubscribeRequestHelper", "sendRequest()| userActionList + "
                + userActionList);
        // Fails with "300006" and request id -1 through CallbackUtils, and no network call is
        // made.
        if (CommonUtils.isCollectionEmpty(userActionList)) {
            CallbackUtils.notifyError(subscribeResultCallback, "300006",
                    "user action is null", -1L);
        } else {
            UserBehaviorRequest userBehaviorRequest = new UserBehaviorRequest();

            List<ActionEntries> actionEntrysList = new ArrayList<>();
            for (UserAction userAction : userActionList) {
                // Null actions are skipped, so a list holding only nulls still sends a request
                // with zero actions.
                if (userAction == null) {
                    continue;
                }

                ActionEntries actionEntries = new ActionEntries();
                actionEntries.action = userAction.getAction();

                List<TreeNode> treeNodeList = new ArrayList<>();
                List<UserActionEntry> entryList = userAction.getEntries();
                // getEntries() is iterated directly, so each action needs a non-null entry list.
                for (UserActionEntry entry : entryList) {
                    // Entries that are null, or that have an empty key or value, are dropped. For
                    // example, articleId="12", source=null and type="1" send two TreeNodes. An
                    // action whose entries are all dropped is still sent with an empty array.
                    if (entry == null || CommonUtils.isCharSequenceEmpty(entry.getKey())
                            || CommonUtils.isCharSequenceEmpty(entry.getValue())) {
                        continue;
                    }

                    TreeNode subData = new TreeNode();
                    subData.key = entry.getKey();
                    subData.value = entry.getValue();

                    treeNodeList.add(subData);
                }

                actionEntries.entrys = treeNodeList.toArray(new TreeNode[treeNodeList.size()]);

                actionEntrysList.add(actionEntries);
            }

            userBehaviorRequest.userActions = actionEntrysList
                    .toArray(new ActionEntries[actionEntrysList.size()]);

            PbRequestConfig pbRequestConfig = new PbRequestConfig();
            // The same PbRequestConfig instance goes both to the builder and to
            // PbRequestHelper.buildPbRequest; the request is sent with encryption and caching
            // enabled.
            PbRequestBuilder.newProtoBuilder(BaseOnly.class, pbRequestConfig)
                    .setHost("4001").setNamespace("1.0").enableEncrypt()
                    .enableCache().setServiceName("Business_ProtobufRequest")
                    .setCallback(new UploadResponseHandler(subscribeResultCallback))
                    .setRequestUrl("http://api.voiceapp.example/kting/do").setParam(userBehaviorRequest)
                    .setRequestParams(PbRequestHelper.getInstance().buildPbRequest(pbRequestConfig))
                    .startRequest();
        }
    }
}
