/*
 * Batches history-message updates and writes them to the database every ten seconds on a
 * background loop. Instances are kept per tag in a static map, and the YChatApp overload keys them
 * by the app's toString. Callers queue messages with addMsgEntity, keyed by sender, so only the
 * latest message per sender is written. Call init before start, because the loop passes the stored
 * app to the database helper. start and stop bump or reset a task id that ends older loops. A
 * flush that changes at least one row posts a refresh event on EventBus.
 */
package com.elvatra.yychat.chat;

import android.os.SystemClock;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.db.YDbManagerUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ChatHistoryMessageUpdateService {

    /**
     * Registry of instances by tag; getReqHashMap hands out this same map, not a copy.
     */
    private final static HashMap<String, ChatHistoryMessageUpdateService> reqHashMap = new HashMap<>();
    public static HashMap<String, ChatHistoryMessageUpdateService> getReqHashMap() {
        return reqHashMap;
    }

    /**
     * Synchronized on the class, so two threads asking for a new tag still get one shared
     * instance.
     */
    public synchronized static ChatHistoryMessageUpdateService getInstance(String tag) {
        ChatHistoryMessageUpdateService updateService = getReqHashMap().get(tag);
        if (updateService == null) {
            updateService = new ChatHistoryMessageUpdateService();
            getReqHashMap().put(tag, updateService);
        }
        return updateService;
    }

    public synchronized static ChatHistoryMessageUpdateService getInstance(YChatApp yChatApp) {
        String tag = yChatApp.toString();
        return getInstance(tag);
    }

    private ChatHistoryMessageUpdateService() {

    }

    private final Object object = new Object();
    /**
     * Generation counter: -1 means stopped, and each start makes a new id that only the newest
     * loop matches.
     */
    private int taskId = -1;
    private YChatApp yChatApp;
    public void init(YChatApp yChatApp) {
        this.yChatApp = yChatApp;
    }

    /**
     * Calling start twice sets the id to 0 and then 1. The second runnable waits on the single
     * thread until the first loop sees 0 != 1 and exits.
     */
    public void start() {
        synchronized (object) {
            taskId++;
            dealSingleThreadExecutor.execute(new MyRunnable(taskId));
        }
    }

    /**
     * Every running loop sees -1 on its next check and exits after at most one more sleep.
     */
    public void stop() {
        synchronized (object) {
            taskId = -1;
        }
    }


    /**
     * Keyed by sender id, so a second message from the same sender before a flush replaces the
     * first.
     */
    private HashMap<String, MsgEntity> hashMap = new HashMap<String, MsgEntity>();

    /**
     * One worker thread, so at most one flush loop runs at a time.
     */
    private ExecutorService dealSingleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Adds run on this pool, so the caller is not held up while the worker holds the lock during a
     * flush.
     */
    private ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(2);

    public void addMsgEntity(final MsgEntity msgEntity) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (object) {
                    hashMap.put(msgEntity.getSenderId(), msgEntity);
                }
            }
        });
    }

    private class MyRunnable implements Runnable {

        private int tId;
        public MyRunnable(int tId) {
            this.tId = tId;
        }

        @Override
        public void run() {
            // Checked once per cycle, so a stop or restart takes effect only after the current
            // ten-second sleep.
            while (taskId == tId) {
                synchronized (object) {
                    // Sums the changed-row counts returned by updateHistoryMsg over all pending
                    // entries.
                    long updateCount = 0;
                    Iterator<Map.Entry<String, MsgEntity>> it = hashMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, MsgEntity> entry = it.next();
                        MsgEntity msgEntity = entry.getValue();
                        int result = YDbManagerUtils.updateHistoryMsg(yChatApp, msgEntity);
                        updateCount += result;
                    }
                    // Cleared while still holding the lock, so a message added during the flush is
                    // not dropped without being written.
                    hashMap.clear();
                    // The refresh event goes out only when at least one row changed.
                    if (updateCount > 0) {
                        MyEventEntity myEventEntity = new MyEventEntity(YChatMyEventType.CALL_Refresh_By_ChatHistoryMessageUpdateService);
                        EventBus.getDefault().post(myEventEntity);
                    }
                }
                SystemClock.sleep(10000);
            }
        }
    }


}
