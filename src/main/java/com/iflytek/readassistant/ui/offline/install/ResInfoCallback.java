/*
 * Handles the server reply that lists offline resources: it reads the status, looks for the entry
 * whose name matches the speaker being installed, stores its linkurl on the helper and starts the
 * download. Each failure goes through onFailure, which reports an error and clears the helper's
 * installing flag so a new install can begin.
 */
package com.iflytek.readassistant.ui.offline.install;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.net.request.ResultCallback;

import java.util.List;

/**
 * 资源信息回调
 */
final class ResInfoCallback implements ResultCallback<XmlDocument> {

    final OfflineResItemInstallHelper helper;

    ResInfoCallback(OfflineResItemInstallHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess(XmlDocument document) {
        String statusStr;
        XmlDocument resInfoDocument = document;
        if (helper.listener != null) {
            // Progress is reported before parsing, so subscribers see a download event even when
            // the reply then fails.
            helper.listener.startDownload(helper.currentRes);
        }

        XmlElement root = resInfoDocument.getRoot();

        // A reply with no root or no status element leaves the status null, which fails the check
        // below.
        statusStr = null;
        if (root != null && !CommonUtils.isCharSequenceEmpty("status")) {
            List<XmlElement> statusList = root.getSubElements("status");
            if (!CommonUtils.isCollectionEmpty(statusList)) {
                XmlElement tmpXmlElement = statusList.get(0);
                if (tmpXmlElement != null) {
                    statusStr = tmpXmlElement.getValue();
                }
            }
        }

        String msg = null;
        if (root != null && !CommonUtils.isCharSequenceEmpty("descinfo")) {
            List<XmlElement> descinfoList = root.getSubElements("descinfo");
            if (!CommonUtils.isCollectionEmpty(descinfoList)) {
                XmlElement tmpXmlElement = descinfoList.get(0);
                if (tmpXmlElement != null) {
                    msg = tmpXmlElement.getValue();
                }
            }
        }

        // Only status 000000 counts as success; any other value, including a missing one, is
        // passed on as the error code.
        if (!"000000".equals(statusStr)) {
            onFailure(statusStr);
        } else {
            List<XmlElement> resList = root.getSubElements("res");

            if (CollectionUtils.isEmpty(resList)) {
                // An empty resource list fails with code 801706.
                onFailure("801706");
                return;
            }
            // Every entry is scanned with no early exit, so if several share the speaker's name
            // the last one wins, and a match with no linkurl sets the address to null.
            for (XmlElement res : resList) {
                String name = null;
                if (res != null && !CommonUtils.isCharSequenceEmpty("name")) {
                    List<XmlElement> nameList = res.getSubElements("name");

                    if (!CommonUtils.isCollectionEmpty(nameList)) {
                        XmlElement nameElement = nameList.get(0);
                        if (nameElement != null) {
                            name = nameElement.getValue();
                        }
                    }
                }
                // Entries are matched on the speaker's name, not its id; a speaker with an empty
                // name never matches.
                if (helper.currentRes != null && !TextUtils.isEmpty(helper.currentRes.getName()) && helper.currentRes.getName().equals(name)) {
                    String url = null;
                    if (res != null && !CommonUtils.isCharSequenceEmpty("linkurl")) {
                        List<XmlElement> urlList = res.getSubElements("linkurl");

                        if (!CommonUtils.isCollectionEmpty(urlList)) {
                            XmlElement urlElement = urlList.get(0);
                            if (urlElement != null) {
                                url = urlElement.getValue();
                            }
                        }
                    }
                    helper.linkUrl = url;
                }
            }

            // Reaching this point with no usable address, because nothing matched or the match had
            // no link, fails with the same 801706 code.
            if (CommonUtils.isCharSequenceEmpty(helper.linkUrl)) {
                onFailure("801706");
            } else {
                helper.startDownload();
            }
        }
    }

    @Override
    public final void onFailure(String errorMsg) {
        Logger.error("OfflineResItemInstallHelper", "onError()| errorCode= " + errorMsg);
        if (helper.listener != null) {
            helper.listener.startInstallWithPaths(helper.currentRes, errorMsg, "获取资源地址失败");
        }
        // Clearing the flag lets the next install call query the server again.
        helper.installing = false;
    }
}
