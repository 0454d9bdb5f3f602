package com.elvatra.yychat.event;

/**
 * Describe: 统一管理  CALL 类型消息
 */
public class YChatMyEventType {

    //  设置群聊名称=>群聊设置
    public static final int CALL_Input_Group_Chat_Set_Name = 200100;
    //  设置我在本群的昵称=>群聊设置
    public static final int CALL_Input_Group_Chat_Set_NikeName = 200101;
    //  设置群聊信息=>群聊设置
    public static final int CALL_Input_Group_Chat_Set_Info = 200102;
    //  删除朋友
    public static final int CALL_FINISH_Delete_Friends = 200103;
    //  拉黑好友
    public static final int CALL_FINISH_Black_Friends = 200104;
    //  通知执行清除所有聊天信息
    public static final int CALL_REFRESH_CHAT_CLEAR_MSG = 200105;
    //  群成员列表中执行选择好友
    public static final int CALL_Select_GroupChatPersonList_Friend = 200106;
    //  点击好友范围顶部背景图
    public static final int CALL_OnClick_FriendRange_Friend_Top_BgImg = 200107;
    //  执行选择好友，获取其id       SendFriendRangeSetActivity
    public static final int CALL_Select_SendFriendRangeSet_Friend = 200108;
    //  执行选择好友，获取集合对象id数组      SendFriendRangeSetActivity
    public static final int CALL_Select_SendFriendRangeSet_Finish = 200109;
    //    删除群
    public static final int CALL_FINISH_Delete_Group = 200110;
    //    创建群
    public static final int CALL_Input_Create_Group_Chat = 200111;
    //    主页面转发
    public static final int CALL_Select_Forward_ContactEntity_Main = 200112;
    //    通讯录其中的群聊 转发
    public static final int CALL_Select_Forward_ContactEntity_Group = 200113;
    //    通讯录其中好友  转发
    public static final int CALL_Select_Forward_ContactEntity_Friend = 200114;
    //    转发完成
    public static final int CALL_FINISH_By_Forward = 200115;
    //    举报群聊
    public static final int CALL_FINISH_By_Group_Chat_Complaint  = 200116;
    //    上传小视频 刷新
    public static final int CALL_Refresh_By_Chat_Upload_Video = 200117;
    //    ChatHistoryMessageUpdateService 通讯
    public static final int CALL_Refresh_By_ChatHistoryMessageUpdateService  = 200118;
    //    好友视频通话 刷新
    public static final int CALL_Refresh_By_Chat_Call_Video_Friend  = 200119;
    //    群视频通话 刷新
    public static final int CALL_Refresh_By_Chat_Call_Video_Group  = 200120;
    //    定位 刷新
    public static final int CALL_Refresh_Location  = 300100;

}
