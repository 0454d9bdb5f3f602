/*
 * Part of the backend stand-in (see BackendServer): the anchor centre's rules. An anchor's lives (livehistory) and
 * income (liveincome) by day, the user's certification (auth), the channel he is signed with (the channel naming him its
 * anchor) and his applications to sign with one and to end the contract (contract, state 0 waiting for review), and the share commands (command) a user makes and another reads back
 * by its key.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Anchors {
    private Anchors() {
    }

    static Map<String, Object> answer(Store store, Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        switch (e.name) {
            case "history": {
                // the anchor's lives begun on the day asked
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> l : store.collection("livehistory")) {
                    if (same(l.get("anchorId"), params.get("anchorId")) && String.valueOf(l.get("startTime")).startsWith(String.valueOf(params.get("date")))) {
                        rows.add(l);
                    }
                }
                return Store.envelope(200, "ok", rows);
            }
            case "details":
                return Store.envelope(200, "ok", Store.find(store.collection("livehistory"), "id", params.get("id")));
            case "income": {
                // the anchor's income from the first day to the last, both included
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> i : store.collection("liveincome")) {
                    String day = String.valueOf(i.get("time")).substring(0, 10);
                    if (same(i.get("liveId"), params.get("liveId")) && day.compareTo(String.valueOf(params.get("startLocalDate"))) >= 0
                            && day.compareTo(String.valueOf(params.get("endLocalDate"))) <= 0) {
                        rows.add(i);
                    }
                }
                return Store.envelope(200, "ok", rows);
            }
            case "contractGuildList": {
                // the channels an anchor may apply to sign with, with their owners (named as the entities' getters read them)
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : store.collection("channel")) {
                    Map<String, Object> ow = Store.find(store.collection("user"), "id", c.get("guildOw"));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("guildId", Integer.parseInt(String.valueOf(c.get("guildId"))));
                    row.put("guildName", c.get("name"));
                    row.put("guildNumber", c.get("number"));
                    row.put("guildImg", c.get("img"));
                    row.put("owname", ow == null ? "" : ow.get("nickname"));
                    row.put("ownumber", ow == null ? "" : ow.get("imNumber"));
                    rows.add(row);
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "anchorContractGuild":
            case "channelRelieve": {
                if (user == null) {
                    return Store.envelope(401, "请先登录", null);
                }
                Map<String, Object> c = new LinkedHashMap<>(params);
                c.put("anchorId", String.valueOf(user.get("id")));
                c.put("type", e.name.equals("channelRelieve") ? "relieve" : "sign");
                c.put("state", "0");
                store.collection("contract").add(0, c);
                return Store.envelope(200, "ok", "");
            }
            case "channelSignSucceed": {
                // the channel the anchor is signed with: the one naming him its anchor
                Map<String, Object> c = Store.find(store.collection("channel"), "anchorId", params.get("anchorId"));
                Map<String, Object> ow = c == null ? null : Store.find(store.collection("user"), "id", c.get("guildOw"));
                Map<String, Object> s = new LinkedHashMap<>();
                if (c != null) {
                    s.put("guildName", c.get("name"));
                    s.put("guildNumber", c.get("number"));
                    s.put("owname", ow == null ? "" : ow.get("nickname"));
                    s.put("ownumber", ow == null ? "" : ow.get("imNumber"));
                }
                return Store.envelope(200, "ok", s);
            }
            case "authCheck": {
                // the user's latest real-name request: status 1 in review, 2 refused, 3 passed; anchorStatus 1 a certified
                // anchor; none sent yet is "not certified" (202)
                Map<String, Object> a = null;
                for (Map<String, Object> r : store.collection("auth")) {
                    a = same(r.get("userId"), params.get("userId")) ? r : a;
                }
                if (a == null) {
                    return Store.envelope(202, "未认证", null);
                }
                Map<String, Object> s = new LinkedHashMap<>();
                // as text: the app reads it as the enum's number (a bare number would be taken as its position)
                s.put("status", String.valueOf(a.containsKey("status") ? a.get("status") : 1).replaceFirst("\\.0$", ""));
                s.put("anchorStatus", a.containsKey("anchorStatus") ? a.get("anchorStatus") : 0);
                s.put("remark", a.get("remark"));
                return Store.envelope(200, "ok", s);
            }
            case "authChannel": {
                // the channel the user is signed with as its anchor; none is "not signed" (202)
                Map<String, Object> c = Store.find(store.collection("channel"), "anchorId", params.get("userId"));
                if (c == null) {
                    return Store.envelope(202, "未签约频道", null);
                }
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("name", c.get("name"));
                a.put("number", c.get("number"));
                a.put("identity", 1);
                a.put("createTime", c.containsKey("signTime") ? c.get("signTime") : "");
                return Store.envelope(200, "ok", a);
            }
            case "unbind": {
                if (!e.path.endsWith("channel/unbind")) {
                    return null; // a withdrawal account's, not the channel's
                }
                Map<String, Object> c = Store.find(store.collection("channel"), "anchorId", params.get("userId"));
                if (c != null) {
                    c.remove("anchorId");
                }
                return Store.envelope(200, "解绑成功", "");
            }
            case "generatorCommand": {
                Map<String, Object> c = new LinkedHashMap<>(params);
                c.put("key", String.valueOf(store.collection("command").size() + 1));
                c.put("shareType", params.get("type"));
                store.collection("command").add(0, c);
                return Store.envelope(200, "ok", c.get("key"));
            }
            case "commandInfo":
                return Store.envelope(200, "ok", Store.find(store.collection("command"), "key",
                        params.containsKey("key") ? params.get("key") : params.get("command")));
            default:
                return null;
        }
    }

    private static boolean same(Object a, Object b) {
        return a != null && String.valueOf(a).equals(String.valueOf(b));
    }
}
