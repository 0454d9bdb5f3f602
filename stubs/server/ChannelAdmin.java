/*
 * Part of the backend stand-in (see BackendServer): a channel's admin rules. The channels a user may manage (his own,
 * or where his level is a manager's), the channel's info and its edit, its level and contribution, and its members by
 * level (member: guildId, userId, type). Levels as the app names them: 2 owner, 3 manager, 4 sub-manager, 7 member,
 * 8 basic, 9 temporary guest, 10 muted for good, 11 banned; a smaller number outranks a bigger one.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChannelAdmin {
    private ChannelAdmin() {
    }

    static Map<String, Object> answer(Store store, Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        switch (e.name) {
            case "getMyChanleList":
            case "getMyChanleList2": {
                // type 4: the channels the user created; 3 (and the channel task centre's list): also those he manages
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : store.collection("channel")) {
                    int level = level(store, c, params.get("userId"));
                    if (level == 2 || !"4".equals(String.valueOf(params.get("type"))) && level <= 4) {
                        Map<String, Object> row = new LinkedHashMap<>(c);
                        row.put("id", c.get("guildId"));
                        row.put("roleType", String.valueOf(level));
                        rows.add(row);
                    }
                }
                return Store.envelope(200, "ok", rows);
            }
            case "entertainmentList": {
                // the paid chat rooms (channelTypeForStatus 1), those whose name holds the search
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : store.collection("channel")) {
                    String term = params.get("search") == null ? "" : String.valueOf(params.get("search"));
                    if ("1".equals(String.valueOf(c.get("channelTypeForStatus"))) && String.valueOf(c.get("name")).contains(term)) {
                        rows.add(c);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "getGuildInfo":
            case "getGuildLevelAndGxz": {
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("id"));
                if (c == null) {
                    return Store.envelope(202, "频道不存在", null);
                }
                Map<String, Object> info = new LinkedHashMap<>(c);
                info.put("num", String.valueOf(c.get("onlineNum")));
                info.putIfAbsent("exp", "0");
                info.putIfAbsent("level", "1");
                return Store.envelope(200, "ok", info);
            }
            case "saveGuildInfo": {
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("guldId"));
                if (c == null || user == null || level(store, c, user.get("id")) > 4) {
                    return Store.envelope(202, "无权修改", null);
                }
                params.forEach((k, v) -> {
                    if (!k.equals("guldId") && v != null) {
                        c.put(k, v);
                    }
                });
                c.put("guildName", c.get("name"));
                c.put("channelName", c.get("name"));
                return Store.envelope(200, "保存成功", "");
            }
            case "managerList": {
                // the members at one level, and the asking user's own level in the channel (roleType)
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("guildId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> u : store.collection("user")) {
                    if (c != null && String.valueOf(level(store, c, u.get("id"))).equals(String.valueOf(params.get("type")))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("userId", Integer.parseInt(String.valueOf(u.get("id"))));
                        row.put("name", u.get("nickname"));
                        row.put("num", u.get("imNumber"));
                        row.put("imUserId", u.get("imUserId"));
                        row.put("imgPath", u.get("headImg"));
                        row.put("sex", "1");
                        row.put("guildId", params.get("guildId"));
                        rows.add(row);
                    }
                }
                Map<String, Object> answer = Store.envelope(200, "ok", Store.page(rows, params));
                answer.put("roleType", c == null ? 7 : level(store, c, params.get("userId")));
                answer.put("count", rows.size());
                return answer;
            }
            case "ChangeOfVest": {
                // a member's new level, given by one who outranks both it and the member
                Map<String, Object> c = Store.find(store.collection("channel"), "guildId", params.get("guildId"));
                int type = (int) Store.number(params.get("type"));
                if (c == null || user == null) {
                    return Store.envelope(202, "频道不存在", null);
                }
                int mine = level(store, c, user.get("id"));
                int theirs = level(store, c, params.get("pUserIds"));
                if (mine >= type || mine >= theirs || theirs == 99) {
                    return Store.envelope(202, "权限不足", null);
                }
                member(store, c, params.get("pUserIds")).put("type", String.valueOf(type));
                return Store.envelope(200, "设置成功", null);
            }
            default:
                return null;
        }
    }

    /** The user's level in the channel: 2 for its owner, else his member record's, 99 for one who isn't a member. */
    static int level(Store store, Map<String, Object> channel, Object userId) {
        if (userId != null && String.valueOf(userId).equals(String.valueOf(channel.get("guildOw")))) {
            return 2;
        }
        Map<String, Object> m = member(store, channel, userId);
        return m == null ? 99 : (int) Store.number(m.get("type"));
    }

    private static Map<String, Object> member(Store store, Map<String, Object> channel, Object userId) {
        for (Map<String, Object> m : store.collection("member")) {
            if (String.valueOf(m.get("guildId")).equals(String.valueOf(channel.get("guildId"))) && String.valueOf(m.get("userId")).equals(String.valueOf(userId))) {
                return m;
            }
        }
        return null;
    }
}
