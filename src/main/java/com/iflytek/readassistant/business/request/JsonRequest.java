/*
 * Wraps a subclass's XmlDocument parameter in a request envelope before ObjectRequest sends it.
 * preprocessParam builds a new document whose root request element holds a cmd child, a base
 * element of device, app and user fields, and then the caller's parameter content. Each subclass
 * must supply the command name through getCmd. User data is read from the current session each
 * time the method runs.
 */
package com.iflytek.readassistant.business.request;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.utils.device.CpuUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.business.net.request.ObjectRequest;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

public abstract class JsonRequest extends ObjectRequest {

    protected abstract String getCmd();

    @Override
    protected final Object preprocessParam(Object param) {
        // The cast expects an XmlDocument or null; any other type throws ClassCastException.
        XmlDocument xmlDocument = (XmlDocument) param;
        XmlDocument finalDocument = new XmlDocument();

        XmlElement requestEle = finalDocument.createRootElement("request");
        XmlElement cmdEle = requestEle.createSubElement("cmd");
        // The command appears twice: here directly under request, and again as the cmd field
        // inside base.
        cmdEle.setValue(getCmd());

        String userId = "";
        // userid and sid fall back to an empty string when no user is signed in or the field is
        // null, so the values passed to addParam for them are never null.
        if (UserSessionProvider.getUserSession().getCurrentUser() != null
                && UserSessionProvider.getUserSession().getCurrentUser().getUserId() != null) {
            userId = UserSessionProvider.getUserSession().getCurrentUser().getUserId();
        }

        String sid = "";
        if (UserSessionProvider.getUserSession().getCurrentUser() != null
                && UserSessionProvider.getUserSession().getCurrentUser().getSid() != null) {
            sid = UserSessionProvider.getUserSession().getCurrentUser().getSid();
        }

        String sno = "";
        // sno is read only when the FLYSETTING store holds the key; otherwise it stays empty.
        if (SettingsStore.getStore("FLYSETTING").contains("com.iflytek.readassistant.lazyreader.KEY_OSSP_BASE_SNO")) {
            sno += SettingsStore.getStore("FLYSETTING").getValue("com.iflytek.readassistant.lazyreader.KEY_OSSP_BASE_SNO");
        }

        String androidId = NetworkUtils.getAndroidId();

        XmlElement baseElement = new XmlElement("base");

        addParam(baseElement, "cmd", getCmd());
        addParam(baseElement, "aid", StringUtils.nullToEmpty("YOUR_APP_ID"));
        addParam(baseElement, "imsi", StringUtils.nullToEmpty(NetworkUtils.getImsi()));
        addParam(baseElement, "imei", StringUtils.nullToEmpty(NetworkUtils.getImei()));
        addParam(baseElement, "caller", StringUtils.nullToEmpty(""));
        addParam(baseElement, "osid", StringUtils.nullToEmpty(NetworkUtils.getOsId()));
        addParam(baseElement, "ua", StringUtils.nullToEmpty(NetworkUtils.getUserAgent()));
        addParam(baseElement, "sid", sid);
        addParam(baseElement, "ap", StringUtils.nullToEmpty(NetworkUtils.getApnType().toString()));
        addParam(baseElement, "uid", StringUtils.nullToEmpty(UidCacheUtil.getInstance().getUid()));
        addParam(baseElement, "userid", userId);
        addParam(baseElement, "df", StringUtils.nullToEmpty("97010010"));
        // Unlike most fields above, version, cpu, androidid, cellid, uuid and mac are passed
        // without nullToEmpty.
        addParam(baseElement, "version", NetworkUtils.getVersionName());
        addParam(baseElement, "lg", "");
        addParam(baseElement, "sno", sno);
        addParam(baseElement, "appsign", "");
        addParam(baseElement, "cpu", CpuUtils.getCpuInfo());
        addParam(baseElement, "androidid", androidId);
        addParam(baseElement, "cellid", NetworkUtils.getCellId());
        addParam(baseElement, "uuid", NetworkUtils.getUuid());
        addParam(baseElement, "mac", NetworkUtils.getMac());


        requestEle.addSubElement(baseElement);

        // With no param document an empty param element is created, so base is always followed by
        // a parameter element.
        if (xmlDocument == null) {
            requestEle.createSubElement("param");
        } else {
            // The caller's root element is added as it is, so its own tag name follows base.
            XmlElement paramEle = xmlDocument.getRoot();
            requestEle.addSubElement(paramEle);
        }

        return finalDocument;
    }
}
