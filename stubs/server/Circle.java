/*
 * Part of the backend stand-in (see BackendServer): the K-circle's rules. The home page shows its seeded settings
 * ("home") with the user's K-score as summary; the task list and balls are the seeded circle tasks; the sign record is
 * the seeded week ("userrecord"), where signing in marks today's day signed and adds its K-score to the user; K-score
 * is exchanged for K-coin at KF_PER_KMONEY to one.
 */
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Circle {
    /** The stand-in's exchange rate of K-score to K-coin. */
    static final int KF_PER_KMONEY = 10;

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
            case "getCircleBubbleList":
                return Store.envelope(200, "ok", store.collection("circletask"));
            case "addKfraction": {
                // type 1: today's sign-in, worth the K-score of its day of the week
                int kf = 0;
                if (Store.number(params.get("type")) == 1 && user != null) {
                    List<Map<String, Object>> week = (List<Map<String, Object>>) store.collection("userrecord").get(0).get("signResult");
                    for (Map<String, Object> day : week) {
                        if (Store.number(day.get("isToday")) == 1 && Store.number(day.get("isSign")) == 0) {
                            day.put("isSign", 1);
                            kf = (int) Store.number(day.get("signKfraction"));
                        }
                    }
                    user.put("kfraction", Store.number(user.get("kfraction")) + kf);
                }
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
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("kfraction", kf);
                r.put("kmoney", kmoney);
                r.put("kmoneyCommission", 0);
                r.put("exchangeTime", params.get("sureExchangeTime"));
                return Store.envelope(200, "ok", r);
            }
            default:
                return null;
        }
    }
}
