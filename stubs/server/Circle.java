/*
 * Part of the backend stand-in (see BackendServer): the K-circle's rules. The home page shows its seeded settings
 * ("home") with the user's K-score as summary; the task list and balls are the seeded circle tasks; the sign record is
 * the seeded week ("userrecord"), where signing in marks today's day signed and adds its K-score to the user; a task
 * done (reported to kcircle/task/completed) shows its reward to collect, its kfinishReward a time; K-score
 * is exchanged for K-coin at KF_PER_KMONEY to one. A post's comments: a reply (type 2, or 3 to a reply) keeps the
 * comment it answers as commentId and lists under it, not among the post's comments. Friends: the users a user invited
 * (their inviterId) are his direct friends, the ones they invited his spread friends; each brings the K-score of its
 * "contribution", and the friends' total is what the user earned through them. Levels (the old circle): the "medal"
 * collection's levels up to the user's K-score are his; the achievements ("achievement") are listed as not had.
 * Treasure boxes (the old circle's "treasurecase", the user's by userId) are recovered for their gold ("coin" on the
 * user), and gold is exchanged for K-coin at GOLD_PER_KMONEY to one (credited at once); each gold change is kept as
 * the user's gold record ("goldrecord": 1 earned, 2 spent), each exchange as a credited one ("goldexchange"). The K-shop ("exchangecase", by type: 1 boxes,
 * 2 goods, 3 others) sells for K-score; a box bought joins the user's treasure boxes. Each K-score earned or spent
 * is kept as the user's K-score record ("kscorerecord"); the old circle signs in on the same week.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Circle {
    /** The stand-in's exchange rate of K-score to K-coin. */
    static final int KF_PER_KMONEY = 10;
    /** The stand-in's exchange rate of gold to K-coin. */
    static final int GOLD_PER_KMONEY = 100;

    private Circle() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> answer(Store store, Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        switch (e.name) {
            case "selectHomePage": {
                Map<String, Object> home = new LinkedHashMap<>(store.collection("home").get(0));
                home.put("summary", String.valueOf((int) Store.number(user == null ? null : user.get("kfraction"))));
                return Store.envelope(200, "ok", home);
            }
            case "getCircleTaskList":
            case "getCircleBubbleList": {
                // each task as the user stands today: a reward to collect (3), done to its day's limit (4), under way (2)
                List<Map<String, Object>> tasks = new ArrayList<>();
                for (Map<String, Object> t : store.collection("circletask")) {
                    Map<String, Object> mine = new LinkedHashMap<>(t);
                    List<Map<String, Object>> done = doneToday(store, user, t.get("taskType"));
                    int open = 0;
                    for (Map<String, Object> d : done) {
                        open += Boolean.TRUE.equals(d.get("collected")) ? 0 : 1;
                    }
                    if (!done.isEmpty()) {
                        mine.put("finishNums", String.valueOf(done.size()));
                        mine.put("taskStatus", open > 0 ? "3" : done.size() >= Store.number(t.get("dayFinishToplimit")) ? "4" : "2");
                    }
                    tasks.add(mine);
                }
                return Store.envelope(200, "ok", tasks);
            }
            case "getTaskReward": {
                // today's rewards of the task's completions not collected yet, its kfinishReward each
                Map<String, Object> t = Store.find(store.collection("circletask"), "taskType", params.get("taskType"));
                int kf = 0;
                for (Map<String, Object> d : doneToday(store, user, params.get("taskType"))) {
                    if (t != null && !Boolean.TRUE.equals(d.get("collected"))) {
                        d.put("collected", true);
                        kf += (int) Store.number(t.get("kfinishReward"));
                    }
                }
                if (kf == 0) {
                    return Store.envelope(202, "暂无可领取的奖励", null);
                }
                user.put("kfraction", Store.number(user.get("kfraction")) + kf);
                record(store, user, "任务奖励", kf);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("kfraction", String.valueOf(kf));
                return Store.envelope(200, "ok", r);
            }
            case "addKfraction": {
                // type 1: today's sign-in, worth the K-score of its day of the week
                int kf = Store.number(params.get("type")) == 1 && user != null ? Math.max(0, signToday(store, user)) : 0;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("kfraction", kf);
                return Store.envelope(200, "ok", r);
            }
            case "getMyKfraction": {
                // all of the user's K-score can be exchanged, at KF_PER_KMONEY K-score a K-coin
                Map<String, Object> r = new LinkedHashMap<>();
                double kf = user == null ? 0 : Store.number(user.get("kfraction"));
                r.put("totalKfraction", String.valueOf((int) kf));
                r.put("convertible", String.valueOf((int) kf));
                r.put("nonConvertible", "0");
                r.put("converted", String.valueOf(user == null ? 0 : Store.number(user.get("kmoneyExchanged"))));
                r.put("exchangeFloor", String.valueOf(KF_PER_KMONEY));
                r.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                return Store.envelope(200, "ok", r);
            }
            case "kfractionExchangeKmoney": {
                double kf = Store.number(params.get("kfraction"));
                if (user == null || kf <= 0 || kf > Store.number(user.get("kfraction"))) {
                    return Store.envelope(202, "可兑换K分不足", null);
                }
                double kmoney = kf / KF_PER_KMONEY;
                user.put("kfraction", Store.number(user.get("kfraction")) - kf);
                user.put("kmoney", Store.number(user.get("kmoney")) + kmoney);
                user.put("kmoneyExchanged", Store.number(user.get("kmoneyExchanged")) + kmoney);
                store.bill(user, "EXCHANGE_BILL", "KF_TO_KB_KB_INCOME", "K分兑换K币", "INCOME", "K_PAY", kmoney);
                record(store, user, "兑换K币", -kf);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("kfraction", kf);
                r.put("kmoney", kmoney);
                r.put("kmoneyCommission", 0);
                r.put("exchangeTime", params.get("sureExchangeTime"));
                return Store.envelope(200, "ok", r);
            }
            case "addComments": {
                List<Map<String, Object>> comments = store.collection("comment");
                Map<String, Object> c = new LinkedHashMap<>(params);
                long id = 1000;
                for (Map<String, Object> o : comments) {
                    id = Math.max(id, (long) Store.number(o.get("id")));
                }
                c.put("id", String.valueOf(id + 1));
                c.putIfAbsent("commentId", c.get("id"));
                c.put("reply", params.get("commentId") != null);
                if (user != null) {
                    c.put("userId", user.get("id"));
                    c.put("imUserId", user.get("imUserId"));
                    c.put("imUserName", user.get("nickname"));
                }
                c.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                comments.add(0, c);
                count(store, c, 1);
                return Store.envelope(200, "评论成功", c.get("id"));
            }
            case "removeComment": {
                Map<String, Object> c = Store.find(store.collection("comment"), "id", params.get("id"));
                if (c != null) {
                    store.collection("comment").remove(c);
                    count(store, c, -1);
                }
                return Store.envelope(200, "删除成功", null);
            }
            case "oneComment":
            case "twoComment": {
                // a post's comments, or the replies to a comment
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : store.collection("comment")) {
                    boolean reply = Boolean.TRUE.equals(c.get("reply"));
                    if (e.name.equals("oneComment") ? !reply && String.valueOf(params.get("dynamicId")).equals(String.valueOf(c.get("dynamicId")))
                            : reply && String.valueOf(params.get("commentId")).equals(String.valueOf(c.get("commentId")))) {
                        rows.add(c);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            case "getTotalFriendKfraction": {
                double total = 0;
                for (Map<String, Object> f : friends(store, user, 1)) {
                    total += Store.number(f.get("kfraction"));
                }
                for (Map<String, Object> f : friends(store, user, 2)) {
                    total += Store.number(f.get("kfraction"));
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("totalKfraction", String.valueOf((int) total));
                return Store.envelope(200, "ok", r);
            }
            case "selectFriendDetail":
                if (e.path.endsWith("getUserEnterCircle")) {
                    // the circle opens to the users on its white list (0 outside, 1 inside); the others read why not
                    Map<String, Object> r = new LinkedHashMap<>();
                    boolean in = user != null && Store.find(store.collection("circlewhitelist"), "userId", user.get("id")) != null;
                    r.put("inWhiteList", in ? 1 : 0);
                    r.put("inWhiteListMsg", in ? "" : "K圈暂未向你开放");
                    return Store.envelope(200, "ok", r);
                }
                // friendType 1 and 3: direct friends, 2 and 4: spread friends
                return Store.envelope(200, "ok", Store.page(friends(store, user, 2 - (int) Store.number(params.get("friendType")) % 2), params));
            case "getCircielFriendInfo": {
                // the old circle's friends page: counts and K-score of both levels, and who invited the user
                List<Map<String, Object>> direct = friends(store, user, 1), spread = friends(store, user, 2);
                double d = 0, sp = 0;
                for (Map<String, Object> f : direct) {
                    d += Store.number(f.get("kfraction"));
                }
                for (Map<String, Object> f : spread) {
                    sp += Store.number(f.get("kfraction"));
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("friendsNum", String.valueOf(direct.size() + spread.size()));
                r.put("directKfraction", String.valueOf((int) d));
                r.put("spreadKfraction", String.valueOf((int) sp));
                r.put("totalKfraction", String.valueOf((int) (d + sp)));
                Map<String, Object> inviter = user == null ? null : Store.find(store.collection("user"), "id", user.get("inviterId"));
                if (inviter != null) {
                    r.put("invitationHead", inviter.get("headImg"));
                    r.put("invitationNum", String.valueOf(friends(store, inviter, 1).size()));
                }
                return Store.envelope(200, "ok", r);
            }
            case "getFriendInviteRecordList":
                // type 1: direct friends, 2: spread friends
                return Store.envelope(200, "ok", Store.page(friends(store, user, (int) Store.number(params.get("type"))), params));
            case "getCjAndXz": {
                int kf = user == null ? 0 : (int) Store.number(user.get("kfraction"));
                List<Map<String, Object>> has = new ArrayList<>(), not = new ArrayList<>();
                for (Map<String, Object> m : store.collection("medal")) {
                    (Store.number(m.get("gradeDemand")) <= kf ? has : not).add(m);
                }
                has.sort((a, b) -> Double.compare(Store.number(a.get("gradeDemand")), Store.number(b.get("gradeDemand"))));
                not.sort((a, b) -> Double.compare(Store.number(a.get("gradeDemand")), Store.number(b.get("gradeDemand"))));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("totalKfraction", String.valueOf(kf));
                r.put("currentMedal", has.isEmpty() ? null : has.get(has.size() - 1));
                r.put("nextMedal", not.isEmpty() ? null : not.get(0));
                r.put("hasKCircleMedals", has);
                r.put("notHasKCircleMedals", not);
                r.put("hasKCircleAchievements", new ArrayList<>());
                r.put("notHasKCircleAchievements", store.collection("achievement"));
                return Store.envelope(200, "ok", r);
            }
            case "getCircleMainInfo": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("kcircleUserId", user == null ? null : user.get("id"));
                r.put("coin", String.valueOf(user == null ? 0 : (int) Store.number(user.get("coin"))));
                r.put("currentKfraction", String.valueOf(user == null ? 0 : (int) Store.number(user.get("kfraction"))));
                r.put("recoveryName", "K-circle");
                r.put("appKCircleMascots", store.collection("mascot"));
                return Store.envelope(200, "ok", r);
            }
            case "getCanRecoveryCaseList":
            case "getRecoveyCaseList":
                return Store.envelope(200, "ok", cases(store, user, e.name.equals("getRecoveyCaseList")));
            case "doCaseRecovery": {
                // the box named, or all the user's boxes when none is
                for (Map<String, Object> c : cases(store, user, false)) {
                    if (params.get("recoveryId") == null || String.valueOf(params.get("recoveryId")).equals(c.get("id"))) {
                        c.put("recovered", true);
                        c.put("recoveryTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                        user.put("coin", Store.number(user.get("coin")) + Store.number(c.get("coin")));
                        gold(store, user, c.get("name"), Store.number(c.get("coin")), "1");
                    }
                }
                return Store.envelope(200, "回收成功", null);
            }
            case "getGoldToKbNum":
                return Store.envelope(200, "ok", String.valueOf(GOLD_PER_KMONEY));
            case "goldToKb": {
                double kb = Store.number(params.get("num"));
                if (user == null || kb <= 0 || kb * GOLD_PER_KMONEY > Store.number(user.get("coin"))) {
                    return Store.envelope(202, "金币不足", null);
                }
                user.put("coin", Store.number(user.get("coin")) - kb * GOLD_PER_KMONEY);
                user.put("kmoney", Store.number(user.get("kmoney")) + kb);
                gold(store, user, "兑换K币", kb * GOLD_PER_KMONEY, "2");
                store.bill(user, "EXCHANGE_BILL", "GOLD_TO_KB_KB_INCOME", "金币兑换K币", "INCOME", "K_PAY", kb);
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("id", String.valueOf(store.collection("goldexchange").size() + 1));
                x.put("kCircleUserId", user.get("id"));
                x.put("name", "金币兑换K币");
                x.put("coin", String.valueOf((int) (kb * GOLD_PER_KMONEY)));
                x.put("kmoney", String.valueOf((int) kb));
                x.put("exchangeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                x.put("accountTime", x.get("exchangeTime"));
                x.put("isAccount", "1");
                store.collection("goldexchange").add(0, x);
                return Store.envelope(200, "兑换成功", null);
            }
            case "doShopExchange": {
                Map<String, Object> item = Store.find(store.collection("exchangecase"), "id", params.get("goodsId"));
                if (user == null || item == null || Store.number(item.get("kfraction")) > Store.number(user.get("kfraction"))) {
                    return Store.envelope(202, "K分不足", null);
                }
                user.put("kfraction", Store.number(user.get("kfraction")) - Store.number(item.get("kfraction")));
                record(store, user, "兑换" + item.get("name"), -Store.number(item.get("kfraction")));
                Map<String, Object> r = new LinkedHashMap<>(item);
                r.put("id", String.valueOf(store.collection("exchangerecord").size() + 1));
                r.put("goodsType", params.get("goodsType"));
                r.put("goodsName", item.get("name"));
                r.put("goodsImage", item.get("path"));
                r.put("exchangeDuration", item.get("exchangeTime")); // a pretty number's term (months), as the shop lists it
                r.put("orderNumber", "E" + r.get("id"));
                r.put("status", "0"); // goods wait for the address to send them to
                r.put("userId", user.get("id"));
                r.put("exchangeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                store.collection("exchangerecord").add(0, r);
                if ("1".equals(params.get("goodsType"))) {
                    Map<String, Object> box = new LinkedHashMap<>(r);
                    box.put("id", "box" + r.get("id"));
                    store.collection("treasurecase").add(box);
                }
                return Store.envelope(200, "兑换成功", r.get("id"));
            }
            case "getCircleSignMainList": {
                List<Map<String, Object>> week = (List<Map<String, Object>>) store.collection("userrecord").get(0).get("signResult");
                int signed = 0;
                Map<String, Object> r = new LinkedHashMap<>();
                for (Map<String, Object> day : week) {
                    signed += (int) Store.number(day.get("isSign"));
                    if (Store.number(day.get("isToday")) == 1) {
                        r.put("isTodaySign", String.valueOf((int) Store.number(day.get("isSign"))));
                    }
                }
                r.put("isSignSeven", signed == week.size() ? "1" : "0");
                r.put("signContinuityDay", String.valueOf(signed));
                r.put("circleSignInfoDetailsDTOs", week);
                return Store.envelope(200, "ok", r);
            }
            case "doCircleSign": {
                int kf = user == null ? -1 : signToday(store, user);
                if (kf < 0) {
                    return Store.envelope(202, "今日已签到", null);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("signType", "2");
                r.put("signKfraction", String.valueOf(kf));
                r.put("additionalKfraction", "0");
                r.put("currentKfraction", String.valueOf((int) Store.number(user.get("kfraction"))));
                return Store.envelope(200, "ok", r);
            }
            case "getKScoreRecord": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> k : store.collection("kscorerecord")) {
                    if (user != null && user.get("id").equals(k.get("kcircleUserId"))) {
                        rows.add(k);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params).get("data"));
            }
            case "getExchangeDetail":
                return Store.envelope(200, "ok", Store.find(store.collection("exchangerecord"), "id", params.get("exchangeId")));
            case "sureShopAddress": {
                Map<String, Object> r = Store.find(store.collection("exchangerecord"), "id", params.get("exchangeId"));
                if (r == null || user == null || !user.get("id").equals(r.get("userId"))) {
                    return Store.envelope(202, "兑换记录不存在", null);
                }
                r.put("consigneeName", params.get("name"));
                r.put("consigneePhone", params.get("phone"));
                r.put("consigneeAddress", params.get("address"));
                r.put("status", "1"); // confirmed, to be sent
                return Store.envelope(200, "ok", null);
            }
            case "getGoldListData":
            case "getGoldExchangeList": {
                // the gold record; the exchanges pending (type 0) or credited (1)
                List<Map<String, Object>> rows = new ArrayList<>();
                boolean gold = e.name.equals("getGoldListData");
                for (Map<String, Object> g : store.collection(gold ? "goldrecord" : "goldexchange")) {
                    if (user != null && user.get("id").equals(g.get(gold ? "userId" : "kCircleUserId"))
                            && (gold || String.valueOf(params.get("type")).equals(g.get("isAccount")))) {
                        rows.add(g);
                    }
                }
                return Store.envelope(200, "ok", Store.page(rows, params));
            }
            default:
                return null;
        }
    }

    /** The users the user invited (level 1), or those they invited (level 2), as the friend rows read them. */
    private static List<Map<String, Object>> friends(Store store, Map<String, Object> user, int level) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : store.collection("user")) {
            Map<String, Object> inviter = Store.find(store.collection("user"), "id", u.get("inviterId"));
            if (user != null && inviter != null && user.get("id").equals(level == 1 ? inviter.get("id") : inviter.get("inviterId"))) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("name", u.get("nickname"));
                f.put("imCoolNumber", u.get("imNumber"));
                f.put("imgPath", u.get("headImg"));
                f.put("headImage", u.get("headImg"));
                f.put("registrationTime", u.get("createTime"));
                f.put("invitationDate", u.get("createTime"));
                f.put("kfraction", String.valueOf((int) Store.number(u.get("contribution"))));
                rows.add(f);
            }
        }
        return rows;
    }

    /** The user's treasure boxes, recovered or not. */
    private static List<Map<String, Object>> cases(Store store, Map<String, Object> user, boolean recovered) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : store.collection("treasurecase")) {
            if (user != null && user.get("id").equals(c.get("userId")) && Boolean.TRUE.equals(c.get("recovered")) == recovered) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** Signs today in (the week's day marked isToday): its K-score, or -1 when today is signed already. */
    @SuppressWarnings("unchecked")
    private static int signToday(Store store, Map<String, Object> user) {
        List<Map<String, Object>> week = (List<Map<String, Object>>) store.collection("userrecord").get(0).get("signResult");
        for (Map<String, Object> day : week) {
            if (Store.number(day.get("isToday")) == 1 && Store.number(day.get("isSign")) == 0) {
                day.put("isSign", 1);
                int kf = (int) Store.number(day.get("signKfraction"));
                user.put("kfraction", Store.number(user.get("kfraction")) + kf);
                record(store, user, "签到", kf);
                return kf;
            }
        }
        return -1;
    }

    /** One line of the user's K-score record. */
    private static void record(Store store, Map<String, Object> user, String info, double kf) {
        Map<String, Object> k = new LinkedHashMap<>();
        k.put("id", String.valueOf(store.collection("kscorerecord").size() + 1));
        k.put("kcircleUserId", user.get("id"));
        k.put("kfractionInfo", info);
        k.put("kfraction", String.valueOf((int) kf));
        k.put("kfractionDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        store.collection("kscorerecord").add(0, k);
    }

    /** One line of the user's gold record: type 1 earned, 2 spent. */
    private static void gold(Store store, Map<String, Object> user, Object name, double coin, String type) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("userId", user.get("id"));
        g.put("name", name);
        g.put("exchangeCoin", String.valueOf((int) coin));
        g.put("exchangeType", type);
        g.put("exchangeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        store.collection("goldrecord").add(0, g);
    }

    /** The user's completions of a circle task today. */
    private static List<Map<String, Object>> doneToday(Store store, Map<String, Object> user, Object taskType) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : store.collection("circletaskdone")) {
            if (user != null && user.get("id").equals(d.get("userId")) && String.valueOf(taskType).equals(String.valueOf(d.get("statusType")))
                    && String.valueOf(d.get("createTime")).startsWith(today)) {
                rows.add(d);
            }
        }
        return rows;
    }

    /** A post counts its comments (commentNum), not the replies to them. */
    private static void count(Store store, Map<String, Object> comment, int by) {
        Map<String, Object> post = Store.find(store.collection("dynamic"), "id", comment.get("dynamicId"));
        if (post != null && !Boolean.TRUE.equals(comment.get("reply"))) {
            post.put("commentNum", (int) Store.number(post.get("commentNum")) + by);
        }
    }
}
