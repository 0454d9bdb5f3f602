/*
 * Feeds a RecyclerView with the chat messages of one contact, choosing a view holder class per
 * message type and direction. getItemViewType packs the message type and whether the current user
 * sent it into one int. onCreateViewHolder unpacks that int and builds the holder class registered
 * through putHolder by reflection, falling back to the text holder. Messages are prepended in
 * batches or appended one at a time, and reads and writes of the list synchronize on one lock
 * object.
 */
package com.garnevio.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.VirtualLoverMsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.utils.db.BestieRangeFriendIdUtils;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.VirtualLoverContactEntity;
import com.garnevio.holder.VirtualLoverMsgBaseViewHolder;
import com.garnevio.holder.VirtualLoverMsgTextViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VirtualLoverMsgListAdapter  extends RecyclerView.Adapter<VirtualLoverMsgBaseViewHolder>  {
    private static final long interval = 10 * 60 * 1000L;
    /**
     * Monitor for list, holderClass and ContactMap; getList and getContactMap return the live
     * collections, so changes made through them happen outside this lock.
     */
    private Object lock = new Object();
    List<VirtualLoverMsgEntity> list = new ArrayList<>();
    /**
     * Maps a message type to a holder class, which needs a public constructor taking (adapter,
     * ViewGroup, boolean, MsgTypeEnum) to be used.
     */
    HashMap<MsgTypeEnum, Class> holderClass = new HashMap<>();
    private VirtualLoverMsgBaseViewHolder.OnHeadClickListener onHeadClickListener;
    // 缓存belong
    HashMap<String, ContactEntity> ContactMap = new HashMap<>();
    private Context mContext;
    private VirtualLoverContactEntity contactEntity;


    public VirtualLoverMsgListAdapter(Context context, VirtualLoverContactEntity contactEntity) {
        this.mContext = context;
        this.contactEntity = contactEntity;
    }

    public List<VirtualLoverMsgEntity> getList() {
        synchronized (lock) {
            return list;
        }
    }

    public int getPosition(VirtualLoverMsgEntity item) {
        synchronized (lock) {
            int size = list == null ? 0 : list.size();
            for (int i = 0; i < size; i++) {

            }
            return -1;
        }
    }

    public int getPositionByMsgId(String msgid) {
        synchronized (lock) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                }
            }
            return -1;
        }
    }

    @NonNull
    @Override
    public VirtualLoverMsgBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        synchronized (lock) {
            // viewType is the type plus 1000 for sent and plus 2000 for received messages, so 2003
            // decodes to values()[3] with isSender false; the type must be below 1000 and a valid
            // ordinal, or the values() lookup throws.
            MsgTypeEnum type = MsgTypeEnum.values()[viewType % 1000];
            boolean isSender = viewType / 1000 == 1 ? true : false;

            Log.e("-isSender--->>>", "" + isSender);
            Class clazz = holderClass.get(type);
            if (clazz != null) {
                try {
                    // Any reflection failure, such as a missing public constructor or one that
                    // throws, is printed and falls through to the text holder, as does an
                    // unregistered type.
                    return (VirtualLoverMsgBaseViewHolder) clazz.getConstructor(VirtualLoverMsgListAdapter.class, ViewGroup.class, boolean.class, MsgTypeEnum.class).newInstance(this, parent, isSender, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new VirtualLoverMsgTextViewHolder(this, parent, isSender, type);
        }

    }

    public VirtualLoverContactEntity getContactEntity() {
        synchronized (lock) {
            return contactEntity;

        }
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (lock) {
            // 自己或虚拟助手发送的消息视为发送方
            if (TextUtils.equals(list.get(position).getSenderId(), UserInfoUtil.getUserInfo().getUid())
                    || TextUtils.equals(list.get(position).getSenderId(),
                    BestieRangeFriendIdUtils.getDBId(YChatApp.getInstance_1().getUser().getYChatImId()))) {
                // Sender codes start at 1000 and receiver codes at 2000; onCreateViewHolder
                // reverses this with % 1000 and / 1000.
                return list.get(position).getType() + 1000;
            }
            return list.get(position).getType() + 2000;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VirtualLoverMsgBaseViewHolder holder, int position) {
        synchronized (lock) {
            // The listener is set on every bind because holders are recycled; a listener set later
            // reaches a row only when it is bound again.
            holder.setOnHeadClickListener(onHeadClickListener);
            holder.onBindItemData(list.get(position));
        }
    }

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


    public void putHolder(MsgTypeEnum type, Class clazz) {
        synchronized (lock) {
            holderClass.put(type, clazz);
        }
    }

    public void setList(List<VirtualLoverMsgEntity> list) {
        synchronized (lock) {
            // Inserts the batch at the top in its given order and notifies only that range, so
            // existing rows shift down without a full refresh.
            this.list.addAll(0, list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    public void setList2(List<VirtualLoverMsgEntity> list) {
        synchronized (lock) {
            this.list.addAll(0, list);
            // Same prepend as setList, but every row is refreshed instead of a range insert.
            notifyDataSetChanged();
        }
    }

    //直接添加至尾部
    public void addItemDataToEnd(VirtualLoverMsgEntity data) {
        synchronized (lock) {
            list.add(data);
            // The append refreshes the whole list rather than notifying a single insertion.
            notifyDataSetChanged();
        }
    }

    public void removeItemData(int position) {
        synchronized (lock) {
            // position must be a valid index, or List.remove throws IndexOutOfBoundsException
            // before any notification.
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnHeadClickListener(VirtualLoverMsgBaseViewHolder.OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }
}
