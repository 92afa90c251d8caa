/*
 * Turns a SentenceListMessage response into a PushMessageList for the callback given to the
 * PbResultHandler base. parseResult copies the message's enabled flag into hasMore. It then maps
 * each non-null CompositeMessage entry to a PushMessageInfo, in the same order, and drops null
 * entries.
 */
package com.iflytek.readassistant.business.push;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.CompositeMessage;
import com.iflytek.readassistant.business.protocol.SentenceListMessage;
import com.iflytek.readassistant.business.data.content.PushMessageInfo;
import com.iflytek.readassistant.business.data.content.PushMessageList;

import java.util.ArrayList;
import java.util.List;

final class PushHistoryConverter
  extends PbResultHandler
{
  public PushHistoryConverter(Callback paramCallback)
  {
    super(paramCallback);
  }
  
  @Override
  protected final Object parseResult(Object paramObject)
  {
	  SentenceListMessage localObject = (SentenceListMessage)paramObject;
	  PushMessageList mPushMessageList = new PushMessageList();
	  // The enabled field of the response is used as the paging flag that says whether more
	  // history exists.
	  mPushMessageList.setHasMore(localObject.enabled);
	  CompositeMessage[] entries = localObject.entries;
	  // When entries is empty the list stays null, so the result then carries a null message list,
	  // not an empty one.
	  List<PushMessageInfo> messageList = null;
	  if (!CollectionUtils.isEmpty(entries))
	  {
		  messageList = new ArrayList<PushMessageInfo>();
		  int count = entries.length;
		  int i = 0;
		  while (i < count)
		  {
			  // For entries [a, null, b] the loop skips the null slot and the list ends up with
			  // two items, built from a and then b.
			  CompositeMessage localCompositeMessage = entries[i];
			  PushMessageInfo localPushMessageInfo = null;
			  if (localCompositeMessage != null)
			  {
				  if (localCompositeMessage == null)
				  {
					  localPushMessageInfo = null;
				  }
				  else
				  {
					  localPushMessageInfo = new PushMessageInfo();
					  localPushMessageInfo.setMsgId(localCompositeMessage.id);
					  localPushMessageInfo.setTitle(localCompositeMessage.name);
					  localPushMessageInfo.setText(localCompositeMessage.description);
					  // ModelConverter turns extra into the action's article group and info into
					  // the icon feed.
					  localPushMessageInfo.setActionInfo(ModelConverter.toArticleGroup(localCompositeMessage.extra));
					  localPushMessageInfo.setUpdateTime(localCompositeMessage.timestamp);
					  localPushMessageInfo.setIcon(ModelConverter.toFeed(localCompositeMessage.info));
				  }
				  if (localPushMessageInfo != null) {
					  messageList.add(localPushMessageInfo);
				  }
			  }
			  i += 1;
		  }
	  }
	  mPushMessageList.setMessages(messageList);
	  return mPushMessageList;
  }
}
