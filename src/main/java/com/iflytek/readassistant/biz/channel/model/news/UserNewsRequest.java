/*
 * One news list request that waits for the user id check before sending. On success it builds a
 * UserBehaviorRequest from the channel id, action and image templates. It then starts an
 * encrypted, cached protobuf request whose response goes through NewsResponseConverter to the
 * stored callback. On failure the callback gets error 300004 with no network call.
 */
package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.ContentSummarySet;
import com.iflytek.readassistant.business.protocol.ImageTemplate;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 请求内容列表的一次请求
 */
final class UserNewsRequest implements UidJudgeListener {
	final long channelId;
	final String action;
	final List templates;
	final Callback callback;
	final RequestGuard owner;
	
	UserNewsRequest(RequestGuard owner, long channelId, String action, List templates, Callback callback) {
		this.owner = owner;
		this.channelId = channelId;
		this.action = action;
		this.templates = templates;
		this.callback = callback;
	}
	
	@Override
	public final void onSuccess() {
		Logger.d("GetUserNewsRequestHelper", "sendActionRequest() | uid success");
		long channelId = this.channelId;
		String action = this.action;
		List templates = this.templates;
		Callback callback = this.callback;
		UserBehaviorRequest userBehaviorRequest = new UserBehaviorRequest();
		userBehaviorRequest.channelId = channelId;
		userBehaviorRequest.action = action;
		List templateInfos = templates;
		List imageTemplates = new ArrayList();
		// The template list is non-null here because loadCards rejects null or empty template
		// lists before any request is sent.
		Iterator iterator = templateInfos.iterator();
		
		// Each app-side template is copied into the protocol ImageTemplate type, keeping its id,
		// height and width in list order.
		while(iterator.hasNext()) {
			com.iflytek.readassistant.business.data.content.common.ImageTemplate templateInfo = (com.iflytek.readassistant.business.data.content.common.ImageTemplate)iterator.next();
			ImageTemplate imageTemplate = new ImageTemplate();
			imageTemplate.template = templateInfo.getTemplateId();
			imageTemplate.height = templateInfo.getTemplateHeight();
			imageTemplate.width = templateInfo.getTemplateWidth();
			imageTemplates.add(imageTemplate);
		}
		
		// A correctly sized array lets toArray fill it in place.
		userBehaviorRequest.templates = (ImageTemplate[])imageTemplates.toArray(new ImageTemplate[imageTemplates.size()]);
		Class<ContentSummarySet> clazz = ContentSummarySet.class;
		// 同一份配置同时用于请求构建和基础请求
		PbRequestConfig config = new PbRequestConfig();
		// The same config also builds the base request passed to setBase. The parsed response
		// reaches the callback given in the constructor through NewsResponseConverter.
		RequestBuilder.newProtoBuilder(clazz, config).setHost("1026").setNamespace("1.0").enableEncrypt().enableCache().setServiceName("Business_ProtobufRequest").setCallback(new NewsResponseConverter(callback)).setRequestUrl("http://api.reader.example/article").setParam(userBehaviorRequest).setBase(PbRequestHelper.getInstance().buildPbRequest(config)).startRequest();
	}
	
	@Override
	public final void onFailure() {
		Logger.d("GetUserNewsRequestHelper", "uidError() | uid error");
		// Reports the id-check failure through CallbackUtils with error code 300004, an empty
		// message and id -1.
		CallbackUtils.notifyError(this.callback, "300004", "", -1L);
	}
}
