/*
 * Keeps logs in three Storage instances keyed 1, 2 and 3 in a LinkedHashMap, so every query visits
 * them in that order. collectLog stores a batch in the instance matching the given importance. The
 * query methods walk all three, merge matching logs into one list and, for bounded queries,
 * subtract what each one returned from the remaining limit, stopping at zero or below. onUploadEnd
 * passes a successful upload's result on to instance 1, instance 3 or both. Queries return null,
 * not an empty list, when nothing matches.
 */
package com.iflytek.statssdk.control;

import android.content.Context;

import com.iflytek.statssdk.engine.storage.BaseStorage;
import com.iflytek.statssdk.engine.storage.Flushable;
import com.iflytek.statssdk.engine.storage.Storage;
import com.iflytek.statssdk.engine.storage.StorageFactory;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.net.NetworkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 管理日志的持久化和查询
 */
final class LogStorageController
{
   // 日志文件读写实现
   private Map<Integer, Storage> importanceStorages = new LinkedHashMap<Integer, Storage>(3);

   /**
    * Used only to tell mobile data from other networks in getLogsByNetwork.
    */
   private Context context;

   LogStorageController(Context context)
   {
       this.context = context;
       // All three instances are created once here and never replaced.
       BaseStorage storage1 = StorageFactory.create(1);
       importanceStorages.put(1, storage1);

       BaseStorage storage2 = StorageFactory.create(2);
       importanceStorages.put(2, storage2);

       BaseStorage storage3 = StorageFactory.create(3);
       importanceStorages.put(3, storage3);
   }

   /**
    * Returns the total count over all three instances after storing. An importance other than 1, 2
    * or 3 stores nothing, logs an error and returns 0.
    */
   final int collectLog(String eventType, int importance, List<StatEvent> logList)
   {
       int totalCount = 0;
       Storage storageImpl = importanceStorages.get(importance);
       if (storageImpl == null)
       {
           LogUtil.error("LogStorageController", "can not find importanceStorageImpl for importance:" + importance);
       }
       else
       {
           storageImpl.store(eventType, logList);
           totalCount = getTotalCount();

           LogUtil.info("LogStorageController", "after collectLog, total count is " + totalCount);
       }
       return totalCount;
   }

   /**
    * Sums count() over every instance; this is called after each collectLog.
    */
   final int getTotalCount()
   {
       int count = 0;
       Set<Map.Entry<Integer, Storage>> entries = importanceStorages.entrySet();
       for (Map.Entry<Integer, Storage> entry : entries)
       {
           count += entry.getValue().count();
       }
       return count;
   }

   /**
    * 清楚过期的日志
    */
   final void cleanExpired()
   {
       if (importanceStorages == null || importanceStorages.isEmpty())
       {
           return;
       }
       for (Storage storage : importanceStorages.values())
       {
           if (storage == null)
           {
               continue;
           }
           // flush is called only on instances that implement Flushable; the others are skipped.
           if (storage instanceof com.iflytek.statssdk.engine.storage.Flushable)
           {
               ((Flushable) storage).flush();
           }
       }
   }

   /**
    * netType serves as the remaining limit. Upload trigger 2 is always queried, and trigger 3 is
    * added only off mobile data. Only importance 1 is queried in each instance. For example, with
    * a limit of 50, if the first instance returns 30, the second is asked for 20; if it returns
    * 20, the limit reaches 0 and the third is never queried.
    */
   final List<StatEvent> getLogsByNetwork(int netType)
   {
       List<StatEvent> linkedList = null;

       boolean isDataAccess = NetworkUtil.isMobileNetwork(context);
       Set<Integer> uploadTriggers = new HashSet<Integer>(2);
       uploadTriggers.add(2);
       if (!isDataAccess)
       {
           uploadTriggers.add(3);
       }
       int[] importanceArr = new int[]{1};

       storageLoop:
       for (Storage storage : importanceStorages.values())
       {
           for(int importance: importanceArr){
               List<StatEvent> logs = storage.queryByType(importance, uploadTriggers, netType);

               if (logs != null && !logs.isEmpty())
               {
                   if (linkedList == null)
                   {
                       linkedList = new ArrayList<StatEvent>();
                   }
                   linkedList.addAll(logs);

                   // Reduced by the number actually returned, so a later instance is asked only
                   // for what remains.
                   netType -= logs.size();
               }
               else
               {
                   continue;
               }

               if (netType <= 0)
               {
                   break storageLoop;
               }
           }
       }
       return linkedList;
   }

