/*
 * Builds and starts one protobuf request for up to 20 push history items at a given time. It
 * checks the time and the cached uid first and reports problems as errors through the callback,
 * and in those cases it sends nothing. Otherwise it fills a UserBehaviorRequest with the count,
 * the time and the copied image templates. The response is parsed by a PushHistoryConverter that
 * wraps the caller's callback.
 */
package com.iflytek.readassistant.business.push;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.lib.core.network.request.ProtoRequestFactory;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.RequestBuilder;
import com.iflytek.readassistant.business.protocol.ImageTemplate;
import com.iflytek.readassistant.business.protocol.SentenceListMessage;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.data.content.PushMessageList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PushHistoryHelper {
	/**
	 * The fully qualified parameter type is needed because the imported ImageTemplate is the
	 * protocol class, which has the same simple name.
	 */
	public static void requestPushHistory(long time, List<com.iflytek.readassistant.business.data.content.common.ImageTemplate> list, Callback<PushMessageList> paramCallback)
	{
		Logger.debug("GetPushHistoryRequestHelper", "sendRequest()| count= 20 time= " + time);
		// A negative time is rejected with code 300006 and request id -1. Zero and positive times
		// go on.
		if (time < 0L) {
			CallbackUtils.notifyError(paramCallback, "300006", "",-1L);
		}
		else 
		{
			// With no cached uid, it asks UidCacheUtil to fetch one and fails this call with
			// 300004. No request is sent, so the caller has to call again later.
			if (StringUtils.isEmpty(UidCacheUtil.getInstance().getUid()))
			{
				UidCacheUtil.getInstance().requestUid();
				CallbackUtils.notifyError(paramCallback, "300004", "", -1L);
			}
			else 
			{
				UserBehaviorRequest userBehaviorRequest = new UserBehaviorRequest();
				userBehaviorRequest.count = 20;
				userBehaviorRequest.time = time;
				ArrayList localArrayList = new ArrayList();
				// A null list still produces an empty templates array, not a null one.
				if (list != null)
				{
					Iterator<com.iflytek.readassistant.business.data.content.common.ImageTemplate> iterator = list.iterator();
					while (iterator.hasNext())
					{
						com.iflytek.readassistant.business.data.content.common.ImageTemplate localImageTemplate = iterator.next();
						ImageTemplate localImageTemplate2 = new ImageTemplate();
						// Each app-side template is copied field by field into the protocol form:
						// id to template, then height and width.
						localImageTemplate2.template = localImageTemplate.getTemplateId();
						localImageTemplate2.height = localImageTemplate.getTemplateHeight();
						localImageTemplate2.width = localImageTemplate.getTemplateWidth();
						localArrayList.add(localImageTemplate2);
					}
				}
				userBehaviorRequest.templates = ((ImageTemplate[])localArrayList.toArray(new ImageTemplate[localArrayList.size()]));
				PbRequestConfig mConfig = new PbRequestConfig();
				// Host code 1017, encryption and caching are set on the builder. The id returned
				// by startRequest is not kept.
				ProtoRequestFactory.newProtoBuilder(SentenceListMessage.class, mConfig).setHost("1017")
				.setNamespace("1.0")
				.enableEncrypt()
				.enableCache()
				.setServiceName("Business_ProtobufRequest")
				.setCallback(new PushHistoryConverter(paramCallback))
				.setRequestUrl("http://api.reader.example/kting/article")
				.setParam(userBehaviorRequest)
				.setBase(RequestBuilder.newInstance().buildPbRequest(mConfig)).startRequest();
			}
		}
	}
}
