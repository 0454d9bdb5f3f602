/*
 * Part of the backend stand-in (see BackendServer): the K-circle's rules. The home page shows its seeded settings
 * ("home") with the user's K-score as summary; the task list and balls are the seeded circle tasks; the sign record is
 * the seeded week ("userrecord"), where signing in marks today's day signed and adds its K-score to the user.
 */
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Circle {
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
            default:
                return null;
        }
    }
}
