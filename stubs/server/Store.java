/*
 * Part of the backend stand-in (see BackendServer): the in-memory state, seeded from stubs/server/seed.json, and the
 * rules that compute each answer from the requests.
 */
package server;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Store {
    static final String VERB_ADD = "(add|save|create|insert|publish|submit|apply|send|post|join|follow|bind|buy)";
    static final String VERB_DELETE = "(del|delete|remove|cancel|cancle|unfollow|quit|exit|unbind)";
    static final String VERB_UPDATE = "(update|edit|modify|set|change|reset)";
    static final String PAGING = "page|pageNum|pageNo|current|size|pageSize|limit|rows";

    /** Collections of records by noun ("address", "goods", "user", ...). */
    final Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public static Store seeded() throws IOException {
        try (Reader in = new FileReader(System.getProperty("backend.seed", "stubs/server/seed.json"))) {
            Store store = new Store();
            Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(in,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            store.data.putAll(seed);
            return store;
        }
    }

    public static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("message", msg);
        m.put("data", data);
        return m;
    }

    synchronized List<Map<String, Object>> collection(String noun) {
        return data.computeIfAbsent(noun, k -> new ArrayList<>());
    }

    synchronized Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Map<String, Object> u : collection("user")) {
            if (token.equals(u.get("token"))) {
                return u;
            }
        }
        return null;
    }

    /** The noun an endpoint works on: its name less the verb in front and List/Detail/Info behind. */
    static String noun(Endpoints.Endpoint e) {
        String n = e.name.replaceFirst("^(get|find|query|list|select|search|my|do|load|" + VERB_ADD.substring(1, VERB_ADD.length() - 1)
                + "|" + VERB_DELETE.substring(1, VERB_DELETE.length() - 1) + "|" + VERB_UPDATE.substring(1, VERB_UPDATE.length() - 1) + ")(?=[A-Z])", "");
        n = n.replaceFirst("(List|Lists|Detail|Details|Info|ById|Page|s)$", "");
        return n.isEmpty() ? e.name.toLowerCase() : n.toLowerCase();
    }

    synchronized Map<String, Object> answer(Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        String name = e.name;
        if (name.matches("(?i).*login.*") && !name.matches("(?i).*(out|error).*")) {
            return login(params);
        }
        if (name.matches("(?i)regist(er)?.*")) {
            return register(params);
        }
        List<Map<String, Object>> records = collection(noun(e));
        if (name.matches("(?i)^" + VERB_DELETE + "(?=[A-Z]|$).*")) {
            Map<String, Object> r = byId(records, params);
            if (r != null) {
                records.remove(r);
            }
            return envelope(200, "ok", null);
        }
        if (name.matches("(?i)^" + VERB_UPDATE + "(?=[A-Z]|$).*")) {
            Map<String, Object> r = byId(records, params);
            if (r == null && records == collection("user")) {
                r = user;
            }
            if (r != null) {
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    if (!p.getKey().equals("id")) {
                        r.put(p.getKey(), p.getValue());
                    }
                }
            }
            return envelope(200, "ok", e.shape == Endpoints.Shape.OBJECT ? r : null);
        }
        if (name.matches("(?i)^" + VERB_ADD + "(?=[A-Z]|$).*")) {
            Map<String, Object> r = new LinkedHashMap<>(params);
            r.put("id", String.valueOf(ids.incrementAndGet()));
            if (user != null) {
                r.putIfAbsent("userId", user.get("id"));
            }
            r.put("createTime", System.currentTimeMillis());
            records.add(0, r);
            return envelope(200, "ok", e.shape == Endpoints.Shape.OBJECT ? r : e.shape == Endpoints.Shape.TEXT ? r.get("id") : null);
        }
        return envelope(200, "ok", read(e, records, params, user));
    }

    private Object read(Endpoints.Endpoint e, List<Map<String, Object>> records, Map<String, Object> params, Map<String, Object> user) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : records) {
            boolean match = true;
            for (Map.Entry<String, Object> p : params.entrySet()) {
                if (!p.getKey().matches(PAGING) && r.containsKey(p.getKey()) && p.getValue() != null
                        && !String.valueOf(p.getValue()).isEmpty() && !same(r.get(p.getKey()), p.getValue())) {
                    match = false;
                }
            }
            if (match) {
                found.add(r);
            }
        }
        switch (e.shape) {
            case LIST:
                return found;
            case PAGE: {
                int page = number(params, "page|pageNum|pageNo|current", 1);
                int size = number(params, "size|pageSize|limit|rows", 10);
                int from = Math.min(found.size(), Math.max(0, (page - 1) * size));
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("data", found.subList(from, Math.min(found.size(), from + size)));
                p.put("total", found.size());
                p.put("page", page);
                p.put("totalPages", (found.size() + size - 1) / size);
                return p;
            }
            case OBJECT: {
                Map<String, Object> r = byId(records, params);
                if (r == null && records == collection("user") && user != null) {
                    r = user;
                }
                return r != null ? r : found.isEmpty() ? new LinkedHashMap<>() : found.get(0);
            }
            case NUMBER:
                return 0;
            case TEXT:
                return "";
            default:
                return null;
        }
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).replaceFirst("\\.0$", "").equals(String.valueOf(b).replaceFirst("\\.0$", ""));
    }

    private static int number(Map<String, Object> params, String keys, int def) {
        for (Map.Entry<String, Object> p : params.entrySet()) {
            if (p.getKey().matches(keys)) {
                try {
                    return (int) Double.parseDouble(String.valueOf(p.getValue()));
                } catch (NumberFormatException ignored) {
                    return def;
                }
            }
        }
        return def;
    }

    /** The record whose id is the request's "id" (or its only "...Id" parameter). */
    private static Map<String, Object> byId(List<Map<String, Object>> records, Map<String, Object> params) {
        Object id = params.get("id");
        if (id == null) {
            for (Map.Entry<String, Object> p : params.entrySet()) {
                if (p.getKey().endsWith("Id") && !p.getKey().equals("userId")) {
                    id = p.getValue();
                }
            }
        }
        for (Map<String, Object> r : records) {
            if (id != null && same(r.get("id"), id)) {
                return r;
            }
        }
        return null;
    }

    private Map<String, Object> login(Map<String, Object> params) {
        String password = String.valueOf(params.get("password"));
        for (Map<String, Object> u : collection("user")) {
            for (String key : new String[]{"userName", "username", "phone", "account", "mobile"}) {
                Object given = params.get(key);
                if (given != null && (given.equals(u.get("userName")) || given.equals(u.get("phone")))
                        && password.equals(u.get("password"))) {
                    u.put("token", UUID.randomUUID().toString());
                    return envelope(200, "ok", u);
                }
            }
        }
        return envelope(202, "wrong account or password", null);
    }

    private Map<String, Object> register(Map<String, Object> params) {
        Object phone = params.containsKey("phone") ? params.get("phone") : params.get("userName");
        for (Map<String, Object> u : collection("user")) {
            if (phone != null && (phone.equals(u.get("phone")) || phone.equals(u.get("userName")))) {
                return envelope(202, "already registered", null);
            }
        }
        Map<String, Object> u = new LinkedHashMap<>(params);
        u.put("id", String.valueOf(ids.incrementAndGet()));
        u.put("userName", phone);
        u.put("phone", phone);
        u.put("imUserId", "im" + u.get("id"));
        u.put("kmoney", 0);
        u.put("token", UUID.randomUUID().toString());
        collection("user").add(u);
        return envelope(200, "ok", u);
    }
}
