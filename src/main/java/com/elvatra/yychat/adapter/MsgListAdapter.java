/*
 * Backs a RecyclerView chat screen with one list of MsgEntity items, guarded by a single lock.
 * getItemViewType encodes the side as 1000 for own messages or 2000 for others, plus the message
 * type ordinal. onCreateViewHolder decodes that value and reflectively builds the holder class
 * registered through putHolder. Each loading method inserts a time entry from
 * ChatModelUtils.getMsgTime wherever consecutive messages are more than ten minutes apart.
 * addItemDataToEnd deduplicates by message id and posts its notifications through the Activity
 * held as the context.
 */
package com.elvatra.yychat.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.holder.MsgBaseViewHolder;
import com.elvatra.yychat.holder.MsgTextViewHolder;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.elvatra.yychat.utils.db.BestieRangeFriendIdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表适配器
 */
public class MsgListAdapter extends RecyclerView.Adapter<MsgBaseViewHolder> {

    /**
     * Single monitor for every synchronized block; it is reentrant, so addItemDataToEnd can call
     * getPositionByMsgId and removeItemData while already holding it.
     */
    private Object lock = new Object();
    List<MsgEntity> list = new ArrayList<>();
    /**
     * Filled only through putHolder; each class must declare a public constructor taking
     * (MsgListAdapter, ViewGroup, boolean, MsgTypeEnum), or creation falls back to the text
     * holder.
     */
    HashMap<MsgTypeEnum, Class> holderClass = new HashMap<>();
    private ContactEntity contactEntity;
    /**
     * Keyed by contact id and seeded with the conversation contact when its id is non-empty.
     */
    HashMap<String, ContactEntity> ContactMap = new HashMap<>();
    /**
     * 600000 ms is 10 minutes; a gap strictly larger than this gets a time entry.
     */
    private static final long interval = 600000;

    private Context mContext;

    /**
     * contactEntity must be non-null, because getId is called on it immediately.
     */
    public MsgListAdapter(Context context, ContactEntity contactEntity) {
        mContext = context;
        this.contactEntity = contactEntity;
        if (!TextUtils.isEmpty(contactEntity.getId())) {
            ContactMap.put(contactEntity.getId(), contactEntity);
        }
    }

    /**
     * Returns the live list rather than a copy, so edits made through it send no adapter
     * notifications.
     */
    public List<MsgEntity> getList() {
        synchronized (lock) {
            return list;
        }
    }

