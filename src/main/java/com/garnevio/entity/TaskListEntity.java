/*
 * Holds one task record: ids, a task name, content and reward, several time strings, name and
 * contact fields, status strings and a list of per-person entries. Every field except channel has
 * a getter and a setter. channel has only a getter, so it keeps whatever reflection-based filling
 * put there. Both this class and its nested bean implement Serializable, so a whole record, list
 * included, can go through Java serialization. That works only if the List implementation actually
 * stored is serializable too.
 */
package com.garnevio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and copies serialized under the old shape can then no longer be
 * read.
 */
public class TaskListEntity implements Serializable {
    /**
     * channel has no setter, so only reflection can fill it; on an object built with new it stays
     * null.
     */
    private String channel;

    /**
     * id is an int, so an absent value reads as 0 and cannot be told apart from a real 0.
     */
    private int id;
    private String userId;
    /**
     * The list is stored and returned by reference: getSinglePersonModelList hands back the same
     * List given to the setter. Adding or removing entries through either side therefore changes
     * this record. It is null until set.
     */
    private List<TaskListEntity.SinglePersonModelListBean> singlePersonModelList;
    /**
     * isMyPub is an int code with no range check; any integer passed to setIsMyPub is kept, and 0
     * is also the unset value.
     */
    private int isMyPub;
    /**
     * All time fields here, from createDate through orderStartTime, orderEndTime, startTime and
     * endTime, are plain strings with no parsing or format check. Ordering or comparing them as
     * times needs parsing by the caller.
     */
    private String createDate;
    private String uname;
    private String imghead;
    private String orderEndTime;
    private String dname;
    private String number;
    private String name;
    private String imNumber;
    private String reference;
    private String taskName;
    /**
     * ispublic, status and taskStatus are strings while isMyPub and onLineState are ints. The
     * string flags must be compared with equals, not ==, and may be null.
     */
    private String ispublic;
    private String startTime;
    private String orderStartTime;
    /**
     * reward and capital are strings. Arithmetic on them needs parsing, and a null or non-numeric
     * value fails at that parse, not here.
     */
    private String reward;
    private String phone;
    private String content;
    private String img;
    private String status;
    private String endTime;
    private String guildId;
    /**
     * onLineState defaults to 0 when not filled, like the other int fields.
     */
    private int onLineState;
    private String capital;
    private String taskStatus;
    private String fname;
    private String imUserId;
    private String imgPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<TaskListEntity.SinglePersonModelListBean> getSinglePersonModelList() {
        return singlePersonModelList;
    }

    public void setSinglePersonModelList(List<TaskListEntity.SinglePersonModelListBean> singlePersonModelList) {
        this.singlePersonModelList = singlePersonModelList;
    }

    public int getIsMyPub() {
        return isMyPub;
    }

    public void setIsMyPub(int isMyPub) {
        this.isMyPub = isMyPub;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getImghead() {
        return imghead;
    }

    public void setImghead(String imghead) {
        this.imghead = imghead;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getIspublic() {
        return ispublic;
    }

    public void setIspublic(String ispublic) {
        this.ispublic = ispublic;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public int getOnLineState() {
        return onLineState;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * One entry of singlePersonModelList. Being static, it holds no link to an enclosing
     * TaskListEntity. It must implement Serializable itself for the outer record's list to
     * serialize.
     */
    public static class SinglePersonModelListBean implements Serializable {

        private String singlePersonId;
        /**
         * examineState, isPub, personDuty, complain, appealResultStatus and userMean are ints
         * defaulting to 0, so 0 also stands for not set. Their setters accept any value.
         */
        private int examineState;
        private String appealResult;
        private String singlePerson;
        private String orderTime;
        private int isPub;
        /**
         * status is a string here, unlike the int state fields beside it.
         */
        private String status;
        private String describe;
        private int personDuty;
        /**
         * This id is the entry's own int and is a separate field from the outer class's id.
         */
        private int id;
        /**
         * task_id keeps its underscore, so its accessors are getTask_id and setTask_id. It is a
         * string, while the outer id is an int, so comparing them needs a conversion such as
         * String.valueOf.
         */
        private String task_id;
        private int complain;
        private int appealResultStatus;
        private int userMean;

        public String getSinglePersonId() {
            return singlePersonId;
        }

        public void setSinglePersonId(String singlePersonId) {
            this.singlePersonId = singlePersonId;
        }

        public int getExamineState() {
            return examineState;
        }

        public void setExamineState(int examineState) {
            this.examineState = examineState;
        }

        public String getAppealResult() {
            return appealResult;
        }

        public void setAppealResult(String appealResult) {
            this.appealResult = appealResult;
        }

        public String getSinglePerson() {
            return singlePerson;
        }

        public void setSinglePerson(String singlePerson) {
            this.singlePerson = singlePerson;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getIsPub() {
            return isPub;
        }

        public void setIsPub(int isPub) {
            this.isPub = isPub;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getPersonDuty() {
            return personDuty;
        }

        public void setPersonDuty(int personDuty) {
            this.personDuty = personDuty;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public int getComplain() {
            return complain;
        }

        public void setComplain(int complain) {
            this.complain = complain;
        }

        public int getAppealResultStatus() {
            return appealResultStatus;
        }

        public void setAppealResultStatus(int appealResultStatus) {
            this.appealResultStatus = appealResultStatus;
        }

        public int getUserMean() {
            return userMean;
        }

        public void setUserMean(int userMean) {
            this.userMean = userMean;
        }
    }

    /**
     * getChannel belongs to the outer class even though it follows the nested bean, and it has no
     * matching setter.
     */
    public String getChannel() {
        return channel;
    }
}
