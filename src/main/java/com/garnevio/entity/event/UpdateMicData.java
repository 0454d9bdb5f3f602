package com.garnevio.entity.event;

public class UpdateMicData {
    // now_status: 0没有人上麦 1有人上麦
    public int now_status;
    public String userId = "";
    /**
     * The argument replaces the empty userId default, so passing null leaves it null.
     */
    public UpdateMicData(int now_status, String userId){
        this.now_status = now_status;
        this.userId = userId;
    }

}
