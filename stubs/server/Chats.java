/*
 * Part of the backend stand-in (see BackendServer): the chat groups' members, names and settings as the group screens
 * read and change them (a group's "members" are IM ids; its "adminUserId" is the owner), and the search of the chat
 * messages ImRelay keeps as it relays them.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;

class Chats {
    private Chats() {
    }

    static Map<String, Object> answer(Store store, Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        Map<String, Object> g = Store.find(store.collection("group"), "id", params.get("groupId"));
        switch (e.name) {
            case "findGroupUserList": {
                // the members; a name keeps those whose name shows it
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> row : g == null ? rows : members(store, g, null)) {
                    Object name = params.get("name");
                    if (name == null || String.valueOf(row.get("nickname")).contains(String.valueOf(name))) {
                        rows.add(row);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "invitationFriendsJoinGroupList": {
                // the user's friends; those already in the group say so (isGroup 1)
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> f : store.collection("friend")) {
                    Map<String, Object> u = Store.find(store.collection("user"), "imUserId", f.get("friendImId"));
                    if (user != null && u != null && same(f.get("imId"), user.get("imUserId"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("nickname", u.get("nickname"));
                        row.put("imgPath", u.get("headImg"));
                        row.put("imUserId", u.get("imUserId"));
                        row.put("imNumber", u.get("imNumber"));
                        row.put("isGroup", g != null && ((List<?>) g.get("members")).contains(u.get("imUserId")) ? "1" : "0");
                        rows.add(row);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "sendGroup":
            case "sendGroup1": {
                // a request to join, for the group's owner to review (his new-group list: getSysMsg1 type 1); sendGroup
                // to a group with an entry fee pays it from the user's balance (with his pay password) to the owner,
                // and the user is in
                if (g == null) {
                    return Store.envelope(202, "群不存在", null);
                }
                double cost = Store.number(g.get("cost"));
                if (e.name.equals("sendGroup") && cost > 0) {
                    Map<String, Object> owner = Store.find(store.collection("user"), "imUserId", g.get("adminUserId"));
                    if (user == null || !same(user.get("payPassword"), params.get("payPassword"))) {
                        return Store.envelope(202, "支付密码错误", null);
                    }
                    if (Store.number(user.get("kmoney")) < cost) {
                        return Store.envelope(202, "余额不足", null);
                    }
                    user.put("kmoney", Store.number(user.get("kmoney")) - cost);
                    if (owner != null) {
                        owner.put("kmoney", Store.number(owner.get("kmoney")) + cost);
                    }
                    @SuppressWarnings("unchecked")
                    List<Object> members = (List<Object>) g.get("members");
                    if (!members.contains(user.get("imUserId"))) {
                        members.add(user.get("imUserId"));
                    }
                    return Store.envelope(200, "支付成功", null);
                }
                Map<String, Object> from = Store.find(store.collection("user"), "imUserId", params.get("imId"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", java.util.UUID.randomUUID().toString());
                r.put("imId", g.get("adminUserId"));
                r.put("type", 1);
                r.put("category", 0);
                r.put("status", 0);
                r.put("puserId", g.get("id"));
                r.put("userId", params.get("imId"));
                r.put("nickname", from == null ? params.get("imId") : from.get("nickname"));
                r.put("imgPath", from == null ? "" : from.get("headImg"));
                r.put("content", params.get("message"));
                r.put("remarks", params.get("answer"));
                r.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                store.collection("friendapply").add(0, r);
                return Store.envelope(200, "申请已发送", null);
            }
            case "addSetting":
                // the owner's join setting (1 anyone by a request, 2 with the join screen's answer, 3 none), as
                // userGroupInfo and selectUserGroupLeves read it
                if (g == null) {
                    return Store.envelope(202, "群不存在", null);
                }
                g.put("groupSetting", (int) Store.number(params.get("groupSetting")));
                return Store.envelope(200, "设置成功", "");
            case "userConfirmation": {
                // the owner's answer (1 agrees: the applicant joins) to the request from user "id" to the group
                for (Map<String, Object> r : store.collection("friendapply")) {
                    if (same(r.get("type"), 1) && same(r.get("puserId"), params.get("groupId")) && same(r.get("userId"), params.get("id"))
                            && same(r.get("status"), 0)) {
                        r.put("status", Integer.valueOf(String.valueOf(params.get("status"))));
                        @SuppressWarnings("unchecked")
                        List<Object> members = (List<Object>) g.get("members");
                        if (same(params.get("status"), 1) && !members.contains(r.get("userId"))) {
                            members.add(r.get("userId"));
                        }
                        return Store.envelope(200, "ok", "");
                    }
                }
                return Store.envelope(202, "申请不存在", null);
            }
            case "userSendRed": {
                // a gold packet paid from the sender's K-coin balance (with his pay password), for one friend to take
                double money = Store.number(params.get("money")) * Math.max(1, Store.number(params.get("num")));
                if (user == null || money <= 0) {
                    return Store.envelope(202, "金额错误", null);
                }
                if (!same(user.get("payPassword"), params.get("payPassword"))) {
                    return Store.envelope(202, "支付密码错误", null);
                }
                if (Store.number(user.get("kmoney")) < money) {
                    return Store.envelope(202, "余额不足", null);
                }
                user.put("kmoney", Store.number(user.get("kmoney")) - money);
                store.bill(user, "RED_PACKAGE_BILL", "HAND_OUT_EXPEND", "发出金包", "EXPEND", "K_PAY", money);
                Map<String, Object> r = new LinkedHashMap<>(params);
                r.put("id", java.util.UUID.randomUUID().toString());
                r.put("senderId", user.get("id"));
                r.put("money", money);
                store.collection("goldpacket").add(r);
                Map<String, Object> paid = new LinkedHashMap<>();
                paid.put("payType", "balance");
                paid.put("goodsId", r.get("id"));
                paid.put("payMoney", params.get("money"));
                return Store.envelope(200, "发送成功", paid);
            }
            case "userReceiveRed": {
                // the packet's money to the first user who takes it (not its sender)
                Map<String, Object> r = Store.find(store.collection("goldpacket"), "id", params.get("redId"));
                Map<String, Object> to = Store.find(store.collection("user"), "id", params.get("userId"));
                if (r == null || to == null || r.get("receiverId") != null || same(r.get("senderId"), to.get("id"))) {
                    return Store.envelope(202, "金包已被领取", null);
                }
                r.put("receiverId", to.get("id"));
                to.put("kmoney", Store.number(to.get("kmoney")) + Store.number(r.get("money")));
                store.bill(to, "RED_PACKAGE_BILL", "ROK_INCOME", "领取金包", "INCOME", "K_PAY", Store.number(r.get("money")));
                return Store.envelope(200, "领取成功", null);
            }
            case "selectGroupFileConfiguration": {
                // a group keeps up to 50 files of up to 2 MB
                Map<String, Object> limits = new LinkedHashMap<>();
                limits.put("amount", 50);
                limits.put("fileSize", 2);
                return Store.envelope(200, "ok", limits);
            }
            case "insetImGroupFile": {
                Map<String, Object> from = Store.find(store.collection("user"), "imUserId", params.get("imId"));
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", store.collection("groupfile").size() + 1);
                f.put("groupId", params.get("groupId"));
                f.put("name", params.get("fileName"));
                f.put("postfix", params.get("fileExt"));
                f.put("size", params.get("fileSize"));
                f.put("path", params.get("fileUrl"));
                f.put("userName", from == null ? params.get("imId") : from.get("nickname"));
                f.put("updateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                store.collection("groupfile").add(f);
                return Store.envelope(200, "上传成功", null);
            }
            case "findGroupFileLis": {
                List<Map<String, Object>> files = new ArrayList<>();
                for (Map<String, Object> f : store.collection("groupfile")) {
                    if (same(f.get("groupId"), params.get("groupId"))) {
                        files.add(f);
                    }
                }
                return Store.envelope(200, "ok", files);
            }
            case "groupBroadcast": {
                // a member's broadcast to the group; a repeating one (broadcastType 2) kept until he closes it, its
                // message as the group chat reads it
                Map<String, Object> msg = new LinkedHashMap<>();
                msg.put("msgId", params.get("appId"));
                msg.put("content", params.get("msg"));
                msg.put("senderId", params.get("publisher"));
                msg.put("senderName", params.get("nickname"));
                msg.put("senderAvatar", params.get("avatar"));
                msg.put("receiveId", "@" + params.get("groupId"));
                msg.put("topic", params.get("link"));
                msg.put("type", 106);
                msg.put("time", System.currentTimeMillis());
                if ("1".equals(params.get("broadcastType"))) {
                    // one for now is not kept: answered as the MessageGroupBroadcast that BackendServer sends to the group
                    msg.put("category", "1");
                    return Store.envelope(200, "ok", msg);
                }
                // a repeating one: the group chat shows it from now to the end of its duration (length, in minutes)
                // every broadcastAcount seconds (GroupChatActivity.iniMap)
                java.text.SimpleDateFormat at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long now = (Long) msg.get("time");
                msg.put("category", "2");
                msg.put("startTime", at.format(new java.util.Date(now)));
                msg.put("endTime", at.format(new java.util.Date(now + Long.parseLong(String.valueOf(params.get("length"))) * 60000)));
                msg.put("appInterval", String.valueOf(params.get("broadcastAcount")));
                Map<String, Object> b = new LinkedHashMap<>(params);
                b.put("imUserId", params.get("publisher"));
                b.put("msg", new com.google.gson.Gson().toJson(msg));
                store.collection("groupbroadcast").add(b);
                // answered too as the frame BackendServer sends: a member's open chat adds it to its timed list
                return Store.envelope(200, "ok", msg);
            }
            case "getGroupBroadcast":
            case "deleteUserGroupBroadcast": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> b : store.collection("groupbroadcast")) {
                    if (same(b.get("groupId"), params.get("groupId"))
                            && (e.name.startsWith("get") || user != null && same(b.get("imUserId"), user.get("imUserId")))) {
                        mine.add(b);
                    }
                }
                if (e.name.startsWith("delete")) {
                    store.collection("groupbroadcast").removeAll(mine);
                    // answered as the stop frames (401, from the publisher) BackendServer sends: an open chat drops
                    // the sender's timed broadcast
                    List<com.google.gson.JsonObject> stops = new ArrayList<>();
                    for (Map<String, Object> b : mine) {
                        com.google.gson.JsonObject stop = com.google.gson.JsonParser.parseString(String.valueOf(b.get("msg"))).getAsJsonObject();
                        stop.addProperty("msgId", java.util.UUID.randomUUID().toString());
                        stop.addProperty("type", 401);
                        stop.addProperty("content", "群广播结束");
                        stop.addProperty("time", System.currentTimeMillis());
                        stops.add(stop);
                    }
                    return Store.envelope(200, "ok", stops);
                }
                return Store.envelope(200, "ok", mine);
            }
            case "findGroupingListByUserId": {
                // the user's friend groupings: the default one (0), then those he made
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> g2 : groupingsOf(store, user)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", g2.get("id"));
                    row.put("name", g2.get("groupingName"));
                    rows.add(row);
                }
                return Store.envelope(200, "ok", rows);
            }
            case "updateFriendsMemoName":
            case "getUserDetails": {
                // the user's remark on a friend: name, phone, note and picture
                Object friendImId = params.containsKey("friendImId") ? params.get("friendImId") : params.get("friendId");
                for (Map<String, Object> f : store.collection("friend")) {
                    if (user != null && same(f.get("imId"), user.get("imUserId")) && same(f.get("friendImId"), friendImId)) {
                        if (e.name.startsWith("get")) {
                            return Store.envelope(200, "ok", java.util.Collections.singletonList(f));
                        }
                        f.put("memoName", params.get("memoName"));
                        f.put("mobile", params.get("phone"));
                        f.put("remark", params.get("description"));
                        f.put("picture", params.get("image"));
                        return Store.envelope(200, "修改成功", "");
                    }
                }
                return Store.envelope(202, "不是好友", null);
            }
            case "findFriendMemoNameAndGrouping":
            case "selectFriendAndUpdateGroupingId": {
                // the user's friend: his remark and grouping, or moved to another grouping
                Object friendImId = params.containsKey("friendImId") ? params.get("friendImId") : params.get("friendId");
                for (Map<String, Object> f : store.collection("friend")) {
                    if (user != null && same(f.get("imId"), user.get("imUserId")) && same(f.get("friendImId"), friendImId)) {
                        if (e.name.startsWith("select")) {
                            f.put("groupingId", params.get("groupingId"));
                            return Store.envelope(200, "移动成功", "");
                        }
                        Map<String, Object> u = Store.find(store.collection("user"), "imUserId", friendImId);
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("groupingId", f.containsKey("groupingId") ? f.get("groupingId") : 0);
                        info.put("groupingName", "我的好友");
                        for (Map<String, Object> g2 : groupingsOf(store, user)) {
                            if (same(g2.get("id"), info.get("groupingId"))) {
                                info.put("groupingName", g2.get("groupingName"));
                            }
                        }
                        info.put("memoName", f.get("memoName"));
                        info.put("nickname", u == null ? friendImId : u.get("nickname"));
                        return Store.envelope(200, "ok", info);
                    }
                }
                return Store.envelope(202, "不是好友", null);
            }
            case "updateGroupName":
            case "updateIntroduce":
                // the group's name, or its introduction
                if (g == null) {
                    return Store.envelope(202, "群不存在", null);
                }
                String field = e.name.equals("updateIntroduce") ? "groupRemarks" : "groupName";
                g.put(field, params.get(field));
                return Store.envelope(200, "修改成功", null);
            case "selectMessage": {
                // chat type 1: the messages between sendIM and destinationIM; 2: the group's; newest first
                List<Map<String, Object>> found = new ArrayList<>();
                Object keywords = params.get("keywords");
                for (Map<String, Object> m : store.collection("chatmessage")) {
                    boolean chat = "2".equals(String.valueOf(params.get("chatType"))) ? same(m.get("groupId"), params.get("groupId"))
                            : same(m.get("sendIM"), params.get("sendIM")) && same(m.get("destinationIM"), params.get("destinationIM"))
                            || same(m.get("sendIM"), params.get("destinationIM")) && same(m.get("destinationIM"), params.get("sendIM"));
                    if (chat && (keywords == null || String.valueOf(m.get("content")).contains(String.valueOf(keywords)))) {
                        found.add(0, m);
                    }
                }
                return Store.envelope(200, "ok", Store.page(found, params).get("data"));
            }
            default:
                return null;
        }
    }

    /** A group's members as the group screens read them; the one asking (IM id me) first, as they take row 0 for him. */
    static List<Map<String, Object>> members(Store store, Map<String, Object> g, Object me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object m : (List<?>) g.get("members")) {
            Map<String, Object> u = Store.find(store.collection("user"), "imUserId", m);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m);
            row.put("userId", u == null ? m : u.get("id"));
            row.put("imNumber", u == null ? m : u.get("imNumber"));
            row.put("nickname", u == null ? m : u.get("nickname"));
            row.put("logo", u == null ? "" : u.get("headImg"));
            // 1 owner, 4 member
            row.put("administratorsStatus", same(m, g.get("adminUserId")) ? 1 : 4);
            row.put("onLineState", 1);
            row.put("isAnExcuse", "0");
            row.put("isShielding", "0");
            rows.add(same(m, me) ? 0 : rows.size(), row);
        }
        return rows;
    }

    /** The user's friend groupings as the friend list shows them: the default one ("0") first, then those he made. */
    private static List<Map<String, Object>> groupingsOf(Store store, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("id", "0");
        first.put("groupingName", "我的好友");
        out.add(first);
        for (Map<String, Object> g : store.collection("grouping")) {
            if (user != null && same(g.get("userId"), user.get("id"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", g.get("id"));
                row.put("groupingName", g.get("name"));
                out.add(row);
            }
        }
        return out;
    }

    /** The friend list's rows (each with the grouping its friend is in) sorted into the user's groupings. */
    static List<Map<String, Object>> groupings(Store store, Object imId, List<Map<String, Object>> friends) {
        List<Map<String, Object>> out = groupingsOf(store, Store.find(store.collection("user"), "imUserId", imId));
        for (Map<String, Object> g : out) {
            List<Map<String, Object>> in = new ArrayList<>();
            for (Map<String, Object> f : friends) {
                boolean known = false;
                for (Map<String, Object> other : out) {
                    known |= same(other.get("id"), f.get("groupingId"));
                }
                if (same(g.get("id"), f.get("groupingId")) || !known && g == out.get(0)) {
                    in.add(f);
                }
            }
            g.put("userCount", in.size());
            g.put("detailsList", in);
        }
        return out;
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }
}