   final List<StatEvent> getPriorityLogs()
   {
       List<StatEvent> linkedList = null;
       for (Storage storage : importanceStorages.values())
       {
           // Queries importance 2 with null triggers and -1 as the count. Unlike the other
           // queries, it never stops early and always visits all three instances.
           List<StatEvent> logs = storage.queryByType(2, null, -1);
           if (logs != null && !logs.isEmpty())
           {
               if (linkedList == null)
               {
                   linkedList = new ArrayList<StatEvent>();
               }
               linkedList.addAll(logs);
           }
       }
       return linkedList;
   }

   final List<StatEvent> getLogsByType(String eventType, int netType)
   {
       List<StatEvent> linkedList = null;
       for (Storage storage : importanceStorages.values())
       {
           // Filters by event type, with the same decrementing limit as getLogsByNetwork.
           List<StatEvent> logs = storage.queryByEvent(eventType, netType);

           if (logs != null && !logs.isEmpty())
           {
               if (linkedList == null)
               {
                   linkedList = new ArrayList<StatEvent>();
               }
               linkedList.addAll(logs);

               netType -= logs.size();
           }
           else
           {
               continue;
           }

           if (netType <= 0)
           {
               break;
           }

       }
       return linkedList;
   }

   final List<StatEvent> getNormalLogs(int count){
       Set<Integer> triggers = new HashSet<Integer>(1);
       // Importance-5 logs limited to upload trigger 1; getAnyLogs passes null triggers to the
       // same helper.
       triggers.add(1);

       return getLogsFromLevel5(triggers, count);
   }

   final List<StatEvent> getAnyLogs(int count){
       return getLogsFromLevel5(null, count);
   }

   private List<StatEvent> getLogsFromLevel5(Set<Integer> triggers, int count){
       // Shared helper that always queries importance 5. count is reduced after each instance that
       // returns logs, ending the walk at zero or below.
       int importance = 5;
       List<StatEvent> linkedList = null;
       for (Storage storage : importanceStorages.values())
       {
           List<StatEvent> logs = storage.queryByType(importance, triggers, count);
           if (logs != null && !logs.isEmpty())
           {
               if (linkedList == null)
               {
                   linkedList = new ArrayList<StatEvent>();
               }
               linkedList.addAll(logs);

               count -= logs.size();
           }
           else
           {
               continue;
           }

           if (count <= 0)
           {
               break;
           }
       }
       return linkedList;
   }


   final List<StatEvent> getLogs(int count)
   {
       // Importance 1 with upload trigger 1, limited by count; otherwise this walks the instances
       // like getLogsByNetwork.
       int[] importanceArr = new int[]{1};
       List<StatEvent> linkedList = null;
       Set<Integer> uploadTriggers = new HashSet<Integer>(1);
       uploadTriggers.add(1);

       storageLoop:
       for (Storage storage : importanceStorages.values())
       {
           for(int importance: importanceArr){
               List<StatEvent> logs = storage.queryByType(importance, uploadTriggers, count);

               if (logs != null && !logs.isEmpty())
               {
                   if (linkedList == null)
                   {
                       linkedList = new ArrayList<StatEvent>();
                   }
                   linkedList.addAll(logs);

                   count -= logs.size();
               }
               else
               {
                   continue;
               }

               if (count <= 0)
               {
                   break storageLoop;
               }
           }
       }
       return linkedList;
   }


   final void onUploadEnd(boolean isSuccess, UploadResult uploadResult)
   {
       LogUtil.debug("LogStorageController", "handleUploadEnd(), isUploadSuccess is " + isSuccess);

       // Failed uploads and null results leave storage untouched.
       if(!isSuccess){
           return;
       }

       if(uploadResult == null){
           return;
       }

       // One result can reach both instances: id-based reports go to instance 1, and latest-time
       // reports go to instance 3.
       if(!uploadResult.idsByType.isEmpty()){
           Storage storage = importanceStorages.get(1);
           storage.applyReport(uploadResult);
       }

       if(!uploadResult.latestTimeByType.isEmpty()){
           Storage storage = importanceStorages.get(3);
           storage.applyReport(uploadResult);
       }
   }

}