    /**
     * Linear scan by msgId; returns -1 when data is null or the list is empty. TextUtils.equals
     * treats two nulls as equal, so a null id matches the first entry with a null id.
     */
    public int getPosition(MsgEntity data) {
        synchronized (lock) {
            if (list != null && list.size() > 0 && data != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getMsgId(), data.getMsgId())) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    public int getPositionByMsgId(String msgId) {
        synchronized (lock) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getMsgId(), msgId)) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    @NonNull
    @Override
    public MsgBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        synchronized (lock) {
            // Decodes the value from getItemViewType: 2003 % 1000 = 3 selects values()[3], and
            // 2003 / 1000 = 2 gives mySelf false. This requires fewer than 1000 enum constants.
            MsgTypeEnum type = MsgTypeEnum.values()[viewType % 1000];
            boolean mySelf = (viewType / 1000) == 1;
            Class holderCls = holderClass.get(type);
            if (holderCls != null) {
                // Any reflection failure, such as a missing constructor or an exception inside it,
                // is printed and falls through to the text holder, as is an unregistered type.
                try {
                    return (MsgBaseViewHolder) holderCls.getConstructor(MsgListAdapter.class, ViewGroup.class, boolean.class, MsgTypeEnum
                                    .class).newInstance(this, parent, mySelf, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new MsgTextViewHolder(this, parent, mySelf, type);
        }
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (lock) {
            //不是自己发送的消息加2000，自己发送的加1000
            if (!TextUtils.equals(list.get(position).getSenderId(), YChatApp.getInstance_1().getUser().getYChatImId()) && !TextUtils.equals(list.get(position).getSenderId(), BestieRangeFriendIdUtils.getDBId(YChatApp.getInstance_1().getUser().getYChatImId())))
                return 2000 + list.get(position).getType().ordinal();
            return 1000 + list.get(position).getType().ordinal();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MsgBaseViewHolder holder, int position) {
        synchronized (lock) {
            // Listeners are reassigned on every bind, so recycled holders always carry the current
            // ones, including null when none is set.
            holder.setOnHeadClickListener(onHeadClickListener);
            holder.setOnReSendListener(onReSendListener);
            holder.onBindItemData(list.get(position));
        }
    }

    private MsgBaseViewHolder.OnReSendListener onReSendListener;
    private MsgBaseViewHolder.OnHeadClickListener onHeadClickListener;

    @Override
    public int getItemCount() {
        synchronized (lock) {
            return list.size();
        }
    }

    public HashMap<String, ContactEntity> getContactMap() {
        synchronized (lock) {
            return ContactMap;
        }
    }

    public ContactEntity getContactEntity() {
        synchronized (lock) {
            return contactEntity;
        }
    }

    /**
     * Affects only holders created after the call, because existing holders are reused.
     */
    public void putHolder(MsgTypeEnum mte, Class c) {
        synchronized (lock) {
            holderClass.put(mte, c);
        }
    }

    /**
     * Clears everything, time entries included, and forces a full rebind.
     */
    public void setNoData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts time entries into the caller's list itself. preTime starts at 0, so the first
     * message always gets one. For times 1,000,000 and 1,300,000: the first gap exceeds 600,000,
     * so an entry goes in at i=0 and i moves onto the message. The second gap is 300,000, so
     * nothing is added and the result is [time, m1, m2].
     */
    public void setList(List<MsgEntity> data) {
        synchronized (lock) {
            long preTime = 0;
            for (int i = 0; i < data.size(); i++) {
                MsgEntity msgEntity = data.get(i);
                if ((msgEntity.getTime() - preTime) > interval) {
                    //消息时间
                    data.add(i, ChatModelUtils.getMsgTime(msgEntity.getTime()));
                    // 跳过插入的时间
                    i++;
                }
                preTime = msgEntity.getTime();
            }

            // Prepends the whole batch, time entries included, and announces exactly that range.
            list.addAll(0, data);
            notifyItemRangeInserted(0, data.size());
        }
    }

    /**
     * Same time-entry insertion and prepend as setList, but refreshes the whole list instead of a
     * range.
     */
    public void setList2(List<MsgEntity> data) {
        synchronized (lock) {
            long preTime = 0;
            for (int i = 0; i < data.size(); i++) {
                MsgEntity msgEntity = data.get(i);
                if ((msgEntity.getTime() - preTime) > interval) {
                    //消息时间
                    data.add(i, ChatModelUtils.getMsgTime(msgEntity.getTime()));
                    // 跳过插入的时间
                    i++;
                }
                preTime = msgEntity.getTime();
            }

            list.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 头部添加消息
     */
    public void addMessagesToStart(List<MsgEntity> data) {
        synchronized (lock) {
            long preTime = 0;
            for (int i = 0; i < data.size(); i++) {
                MsgEntity msgEntity = data.get(i);
                if ((msgEntity.getTime() - preTime) > interval) {
                    //消息时间
                    data.add(i, ChatModelUtils.getMsgTime(msgEntity.getTime()));
                    // 跳过插入的时间
                    i++;
                }
                preTime = msgEntity.getTime();
            }

            //头部有时间，先删除
            if (list.size() > 1) {
                MsgEntity msgEntity = data.get(data.size() - 1);
                if ((list.get(1).getTime() - msgEntity.getTime()) <= interval) {
                    //移除头部一条
                    list.remove(0);
                    notifyItemRemoved(0);
                }
            }


            list.addAll(0, data);
            notifyItemRangeInserted(0, data.size());
        }
    }

    /**
     * Does nothing unless the list has at least two entries. The message lands at index 1, behind
     * either the new time entry or the existing head entry.
     */
    public void addItemDataToStart(MsgEntity data) {
        synchronized (lock) {
            // 第一条是时间，不处理
            if (list.size() > 1) {
                long time = list.get(1).getTime();
                if ((data.getTime() - time) > interval) {
                    //消息时间
                    list.add(0, ChatModelUtils.getMsgTime(data.getTime()));
                }
                list.add(1, data);
                notifyItemRangeInserted(0, 2);
            }
        }
    }

    public void addItemDataToEnd(MsgEntity data) {
        synchronized (lock) {
            // Category "2" group broadcasts skip the duplicate check and are always appended;
            // getCategory must be non-null for this type.
            if (data.getType() == MsgTypeEnum.MessageGroupBroadcast && data.getCategory().equals("2")) {
                // Against an empty list preTime is 0, so the first message always gets a time
                // entry.
                long preTime = (list.size() > 0 ? list.get(list.size() - 1).getTime() : 0);
                // start and count are captured before posting: with 5 entries plus a new time
                // entry and message, the runnable announces range (5, 2).
                int start = list.size();
                if ((data.getTime() - preTime) > interval) {
                    list.add(ChatModelUtils.getMsgTime(data.getTime()));
                }
                list.add(data);
                int count = list.size() - start;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list.size() > 0) {
                            notifyItemRangeInserted(start, count);
                        }
                    }
                });
            } else {
                // A known id means an update to an existing entry rather than a new one.
                int positionOld = getPositionByMsgId(data.getMsgId());
                if (positionOld >= 0) {
                    // A video-call update is moved to the end. If its old entry is last after a
                    // time entry, or sits between two time entries, that time entry goes too. The
                    // entry is removed before the one at positionOld-1, so that index stays valid.
                    if (data.getType() == MsgTypeEnum.MessageCallVideo) {
                        if (positionOld > 0) {
                            if (positionOld == list.size() - 1) {
                                if (list.get(positionOld - 1).getType() == MsgTypeEnum.MessageTime) {
                                    removeItemData(positionOld);
                                    removeItemData(positionOld - 1);
                                    addItemDataToEnd(data);
                                    return;
                                }
                            } else {
                                MsgEntity msgEntity1 = list.get(positionOld - 1);
                                MsgEntity msgEntity2 = list.get(positionOld + 1);
                                if (msgEntity1.getType() == MsgTypeEnum.MessageTime && msgEntity2.getType() == MsgTypeEnum.MessageTime) {
                                    removeItemData(positionOld);
                                    removeItemData(positionOld - 1);
                                    addItemDataToEnd(data);
                                    return;
                                }
                            }

                        }
                        // Otherwise only the old entry is removed before re-appending, which may
                        // add a fresh time entry.
                        removeItemData(positionOld);
                        addItemDataToEnd(data);
                    } else {//替换已有的同一条消息
                        // Other types are replaced in place at the same index, so no time entries
                        // change.
                        list.remove(positionOld);
                        list.add(positionOld, data);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (list.size() > 0) {
                                    notifyItemChanged(positionOld);
                                }
                            }
                        });
                    }
                } else {
                    Log.e("----->>", "更新1");
                    // Same append path as the broadcast branch, for ids not yet in the list.
                    long preTime = (list.size() > 0 ? list.get(list.size() - 1).getTime() : 0);
                    int start = list.size();
                    if ((data.getTime() - preTime) > interval) {
                        list.add(ChatModelUtils.getMsgTime(data.getTime()));
                    }
                    list.add(data);
                    int count = list.size() - start;
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (list.size() > 0) {
                                notifyItemRangeInserted(start, count);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * Sends both a removal and a full data-set change for the same edit.
     */
    public void removeItemData(int position) {
        synchronized (lock) {
            list.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }
    }

    public MsgBaseViewHolder.OnReSendListener getOnReSendListener() {
        return onReSendListener;
    }

    /**
     * Takes effect for each holder at its next bind.
     */
    public void setOnReSendListener(MsgBaseViewHolder.OnReSendListener onReSendListener) {
        this.onReSendListener = onReSendListener;
    }

    public void setOnHeadClickListener(MsgBaseViewHolder.OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }


}
