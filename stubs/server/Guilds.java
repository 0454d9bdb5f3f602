/*
 * Part of the backend stand-in (see BackendServer): channels (guilds) a user creates and the lists of "my channels",
 * and the rooms' own rules (mic queue, mutes, settings, sub-channels, follows, sign-in, nobles, paid friends).
 * Each user may own up to OWN_LIMIT channels; a new one gets the next free channel number.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Guilds {
    static final int OWN_LIMIT = 3, GUIDE_LIMIT = 3;

    private Guilds() {
    }

    static Map<String, Object> answer(Store store, Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        switch (e.name) {
            case "getCanCreateNumberGuild":
                return Store.envelope(200, "ok", String.valueOf(OWN_LIMIT - owned(store, user == null ? null : user.get("id")).size()));
            case "getGuildNumber":
                return Store.envelope(200, "ok", String.valueOf(nextNumber(store)));
            case "createChannel": {
                if (user == null) {
                    return null;
                }
                if (params.get("guildId") != null && !String.valueOf(params.get("guildId")).isEmpty()) {
                    // a sub-channel of the guild under parentId ("0": at the top), open to every level (10)
                    Map<String, Object> sub = new LinkedHashMap<>();
                    sub.put("id", String.valueOf(100 + store.collection("subchannel").size() + 1));
                    sub.put("guildId", params.get("guildId"));
                    sub.put("parentId", params.get("parentId"));
                    sub.put("name", params.get("name"));
                    sub.put("pwd", params.get("pwd"));
                    sub.put("onlineNum", 0);
                    sub.put("subChannelOpen", 10);
                    store.collection("subchannel").add(sub);
                    return Store.envelope(200, "创建成功", sub.get("id"));
                }
                if (owned(store, user.get("id")).size() >= OWN_LIMIT) {
                    return Store.envelope(202, "您创建频道次数已达到上限", null);
                }
                Map<String, Object> type = Store.find(store.collection("guildtype"), "id", params.get("type"));
                String id = String.valueOf(store.collection("channel").size() + 1);
                while (Store.find(store.collection("channel"), "guildId", id) != null) {
                    id = String.valueOf(Integer.parseInt(id) + 1);
                }
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", id);
                c.put("guildId", id);
                c.put("name", params.get("name"));
                c.put("guildName", params.get("name"));
                c.put("channelName", params.get("name"));
                c.put("img", params.get("img"));
                c.put("imghead", params.get("img"));
                c.put("number", params.get("number"));
                c.put("guildNumber", params.get("number"));
                c.put("guildOw", String.valueOf(user.get("id")));
                c.put("anchorId", String.valueOf(user.get("id")));
                c.put("type", params.get("type"));
                c.put("typename", type == null ? "" : type.get("name"));
                c.put("channelType", params.get("type"));
                c.put("channelTypeName", c.get("typename"));
                c.put("onlineNum", 0);
                c.put("userLevel", "10");
                c.put("channelModels", "1");
                c.put("channelTypeForStatus", "0");
                c.put("channelPublicChatStatus", "0");
                c.put("channelPrivateChatStatus", "0");
                c.put("channelBanMx", "0");
                c.put("channelMoneyForFee", "0");
                c.put("guildTaskStatus", "0");
                c.put("liveAnnouncement", "");
                store.collection("channel").add(c);
                return Store.envelope(200, "创建成功", id);
            }
            case "mychanl": {
                // type 4: the channels the user created (role 2, owner); 5: those the user only belongs to (none kept here)
                List<Map<String, Object>> rows = new ArrayList<>();
                if ("4".equals(String.valueOf(params.get("type")))) {
                    for (Map<String, Object> c : owned(store, params.get("userId"))) {
                        Map<String, Object> row = new LinkedHashMap<>(c);
                        row.put("id", c.get("guildId"));
                        row.put("roleType", 2);
                        rows.add(row);
                    }
                }
                return Store.envelope(200, "ok", rows);
            }
            case "anchorCentre": {
                // an anchor is the user a channel names as its anchor; others get no anchor id (not certified)
                Map<String, Object> c = user == null ? null : Store.find(store.collection("channel"), "anchorId", user.get("id"));
                Map<String, Object> a = new LinkedHashMap<>();
                if (c != null) {
                    a.put("anchorId", c.get("anchorId"));
                    a.put("guildNumber", c.get("guildNumber"));
                    a.put("name", user.get("name"));
                }
                return Store.envelope(200, "ok", a);
            }
            case "channels": {
                // the older going-live form's pick: the channel the user anchors, status "1" while it is live, with its sub-channels
                Map<String, Object> c = user == null ? null : Store.find(store.collection("channel"), "anchorId", user.get("id"));
                Map<String, Object> o = new LinkedHashMap<>();
                List<Map<String, Object>> subs = new ArrayList<>();
                if (c != null) {
                    o.put("id", c.get("guildId"));
                    o.put("name", c.get("name"));
                    o.put("status", "2".equals(c.get("channelTypeForStatus")) ? "1" : "0");
                    for (Map<String, Object> sub : store.collection("subchannel")) {
                        if (String.valueOf(c.get("guildId")).equals(String.valueOf(sub.get("guildId")))) {
                            subs.add(sub);
                        }
                    }
                }
                o.put("list", subs);
                return Store.envelope(200, "ok", o);
            }
            case "open": {
                // going live: in the channel the user anchors (type 1), else "no channel" (type 0)
                Map<String, Object> c = user == null ? null : Store.find(store.collection("channel"), "anchorId", user.get("id"));
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("type", c == null ? 0 : 1);
                if (c != null) {
                    c.put("liveRoomId", c.get("id"));
                    c.put("liveUserId", user.get("id"));
                    c.put("liveTitle", params.get("content"));
                    c.put("liveImg", params.get("liveImg"));
                    c.put("goodsIds", params.get("goodsIds"));
                    o.put("guildId", c.get("guildId"));
                    o.put("anchorId", c.get("anchorId"));
                    o.put("channelId", Integer.parseInt(String.valueOf(c.get("id"))));
                    o.put("roomId", c.get("id"));
                }
                return Store.envelope(200, "ok", o);
            }
            case "openinfo": {
                // the going-live form starts from the anchor's last live (title and cover)
                Map<String, Object> c = user == null ? null : Store.find(store.collection("channel"), "anchorId", user.get("id"));
                Map<String, Object> o = new LinkedHashMap<>();
                if (c != null) {
                    o.put("content", c.get("liveTitle"));
                    o.put("liveImg", c.get("liveImg"));
                    o.put("guildId", c.get("guildId"));
                    o.put("channelId", c.get("id"));
                }
                if (user != null) {
                    // the anchor's equity: only an equity user may show guide goods in his live
                    o.put("level", user.containsKey("equityLevel") ? user.get("equityLevel") : "ORDINARY");
                }
                return Store.envelope(200, "ok", o);
            }
            case "changeWheat": {
                if (params.containsKey("isJy") && params.get("pUserId") != null) {
                    // a manager mutes (isJy 1) or unmutes (0) a member of the channel (guildId): the muted list
                    List<Map<String, Object>> muted = store.collection("muted");
                    muted.removeIf(m -> m.get("userId").equals(params.get("pUserId")) && m.get("chnnelId").equals(params.get("guildId")));
                    if ("1".equals(params.get("isJy"))) {
                        Map<String, Object> who = Store.find(store.collection("user"), "id", params.get("pUserId"));
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("chnnelId", params.get("guildId"));
                        m.put("userId", params.get("pUserId"));
                        m.put("name", who == null ? "" : who.get("name"));
                        m.put("isJy", "1");
                        muted.add(m);
                    }
                    return Store.envelope(200, "ok", null);
                }
                // status 2 takes a place in the room's mic queue; the others change the holder's state
                List<Map<String, Object>> queue = store.collection("wheat");
                Map<String, Object> w = null;
                for (Map<String, Object> q : queue) {
                    if (String.valueOf(q.get("userId")).equals(String.valueOf(params.get("userId")))
                            && String.valueOf(q.get("chnnelId")).equals(String.valueOf(params.get("chnnelId")))) {
                        w = q;
                    }
                }
                if (w == null && "2".equals(params.get("status"))) {
                    Map<String, Object> who = Store.find(store.collection("user"), "id", params.get("userId"));
                    w = new LinkedHashMap<>();
                    w.put("id", String.valueOf(queue.size() + 1));
                    w.put("chnnelId", params.get("chnnelId"));
                    w.put("childChannelId", params.get("childChannelId"));
                    w.put("userId", params.get("userId"));
                    w.put("name", who == null ? "" : who.get("name"));
                    w.put("imNumber", who == null ? "" : who.get("imNumber"));
                    w.put("num", String.valueOf(queue.size() + 1));
                    queue.add(w);
                }
                if (w != null) {
                    w.put("status", Integer.parseInt(String.valueOf(params.get("status"))));
                }
                return Store.envelope(200, "ok", null);
            }
            case "getWheatDataList":
            case "getWheatList":
            case "getForbiddenList": {
                // type 1: the mic queue; 2: the muted
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> q : store.collection("1".equals(String.valueOf(params.get("type"))) ? "wheat" : "muted")) {
                    if (String.valueOf(q.get("chnnelId")).equals(String.valueOf(params.get("chnnelId")))) {
                        rows.add(q);
                    }
                }
                return Store.envelope(200, "ok", rows);
            }
            case "getChannelV1Data": {
                // the room as the user sees it: the channel's owner enters at the owner's level (2); in a live, whether
                // the user follows its anchor (1) or not (2), from the follow records
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("guildId"));
                if (c == null || user == null) {
                    return null;
                }
                Map<String, Object> mine = new LinkedHashMap<>(c);
                if (String.valueOf(user.get("id")).equals(String.valueOf(c.get("guildOw")))) {
                    mine.put("userLevel", "2");
                }
                if (c.get("liveUserId") != null) {
                    mine.put("liveFollowStatus", store.following(user.get("id"), c.get("liveUserId")) ? "1" : "2");
                }
                return Store.envelope(200, "ok", mine);
            }
            case "auth": {
                // a real-name request waits for review (state 0); type 1 also applies to be an anchor
                Map<String, Object> a = new LinkedHashMap<>(params);
                a.put("id", String.valueOf(store.collection("auth").size() + 1));
                a.put("state", "0");
                store.collection("auth").add(a);
                return Store.envelope(200, "ok", null);
            }
            case "getAuthPayAndMoney": {
                // the check's fee is not paid until a pay stand-in says so
                Map<String, Object> fee = new LinkedHashMap<>();
                fee.put("isAuthPay", "0");
                fee.put("money", "1.00");
                return Store.envelope(200, "ok", fee);
            }
            case "getModel": {
                // the channel's speaking mode, as a number in text
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("guildId"));
                return Store.envelope(200, "ok", c == null ? "1" : String.valueOf(c.get("channelModels")));
            }
            case "modelChange":
            case "channelChat":
            case "addOrUpdateCharge": {
                // a manager's room settings, kept on the channel (guildId, or "c" + a sub-channel id) as the room info reads them:
                // the mic mode (1 free, 2 mic queue), public (type 1) or private (2) chat open ("0") or closed ("1"), paid chat
                Object id = params.containsKey("guildId") ? params.get("guildId") : String.valueOf(params.get("channelId")).replaceFirst("^c", "");
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", id);
                if (c == null) {
                    return Store.envelope(202, "频道不存在", null);
                }
                if (e.name.equals("modelChange")) {
                    c.put("channelModels", params.get("models"));
                } else if (e.name.equals("channelChat")) {
                    c.put("1".equals(params.get("type")) ? "channelPublicChatStatus" : "channelPrivateChatStatus", "true".equals(params.get("status")) ? "0" : "1");
                } else {
                    c.put("channelTypeForStatus", "1".equals(params.get("isChange")) ? "1" : "0");
                    c.put("channelMoneyForFee", params.get("money"));
                }
                return Store.envelope(200, "设置成功", null);
            }
            case "getGuildSetting":
            case "purview": {
                // the guild's member rules as the room info reads them (guildChannelPurview on the channel: memberRestriction 1
                // turns them on, forbidUpper 1 keeps guests from going up to the channel); none kept: all off
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("guildId"));
                Object rules = c == null ? null : c.get("guildChannelPurview");
                return Store.envelope(200, "ok", rules != null ? rules : new LinkedHashMap<>());
            }
            case "getChannelByTable": {
                // the guild (sent as channelId) with its sub-channels, each with those under it (map)
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("channelId"));
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("guildId", params.get("channelId"));
                t.put("guildName", c == null ? "" : c.get("guildName"));
                t.put("onlineNum", c == null ? 0 : c.get("onlineNum"));
                t.put("list", subChannels(store, params.get("channelId"), "0", true));
                return Store.envelope(200, "ok", t);
            }
            case "getAllGuildOneChannel":
                // the sub-channels at the top of the guild (a new one's parent to pick)
                return Store.envelope(200, "ok", subChannels(store, params.get("guildId"), "0", false));
            case "getChannelInfoData":
            case "getChildChannelInfo": {
                // the old room's channel (by id: a sub-channel or a channel's own id; else the guild): its name, paid chat, mic time and chat states
                Map<String, Object> sub = Store.find(store.collection("subchannel"), "id", params.get("id"));
                Map<String, Object> c = sub != null ? Store.find(store.collection("channel"), "guildId", sub.get("guildId"))
                        : Store.find(store.collection("channel"), params.get("id") != null && !"".equals(params.get("id")) ? "id" : "guildId",
                        params.get("id") != null && !"".equals(params.get("id")) ? params.get("id") : params.get("guildId"));
                if (c == null) {
                    return Store.envelope(202, "频道不存在", null);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", sub != null ? sub.get("id") : c.get("id"));
                info.put("name", sub != null ? sub.get("name") : c.get("name"));
                info.put("isChatRoom", "1".equals(c.get("channelTypeForStatus")) ? 1 : 0);
                info.put("moeny", c.get("channelMoneyForFee"));
                info.put("mx", c.get("channelBanMx"));
                info.put("public_chat", c.get("channelPublicChatStatus"));
                info.put("private_chat", c.get("channelPrivateChatStatus"));
                info.put("feaze", 0);
                return Store.envelope(200, "ok", info);
            }
            case "lives": {
                // the rooms live now (channels in live mode, 2): type 1 all, 2 those whose anchor the user follows, 3 those the user entered
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : store.collection("channel")) {
                    Map<String, Object> anchor = Store.find(store.collection("user"), "id", c.get("anchorId"));
                    boolean follows = false, entered = false;
                    for (Map<String, Object> f : store.collection("follow")) {
                        follows |= user != null && user.get("id").equals(String.valueOf(f.get("userId"))) && String.valueOf(c.get("anchorId")).equals(String.valueOf(f.get("followUserId")));
                    }
                    for (Map<String, Object> h : store.collection("history")) {
                        entered |= user != null && user.get("id").equals(String.valueOf(h.get("userId"))) && String.valueOf(c.get("guildId")).equals(String.valueOf(h.get("guildId")));
                    }
                    String type = String.valueOf(params.get("type"));
                    if ("2".equals(c.get("channelTypeForStatus")) && anchor != null && (type.equals("1") || type.equals("2") && follows || type.equals("3") && entered)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("guildId", c.get("guildId"));
                        row.put("channelId", c.get("id"));
                        row.put("anchorId", c.get("anchorId"));
                        row.put("liveImg", c.get("liveImg"));
                        row.put("anchorName", anchor.get("name"));
                        row.put("anchorNumber", anchor.get("imNumber"));
                        rows.add(row);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "checkChannelPwd": {
                // a channel's entry password, none (null) when it is open
                Map<String, Object> sub = Store.find(store.collection("subchannel"), "id", params.get("channelId"));
                Object pwd = sub != null ? sub.get("pwd") : null;
                return Store.envelope(200, "ok", pwd == null || "".equals(pwd) ? null : pwd);
            }
            case "getBillBoard": {
                // an anchor's contribution ranking: the K-coin of the gifts each sender gave them (today, this week or in total)
                Map<String, Double> given = new LinkedHashMap<>();
                String since = "total".equals(params.get("type")) ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(
                        new java.util.Date(System.currentTimeMillis() - ("week".equals(params.get("type")) ? 6 : 0) * 86400000L));
                for (Map<String, Object> g : store.collection("giftrecord")) {
                    Object to = g.containsKey("pUserId") ? g.get("pUserId") : g.get("liveId");
                    Map<String, Object> gift = Store.find(store.collection("gift"), "id", g.get("giftTypeId"));
                    if (String.valueOf(params.get("anchorId")).equals(String.valueOf(to)) && gift != null && String.valueOf(g.get("createTime")).compareTo(since) >= 0) {
                        given.merge(String.valueOf(g.get("userId")), Store.number(gift.get("money")) * Math.max(1, Store.number(g.get("giftNumber"))), Double::sum);
                    }
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                given.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(g -> {
                    Map<String, Object> who = Store.find(store.collection("user"), "id", g.getKey());
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", who == null ? "" : who.get("name"));
                    row.put("img", who == null ? "" : who.get("headImg"));
                    row.put("contribution", String.valueOf(g.getValue().longValue()));
                    rows.add(row);
                });
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "getOnlineList":
            case "onlineNumLimit":
            case "getOnlineManageList": {
                // who is in a room now (room: the guild id, or "c" + a sub-channel id), each at their level in the guild
                // (owner 2, a role given them, else 10), muted or not
                String room = String.valueOf(params.get("room"));
                Map<String, Object> sub = room.startsWith("c") ? Store.find(store.collection("subchannel"), "id", room.substring(1)) : null;
                Object guildId = sub != null ? sub.get("guildId") : room;
                List<Map<String, Object>> rows = new ArrayList<>();
                inRoom(store, "/c/" + room).forEach(id -> {
                    Map<String, Object> u = Store.find(store.collection("user"), "id", id);
                    if (u != null) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("targetId", id);
                        row.put("name", u.get("name"));
                        row.put("imUserId", u.get("imUserId"));
                        row.put("imNumber", u.get("imNumber"));
                        row.put("avatar", u.get("headImg"));
                        row.put("guildId", guildId);
                        row.put("level", level(store, guildId, id));
                        row.put("userLevel", row.get("level"));
                        row.put("isJy", muted(store, guildId, id) ? 1 : 0);
                        rows.add(row);
                    }
                });
                if (e.name.equals("getOnlineManageList")) {
                    rows.removeIf(r -> Integer.parseInt(String.valueOf(r.get("level"))) >= 10);
                }
                return Store.envelope(200, "ok", rows);
            }
            case "promote":
            case "revoke": {
                // a member given a role in the guild (guild_role: 3 head manager ... 11 broadcaster), or back to a plain member
                store.collection("role").removeIf(r -> String.valueOf(r.get("guildId")).equals(String.valueOf(params.get("guildId")))
                        && String.valueOf(r.get("userId")).equals(String.valueOf(params.get("pUserId"))));
                if (e.name.equals("promote")) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("guildId", params.get("guildId"));
                    r.put("userId", params.get("pUserId"));
                    r.put("level", params.get("guild_role"));
                    store.collection("role").add(r);
                }
                return Store.envelope(200, "设置成功", null);
            }
            case "KickMq": {
                // a member put out of the room (type 2), or banned from it too (1): they leave its topic
                Map<String, Object> msg = new com.google.gson.Gson().fromJson(String.valueOf(params.get("jsonStr")), Map.class);
                Map<String, Object> leave = new LinkedHashMap<>();
                leave.put("topic", params.get("topic"));
                leave.put("jsonStr", params.get("jsonStr"));
                leave.put("userId", msg.get("senderId"));
                store.collection("intochannel").add(0, leave);
                if ("1".equals(String.valueOf(params.get("type")))) {
                    store.collection("ban").add(leave);
                }
                return Store.envelope(200, "操作成功", null);
            }
            case "selectUserGroupLeves": {
                // how a user joins a channel's chat group: 4 already a member, else the owner's join setting (1 by a request,
                // 2 through the join settings screen, 3 not at all, with its reason)
                Map<String, Object> g = Store.find(store.collection("group"), "id", params.get("groupId"));
                Map<String, Object> u = Store.find(store.collection("user"), "id", params.get("userId"));
                if (g == null || u == null) {
                    return Store.envelope(202, "群不存在", null);
                }
                Map<String, Object> how = new LinkedHashMap<>();
                how.put("type", g.get("members") instanceof List && ((List<?>) g.get("members")).contains(u.get("imUserId")) ? 4
                        : g.containsKey("groupSetting") ? g.get("groupSetting") : 1);
                how.put("content", g.get("joinRefusal"));
                return Store.envelope(200, "ok", how);
            }
            case "getGuide": {
                // the goods an anchor may show in a live: the shop's goods
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> g : store.collection("good")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", g.get("id"));
                    row.put("goodsName", g.get("goodsName"));
                    row.put("goodsPrice", String.valueOf(g.get("price")));
                    row.put("goodsLogo", g.get("goodsLogo"));
                    rows.add(row);
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "getGuideNum":
                // how many guide goods one live may show
                return Store.envelope(200, "ok", GUIDE_LIMIT);
            case "guideInfo":
            case "getLiveGuideShop": {
                // the goods an anchor (user id) picked to show in his live (goodsIds when he went live)
                Object anchor = params.containsKey("anchorUserId") ? params.get("anchorUserId") : params.get("userId");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : store.collection("channel")) {
                    if (String.valueOf(anchor).equals(String.valueOf(c.get("liveUserId"))) && c.get("goodsIds") != null) {
                        for (String id : String.valueOf(c.get("goodsIds")).split(",")) {
                            Map<String, Object> goods = Store.find(store.collection("good"), "id", id.trim());
                            if (goods != null) {
                                Map<String, Object> row = new LinkedHashMap<>(goods);
                                row.put("goodsOrgprice", goods.get("price"));
                                rows.add(row);
                            }
                        }
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "broadcast":
                // a channel broadcast (to one channel, broadcastId, or all), kept for the rooms to show
                if (user == null) {
                    return null;
                }
                store.collection("broadcast").add(0, new LinkedHashMap<>(params));
                return Store.envelope(200, "发布成功", null);
            case "openRemind": {
                // live reminders (type 1 on, 0 off) for an anchor the user follows
                for (Map<String, Object> f : store.collection("follow")) {
                    if (user != null && user.get("id").equals(String.valueOf(f.get("userId"))) && String.valueOf(params.get("anchorId")).equals(String.valueOf(f.get("followUserId")))) {
                        f.put("remind", Integer.parseInt(String.valueOf(params.get("type"))));
                        return Store.envelope(200, "设置成功", null);
                    }
                }
                return Store.envelope(202, "未关注该主播", null);
            }
            case "getRewardListData": {
                // the gifts the user was given (in rooms or on the homepage), latest first, with their K-coin value
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> g : store.collection("giftrecord")) {
                    Object to = g.containsKey("pUserId") ? g.get("pUserId") : g.get("liveId");
                    Map<String, Object> gift = Store.find(store.collection("gift"), "id", g.get("giftTypeId"));
                    Map<String, Object> from = Store.find(store.collection("user"), "id", g.get("userId"));
                    if (user != null && user.get("id").equals(String.valueOf(to)) && gift != null) {
                        double n = Math.max(1, Store.number(g.get("giftNumber")));
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("sourceInfo", (from == null ? "" : from.get("name")) + " 送出 " + gift.get("name") + " x" + (long) n);
                        row.put("createTime", g.get("createTime"));
                        row.put("money", String.valueOf((long) (Store.number(gift.get("money")) * n)));
                        row.put("moneyType", 0);
                        rows.add(0, row);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "outWheat":
            case "delWheat":
                // a user leaves the room's mic queue, or a manager takes him off it (pUserId)
                store.collection("wheat").removeIf(q -> String.valueOf(q.get("userId")).equals(String.valueOf(params.get("pUserId")))
                        && String.valueOf(q.get("chnnelId")).equals(String.valueOf(params.get("chnnelId"))));
                return Store.envelope(200, "ok", null);
            case "wheatBan": {
                // a manager closes (isBan 1) or opens the channel's mic, as the room info reads it (channelBanStatus)
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("chnnelId"));
                if (c == null) {
                    return Store.envelope(202, "频道不存在", null);
                }
                c.put("channelBanStatus", "1".equals(params.get("isBan")));
                return Store.envelope(200, "ok", null);
            }
            case "saveChannelNoticeAndContent":
            case "getChannelNoticeAndContent":
            case "getAffiche":
            case "getChannelNotice": {
                // a channel's notice and introduction, kept on the channel as both rooms read them
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("guildId"));
                if (c == null) {
                    return Store.envelope(202, "频道不存在", null);
                }
                if (e.name.startsWith("save")) {
                    c.put("channelNotice", params.get("channelNotice"));
                    c.put("guildContent", params.get("guildContent"));
                    c.put("content", params.get("guildContent"));
                    return Store.envelope(200, "保存成功", null);
                }
                return Store.envelope(200, "ok", e.name.endsWith("AndContent") ? c : c.getOrDefault("channelNotice", ""));
            }
            case "getGuildFee": {
                // the bounds of a paid chat room's K-coin per minute
                Map<String, Object> fee = new LinkedHashMap<>();
                fee.put("minPrice", 1);
                fee.put("maxPrice", 100);
                return Store.envelope(200, "ok", fee);
            }
            case "doFollowAnchor": {
                // following the room's anchor (toUserid): the caller follows them, as the follow lists read it
                if (user == null) {
                    return null;
                }
                store.collection("follow").removeIf(f -> String.valueOf(user.get("id")).equals(String.valueOf(f.get("userId")))
                        && String.valueOf(params.get("toUserid")).equals(String.valueOf(f.get("followUserId"))));
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("userId", user.get("id"));
                f.put("followUserId", params.get("toUserid"));
                store.collection("follow").add(f);
                return Store.envelope(200, "关注成功", null);
            }
            case "getLiveDataDetail":
            case "getLiveForDetails": {
                // the live of the anchor (anchorId) as the room shows him: his name and picture, fans, title, welcome, and
                // whether the caller follows him (1) or not (2)
                Map<String, Object> c = Store.find(store.collection("channel"), "liveUserId", params.get("anchorId"));
                Map<String, Object> anchor = Store.find(store.collection("user"), "id", params.get("anchorId"));
                if (c == null || anchor == null) {
                    return Store.envelope(202, "直播不存在", null);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", anchor.get("id"));
                d.put("anchorUserId", anchor.get("id"));
                d.put("name", anchor.get("name"));
                d.put("imgPath", anchor.get("headImg"));
                d.put("roomId", c.get("liveRoomId"));
                d.put("fans", String.valueOf(store.follows(anchor.get("id"), "followUserId")));
                d.put("title", c.get("liveTitle"));
                d.put("reception", c.get("liveReception"));
                d.put("liveTime", "");
                d.put("followStatus", user != null && store.following(user.get("id"), anchor.get("id")) ? "1" : "2");
                return Store.envelope(200, "ok", d);
            }
            case "watchSign": {
                // a viewer's daily sign-in for a watch-time tier (type 1-4: 15, 25, 40, 60 minutes), once a tier
                for (Map<String, Object> s : store.collection("watchsign")) {
                    if (String.valueOf(s.get("userId")).equals(String.valueOf(params.get("userId"))) && String.valueOf(s.get("type")).equals(String.valueOf(params.get("type")))) {
                        return Store.envelope(202, "已签到", null);
                    }
                }
                store.collection("watchsign").add(new LinkedHashMap<>(params));
                return Store.envelope(200, "签到成功", new LinkedHashMap<>());
            }
            case "openNoble": {
                // a noble title (typeId) bought from the K-coin balance at its opening price, for the anchor it is opened in
                Map<String, Object> type = Store.find(store.collection("noble"), "id", params.get("typeId"));
                if (user == null || type == null) {
                    return Store.envelope(202, "贵族不存在", null);
                }
                double price = Store.number(type.get("open"));
                if (Store.number(user.get("kmoney")) < price) {
                    return Store.envelope(202, "K币余额不足", null);
                }
                user.put("kmoney", Store.number(user.get("kmoney")) - price);
                user.put("nobleLevel", params.get("typeId"));
                store.bill(user, "NOBLE_BILL", "NOBLE_SUCCESS_EXPEND", "开通贵族", "EXPEND", "K_PAY", price, "goodsName", type.get("name"));
                store.collection("nobleopen").add(new LinkedHashMap<>(params));
                return Store.envelope(200, "开通成功", null);
            }
            case "getPayFriendInfo": {
                // the paid-friends page: the user's follows and fans, K-bean and K-coin
                Map<String, Object> u = Store.find(store.collection("user"), "id", params.get("userId"));
                if (u == null) {
                    return Store.envelope(202, "用户不存在", null);
                }
                int fans = 0, follows = 0;
                for (Map<String, Object> f : store.collection("follow")) {
                    fans += u.get("id").equals(String.valueOf(f.get("followUserId"))) ? 1 : 0;
                    follows += u.get("id").equals(String.valueOf(f.get("userId"))) ? 1 : 0;
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("name", u.get("name"));
                info.put("imagePath", u.get("headImg"));
                info.put("fansNum", fans);
                info.put("concernNum", follows);
                info.put("kdMoney", String.valueOf(Store.number(u.get("kdmoney"))));
                info.put("kbMoney", String.valueOf(Store.number(u.get("kmoney"))));
                return Store.envelope(200, "ok", info);
            }
            case "report":
            case "doReport":
                // a room, anchor or user reported (type 1, 2, 3) with its reason (content) and description (remark)
                store.collection("report").add(0, new LinkedHashMap<>(params));
                return Store.envelope(200, "举报成功", null);
            default:
                return null;
        }
    }

    private static List<Map<String, Object>> subChannels(Store store, Object guildId, Object parentId, boolean withChildren) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sub : store.collection("subchannel")) {
            if (String.valueOf(guildId).equals(String.valueOf(sub.get("guildId"))) && String.valueOf(parentId).equals(String.valueOf(sub.get("parentId")))) {
                Map<String, Object> row = new LinkedHashMap<>(sub);
                if (withChildren) {
                    row.put("map", subChannels(store, guildId, sub.get("id"), false));
                }
                out.add(row);
            }
        }
        return out;
    }

    /** Who is in a room now: the users whose last join (message type 30) or leave (31) on its topic is a join. */
    static List<String> inRoom(Store store, String topic) {
        Map<String, String> last = new LinkedHashMap<>();
        for (Map<String, Object> r : store.collection("intochannel")) {
            if (topic.equals(String.valueOf(r.get("topic")))) {
                Object type = new com.google.gson.Gson().fromJson(String.valueOf(r.get("jsonStr")), Map.class).get("type");
                // the records are newest first: a user's first one is his last join or leave
                last.putIfAbsent(String.valueOf(r.get("userId")), String.valueOf(((Number) type).intValue()));
            }
        }
        List<String> in = new ArrayList<>();
        last.forEach((id, type) -> {
            if ("30".equals(type)) {
                in.add(id);
            }
        });
        return in;
    }

    /** A user's level in a guild: its owner 2, a role given them, else a plain member 10. */
    private static String level(Store store, Object guildId, String userId) {
        Map<String, Object> c = Store.find(store.collection("channel"), "guildId", guildId);
        if (c != null && userId.equals(String.valueOf(c.get("guildOw")))) {
            return "2";
        }
        for (Map<String, Object> r : store.collection("role")) {
            if (String.valueOf(guildId).equals(String.valueOf(r.get("guildId"))) && userId.equals(String.valueOf(r.get("userId")))) {
                return String.valueOf(r.get("level"));
            }
        }
        return "10";
    }

    private static boolean muted(Store store, Object guildId, String userId) {
        for (Map<String, Object> m : store.collection("muted")) {
            if (String.valueOf(guildId).equals(String.valueOf(m.get("chnnelId"))) && userId.equals(String.valueOf(m.get("userId")))) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, Object>> owned(Store store, Object userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.collection("channel")) {
            if (userId != null && String.valueOf(userId).equals(String.valueOf(c.get("guildOw")))) {
                out.add(c);
            }
        }
        return out;
    }

    private static long nextNumber(Store store) {
        long max = 1000;
        for (Map<String, Object> c : store.collection("channel")) {
            max = Math.max(max, (long) Store.number(c.get("number")));
        }
        return max + 1;
    }
}
