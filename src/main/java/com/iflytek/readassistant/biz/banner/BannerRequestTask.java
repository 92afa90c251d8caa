/*
 * Sends the banner request once the user id check passes. On success it copies the app's image
 * templates into protocol ImageTemplate objects and starts an encrypted, cache-enabled protobuf
 * request whose ShelfList response is passed through BannerResponseConverter to the stored
 * callback. On failure it reports an error to that same callback and sends nothing.
 */
package com.iflytek.readassistant.biz.banner;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.ImageTemplate;
import com.iflytek.readassistant.business.protocol.ShelfList;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class BannerRequestTask implements UidJudgeListener {
	final RequestGuard guard;
    final long channelId;
    final List templates;
    final Callback callback;

	/**
	 * The long parameter named guard is the numeric channel id; the RequestGuard comes first.
	 */
	BannerRequestTask(RequestGuard requestguard, long guard, List tlist, Callback
			callback) {
		this.guard = requestguard;
        channelId = guard;
        templates = tlist;
        this.callback = callback;
	}

	@Override
	public void onSuccess() {
		Logger.info("GetBannersRequestHelper", "sendActionRequest() | uid success");
		Class<ShelfList> cls = ShelfList.class;
        long channelId = this.channelId;
        List list = this.templates;
        Callback listener = this.callback;
        UserBehaviorRequest request = new UserBehaviorRequest();
        List<ImageTemplate> temp=new ArrayList<ImageTemplate>();
        // The raw list must hold app-side ImageTemplate objects; an element of any other type
        // throws ClassCastException here.
        Iterator<com.iflytek.readassistant.business.data.content.common.ImageTemplate> it = list.iterator();
         while(it.hasNext()){
        	 com.iflytek.readassistant.business.data.content.common.ImageTemplate 
        	 imbase=it.next();
        	 // Only id, height and width are copied; for example two templates give a two-element
        	 // protocol array.
        	 ImageTemplate im=new ImageTemplate();
        	 im.template=  imbase.getTemplateId();
        	 im.height=  imbase.getTemplateHeight();
        	 im.width=  imbase.getTemplateWidth();
        	 temp.add(im);
         }
        request.templates=temp.toArray(new ImageTemplate[temp.size()]);
        request.channelId = channelId;
        String url = "http://api.voice-reader.example/kting/article";
        PbRequestConfig pbconfig = new PbRequestConfig();
        // The response is parsed as ShelfList, and BannerResponseConverter turns it into a
        // BannerItem list before the listener sees it; the base request is built from the same
        // pbconfig passed to the builder.
        RequestBuilder.newProtoBuilder(cls, pbconfig)
                .setHost("1016")
                .setNamespace("1.0")
                .enableEncrypt()
                .enableCache()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new BannerResponseConverter(listener))
                .setRequestUrl(url)
                .setParam(request)
                .setBase(PbRequestHelper.getInstance().buildPbRequest(pbconfig))
                .startRequest();	
	}

	@Override
	public void onFailure() {
		Logger.info("GetBannersRequestHelper", "uidError() | uid error");
		// Reports a fixed error code with an empty message, so BannersCallback forwards it without
		// touching the cache or stored rows.
		CallbackUtils.notifyError(this.callback, "300004", "", -1L);
	}

}
