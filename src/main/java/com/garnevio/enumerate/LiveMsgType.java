package com.garnevio.enumerate;

public class LiveMsgType {
    public static final int TEXT_MSG = 0;
    public static final int IMG_MSG = 1;

    /**
     * The codes 30 to 41 below form one unbroken run, although their constants are declared across
     * separate groups.
     */
    public static final int LIVE_TIPS = 3;
    public static final int JOIN = 30;
    public static final int QUIT = 31;
    public static final int SEND_GIFT = 32;

    public static final int CHANGE_ONLINE_POPULATION = 34;
    public static final int CONTRIBUTION = 35;

    public static final int ABNORMALDEPARTURE = 1000;//异常离场

    public static final int RED_PACKET = 7;
    public static final int RED_PACKET_RECEIVE = 8;
    public static final int RECEPITION = 2;//接待

    /**
     * Names from here on mix camelCase and upper case. All of these are compile-time constants
     * that Java inlines into callers, so changing a value means recompiling every class that uses
     * it.
     */
    public static final int MessageManagerChange = 33; // 管理变更
    public static final int MessageMissionPublish = 36; // 任务发布
    public static final int MessageForbidTalking = 37; // 禁言
    public static final int MessageReleaseForbidTalking = 38; // 解除禁言
    public static final int MessageChannelWelcome = 39; // 频道欢迎信息
    public static final int MessageForbidMicro = 40; // 禁麦
    public static final int MessageReleaseForbidMicro = 41; // 解除禁麦
    public static final int MessageUpMicro = 47; // 上麦
    public static final int EXIT = 46;//退出讲堂
    public static final int CHANGEMX = 45;//更换麦序
    public static final int CLEANMX = 48;//清空麦序
    public static final int MXTIME = 49;//麦序时间
    public static final int INWHEAT = 50;//加入麦序
    public static final int YCMX = 60;//移除麦序
    public static final int ADDMXTIME = 82;//追加时间

    public static final int FOLLOW_IN = 666; //关注
    public static final int NOTICE = 100; // 中控通知
    public static final int GB = 99; // 禁播
    public static final int CHANGEPD = 98; // 更改屏蔽
    public static final int ISCHARGE = 106; // 设置收费
    public static final int ISLIVE = 107; // 进入直播间
    public static final int ISLIVE_CLOSE = 108; // 关闭直播
    public static final int JOINANDQUIT = 105; // 是否有人参与和退出直播
    public static final int ISGB = 110; // 关闭和开启禁播
    public static final int GBCEASE = 111; // 关闭禁播
    public static final int ATTENDCLASS = 112; // 开启讲堂
    public static final int FINISHCLASS = 113; // 关闭讲堂
    public static final int ChatSettings = 79; // 聊天设置
    public static final int GHINFO = 80; // 是否开启了公会
    public static final int GHQUANXIAN = 81; // 公会权限
    public static final int GHQUANXIAN_GG = 83; // 公会广告
    public static final int GOGUILD = 85; // 进入公会信息
    public static final int GHFJYH = 78; // 开启/关闭房间用户
    public static final int FJYH = 70; // 房间用户
    public static final int FJZB = 71; // 房间主持
    public static final int FJGH = 72; // 房间干货
    public static final int JCFJYH = 75; // 清空房间用户
    public static final int TEXT_MSG_C = 23; // 频道管理员说话 &翻译
}
