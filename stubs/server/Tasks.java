/*
 * Part of the backend stand-in (see BackendServer): the task centre's rules. A published task is kept under the names
 * the task rows and detail screen read (TaskListEntity); takers are its singlePersonModelList, each with the status
 * the taker reports ("1" taken, "3" done) and the publisher's review (examineState 1 accepted, 2 refused).
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Tasks {
    private Tasks() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(Store store, Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        switch (e.name) {
            case "publishTask": {
                // the form's positional arguments: name is the type id, if_task the reward, id the channel
                Map<String, Object> type = Store.find(store.collection("tasktype"), "id", params.get("name"));
                Map<String, Object> channel = Store.find(store.collection("channel"), "guildId", params.get("id"));
                // the publisher pays the reward of each taker asked for (client_number, one when empty) and the deposit the
                // form shows: the type's percent of those rewards, to two places rounded half up
                BigDecimal rewards = BigDecimal.valueOf(Store.number(params.get("if_task"))).multiply(BigDecimal.valueOf(Math.max(1, Store.number(params.get("client_number")))));
                BigDecimal deposit = rewards.multiply(BigDecimal.valueOf(type == null ? 0 : Store.number(type.get("deposit")))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                double cost = rewards.add(deposit).doubleValue();
                if (user == null || Store.number(user.get("kmoney")) < cost) {
                    return Store.envelope(202, "余额不足", null);
                }
                user.put("kmoney", Store.number(user.get("kmoney")) - cost);
                store.bill(user, "TASK_BILL", "PUBLISH_EXPEND", "发布任务", "EXPEND", "K_PAY", cost, "billStatusExplain", type == null ? "" : type.get("name"), "taskName", params.get("menu_name"));
                Map<String, Object> t = new LinkedHashMap<>();
                long now = System.currentTimeMillis();
                t.put("id", String.valueOf(store.collection("task").size() + 1));
                t.put("userId", params.get("uid"));
                t.put("uname", user == null ? "" : user.get("nickname"));
                t.put("imNumber", user == null ? "" : user.get("imNumber"));
                t.put("imghead", "");
                t.put("name", params.get("menu_name"));
                t.put("content", params.get("content"));
                t.put("ispublic", params.get("public_task"));
                t.put("reference", params.get("order_type"));
                t.put("reward", params.get("if_task"));
                t.put("type", params.get("name"));
                t.put("taskName", type == null ? "" : type.get("name"));
                t.put("phone", params.get("tel"));
                t.put("clientNumber", params.get("client_number"));
                t.put("img", params.get("multiple") == null ? "" : params.get("multiple"));
                t.put("capital", params.get("pay"));
                t.put("channel", params.get("id"));
                t.put("guildId", params.get("id"));
                t.put("dname", channel == null ? "" : channel.get("name"));
                t.put("number", channel == null ? "" : channel.get("number"));
                t.put("createDate", time.format(new Date(now)));
                t.put("startTime", time.format(new Date(now)));
                t.put("orderStartTime", time.format(new Date(now)));
                t.put("orderEndTime", time.format(new Date(now + (long) (Store.number(params.get("public_time")) * 3600000))));
                t.put("status", "2");
                t.put("onLineState", 1);
                t.put("singlePersonModelList", new ArrayList<Map<String, Object>>());
                store.collection("task").add(0, t);
                return Store.envelope(200, "发布成功", "");
            }
            case "taskdetails": {
                // the task as the asking user sees it: isMyPub 1 for its publisher
                Map<String, Object> t = Store.find(store.collection("task"), "id", params.get("id"));
                if (t == null) {
                    return Store.envelope(202, "任务不存在", null);
                }
                Map<String, Object> shown = new LinkedHashMap<>(t);
                shown.put("isMyPub", user != null && String.valueOf(user.get("id")).equals(String.valueOf(t.get("userId"))) ? 1 : 0);
                List<Map<String, Object>> one = new ArrayList<>();
                one.add(shown);
                return Store.envelope(200, "ok", one);
            }
            case "getTaskOrder": {
                // taking a task once; its publisher can't take it
                Map<String, Object> t = Store.find(store.collection("task"), "id", params.get("id"));
                if (t == null || user == null) {
                    return Store.envelope(202, "任务不存在", null);
                }
                List<Map<String, Object>> takers = (List<Map<String, Object>>) t.get("singlePersonModelList");
                if (String.valueOf(user.get("id")).equals(String.valueOf(t.get("userId")))
                        || Store.find(takers, "singlePersonId", user.get("id")) != null) {
                    return Store.envelope(202, "不能接单", null);
                }
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", takers.size() + 1);
                p.put("task_id", t.get("id"));
                p.put("singlePersonId", String.valueOf(user.get("id")));
                p.put("singlePerson", user.get("nickname"));
                p.put("orderTime", time.format(new Date()));
                p.put("status", "1");
                p.put("examineState", 0);
                p.put("complain", 0);
                takers.add(p);
                return Store.envelope(200, "接单成功", "");
            }
            case "updatTaskReceiptStatus": {
                Map<String, Object> p = taker(store, params.get("taskId"), "singlePersonId", params.get("userId"));
                if (p == null) {
                    return Store.envelope(202, "未接单", null);
                }
                p.put("status", params.get("status"));
                return Store.envelope(200, "ok", "");
            }
            case "receiptStatus": {
                // the publisher's review of a taker's work: type 1 accepted, 2 refused (with duty and reason)
                Map<String, Object> p = taker(store, params.get("task_id"), "id", params.get("id"));
                if (p == null) {
                    return Store.envelope(202, "未接单", null);
                }
                if ("1".equals(String.valueOf(params.get("type")))) {
                    // an accepted taker is paid the task's reward
                    Map<String, Object> t = Store.find(store.collection("task"), "id", params.get("task_id"));
                    Map<String, Object> taker = Store.find(store.collection("user"), "id", p.get("singlePersonId"));
                    taker.put("kmoney", Store.number(taker.get("kmoney")) + Store.number(t.get("reward")));
                    store.bill(taker, "TASK_BILL", "DO_INCOME", "完成任务", "INCOME", "K_PAY", Store.number(t.get("reward")), "billStatusExplain", t.get("taskName"), "taskName", t.get("name"));
                }
                p.put("examineState", (int) Store.number(params.get("type")));
                p.put("personDuty", (int) Store.number(params.get("personDuty")));
                p.put("describe", params.get("describe"));
                return Store.envelope(200, "审核成功", "");
            }
            case "getUserReleaseRole": {
                // the user's task team (dump: dumpId, dumpName, userId, userName, role 1 leader, 2 manager, 3 member) and
                // whether he is a task member (taskmember: userId, referrerId, name)
                Map<String, Object> d = Store.find(store.collection("dump"), "userId", params.get("userId"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("userId", (int) Store.number(params.get("userId")));
                r.put("dumpRole", d == null ? 0 : (int) Store.number(d.get("role")));
                r.put("dumpId", d == null ? 0 : (int) Store.number(d.get("dumpId")));
                r.put("dumpName", d == null ? "" : d.get("dumpName"));
                r.put("memberRole", Store.find(store.collection("taskmember"), "userId", params.get("userId")) == null ? 0 : 1);
                return Store.envelope(200, "ok", r);
            }
            case "getUserReleaseMember": {
                // the buyer as the membership dialog shows him: his number, nickname, real name, phone and ID card
                Map<String, Object> u = Store.find(store.collection("user"), "id", params.get("userId"));
                if (u == null) {
                    return Store.envelope(202, "用户不存在", null);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("imNumber", u.get("imNumber"));
                r.put("userName", u.get("nickname"));
                r.put("name", u.get("name"));
                r.put("phone", u.get("phone"));
                r.put("idcard", u.get("idcard"));
                return Store.envelope(200, "ok", r);
            }
            case "openTaskMember": {
                // membership bought with the member price in K-coin, refused when short; the one who brought him in
                // (dumpLeaderId, none from the task centre) is his referrer
                double price = Store.number(store.collection("memberprice").get(0).get("memberPrice"));
                if (user == null || Store.find(store.collection("taskmember"), "userId", user.get("id")) != null) {
                    return Store.envelope(202, "已是会员", null);
                }
                if (Store.number(user.get("kmoney")) < price) {
                    return Store.envelope(202, "余额不足", null);
                }
                user.put("kmoney", Store.number(user.get("kmoney")) - price);
                store.bill(user, "TASK_BILL", "BUY_MEMBER", "购买会员", "EXPEND", "K_PAY", price, "billStatusExplain",
                        "购买" + store.collection("memberprice").get(0).get("memberPrice") + "k币套餐成为会员", "tradeAccountName", user.get("nickname"), "tradeAccount", user.get("imNumber"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", String.valueOf(user.get("id")));
                m.put("referrerId", params.get("dumpLeaderId") == null ? "" : params.get("dumpLeaderId"));
                m.put("name", user.get("nickname"));
                store.collection("taskmember").add(m);
                return Store.envelope(200, "开通成功", "");
            }
            case "getDumpUserList": {
                // the others in the team
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> d : store.collection("dump")) {
                    if (Store.number(d.get("dumpId")) == Store.number(params.get("dumpId")) && !String.valueOf(d.get("userId")).equals(String.valueOf(params.get("uid")))) {
                        Map<String, Object> row = new LinkedHashMap<>(d);
                        row.put("userId", (int) Store.number(d.get("userId")));
                        rows.add(row);
                    }
                }
                return Store.envelope(200, "ok", rows);
            }
            case "getPuisneMember": {
                // the task members the user brought in
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> m : store.collection("taskmember")) {
                    if (String.valueOf(m.get("referrerId")).equals(String.valueOf(params.get("uid")))) {
                        Map<String, Object> row = new LinkedHashMap<>(m);
                        row.put("userId", (int) Store.number(m.get("userId")));
                        rows.add(row);
                    }
                }
                return Store.envelope(200, "ok", rows);
            }
            case "getDumpUserTaskReceiptList":
            case "getMemberTaskReceiptList": {
                // the orders one of them took
                Object who = e.name.equals("getMemberTaskReceiptList") ? params.get("puisneMemberId") : params.get("userId");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> t : store.collection("task")) {
                    Map<String, Object> p = taker(store, t.get("id"), "singlePersonId", who);
                    if (p != null) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("taskName", t.get("name"));
                        row.put("content", t.get("content"));
                        row.put("reward", t.get("reward"));
                        row.put("fname", t.get("uname"));
                        row.put("userName", p.get("singlePerson"));
                        row.put("endTime", t.get("orderEndTime"));
                        rows.add(row);
                    }
                }
                return Store.envelope(200, "ok", rows);
            }
            case "myTask": {
                // a channel's tasks by state: "1" not taken yet, "2" taken and not done, "3" done
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> t : store.collection("task")) {
                    String state = "1";
                    for (Map<String, Object> p : (List<Map<String, Object>>) t.get("singlePersonModelList")) {
                        state = "3".equals(String.valueOf(p.get("status"))) ? "3" : "3".equals(state) ? state : "2";
                    }
                    if (String.valueOf(t.get("guildId")).equals(String.valueOf(params.get("guildId"))) && state.equals(params.get("status"))) {
                        rows.add(t);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "acceptComplain": {
                // a refused taker's answer, by position: complainId 1 accepts the refusal, 2 appeals it; status the
                // order's id, reason its publisher, content its taker, image the appeal's text, remark its pictures
                Map<String, Object> p = null;
                for (Map<String, Object> t : store.collection("task")) {
                    Map<String, Object> q = Store.find((List<Map<String, Object>>) t.get("singlePersonModelList"), "id", params.get("status"));
                    if (q != null && String.valueOf(q.get("singlePersonId")).equals(String.valueOf(params.get("content")))
                            && Store.number(q.get("examineState")) == 2) {
                        p = q;
                    }
                }
                if (p == null) {
                    return Store.envelope(202, "订单不存在", null);
                }
                if ("2".equals(String.valueOf(params.get("complainId")))) {
                    p.put("complain", 1);
                    p.put("appeal", params.get("image"));
                    p.put("appealImg", params.get("remark"));
                } else {
                    p.put("userMean", 1);
                }
                return Store.envelope(200, "提交成功", "");
            }
            case "userTask": {
                // the tasks the user took, by the tab's status: "1" in progress (taker status 1, 2), "2" done (3), "3" not done (4)
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> t : store.collection("task")) {
                    Map<String, Object> p = taker(store, t.get("id"), "singlePersonId", params.get("userId"));
                    String s = p == null ? "" : String.valueOf(p.get("status"));
                    String tab = s.equals("1") || s.equals("2") ? "1" : s.equals("3") ? "2" : s.equals("4") ? "3" : "";
                    if (tab.equals(params.get("status"))) {
                        Map<String, Object> row = new LinkedHashMap<>(t);
                        row.put("status", s);
                        row.put("fname", t.get("uname"));
                        rows.add(row);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> taker(Store store, Object taskId, String key, Object value) {
        Map<String, Object> t = Store.find(store.collection("task"), "id", taskId);
        return t == null ? null : Store.find((List<Map<String, Object>>) t.get("singlePersonModelList"), key, value);
    }
}
