/*
 * Part of the backend stand-in (see BackendServer): the in-memory state, seeded from stubs/server/seed.json, and the
 * rules that compute each answer from the requests. One generic rule per kind of endpoint (list, detail, add, update,
 * delete) on the collection the endpoint's path or name points at; specific code only for the jobs that need more:
 * log in / register, payments (K-coin balance deducts, Alipay and WeChat stay unpaid), friends and groups made by
 * requests, the chat module's user lookup by IM id.
 */
package server;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Store {
    static final String VERB_ADD = "(add|save|create|creat|insert|inset|publish|submit|apply|send|sending|post|join|follow|bind|buy|release)";
    static final String VERB_DELETE = "(del|delete|delet|delect|delct|remove|cancel|cancle|unfollow|quit|exit|unbind|disbanded)";
    static final String VERB_UPDATE = "(update|updat|uodate|edit|modify|set|change|reset)";
    static final String VERB_READ = "(get|find|query|list|select|search|my|do|load|all|page|count|details?|info)";
    static final String PAGING = "page|pageNum|pageNo|current|size|pageSize|limit|rows";
    /** Pay types as the order screens name them: 1 Alipay, 2 WeChat, 3 K-coin balance. */
    static final String PAY_ALIPAY = "1", PAY_WECHAT = "2", PAY_KCOIN = "3";
    /** The K-bean exchange: K-bean for one K-coin, and the fee (percent) on K-bean changed back. */
    static final int KD_PER_KB = 10, KD_FEE_PERCENT = 5;
    /** The price of one virtual member of a guild for a day, in K-coin. */
    static final double VIRTUAL_MEMBER_DAY_PRICE = 1;

    /**
     * Collections that the endpoints name in more than one way (a name or path noun, or an endpoint name, on the left).
     */
    static final Map<String, String> ALIAS = new HashMap<>();

    static {
        for (String a : new String[]{"shopcar", "addcar", "delct", "changenum", "newshopbuycar"}) {
            ALIAS.put(a, "car");
        }
        for (String a : new String[]{"add", "moren", "delect", "useraddress", "newshopaddress", "default"}) {
            ALIAS.put(a, "address");
        }
        for (String a : new String[]{"orderbuy", "newshoporder", "newshoporderlist", "orderlist"}) {
            ALIAS.put(a, "order");
        }
        for (String a : new String[]{"onecomment", "twocomment", "neocoment", "comments"}) {
            ALIAS.put(a, "comment");
        }
        for (String a : new String[]{"balance", "mymoney", "userinfo", "myaccountblacn", "changeinfo"}) {
            ALIAS.put(a, "user");
        }
        // the friend groupings (app/grouping/...) are not the chat groups
        for (String a : new String[]{"addgroup", "uodategroup", "deletgroup", "changegroup", "updategroupingname"}) {
            ALIAS.put(a, "grouping");
        }
        // a room's info is the channel's record
        ALIAS.put("getchannelv1data", "channel");
        ALIAS.put("getlivegiftlist", "gift");
        ALIAS.put("chanlgift", "gift");
        // the new-friends list reads friend requests as system messages of type 0
        ALIAS.put("getsysmsg1", "friendapply");
        // a system message's answer (a gift request agreed or refused) is kept on its record
        ALIAS.put("updatesysmessagestatus", "friendapply");
        // a store page lists the goods of the shop it shows
        ALIAS.put("businessgoodsforapp", "good");
        // the online status is the user's own (read back as onLineState)
        ALIAS.put("updateuseronlinestate", "user");
        // the flash-sale goods of a session and their detail
        ALIAS.put("getseckilldatalist", "spikegood");
        ALIAS.put("getnewshopseckilldetailinfo", "spikegood");
        // the old shop's specs of goods (a pretty number's terms too)
        ALIAS.put("getspecliststr", "sku");
        // a new-shop order's tracking is its shipment, kept on the order (logisticsNo, logisticsName, traces)
        ALIAS.put("getnewshopexpressdetailinfo", "order");
    }

    /** Collections of a user's own records (the stand-in keeps the caller as their userId): listed to that user only. */
    static final List<String> OWN = Arrays.asList("order", "address", "car", "collect");

    /** Request fields under the names the collection's entities read them by (where a job's request and list differ). */
    static final Map<String, Map<String, String>> FIELDS = new HashMap<>();

    static {
        FIELDS.put("address", new HashMap<>());
        FIELDS.get("address").put("content", "address");
        FIELDS.get("address").put("name", "consignee");
        FIELDS.put("car", new HashMap<>());
        FIELDS.get("car").put("id", "goodsId");
        FIELDS.get("car").put("number", "num");
        FIELDS.get("car").put("price", "goodsPrice");
        // the new shop's cart changes a line's count as "num"
        FIELDS.get("car").put("num", "goodsNum");
        // the user's usual Alipay account is sent as "number" and read as "zfbNumber"
        FIELDS.put("useroftenalipaynumber", new HashMap<>());
        FIELDS.get("useroftenalipaynumber").put("number", "zfbNumber");
        FIELDS.put("user", new HashMap<>());
        FIELDS.get("user").put("lineStatus", "onLineState");
    }

    /** Collections of records by noun ("address", "goods", "user", ...). */
    final Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public static Store seeded() throws IOException {
        try (Reader in = new FileReader(System.getProperty("backend.seed", "stubs/server/seed.json"))) {
            Store store = new Store();
            Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(in,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            store.data.putAll(seed);
            // the flash-sale session is one of today (the screens count down to its end within the day): the seed gives
            // its times of day, dated today in the server's time (GMT+8, as the app reads them) at the start
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd ");
            day.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8:00"));
            String today = day.format(new java.util.Date());
            for (String noun : new String[]{"period", "spikegood"}) {
                for (Map<String, Object> r : store.collection(noun)) {
                    r.put("startTime", today + r.get("startTime"));
                    r.put("endTime", today + r.get("endTime"));
                }
            }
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

    public synchronized List<Map<String, Object>> collection(String noun) {
        return data.computeIfAbsent(noun, k -> new ArrayList<>());
    }

    synchronized Map<String, Object> userByToken(String token) {
        return token == null || token.isEmpty() ? null : find(collection("user"), "token", token);
    }

    /** The noun of an endpoint: its last path segment less verbs and List/Detail/..., else the folder before it. */
    static String noun(Endpoints.Endpoint e) {
        String[] seg = e.path.split("/");
        String n = strip(seg[seg.length - 1]);
        if (n.isEmpty() && seg.length > 1) {
            n = strip(seg[seg.length - 2]);
        }
        n = n.toLowerCase().replaceAll("[^a-z0-9]", "");
        String alias = ALIAS.containsKey(e.name.toLowerCase()) ? ALIAS.get(e.name.toLowerCase()) : ALIAS.get(n);
        return alias != null ? alias : n.isEmpty() ? e.name.toLowerCase() : n;
    }

    private static String strip(String s) {
        String verbs = String.join("|", VERB_ADD, VERB_DELETE, VERB_UPDATE, VERB_READ).replaceAll("[()]", "");
        String out = s.replaceFirst("(?i)^(" + verbs + ")$", "").replaceFirst("^(" + verbs + ")(?=[A-Z])", "");
        String before;
        do {
            before = out;
            out = out.replaceFirst("(List|Lists|list|Detail|Details|Info|ById|ByUserId|Page|Data|Insert|Num|Count)$", "");
        } while (!out.equals(before) && !out.isEmpty());
        return out.replaceFirst("([^s])s$", "$1");
    }

    /** The kind of an endpoint: from its last path segment when that is a bare verb (app/car/add), else from its name. */
    static String kind(Endpoints.Endpoint e) {
        String last = e.path.substring(e.path.lastIndexOf('/') + 1);
        for (String name : new String[]{last, e.name}) {
            if (name.matches("(?i)^" + VERB_DELETE + "(?=[A-Z]|$).*")) {
                return "delete";
            }
            if (name.matches("(?i)^" + VERB_UPDATE + "(?=[A-Z]|$).*")) {
                return "update";
            }
            if (name.matches("(?i)^" + VERB_ADD + "(?=[A-Z]|$).*|.*(Insert|Add|Create)$|^NewShopCreate.*")) {
                return "add";
            }
        }
        return "read";
    }

    synchronized Map<String, Object> answer(Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        String name = e.name;
        if (name.equals("equipmentVerify")) {
            return equipmentVerify(params);
        }
        if (name.equals("threelogin") || name.equals("thirdbinding")) {
            return thirdParty(name, params);
        }
        if (name.matches("(?i).*login.*") && !name.matches("(?i).*(out|error|disabled).*")) {
            return login(params);
        }
        if (name.matches("(?i)regist(er)?.*")) {
            return register(params);
        }
        if (name.equals("getCode") || name.equals("getAuthCode") || name.equals("verify")) {
            return code(name, params);
        }
        if ((params.containsKey("payType") || params.containsKey("pay_type")) && (name + e.path).matches("(?i).*(pay|recharge).*")) {
            return pay(e, params, user);
        }
        Map<String, Object> special = social(e, params, user);
        special = special != null ? special : Tasks.answer(this, e, params, user);
        special = special != null ? special : Circle.answer(this, e, params, user);
        special = special != null ? special : Guilds.answer(this, e, params, user);
        special = special != null ? special : Chats.answer(this, e, params, user);
        special = special != null ? special : Anchors.answer(this, e, params, user);
        special = special != null ? special : ChannelAdmin.answer(this, e, params, user);
        special = special != null ? special : Videos.answer(this, e, params, user);
        if (special != null) {
            return special;
        }
        List<Map<String, Object>> records = collection(noun(e));
        if (FIELDS.containsKey(noun(e)) && !kind(e).equals("read")) {
            Map<String, Object> renamed = new LinkedHashMap<>();
            // an "id" is the goods only when adding (the old shop's addcar); a change or delete names the line itself
            params.forEach((k, v) -> renamed.put(k.equals("id") && !kind(e).equals("add") ? k : FIELDS.get(noun(e)).getOrDefault(k, k), v));
            params = renamed;
        }
        if (noun(e).equals("address") && kind(e).matches("add|update") && same(params.get("isDefault"), 1) && user != null) {
            // a user has one default address: a new default one unmarks the others ("2", as the form sends it)
            for (Map<String, Object> a : records) {
                if (same(a.get("userId"), user.get("id"))) {
                    a.put("isDefault", "2");
                }
            }
        }
        switch (kind(e)) {
            case "delete": {
                Map<String, Object> r = byId(records, params);
                if (r == null && params.size() == 1) {
                    // named by its one field (a favourite by goodsId): the user's record with that value
                    Map.Entry<String, Object> p = params.entrySet().iterator().next();
                    for (Map<String, Object> c : records) {
                        if (r == null && same(c.get(p.getKey()), p.getValue()) && (user == null || same(c.get("userId"), user.get("id")))) {
                            r = c;
                        }
                    }
                }
                if (r != null) {
                    records.remove(r);
                }
                return envelope(200, "ok", null);
            }
            case "update": {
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
            case "add": {
                Map<String, Object> r = params.get("id") != null ? byId(records, params) : null;
                if (r != null) {
                    // save with the id of a record already there: an update
                    r.putAll(params);
                    return envelope(200, "ok", e.shape == Endpoints.Shape.OBJECT ? r : null);
                }
                r = add(records, noun(e), params, user);
                return envelope(200, "ok", e.shape == Endpoints.Shape.OBJECT ? r : e.shape == Endpoints.Shape.TEXT ? r.get("id")
                        : e.shape == Endpoints.Shape.LIST ? Arrays.asList(r) : null);
            }
            default:
                return envelope(200, "ok", read(e, records, params, user));
        }
    }

    /** A new record from the request; it keeps its id also as "<noun>Id" and, for orders, "orderNo" (as the entities read it). */
    private Map<String, Object> add(List<Map<String, Object>> records, String noun, Map<String, Object> params, Map<String, Object> user) {
        Map<String, Object> r = new LinkedHashMap<>(params);
        String id = String.valueOf(ids.incrementAndGet());
        r.put("id", id);
        r.put(noun + "Id", id);
        if (noun.equals("order")) {
            r.put("orderNo", id);
            r.put("price", orderPrice(params));
            r.put("totalMoney", r.get("price"));
            r.put("payMoney", r.get("price"));
            // as the order rows read a new order: to be paid (orderType 0), not shipped, no after-sale or review yet
            for (String k : new String[]{"orderType", "hasExpress", "isSpike", "canAfterSale", "evaluateStatus", "afterSaleType", "canRepresentation"}) {
                r.putIfAbsent(k, "0");
            }
            // whether the buyer is a shop owner (the details then show his profit)
            r.put("isMember", member(user));
            // an order of cart lines shows their goods; the lines leave the cart
            for (String carId : carIds(params)) {
                Map<String, Object> line = find(collection("car"), "id", carId);
                if (line != null) {
                    for (String k : new String[]{"goodsId", "goodsNum", "goodsPrice", "specKey", "keyName"}) {
                        r.putIfAbsent(k, line.get(k));
                    }
                    collection("car").remove(line);
                }
            }
        }
        if (user != null) {
            r.putIfAbsent("userId", user.get("id"));
        }
        if (noun.equals("dynamic") && user != null) {
            // a post is its author's (My posts asks by IM id) and shows its content as its text
            r.putIfAbsent("imUserId", user.get("imUserId"));
            r.putIfAbsent("text", params.get("content"));
            // as the lists read it: its author, its pictures (img) or video, its kind (1 text, 2 pictures, 4 video);
            // the request's type and source are whether it shows in the author's channel and with his chat host
            r.put("nickname", user.get("nickname"));
            r.put("userLogo", user.get("headImg"));
            r.put("img", params.get("imgs"));
            r.put("video", params.get("videos"));
            r.put("videoCover", params.get("videoCovers"));
            r.put("isShowChannel", params.get("type"));
            r.put("isShowLover", params.get("source"));
            r.put("type", params.get("imgs") != null ? 2 : params.get("videos") != null ? 4 : 1);
        }
        Map<String, Object> goods = find(collection("good"), "id", r.get("goodsId"));
        if (goods != null) {
            // a record about goods (an order of cart lines: of its first line's goods) shows them (name, picture, price) as the lists read them
            goods.forEach((k, v) -> {
                if (!k.equals("id")) {
                    r.putIfAbsent(k, v);
                }
            });
        }
        r.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        records.add(0, r);
        return r;
    }

    /** "1" when the user is a shop owner: one who bought rights (isBuy set and not 0), as the app tells; else "0". */
    private static String member(Map<String, Object> user) {
        Object isBuy = user == null ? null : user.get("isBuy");
        return isBuy == null || "".equals(isBuy) || same(isBuy, 0) ? "0" : "1";
    }

    /** An order's price: the goods it names times their number, or the cart lines it names. */
    private double orderPrice(Map<String, Object> params) {
        double sum = 0;
        Map<String, Object> goods = find(collection("good"), "id", params.get("goodsId"));
        if (goods != null) {
            sum += number(goods.get("price")) * Math.max(1, number(params.get("goodsNum")));
        }
        Map<String, Object> sku = goods == null ? find(collection("sku"), "goodsId", params.get("goodsId")) : null;
        if (sku != null && sku.get("goodsSpecDTO") instanceof List) {
            // goods of the old shop (a pretty number): at the price of the spec ordered
            for (Object spec : (List<?>) sku.get("goodsSpecDTO")) {
                if (same(((Map<?, ?>) spec).get("key"), params.get("specKey"))) {
                    sum += number(((Map<?, ?>) spec).get("price")) * Math.max(1, number(params.get("goodsNum")));
                }
            }
        }
        for (String carId : carIds(params)) {
            Map<String, Object> line = find(collection("car"), "id", carId);
            if (line != null) {
                sum += number(line.get("goodsPrice")) * Math.max(1, number(line.containsKey("num") ? line.get("num") : line.get("goodsNum")));
            }
        }
        return sum;
    }

    /** The cart lines an order names: "carIds" (comma-separated) or "cars" ([{carId, remark}]). */
    private static List<String> carIds(Map<String, Object> params) {
        List<String> ids = new ArrayList<>(Arrays.asList(String.valueOf(params.get("carIds")).split(",")));
        if (params.get("cars") instanceof List) {
            for (Object c : (List<?>) params.get("cars")) {
                ids.add(String.valueOf(((Map<?, ?>) c).get("carId")));
            }
        }
        return ids;
    }

    private Object read(Endpoints.Endpoint e, List<Map<String, Object>> records, Map<String, Object> params, Map<String, Object> user) {
        List<Map<String, Object>> found = new ArrayList<>();
        boolean own = user != null && OWN.contains(noun(e));
        for (Map<String, Object> r : records) {
            boolean match = !own || same(r.get("userId"), user.get("id"));
            for (Map.Entry<String, Object> p : params.entrySet()) {
                // a field asked for in snake case (goods_id) as the records name it (goodsId)
                String key = r.containsKey(p.getKey()) ? p.getKey() : camel(p.getKey());
                // my orders' tabs ask for the orders in a state as type: the order's orderType ("" all)
                key = records == collection("order") && key.equals("type") ? "orderType" : key;
                if (!p.getKey().matches(PAGING) && r.containsKey(key) && p.getValue() != null
                        && !String.valueOf(p.getValue()).isEmpty() && !same(r.get(key), p.getValue())) {
                    match = false;
                }
                // goods reviews and post comments share the comment collection: one asked for by goods or post names it
                if (records == collection("comment") && p.getKey().matches("goodsId|dynamicId") && !r.containsKey(p.getKey())) {
                    match = false;
                }
            }
            // the goods search names its term likeName
            Object term = params.containsKey("likeName") ? params.get("likeName") : params.get("search");
            if (term != null && !String.valueOf(term).isEmpty() && !String.valueOf(
                    (records == collection("user") ? shown(Arrays.asList(r)).get(0) : r).values()).contains(String.valueOf(term))) {
                // a search term keeps the records that show it in any field (of a user, those shown)
                match = false;
            }
            if (match) {
                found.add(r);
            }
        }
        if (records == collection("user")) {
            found = shown(found);
        }
        Object sortName = params.get("sortName");
        if (sortName != null && !String.valueOf(sortName).isEmpty()) {
            // a sort by a column (hot_number, goods_orgprice): the field of that name without the underscores
            String column = String.valueOf(sortName).replace("_", "");
            java.util.Comparator<Map<String, Object>> by = java.util.Comparator.comparingDouble(r -> {
                for (Map.Entry<String, Object> f : r.entrySet()) {
                    if (f.getKey().equalsIgnoreCase(column)) {
                        return number(f.getValue());
                    }
                }
                return 0;
            });
            found.sort("ASC".equalsIgnoreCase(String.valueOf(params.get("sortMethod"))) ? by : by.reversed());
        }
        switch (e.shape) {
            case LIST:
                return found;
            case PAGE:
                return page(found, params);
            case OBJECT: {
                Map<String, Object> r = byId(records, params);
                if (r == null && records == collection("user") && user != null) {
                    r = user;
                }
                if (r != null && records == collection("good")) {
                    // goods as the viewer sees them: isMember, whether he buys at the member price (the detail passes it on),
                    // and isEquity, whether he holds the equity (the owner's share and earnings), both from isBuy as the
                    // flash-sale detail takes them
                    r = new LinkedHashMap<>(r);
                    r.put("isMember", member(user));
                    r.put("isEquity", member(user));
                    // and whether he has it among his favourites (collect records by goodsId): "1" or "0"
                    r.put("isCollect", "0");
                    for (Map<String, Object> c : collection("collect")) {
                        if (user != null && same(c.get("userId"), user.get("id")) && same(c.get("goodsId"), r.get("id"))) {
                            r.put("isCollect", "1");
                        }
                    }
                }
                return r != null ? r : found.isEmpty() ? new LinkedHashMap<>() : found.get(0);
            }
            case NUMBER:
                return records == collection("user") || e.name.matches("(?i).*count.*") ? (Object) found.size() : (Object) 0;
            case TEXT:
                return records == collection("user") && user != null ? String.valueOf(user.get("kmoney")) : "";
            default:
                return null;
        }
    }

    /** Virtual members cost VIRTUAL_MEMBER_DAY_PRICE K-coin each a day, from now until the day asked ("y-M-d H:m:s"). */
    private static double virtualMembersPrice(Map<String, Object> params) {
        try {
            long until = new java.text.SimpleDateFormat("yyyy-M-d H:m:s").parse(String.valueOf(params.get("timeSelect"))).getTime();
            long days = Math.max(1, (until - System.currentTimeMillis() + 86_399_999L) / 86_400_000L);
            return days * number(params.get("number")) * VIRTUAL_MEMBER_DAY_PRICE;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String camel(String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("_([a-z])").matcher(key);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, m.group(1).toUpperCase());
        }
        return m.appendTail(out).toString();
    }

    /** The user as the user self sees it: with the session token, without the password. */
    private static Map<String, Object> own(Map<String, Object> u) {
        Map<String, Object> copy = new LinkedHashMap<>(u);
        copy.remove("password");
        return copy;
    }

    /** Users as others see them: without password and session token. */
    private static List<Map<String, Object>> shown(List<Map<String, Object>> users) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users) {
            Map<String, Object> copy = new LinkedHashMap<>(u);
            copy.remove("password");
            copy.remove("token");
            copy.remove("payPassword");
            out.add(copy);
        }
        return out;
    }

    static Map<String, Object> page(List<Map<String, Object>> found, Map<String, Object> params) {
        int page = (int) number(params, "page|pageNum|pageNo|current", 1);
        int size = (int) number(params, "size|pageSize|limit|rows", 10);
        int from = Math.min(found.size(), Math.max(0, (page - 1) * size));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("data", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
        p.put("total", found.size());
        p.put("page", page);
        p.put("totalPages", (found.size() + size - 1) / size);
        return p;
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).replaceFirst("\\.0$", "").equals(String.valueOf(b).replaceFirst("\\.0$", ""));
    }

    static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double number(Map<String, Object> params, String keys, double def) {
        for (Map.Entry<String, Object> p : params.entrySet()) {
            if (p.getKey().matches(keys) && p.getValue() != null && !String.valueOf(p.getValue()).isEmpty()) {
                return number(p.getValue());
            }
        }
        return def;
    }

    static Map<String, Object> find(List<Map<String, Object>> records, String key, Object value) {
        for (Map<String, Object> r : records) {
            if (value != null && r.get(key) != null && same(r.get(key), value)) {
                return r;
            }
        }
        return null;
    }

    /** The record whose id is the request's "id" (or its only "...Id" / "...No" parameter). */
    private static Map<String, Object> byId(List<Map<String, Object>> records, Map<String, Object> params) {
        Object id = params.get("id");
        if (id == null) {
            for (Map.Entry<String, Object> p : params.entrySet()) {
                if (p.getKey().matches(".*(Id|No|Nos|Ids)") && !p.getKey().matches("userId|imId|memberId")) {
                    id = p.getValue();
                }
            }
        }
        return find(records, "id", id);
    }

    private Map<String, Object> login(Map<String, Object> params) {
        Object password = params.containsKey("password") ? params.get("password") : params.get("psw");
        for (Map<String, Object> u : collection("user")) {
            for (String key : new String[]{"userName", "username", "phone", "account", "mobile"}) {
                Object given = params.get(key);
                if (given != null && (given.equals(u.get("userName")) || given.equals(u.get("phone")))
                        && String.valueOf(password).equals(u.get("password"))) {
                    if (u.get("equipment") != null && params.get("equipment") != null && !same(u.get("equipment"), params.get("equipment"))) {
                        // a device other than the user's known one: code 110, log in by SMS code
                        return envelope(110, "新设备登录，请验证手机号", null);
                    }
                    u.put("token", UUID.randomUUID().toString());
                    return envelope(200, "ok", own(u));
                }
            }
        }
        return envelope(202, "账号或密码错误", null);
    }

    /**
     * SMS codes: getCode keeps a new code for the phone and type (no SMS leaves here), verify answers "true" for it;
     * getAuthCode (the channel's phone step) keeps its code as type 4, the type that step checks it with.
     */
    private Map<String, Object> code(String name, Map<String, Object> params) {
        if (name.startsWith("get")) {
            Map<String, Object> c = new LinkedHashMap<>(params);
            if (name.equals("getAuthCode")) {
                c.put("type", "4");
            }
            c.put("code", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            collection("code").add(0, c);
            return envelope(200, "验证码已发送", "");
        }
        for (Map<String, Object> c : collection("code")) {
            if (same(c.get("phone"), params.get("phone")) && same(c.get("type"), params.get("type"))) {
                boolean ok = same(c.get("code"), params.get("code"));
                return envelope(200, ok ? "ok" : "验证码错误", String.valueOf(ok));
            }
        }
        return envelope(200, "验证码错误", "false");
    }

    /**
     * WeChat (type 2) / QQ (type 1) sign-in: threelogin answers whether the account id is bound to a user (and logs that
     * user in); thirdbinding binds it to the phone's user, made with the password when the phone is new.
     */
    private Map<String, Object> thirdParty(String name, Map<String, Object> params) {
        String key = "openId" + params.get("type");
        Map<String, Object> r = new LinkedHashMap<>();
        if (name.equals("threelogin")) {
            Map<String, Object> u = find(collection("user"), key, params.get("loginId"));
            r.put("isbinding", u != null);
            if (u != null) {
                u.put("token", UUID.randomUUID().toString());
                r.put("user", own(u));
            }
            return envelope(200, "ok", r);
        }
        Map<String, Object> u = find(collection("user"), "phone", params.get("mobile"));
        if (u == null) {
            Map<String, Object> fresh = new LinkedHashMap<>();
            fresh.put("phone", params.get("mobile"));
            fresh.put("password", params.get("password"));
            register(fresh);
            u = find(collection("user"), "phone", params.get("mobile"));
        } else if (!same(u.get("password"), params.get("password"))) {
            return envelope(202, "账号或密码错误", null);
        }
        u.put(key, params.get("openId"));
        return envelope(200, "ok", own(u));
    }

    /** New-device login: the SMS code (type 11) for the phone makes this device the user's known one. */
    private Map<String, Object> equipmentVerify(Map<String, Object> params) {
        Map<String, Object> u = find(collection("user"), "phone", params.get("phone"));
        if (u == null || !"true".equals(code("verify", params).get("data"))) {
            return envelope(202, "验证码错误", null);
        }
        u.put("equipment", params.get("equipment"));
        u.put("token", UUID.randomUUID().toString());
        return envelope(200, "ok", own(u));
    }

    private Map<String, Object> register(Map<String, Object> params) {
        Object phone = params.containsKey("phone") ? params.get("phone") : params.get("userName");
        if ("2".equals(params.get("type")) || "2".equals(params.get("status"))) {
            // a password reset (forgot password) of a known phone
            Map<String, Object> u = phone == null ? null : find(collection("user"), "phone", phone);
            if (u == null) {
                return envelope(202, "该手机号未注册", null);
            }
            u.put("password", params.containsKey("psw") ? params.get("psw") : params.get("password"));
            return envelope(200, "ok", own(u));
        }
        if (phone == null || find(collection("user"), "phone", phone) != null || find(collection("user"), "userName", phone) != null) {
            return envelope(202, "该手机号已注册", null);
        }
        Map<String, Object> u = new LinkedHashMap<>(params);
        String id = String.valueOf(ids.incrementAndGet());
        u.put("id", id);
        u.put("uid", id);
        u.put("userName", phone);
        u.put("phone", phone);
        u.put("nickname", phone);
        u.putIfAbsent("password", u.remove("psw"));
        u.put("imUserId", String.valueOf(100000 + Long.parseLong(id)));
        u.put("kmoney", 0);
        u.put("token", UUID.randomUUID().toString());
        collection("user").add(u);
        return envelope(200, "ok", own(u));
    }

    /**
     * Payments: the K-coin balance pays the amount the request names (or the orders it names) and fails when short;
     * Alipay and WeChat answer an order the pay stand-ins leave unpaid.
     */
    private Map<String, Object> pay(Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        // the gateway's appPay names the method "type" (its pay_type is the kind of order: 1 equity, 2 shop)
        String type = String.valueOf(params.containsKey("payType") ? params.get("payType")
                : params.containsKey("type") ? params.get("type") : params.get("pay_type")).replaceFirst("\\.0$", "");
        List<Map<String, Object>> orders = new ArrayList<>();
        for (String key : new String[]{"orderId", "orderNo", "orderNos", "id"}) {
            for (String id : String.valueOf(params.get(key)).split(",")) {
                Map<String, Object> order = find(collection("order"), "id", id);
                order = order != null ? order : find(collection("equityorder"), "id", id);
                order = order != null ? order : find(collection("virtualorder"), "id", id);
                if (order != null && !orders.contains(order)) {
                    orders.add(order);
                }
            }
        }
        if (!type.equals(PAY_KCOIN)) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "local");
            wx.put("partnerid", "local");
            wx.put("prepayid", "unpaid-" + UUID.randomUUID());
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", "unsigned");
            wx.put("package", "Sign=WXPay");
            String alipay = "local-alipay-order=" + wx.get("prepayid");
            // the answer a client hands to its pay stand-in; the orders stay unpaid
            return envelope(200, "ok", e.shape == Endpoints.Shape.OBJECT ? wx
                    : e.shape == Endpoints.Shape.TEXT ? (type.equals(PAY_WECHAT) ? new Gson().toJson(wx) : alipay) : null);
        }
        double amount = number(params, "money|price|amount|num", -1);
        if (amount < 0 && orders.isEmpty()) {
            return envelope(202, "订单不存在", null);
        }
        if (amount < 0) {
            amount = 0;
            for (Map<String, Object> order : orders) {
                amount += number(order.get("price"));
            }
        }
        if (user == null || number(user.get("kmoney")) < amount) {
            return envelope(202, "K币余额不足", null);
        }
        if (params.containsKey("payPwd") && !same(params.get("payPwd"), user.get("payPassword"))) {
            return envelope(202, "支付密码错误", null);
        }
        user.put("kmoney", number(user.get("kmoney")) - amount);
        for (Map<String, Object> order : orders) {
            order.put("payStatus", 1);
            // a paid order waits to be sent
            order.put("orderType", "1");
            order.put("payType", type);
            // the buyer's bill of the order: goods wait to be sent, an equity is had at once
            Map<String, Object> equity = find(collection("equitygood"), "id", order.get("equityId"));
            if (equity != null) {
                // an equity bought makes the buyer a member: isBuy "2", as the app marks him once paid (EquityPayActivity)
                user.put("isBuy", "2");
            }
            bill(user, "SHOP_BILL", equity != null ? "SHOP_SUCCESS_EXPEND" : "SHOP_PROVIDER_WAIT_EXPEND", "商城购物", "EXPEND", "K_PAY", number(order.get("price")),
                    "billStatusExplain", equity != null ? equity.get("productName") : order.getOrDefault("goodsName", "商城订单"), "shopAddress", order.get("address"));
            // flash-sale goods paid for count among the session's goods sold
            Map<String, Object> spike = find(collection("spikegood"), "spikeGoodsId", order.get("spikeGoodsId"));
            if (spike != null) {
                spike.put("sellNumber", String.valueOf((long) number(spike.get("sellNumber")) + (long) Math.max(1, number(order.get("goodsNum")))));
            }
            // a pretty number paid for is shown as the user's number (the me tab's old-ID line keeps the IM id)
            Map<String, Object> cool = find(collection("okcool"), "id", order.get("goodsId"));
            if (cool != null) {
                user.put("imNumber", cool.get("goodsName"));
                // a number sold is no longer offered
                collection("okcool").remove(cool);
            }
        }
        if (orders.isEmpty()) {
            bill(user, "OTHER_BILL", "OTHER_EXPEND", "K币支付", "EXPEND", "K_PAY", amount);
        }
        return envelope(200, "ok", e.shape == Endpoints.Shape.TEXT ? "支付成功" : null);
    }

    /**
     * The bill of one movement of the user's balance, as the bills list and its detail read it: an EXPEND or INCOME of
     * price on the account its trade way names (K_PAY K-coin, KD_PAY K-bean, else cash), then the detail's own fields
     * as name, value pairs. Kept in the order made (the list shows the latest first).
     */
    void bill(Map<String, Object> user, String billType, String subType, String name, String tradeType, String way, double price, Object... fields) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", String.valueOf(ids.incrementAndGet()));
        b.put("billNumber", b.get("id"));
        b.put("userId", user.get("id"));
        b.put("billType", billType);
        b.put("billSubType", subType);
        b.put("billSubTypeName", name);
        b.put("billStatusExplain", name);
        b.put("tradeType", tradeType);
        b.put("tradeWay", way);
        b.put("tradePrice", new java.math.BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString());
        b.put("billStatus", "交易成功");
        b.put("tradeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        for (int i = 0; i + 1 < fields.length; i += 2) {
            b.put(String.valueOf(fields[i]), fields[i + 1]);
        }
        collection("bill").add(b);
    }

    /**
     * Friends and groups made by requests: a friend request, its confirmation (both become friends), the friend list;
     * a group made with its members (IM ids), invitations and leaving; the chat module's user lookup by IM id.
     */
    private Map<String, Object> social(Endpoints.Endpoint e, Map<String, Object> params, Map<String, Object> user) {
        String me = user == null ? null : String.valueOf(user.get("imUserId"));
        String imId = params.containsKey("imId") ? String.valueOf(params.get("imId")) : me;
        switch (e.name) {
            case "sendingFriends": {
                Map<String, Object> to = find(collection("user"), "imUserId", params.get("friendId"));
                if (to == null) {
                    return envelope(202, "用户不存在", null);
                }
                Map<String, Object> from = find(collection("user"), "imUserId", imId);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("applicantId", imId);
                r.put("userId", imId);
                r.put("toImId", to.get("imUserId"));
                r.put("userNickname", from == null ? imId : from.get("nickname"));
                r.put("logo", from == null ? "" : from.get("headImg"));
                r.put("validationMessage", params.get("message"));
                r.put("status", 0);
                // as the new-friends list reads it (getSysMsg1 type 0 for the receiver)
                r.put("imId", to.get("imUserId"));
                r.put("type", 0);
                r.put("category", 0);
                r.put("nickname", r.get("userNickname"));
                r.put("imgPath", r.get("logo"));
                r.put("remarks", params.get("message"));
                // the target's setting (selectProblemAllocationByUserId): anyone (1, never saved) or the right answer (3)
                // makes them friends at once, as the add-friend screen then tells them; else the request waits for him
                Map<String, Object> set = find(collection("privacy"), "imUserId", to.get("imUserId"));
                String type = set == null ? "1" : String.valueOf(set.get("type"));
                if (type.equals("3") && !same(set.get("answer"), params.get("message"))) {
                    return envelope(202, "答案错误", null);
                }
                if (type.equals("1") || type.equals("3")) {
                    befriend(imId, String.valueOf(to.get("imUserId")));
                    return envelope(200, "添加成功", "");
                }
                add(collection("friendapply"), "friendapply", r, null);
                return envelope(200, "ok", "");
            }
            case "userAddToBlacklist": {
                // the user blocks another (shown in the blacklist by the blocked user's name and picture)
                Map<String, Object> u = find(collection("user"), "id", params.get("blackUserId"));
                Map<String, Object> r = new LinkedHashMap<>(params);
                r.put("nickname", u == null ? params.get("blackUserId") : u.get("nickname"));
                r.put("logo", u == null ? "" : u.get("headImg"));
                add(collection("blacklist"), "blacklist", r, user);
                return envelope(200, "ok", null);
            }
            case "selectBlacklistListByUserId": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : collection("blacklist")) {
                    if (same(r.get("userId"), params.get("userId"))) {
                        out.add(r);
                    }
                }
                return envelope(200, "ok", out);
            }
            case "delet":
                // a blacklist entry removed by its id
                collection("blacklist").removeIf(r -> same(r.get("id"), params.get("id")));
                return envelope(200, "移除成功", null);
            case "userFriendsApplyList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : collection("friendapply")) {
                    if (String.valueOf(r.get("toImId")).equals(imId)) {
                        out.add(r);
                    }
                }
                return envelope(200, "ok", out);
            }
            case "friendsConfirmation": {
                // the request by its id, or the one the user named by "id" sent to this user
                Map<String, Object> r = find(collection("friendapply"), "id", params.get("id"));
                for (Map<String, Object> a : collection("friendapply")) {
                    if (r == null && same(a.get("applicantId"), params.get("id")) && same(a.get("toImId"), me)) {
                        r = a;
                    }
                }
                if (r == null) {
                    return envelope(202, "申请不存在", null);
                }
                r.put("status", params.get("status"));
                if (String.valueOf(params.get("status")).equals("1")) {
                    befriend(String.valueOf(r.get("applicantId")), String.valueOf(r.get("toImId")));
                }
                return envelope(200, "ok", "");
            }
            case "userFriendList": {
                List<Map<String, Object>> friends = new ArrayList<>();
                for (Map<String, Object> f : collection("friend")) {
                    if (String.valueOf(f.get("imId")).equals(imId)) {
                        Map<String, Object> u = find(collection("user"), "imUserId", f.get("friendImId"));
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("userId", f.get("friendImId"));
                        row.put("memberId", u == null ? null : u.get("id"));
                        row.put("nickName", u == null ? f.get("friendImId") : u.get("nickname"));
                        row.put("userLogo", u == null ? "" : u.get("headImg"));
                        row.put("memoName", f.get("memoName"));
                        row.put("groupingId", f.get("groupingId"));
                        friends.add(row);
                    }
                }
                return envelope(200, "ok", Chats.groupings(this, imId, friends));
            }
            case "deleteUserFriends":
                collection("friend").removeIf(f -> f.get("imId").equals(imId) && f.get("friendImId").equals(params.get("friendImId"))
                        || f.get("imId").equals(params.get("friendImId")) && f.get("friendImId").equals(imId));
                return envelope(200, "ok", "");
            case "verificationUserFriends": {
                // "true" when friendImId is among the user's friends, else "false"
                boolean friends = false;
                for (Map<String, Object> f : collection("friend")) {
                    friends |= same(f.get("imId"), imId) && same(f.get("friendImId"), params.get("friendImId"));
                }
                return envelope(200, "ok", String.valueOf(friends));
            }
            case "creatGroup": {
                Map<String, Object> g = new LinkedHashMap<>(params);
                List<String> members = new ArrayList<>();
                members.add(imId);
                for (String id : String.valueOf(params.containsKey("friendIds") ? params.get("friendIds") : "").split(",")) {
                    if (!id.isEmpty() && !members.contains(id)) {
                        members.add(id);
                    }
                }
                g.put("members", members);
                g.put("adminUserId", imId);
                // anyone may ask to join, until the owner sets otherwise (addSetting)
                g.put("groupSetting", 1);
                Map<String, Object> r = add(collection("group"), "group", g, user);
                r.put("groupNumber", r.get("id"));
                return envelope(200, "ok", r.get("id"));
            }
            case "invitations":
            case "userRetreatGroup": {
                Map<String, Object> g = find(collection("group"), "id", params.get("groupId"));
                if (g == null) {
                    return envelope(202, "群不存在", null);
                }
                @SuppressWarnings("unchecked")
                List<String> members = (List<String>) g.get("members");
                for (String id : String.valueOf(params.containsKey("friendIds") ? params.get("friendIds") : params.get("imIds")).split(",")) {
                    members.remove(id);
                    if (e.name.equals("invitations")) {
                        members.add(id);
                    }
                }
                return envelope(200, "ok", "");
            }
            case "userGroupingList":
            case "userGroupList":
            case "GroupList": {
                List<Map<String, Object>> groups = new ArrayList<>();
                for (Map<String, Object> g : collection("group")) {
                    if (g.get("members") instanceof List && ((List<?>) g.get("members")).contains(imId)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", g.get("id"));
                        row.put("groupId", g.get("id"));
                        row.put("groupName", g.get("groupName"));
                        row.put("groupLogo", g.get("logo"));
                        row.put("chatType", 0);
                        row.put("groupMemberCount", ((List<?>) g.get("members")).size());
                        groups.add(row);
                    }
                }
                Map<String, Object> grouping = new LinkedHashMap<>();
                grouping.put("id", "0");
                grouping.put("groupingName", "我的群聊");
                grouping.put("detailsList", groups);
                return envelope(200, "ok", Arrays.asList(grouping));
            }
            case "userGroupInfo": {
                Map<String, Object> g = find(collection("group"), "id", params.get("groupId"));
                if (g == null) {
                    return envelope(202, "群不存在", null);
                }
                Map<String, Object> info = new LinkedHashMap<>(g);
                List<Map<String, Object>> users = Chats.members(this, g, params.get("imId"));
                info.remove("members");
                info.put("groupLogo", g.get("logo"));
                // the owner, by IM id (the screens compare it with the user's to tell him)
                info.put("userId", g.get("adminUserId"));
                // the members whose messages the group shields (none unless set)
                info.putIfAbsent("isShielding", new ArrayList<>());
                info.put("userList", users);
                info.put("groupUserNum", users.size());
                return envelope(200, "ok", info);
            }
            case "getNewShopNormalAddress":
            case "getNewShopHaveNormalAddress": {
                // the user's default address; with none, no data (the order form then asks for one)
                for (Map<String, Object> a : collection("address")) {
                    if (user != null && same(a.get("userId"), user.get("id")) && same(a.get("isDefault"), 1)) {
                        return envelope(200, "ok", a);
                    }
                }
                return envelope(200, "ok", null);
            }
            case "getBuyCarNumber": {
                // the cart badge: the pieces in the caller's cart (its lines' numbers), as "sum"
                long sum = 0;
                for (Map<String, Object> line : collection("car")) {
                    if (user != null && same(line.get("userId"), user.get("id"))) {
                        sum += (long) Math.max(1, number(line.containsKey("num") ? line.get("num") : line.get("goodsNum")));
                    }
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("sum", String.valueOf(sum));
                return envelope(200, "ok", r);
            }
            case "getNewShopUserLevelInfo": {
                // the caller's levels: his noble title's level (nobleLevel) and his equity (level, kept by the app as
                // isBuy: "0" none, "2" once an equity is bought)
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("nobleLevel", String.valueOf(user == null ? 0 : (long) number(user.get("nobleLevel"))));
                r.put("level", "1".equals(member(user)) ? String.valueOf(user.get("isBuy")) : "0");
                return envelope(200, "ok", r);
            }
            case "getNewShopBuyCarList": {
                // the user's cart lines grouped by the shop that sells their goods
                Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
                for (Map<String, Object> line : collection("car")) {
                    if (user != null && !same(line.get("userId"), user.get("id"))) {
                        continue;
                    }
                    String shopId = String.valueOf(line.get("businessUserid"));
                    Map<String, Object> shop = shops.computeIfAbsent(shopId, k -> new LinkedHashMap<>());
                    shop.put("shopId", shopId);
                    shop.put("shopName", line.get("businessName"));
                    Map<String, Object> row = new LinkedHashMap<>(line);
                    row.put("goodsNo", line.get("goodsNum"));
                    row.putIfAbsent("goodsDiscountsPrice", line.get("memberGoodsPrice"));
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> rows = (List<Map<String, Object>>) shop.computeIfAbsent("carList", k -> new ArrayList<>());
                    rows.add(row);
                }
                return envelope(200, "ok", new ArrayList<>(shops.values()));
            }
            case "checkLiveCanIn": {
                // entering a channel: "2" a live room (to its anchor), "1" a plain channel
                Map<String, Object> channel = find(collection("channel"), "guildId", params.get("guildId"));
                if (channel == null) {
                    return envelope(202, "频道不存在", null);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("type", "2".equals(channel.get("channelTypeForStatus")) ? "2" : "1");
                r.put("guildId", channel.get("guildId"));
                r.put("channelId", params.get("channelId"));
                r.put("sourceId", channel.get("anchorId"));
                if (user != null) {
                    // the user's recent visits (myHistoryList): this channel, latest first
                    collection("history").removeIf(h -> same(h.get("userId"), user.get("id")) && same(h.get("guildId"), channel.get("guildId")));
                    Map<String, Object> h = new LinkedHashMap<>(channel);
                    h.put("id", channel.get("guildId"));
                    h.put("title", channel.get("name"));
                    h.put("userId", user.get("id"));
                    collection("history").add(0, h);
                }
                return envelope(200, "ok", r);
            }
            case "reward":
                // a gift (giftId, num) given to a user from their homepage: the same as one given in a room
                params.put("giftTypeId", params.get("giftId"));
                params.put("giftNumber", params.get("num"));
                params.put("pUserId", params.get("toUserId"));
                // fall through
            case "sendGift":
            case "sendGiftMx": {
                // a gift in a room costs its price times the number from the sender's K-coin balance
                Map<String, Object> gift = find(collection("gift"), "id", params.get("giftTypeId"));
                if (gift == null) {
                    return envelope(202, "礼物不存在", null);
                }
                double cost = number(gift.get("money")) * Math.max(1, number(params.get("giftNumber")));
                if (user == null || number(user.get("kmoney")) < cost) {
                    return envelope(202, "K币余额不足", null);
                }
                user.put("kmoney", number(user.get("kmoney")) - cost);
                add(collection("giftrecord"), "giftrecord", params, user);
                // the answer names the receiver (the anchor, or the user on the mic)
                Map<String, Object> to = find(collection("user"), "id", params.containsKey("pUserId") ? params.get("pUserId") : params.get("liveId"));
                bill(user, "GIFT_BILL", "EXPEND", "送出礼物", "EXPEND", "K_PAY", cost, "billStatusExplain", gift.get("name"), "receiveName", to == null ? "" : to.get("nickname"));
                return envelope(200, "ok", to == null ? "" : to.get("nickname"));
            }
            case "NewShopCreateOrder": {
                if (!(params.get("cars") instanceof List)) {
                    return null;
                }
                // an order of the new shop's cart: one order per line (its goods, number, spec and price), paid together
                List<Map<String, Object>> orders = new ArrayList<>();
                for (Object c : (List<?>) params.get("cars")) {
                    Map<String, Object> r = new LinkedHashMap<>(params);
                    r.put("cars", Arrays.asList(c));
                    orders.add(add(collection("order"), "order", r, user));
                }
                return envelope(200, "ok", orders);
            }
            case "NewShopMsGoods": {
                // a flash-sale purchase: an order to pay for the session's goods at the flash-sale price
                Map<String, Object> spike = find(collection("spikegood"), "spikeGoodsId", params.get("spikeGoodsId"));
                if (spike == null || !same(spike.get("periodId"), params.get("periodId"))) {
                    return envelope(202, "活动已结束", null);
                }
                Map<String, Object> r = new LinkedHashMap<>(params);
                r.put("goodsId", spike.get("goodsId"));
                r.put("goodsNum", params.get("number"));
                r.put("isSpike", "1");
                Map<String, Object> order = add(collection("order"), "order", r, user);
                order.put("price", number(spike.get("spikePrice")) * Math.max(1, number(params.get("number"))));
                order.put("totalMoney", order.get("price"));
                order.put("payMoney", order.get("price"));
                return envelope(200, "ok", null);
            }
            case "isBuy": {
                // the shop's equity entry: "2" a frozen account (status not 0), "1" one that has bought an equity (isBuy,
                // set when an equity order is paid; the team opens), "0" one that has not (the upgrade opens)
                Map<String, Object> u = find(collection("user"), "id", params.get("userId"));
                u = u != null ? u : user;
                if (u == null) {
                    return envelope(202, "用户不存在", null);
                }
                return envelope(200, "ok", number(u.get("status")) != 0 ? "2" : member(u));
            }
            case "NewShopOrderSureGet": {
                // the goods received: the order waits for its review (orderType 3, evaluateStatus 1)
                Map<String, Object> order = find(collection("order"), "id", params.get("orderId"));
                if (order == null || !"2".equals(String.valueOf(order.get("orderType")))) {
                    return envelope(202, "订单不存在", null);
                }
                order.put("orderType", "3");
                order.put("evaluateStatus", "1");
                return envelope(200, "ok", null);
            }
            case "NewShopOrderCancle": {
                // a cancelled order stays, closed (orderType 5)
                Map<String, Object> order = find(collection("order"), "id", params.get("orderId"));
                if (order == null) {
                    return envelope(202, "订单不存在", null);
                }
                order.put("orderType", "5");
                order.put("reason", params.get("reason"));
                return envelope(200, "ok", null);
            }
            case "NewShopOrderBackMoneyWithOutGoods":
            case "NewShopOrderBackMoneyWithGoods": {
                // a refund (1) or return (2) request puts the order in after-sale (orderType 6) with the request kept on it
                Map<String, Object> order = find(collection("order"), "id", params.get("orderId"));
                if (order == null) {
                    return envelope(202, "订单不存在", null);
                }
                order.putAll(params);
                order.remove("orderId");
                order.put("orderType", "6");
                order.put("afterSaleType", e.name.endsWith("WithGoods") ? "2" : "1");
                return envelope(200, "ok", null);
            }
            case "NewShopOrderEvalute": {
                // an order's review is kept as a review of its goods; the order counts as reviewed (evaluateStatus 2)
                Map<String, Object> order = find(collection("order"), "id", params.get("orderId"));
                if (order == null) {
                    return envelope(202, "订单不存在", null);
                }
                Map<String, Object> r = new LinkedHashMap<>(params);
                r.put("goodsId", order.get("goodsId"));
                // the goods' reviews show the reviewer's name and picture
                r.put("userNick", user.get("nickname"));
                r.put("avatar", user.get("headImg"));
                add(collection("comment"), "comment", r, user);
                order.put("evaluateStatus", "2");
                return envelope(200, "ok", null);
            }
            case "NewShopOpenInfoSave": {
                // the open-shop form: the SMS code sent to its phone, then the shop kept under the names the store page reads
                Map<String, Object> c = find(collection("code"), "phone", params.get("userPhone"));
                if (c == null || !same(c.get("code"), params.get("captcha"))) {
                    return envelope(202, "验证码错误", null);
                }
                Map<String, Object> r = new LinkedHashMap<>(params);
                r.put("businessName", params.get("shopName"));
                r.put("businessManagementId", params.get("id"));
                add(collection("business"), "business", r, user);
                return envelope(200, "ok", null);
            }
            case "reportDyamic": {
                // a post reported with the reader's reason
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("dynamicId", params.get("id"));
                r.put("content", params.get("content"));
                add(collection("report"), "report", r, user);
                return envelope(200, "举报成功", null);
            }
            case "getNewShopTypeTree":
            case "getGroupMangerNewShopTypeTree":
                // the shop's category tree (one path, read under both names)
                return envelope(200, "ok", collection("category"));
            case "finishCircleTask": {
                // a circle task done (statusType, with the comment id etc. as extent); its reward is collected in the circle.
                // Its day's limit (the task's dayFinishToplimit) is reached with as many done today.
                Map<String, Object> done = add(collection("circletaskdone"), "circletaskdone", params, user);
                Map<String, Object> task = find(collection("circletask"), "taskType", params.get("statusType"));
                int today = 0;
                for (Map<String, Object> d : collection("circletaskdone")) {
                    if (same(d.get("statusType"), done.get("statusType")) && same(d.get("userId"), done.get("userId"))
                            && String.valueOf(d.get("createTime")).startsWith(String.valueOf(done.get("createTime")).substring(0, 10))) {
                        today++;
                    }
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("isTheUpperLimit", task != null && number(task.get("dayFinishToplimit")) > 0
                        && today >= number(task.get("dayFinishToplimit")) ? "1" : "0");
                return envelope(200, "ok", r);
            }
            case "getNewShopCommentReply": {
                // a reply to a goods review, or to one of its replies (replyId); the review counts its replies
                Map<String, Object> review = find(collection("comment"), "id", params.get("parentId"));
                if (review == null || user == null) {
                    return envelope(202, "评论不存在", null);
                }
                Map<String, Object> to = find(collection("reply"), "id", params.get("replyId"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("commentId", review.get("id"));
                r.put("replyCommentContent", params.get("content"));
                r.put("fromUserId", user.get("id"));
                r.put("fromUserName", user.get("nickname"));
                r.put("fromUserImage", user.get("headImg"));
                r.put("toUserId", to != null ? to.get("fromUserId") : review.get("userId"));
                r.put("toUserName", to != null ? to.get("fromUserName") : review.get("userNick"));
                review.put("commentReplyNum", String.valueOf((int) number(review.get("commentReplyNum")) + 1));
                add(collection("reply"), "reply", r, user);
                return envelope(200, "回复成功", "");
            }
            case "channelVirtualNumberPrice":
                return envelope(200, "ok", virtualMembersPrice(params));
            case "addOrderBuy":
                // the old shop's order of goods also orders a pretty number (no goods): kept with the virtual members' orders,
                // apart from the goods orders that my orders list
                return find(collection("good"), "id", params.get("goodsId")) != null ? null
                        : envelope(200, "ok", add(collection("virtualorder"), "order", new LinkedHashMap<>(params), user));
            case "buildChannelVirtualNumberOrders": {
                // an order for virtual members of a guild until a date, to be paid from the K-coin balance
                Map<String, Object> order = add(collection("virtualorder"), "order", new LinkedHashMap<>(params), user);
                order.put("price", virtualMembersPrice(params));
                return envelope(200, "ok", order);
            }
            case "payChannelVirtualNumberOrder": {
                // a virtual-member (or channel pretty-number) order paid from the K-coin balance; the members join the guild
                Map<String, Object> order = find(collection("virtualorder"), "id", params.get("id"));
                if (order == null || user == null) {
                    return envelope(202, "订单不存在", null);
                }
                if (number(user.get("kmoney")) < number(order.get("price"))) {
                    return envelope(202, "K币余额不足", null);
                }
                user.put("kmoney", number(user.get("kmoney")) - number(order.get("price")));
                order.put("payStatus", 1);
                order.putAll(params);
                bill(user, "SHOP_BILL", "SHOP_SUCCESS_VIRTUAL_EXPEND", "公会虚拟成员", "EXPEND", "K_PAY", number(order.get("price")), "shopGuildId", order.get("guildId"),
                        "shopTime", Math.round(number(order.get("price")) / Math.max(1, number(order.get("number"))) / VIRTUAL_MEMBER_DAY_PRICE));
                if (params.containsKey("guildNum")) {
                    add(collection("virtualmember"), "virtualmember", new LinkedHashMap<>(params), user);
                }
                return envelope(200, "支付成功", null);
            }
            case "checkKbPwd":
                // the payment password typed before a K-coin payment
                return user != null && same(params.get("inputPsw"), user.get("payPassword")) ? envelope(200, "ok", null) : envelope(202, "支付密码错误", null);
            case "addEquityGoodsOrder": {
                // an equity (agent or shop-owner rights) order at the equity's price, with the gift chosen; paid through appPay
                Map<String, Object> equity = find(collection("equitygood"), "id", params.get("goodsId"));
                if (equity == null) {
                    return envelope(202, "商品不存在", null);
                }
                Map<String, Object> r = new LinkedHashMap<>(params);
                r.put("equityId", r.remove("goodsId"));
                Map<String, Object> order = add(collection("equityorder"), "equityorder", r, user);
                order.put("orderNo", order.get("id"));
                order.put("price", equity.get("price"));
                return envelope(200, "ok", order);
            }
            case "checkHasPayPwd":
                // "1" when the user has set a payment password
                return envelope(200, "ok", user != null && user.get("payPassword") != null ? "1" : "0");
            case "alluserinfo": {
                // a user's profile by user id (or IM id)
                Map<String, Object> u = find(collection("user"), "id", params.get("imId"));
                u = u != null ? u : find(collection("user"), "imUserId", params.get("imId"));
                List<Map<String, Object>> one = u == null ? new ArrayList<>() : shown(Arrays.asList(u));
                return e.shape == Endpoints.Shape.LIST ? envelope(200, "ok", one)
                        : u == null ? envelope(202, "用户不存在", null) : envelope(200, "ok", one.get(0));
            }
            case "getHomeHot":
            case "getHomeOfficial": {
                // the channel home: the hot channels by people online; the official picks are the channels marked recommend
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : collection("channel")) {
                    if (e.name.equals("getHomeHot") || "1".equals(c.get("recommend"))) {
                        rows.add(c);
                    }
                }
                rows.sort((a, b) -> Double.compare(number(b.get("onlineNum")), number(a.get("onlineNum"))));
                return envelope(200, "ok", rows);
            }
            case "praiseAndDisapprove": {
                // the caller likes (isPraise 1) or no longer likes (2) a post (type 1) or a comment; it keeps the count
                Map<String, Object> liked = find(collection("1".equals(String.valueOf(params.get("type"))) ? "dynamic" : "comment"), "id", params.get("commentReplyId"));
                if (liked == null) {
                    return envelope(202, "内容不存在", null);
                }
                boolean was = collection("praise").removeIf(p -> same(p.get("userId"), user.get("id")) && same(p.get("type"), params.get("type"))
                        && same(p.get("targetId"), params.get("commentReplyId")));
                boolean like = "1".equals(String.valueOf(params.get("isPraise")));
                if (like) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("userId", user.get("id"));
                    p.put("type", params.get("type"));
                    p.put("targetId", params.get("commentReplyId"));
                    collection("praise").add(p);
                }
                liked.put("praise", (int) number(liked.get("praise")) + (like && !was ? 1 : !like && was ? -1 : 0));
                return envelope(200, "ok", like ? "点赞成功" : "已取消点赞");
            }
            case "getDetail": {
                // a virtual lover's page (from the lovers' list) and whether the caller follows them
                Map<String, Object> lover = find(collection("virtuallover"), "virtualLoverId", params.get("virtualLoverId"));
                if (lover == null) {
                    return envelope(202, "聊主不存在", null);
                }
                Map<String, Object> r = new LinkedHashMap<>(lover);
                r.put("isFollow", 0);
                for (Map<String, Object> f : collection("loverfollow")) {
                    if (user != null && same(f.get("userId"), user.get("id")) && same(f.get("virtualLoverId"), params.get("virtualLoverId"))) {
                        r.put("isFollow", 1);
                    }
                }
                return envelope(200, "ok", r);
            }
            case "followLover":
            case "cancleFollowLover": {
                // the caller follows a virtual lover (its id sent as userId), or no longer
                collection("loverfollow").removeIf(f -> same(f.get("userId"), user.get("id")) && same(f.get("virtualLoverId"), params.get("userId")));
                if (e.name.equals("followLover")) {
                    Map<String, Object> f = new LinkedHashMap<>();
                    f.put("userId", user.get("id"));
                    f.put("virtualLoverId", params.get("userId"));
                    collection("loverfollow").add(f);
                }
                return envelope(200, "ok", null);
            }
            case "getMyFollowLover": {
                // the virtual lovers the caller follows (as the subscriptions' chat hosts), those whose name holds the search
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> f : collection("loverfollow")) {
                    Map<String, Object> v = find(collection("virtuallover"), "virtualLoverId", f.get("virtualLoverId"));
                    String term = params.get("search") == null ? "" : String.valueOf(params.get("search"));
                    if (v != null && same(f.get("userId"), user.get("id")) && String.valueOf(v.get("name")).contains(term)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("loverId", v.get("virtualLoverId"));
                        row.put("nickName", v.get("name"));
                        row.put("imagePath", v.get("imgPath"));
                        row.put("isOnline", v.get("isOnline"));
                        row.put("voicePath", v.get("voicePath"));
                        row.put("voiceTime", v.get("recordTime"));
                        rows.add(row);
                    }
                }
                return envelope(200, "ok", page(rows, params));
            }
            case "getBillsByType": {
                // the caller's bills, newest first: of the bill types listed (comma-joined in "date"; none: all) and trade type
                List<Map<String, Object>> rows = new ArrayList<>();
                String types = String.valueOf(params.getOrDefault("date", ""));
                for (Map<String, Object> b : collection("bill")) {
                    if (user != null && same(b.get("userId"), user.get("id")) && (types.isEmpty() || Arrays.asList(types.split(",")).contains(b.get("billType")))
                            && (params.get("type") == null || String.valueOf(params.get("type")).isEmpty() || same(b.get("tradeType"), params.get("type")))) {
                        rows.add(0, b);
                    }
                }
                return envelope(200, "ok", page(rows, params));
            }
            case "getBillDetail": {
                Map<String, Object> b = find(collection("bill"), "id", params.get("tradeId"));
                return b == null || user == null || !same(b.get("userId"), user.get("id")) ? envelope(202, "账单不存在", null) : envelope(200, "ok", b);
            }
            case "getDattingSettingData":
                // the caller's dating settings as a virtual lover
                return envelope(200, "ok", user == null ? null : find(collection("dattingsetting"), "userId", user.get("id")));
            case "executeDattingSetting": {
                // the settings form sends its fields by position: modes (words, voice, video), their prices, cycle, start, end
                Map<String, Object> r = find(collection("dattingsetting"), "userId", user.get("id"));
                if (r == null) {
                    r = new LinkedHashMap<>();
                    r.put("userId", user.get("id"));
                    collection("dattingsetting").add(r);
                }
                String[] fields = {"modeWords", "modeVoice", "modeVideo", "profitWords", "profitVoice", "profitVideo", "cycle", "startTime", "endTime"};
                String[] sent = {"one", "two", "three", "four", "five", "six", "seven", "eight", "night"};
                for (int i = 0; i < fields.length; i++) {
                    r.put(fields[i], params.get(sent[i]));
                }
                return envelope(200, "设置成功", null);
            }
            case "kbToMoney": {
                // K-coin moved into the cash balance, one for one; refused beyond the K-coin balance
                double n = number(params.get("number"));
                if (n <= 0 || number(user.get("kmoney")) < n) {
                    return envelope(202, "K币余额不足", null);
                }
                user.put("kmoney", number(user.get("kmoney")) - n);
                user.put("cashMoney", number(user.get("cashMoney")) + n);
                bill(user, "EXCHANGE_BILL", "KB_TO_MONEY_KB_EXPEND", "K币兑换现金", "EXPEND", "K_PAY", n, "expendAccount", "K币账户", "incomeAccount", "现金账户");
                bill(user, "CHANGE_INTO_BILL", "CHANG_INTO_INCOME", "K币转入现金", "INCOME", "CASH_PAY", n, "expendAccount", "K币账户", "incomeAccount", "现金账户");
                return envelope(200, "转入成功", null);
            }
            case "getSensitive":
                // the words chat masks
                List<Object> words = new ArrayList<>();
                collection("sensitive").forEach(w -> words.add(w.get("word")));
                return envelope(200, "ok", words);
            case "virtualloverList": {
                // the virtual lovers of a tab (type), or type 4, the search: those whose name holds the condition
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> v : collection("virtuallover")) {
                    if ("4".equals(String.valueOf(params.get("type"))) ? String.valueOf(v.get("name")).contains(String.valueOf(params.get("condition")))
                            : same(v.get("type"), params.get("type"))) {
                        rows.add(v);
                    }
                }
                return envelope(200, "ok", page(rows, params));
            }
            case "tracesInfo": {
                // the old shop's tracking: the steps of the shipment with that waybill number
                Map<String, Object> trace = find(collection("trace"), "logisticsNo", params.get("logisticsNo"));
                return envelope(200, "ok", trace == null ? new ArrayList<>() : trace.get("traces"));
            }
            case "addEvaluate": {
                // an old-shop order reviewed (level 1-5 stars, text): the review is kept and the order is done (orderType 4)
                Map<String, Object> order = find(collection("order"), "id", params.get("order_id"));
                if (order == null) {
                    return envelope(202, "订单不存在", null);
                }
                add(collection("evaluate"), "evaluate", params, user);
                order.put("orderType", "4");
                return envelope(200, "评价成功", null);
            }
            case "doProfitToKb": {
                // the settled shop profit moves into the caller's K-coin, one for one; refused when there is none
                double profit = number(user.get("bussinessSettledProfit"));
                if (profit <= 0) {
                    return envelope(202, "暂无可提现收益", null);
                }
                user.put("kmoney", number(user.get("kmoney")) + profit);
                user.put("bussinessSettledProfit", "0");
                bill(user, "SHOP_BILL", "SHOP_SUCCESS_INCOME", "店铺收益", "INCOME", "K_PAY", profit);
                return envelope(200, "提现成功", null);
            }
            case "getNewVersion": {
                // the newest release, whatever version the caller has installed
                Map<String, Object> newest = null;
                for (Map<String, Object> v : collection("newversion")) {
                    newest = newest == null || number(v.get("versionName")) > number(newest.get("versionName")) ? v : newest;
                }
                return envelope(200, "ok", newest);
            }
            case "updatePhone": {
                // the user's login phone changed to a new one (after the SMS code check); refused when it is taken
                Map<String, Object> u = find(collection("user"), "id", params.get("userId"));
                if (u == null || find(collection("user"), "phone", params.get("phone")) != null) {
                    return envelope(202, "该手机号已注册", null);
                }
                u.put("phone", params.get("phone"));
                return envelope(200, "修改成功", "");
            }
            case "payPwd":
                // setting the payment password (after the SMS code check)
                user.put("payPassword", params.get("pwd"));
                return envelope(200, "ok", "");
            case "getAnnouncement": {
                // an agreement or about text by category and type (4/1 user agreement, 5/1 privacy, 4/2 about, ...)
                for (Map<String, Object> a : collection("announcement")) {
                    if (same(a.get("category"), params.get("category")) && same(a.get("type"), params.get("type"))) {
                        return envelope(200, "ok", a.get("content"));
                    }
                }
                return envelope(200, "ok", "");
            }
            case "getMyAccountBlacn": {
                // the wallet: K-coin is the balance payments use ("kmoney"), cash and K-bean as stored
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("kbMoney", String.valueOf(number(user.get("kmoney"))));
                b.put("kdMoney", String.valueOf(number(user.get("kdmoney"))));
                b.put("cashMoney", String.valueOf(number(user.get("cashMoney"))));
                return envelope(200, "ok", b);
            }
            case "getUserKbKdChangeData": {
                // K-coin and K-bean balances with the exchange rules: 1 K-coin = 10 K-bean; K-bean back to K-coin pays 5% more
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("kbMoney", number(user.get("kmoney")));
                b.put("kdMoney", number(user.get("kdmoney")));
                b.put("conversionScale", KD_PER_KB);
                b.put("deductionProportion", KD_FEE_PERCENT);
                return envelope(200, "ok", b);
            }
            case "executeKbkdChange": {
                // type 2: K-coin to changeValue K-bean; type 1: K-bean to balanceValue K-coin (fee added); refused when short
                boolean toKd = "2".equals(String.valueOf(params.get("type")));
                double kb = toKd ? number(params.get("changeValue")) / KD_PER_KB : -number(params.get("balanceValue"));
                double kd = toKd ? number(params.get("changeValue")) : kb * KD_PER_KB * (1 + KD_FEE_PERCENT / 100.0);
                if (number(user.get("kmoney")) < kb || number(user.get("kdmoney")) < -kd) {
                    return envelope(202, toKd ? "K币余额不足" : "K豆余额不足", null);
                }
                user.put("kmoney", number(user.get("kmoney")) - kb);
                user.put("kdmoney", number(user.get("kdmoney")) + kd);
                String from = toKd ? "K币账户" : "K豆账户", to = toKd ? "K豆账户" : "K币账户", what = toKd ? "K币兑换K豆" : "K豆兑换K币";
                bill(user, "EXCHANGE_BILL", toKd ? "KB_TO_KD_KB_EXPEND" : "KD_TO_KB_KD_EXPEND", what, "EXPEND", toKd ? "K_PAY" : "KD_PAY", toKd ? kb : -kd,
                        "expendAccount", from, "incomeAccount", to);
                bill(user, "EXCHANGE_BILL", toKd ? "KB_TO_KD_KD_INCOME" : "KD_TO_KB_KB_INCOME", what, "INCOME", toKd ? "KD_PAY" : "K_PAY", toKd ? kd : -kb,
                        "expendAccount", from, "incomeAccount", to);
                // the K-bean ledger keeps each exchange: K-bean in (moneyStatus 1) or out (2)
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("sourceInfo", toKd ? "K币兑换K豆" : "K豆兑换K币");
                rec.put("kdMoney", String.valueOf(Math.abs(kd)));
                rec.put("moneyStatus", toKd ? 1 : 2);
                add(collection("kbexchange"), "kbExchange", rec, user);
                return envelope(200, "兑换成功", null);
            }
            case "getSeal": {
                // a seal (sealtype) stamped on a member for timeLine minutes, paid from the sender's K-coin at that time's price
                Map<String, Object> seal = find(collection("sealtype"), "id", params.get("sealId"));
                if (seal == null) {
                    return envelope(202, "印章不存在", null);
                }
                double price = number(seal.get(same(seal.get("time"), params.get("timeLine")) ? "kMoney" : "kMoney2"));
                if (number(user.get("kmoney")) < price) {
                    return envelope(202, "K币余额不足", null);
                }
                user.put("kmoney", number(user.get("kmoney")) - price);
                add(collection("sealrecord"), "sealRecord", params, user);
                bill(user, "SEAL_BILL", "SEAL_EXPEND", "盖章", "EXPEND", "K_PAY", price, "goodsExplain", seal.get("typeName"), "userInfo", params.get("accepterId"));
                return envelope(200, "盖章成功", null);
            }
            case "getKbExchangeList": {
                // the user's K-bean ledger, latest first
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> r : collection("kbexchange")) {
                    if (same(r.get("userId"), user.get("id"))) {
                        rows.add(r);
                    }
                }
                return envelope(200, "ok", page(rows, params));
            }
            case "withdrawal": {
                // cash out to an Alipay account: the payment password must match and the cash balance cover the amount
                if (!same(params.get("pay_pwd"), user.get("payPassword"))) {
                    return envelope(202, "支付密码错误", null);
                }
                if (number(params.get("money")) <= 0 || number(user.get("cashMoney")) < number(params.get("money"))) {
                    return envelope(202, "余额不足", null);
                }
                user.put("cashMoney", number(user.get("cashMoney")) - number(params.get("money")));
                add(collection("withdrawal"), "withdrawal", params, user);
                bill(user, "ROLL_OUT_BILL", "RECHARGE_EXPEND", "提现到支付宝", "EXPEND", "ALI_PAY", number(params.get("money")), "tradeAccount", params.get("account"));
                return envelope(200, "提交成功", null);
            }
            case "extensionCommission": {
                // the user's team commission: withdrawable (extension) and waiting for review (checking)
                Map<String, Object> u = find(collection("user"), "id", params.get("userId"));
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("extension", number(u == null ? null : u.get("extension")));
                c.put("checking", number(u == null ? null : u.get("checking")));
                return envelope(200, "ok", c);
            }
            case "cashout": {
                // a commission withdrawal waits for review; refused beyond the withdrawable commission
                Map<String, Object> u = find(collection("user"), "id", params.get("userId"));
                double money = number(params.get("money"));
                if (u == null || money <= 0 || number(u.get("extension")) < money) {
                    return envelope(202, "可提现佣金不足", null);
                }
                u.put("extension", number(u.get("extension")) - money);
                u.put("checking", number(u.get("checking")) + money);
                return envelope(200, "提现申请已提交", "1");
            }
            case "getOrderlist": {
                // the user's orders in the tab's state (the order's orderType: 0 to pay, 1 to send, 2 to receive, 3 to review, 6 after-sale); "" all
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> o : collection("order")) {
                    String type = String.valueOf(params.getOrDefault("type", ""));
                    if (same(o.get("userId"), params.get("userId")) && (type.isEmpty() || same(o.get("orderType"), type))) {
                        rows.add(o);
                    }
                }
                return envelope(200, "ok", page(rows, params));
            }
            case "follow":
            case "cancelFollow": {
                // one user following another (userId follows followUserId)
                collection("follow").removeIf(f -> same(f.get("userId"), params.get("userId")) && same(f.get("followUserId"), params.get("followUserId")));
                if (e.name.equals("follow")) {
                    Map<String, Object> f = new LinkedHashMap<>();
                    f.put("userId", params.get("userId"));
                    f.put("followUserId", params.get("followUserId"));
                    collection("follow").add(f);
                }
                return envelope(200, "ok", null);
            }
            case "myFollowList": {
                // type 1: the users userId follows, else the users following userId
                boolean follows = "1".equals(params.get("type"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> f : collection("follow")) {
                    if (same(f.get(follows ? "userId" : "followUserId"), params.get("userId"))) {
                        Map<String, Object> u = find(collection("user"), "id", f.get(follows ? "followUserId" : "userId"));
                        if (u != null) {
                            Map<String, Object> row = new LinkedHashMap<>();
                            row.put("userId", u.get("id"));
                            row.put("name", u.get("name"));
                            row.put("imgPath", u.get("headImg"));
                            row.put("isFollow", following(params.get("userId"), u.get("id")) ? 1 : 0);
                            rows.add(row);
                        }
                    }
                }
                return envelope(200, "ok", page(rows, params));
            }
            case "getMyFollowAnchor": {
                // the anchors the caller subscribed to: the users they follow
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> f : collection("follow")) {
                    Map<String, Object> u = find(collection("user"), "id", f.get("followUserId"));
                    if (user != null && same(f.get("userId"), user.get("id")) && u != null) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("anchorId", u.get("id"));
                        row.put("nickname", u.get("nickname"));
                        row.put("img", u.get("headImg"));
                        row.put("imUserId", u.get("imUserId"));
                        row.put("guildId", f.get("roomId"));
                        row.put("fansNum", follows(u.get("id"), "followUserId"));
                        rows.add(row);
                    }
                }
                return envelope(200, "ok", page(rows, params));
            }
            case "doCancleFollowAnchor":
                // unsubscribing an anchor: the caller no longer follows them
                collection("follow").removeIf(f -> user != null && same(f.get("userId"), user.get("id"))
                        && same(f.get("followUserId"), params.get("id")));
                return envelope(200, "ok", null);
            case "albumGiftDetails": {
                // the gift (and how many) that unlocks an album's remaining photos
                Map<String, Object> album = find(collection("album"), "id", params.get("albumId"));
                Map<String, Object> gift = album == null ? null : find(collection("gift"), "id", album.get("giftId"));
                if (gift == null) {
                    return envelope(202, "相册不存在", null);
                }
                Map<String, Object> r = new LinkedHashMap<>(gift);
                r.put("typeNum", album.get("typeNum"));
                return envelope(200, "ok", r);
            }
            case "unlockAlbum": {
                // the gift's price times the number, from the caller's K-coin; refused when short
                Map<String, Object> album = find(collection("album"), "id", params.get("albumId"));
                Map<String, Object> gift = album == null ? null : find(collection("gift"), "id", album.get("giftId"));
                if (gift == null || user == null) {
                    return envelope(202, "相册不存在", null);
                }
                double cost = number(gift.get("money")) * Math.max(1, number(album.get("typeNum")));
                if (number(user.get("kmoney")) < cost) {
                    return envelope(202, "K币余额不足", null);
                }
                user.put("kmoney", number(user.get("kmoney")) - cost);
                bill(user, "OTHER_BILL", "OTHER_EXPEND", "解锁相册", "EXPEND", "K_PAY", cost);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("albumId", album.get("id"));
                r.put("userId", user.get("id"));
                collection("albumunlock").add(r);
                return envelope(200, "解锁成功", "");
            }
            case "getAlbumDetails": {
                // an album shows all its photos to its owner and to those who unlocked it
                Map<String, Object> album = find(collection("album"), "id", params.get("albumId"));
                if (album == null) {
                    return envelope(202, "相册不存在", null);
                }
                Map<String, Object> r = new LinkedHashMap<>(album);
                for (Map<String, Object> u : collection("albumunlock")) {
                    if (same(u.get("albumId"), album.get("id")) && same(u.get("userId"), params.get("userId"))) {
                        r.put("img", album.get("allimg"));
                    }
                }
                if (same(album.get("userId"), params.get("userId"))) {
                    r.put("img", album.get("allimg"));
                }
                return envelope(200, "ok", r);
            }
            case "updatePrivacySettings": {
                // who may add the user as a friend (type 1-5, with the question and answer), read back by the privacy screen
                Map<String, Object> r = find(collection("privacy"), "imUserId", params.get("imUserId"));
                if (r == null) {
                    r = new LinkedHashMap<>();
                    r.put("imUserId", params.get("imUserId"));
                    collection("privacy").add(r);
                }
                r.put("type", params.get("likeType"));
                r.put("answer", params.get("likeAnswer"));
                r.put("problemName", params.get("likeProblemName"));
                return envelope(200, "设置成功", "");
            }
            case "selectProblemAllocationByUserId": {
                // the user's setting; one never saved is the privacy screen's default, 1 (anyone may add). With the user as
                // the add-friend screen reads him: userId, his IM id (the request's friendId), nickName, logoPath
                Map<String, Object> u = find(collection("user"), "imUserId", params.get("imUserId"));
                Map<String, Object> saved = find(collection("privacy"), "imUserId", params.get("imUserId"));
                Map<String, Object> r = saved == null ? new LinkedHashMap<>() : new LinkedHashMap<>(saved);
                r.putIfAbsent("type", "1");
                r.put("userId", params.get("imUserId"));
                r.put("nickName", u == null ? null : u.get("nickname"));
                r.put("logoPath", u == null ? null : u.get("headImg"));
                return envelope(200, "ok", u == null ? null : r);
            }
            case "searchUser": {
                // the users the term finds, as the rows read them: by IM id (the add-friend setting is asked by it), with
                // the login account the friend request's check parses
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> found = (List<Map<String, Object>>) read(e, collection("user"), params, user);
                for (Map<String, Object> u : found) {
                    u.put("id", u.get("imUserId"));
                    u.put("loginAccount", u.get("userName"));
                }
                return envelope(200, "ok", found);
            }
            case "findPersonalHomepage": {
                // a user's homepage by IM id, with follow counts and whether the caller follows them
                Map<String, Object> u = find(collection("user"), "imUserId", params.get("imUserId"));
                if (u == null) {
                    return envelope(202, "用户不存在", null);
                }
                Map<String, Object> home = shown(Arrays.asList(u)).get(0);
                home.put("userId", u.get("id"));
                home.put("imgPath", u.get("headImg"));
                home.put("follow", follows(u.get("id"), "userId"));
                home.put("fans", follows(u.get("id"), "followUserId"));
                home.put("isFollow", user != null && following(user.get("id"), u.get("id")) ? 1 : 0);
                return envelope(200, "ok", home);
            }
            case "userinfo": {
                // the me tab's header: the user (by uid, else the caller) with follow, fans and post counts; imCoolNumber
                // is the original IM id the old-ID line shows where it differs from the shown number
                Map<String, Object> u = find(collection("user"), "uid", params.get("uid"));
                u = u != null ? u : user;
                if (!e.path.equals("app/main/userinfo") || u == null) {
                    return null;
                }
                Map<String, Object> info = shown(Arrays.asList(u)).get(0);
                info.put("img", u.get("headImg"));
                info.put("imCoolNumber", u.get("imUserId"));
                info.put("follow", follows(u.get("id"), "userId"));
                info.put("fans", follows(u.get("id"), "followUserId"));
                int posts = 0;
                for (Map<String, Object> d : collection("dynamic")) {
                    posts += same(d.get("imUserId"), u.get("imUserId")) ? 1 : 0;
                }
                info.put("dynamicNum", posts);
                return envelope(200, "ok", info);
            }
            case "selectUserById": {
                // my team: the user with his team (the users he invited), their orders and who invited him (tjr)
                Map<String, Object> u = find(collection("user"), "id", params.get("userId"));
                if (u == null) {
                    return envelope(202, "用户不存在", null);
                }
                Map<String, Object> team = shown(Arrays.asList(u)).get(0);
                int members = 0, orders = 0;
                for (Map<String, Object> m : collection("user")) {
                    if (same(m.get("inviterId"), u.get("id"))) {
                        members++;
                        for (Map<String, Object> o : collection("order")) {
                            orders += same(o.get("userId"), m.get("id")) ? 1 : 0;
                        }
                    }
                }
                team.put("teamMemberNum", String.valueOf(members));
                team.put("teamOrderNum", String.valueOf(orders));
                Map<String, Object> inviter = find(collection("user"), "id", u.get("inviterId"));
                team.put("tjr", inviter == null ? null : inviter.get("nickname"));
                return envelope(200, "ok", team);
            }
            case "userInfo": {
                Map<String, Object> u = find(collection("user"), "imUserId", imId);
                Map<String, Object> byIm = new LinkedHashMap<>();
                if (u != null) {
                    Map<String, Object> shown = new LinkedHashMap<>(u);
                    shown.remove("password");
                    shown.remove("token");
                    shown.put("nickName", u.get("nickname"));
                    shown.put("logo", u.get("headImg"));
                    byIm.put(imId, shown);
                }
                return envelope(200, "ok", byIm);
            }
            case "getMemberIdByIMId": {
                Map<String, Object> u = find(collection("user"), "imUserId", imId);
                Map<String, Object> ids = new LinkedHashMap<>();
                ids.put("memberId", u == null ? null : u.get("id"));
                return envelope(200, "ok", ids);
            }
            case "transfer": {
                // K-coin from the payer to the member named, refused when short; the details read it by its sn
                double money = number(params.get("money"));
                Map<String, Object> to = find(collection("user"), "id", params.get("toMemberId"));
                if (user == null || to == null || money <= 0) {
                    return envelope(202, "转账失败", null);
                }
                if (number(user.get("kmoney")) < money) {
                    return envelope(202, "余额不足", null);
                }
                if (!same(params.get("payPassword"), user.get("payPassword"))) {
                    return envelope(202, "支付密码错误", null);
                }
                user.put("kmoney", number(user.get("kmoney")) - money);
                to.put("kmoney", number(to.get("kmoney")) + money);
                bill(user, "ROLL_OUT_BILL", "TRANSFER_EXPEND", "转账给" + to.get("nickname"), "EXPEND", "K_PAY", money);
                bill(to, "CHANGE_INTO_BILL", "TRANSFER_INCOME", user.get("nickname") + "转账", "INCOME", "K_PAY", money);
                Map<String, Object> r = add(collection("transfer"), "transfer", params, user);
                r.put("sn", r.get("id"));
                Map<String, Object> paid = new LinkedHashMap<>();
                paid.put("payType", "balance");
                paid.put("sn", r.get("sn"));
                paid.put("payMoney", params.get("money"));
                return envelope(200, "ok", paid);
            }
            case "sendRedPacket": {
                // the sender's K-coin pays the packet's total; its shares wait to be grabbed
                double money = number(params.get("money"));
                if (user == null || money <= 0 || number(user.get("kmoney")) < money) {
                    return envelope(202, "余额不足", null);
                }
                if (!same(params.get("payPassword"), user.get("payPassword"))) {
                    // the words the red-packet screens tell apart
                    return envelope(202, user.get("payPassword") == null ? "未设置支付密码" : "支付密码不正确", null);
                }
                user.put("kmoney", number(user.get("kmoney")) - money);
                bill(user, "RED_PACKAGE_BILL", "HAND_OUT_EXPEND", "发出红包", "EXPEND", "K_PAY", money);
                Map<String, Object> r = new LinkedHashMap<>(params);
                r.put("left", (int) number(params.get("number")));
                r.put("leftMoney", money);
                r.put("grabbed", new ArrayList<String>());
                r.put("senderImId", me);
                return envelope(200, "ok", Integer.valueOf(String.valueOf(add(collection("redpacket"), "redPacket", r, user).get("id"))));
            }
            case "rob": {
                // a share to each user once (even shares, the last takes the rest); -1 none left, -3 already grabbed
                Map<String, Object> r = find(collection("redpacket"), "id", params.get("redPacketId"));
                if (r == null || user == null) {
                    return envelope(202, "红包不存在", null);
                }
                @SuppressWarnings("unchecked")
                List<String> grabbed = (List<String>) r.get("grabbed");
                Map<String, Object> sender = find(collection("user"), "imUserId", r.get("senderImId"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("nickname", sender == null ? "" : sender.get("nickname"));
                info.put("logo", sender == null ? "" : sender.get("headImg"));
                info.put("remark", r.get("remark"));
                info.put("type", r.get("redPacketType"));
                int left = (int) number(r.get("left"));
                if (grabbed.contains(me)) {
                    info.put("failCode", -3);
                } else if (left < 1) {
                    info.put("failCode", -1);
                } else {
                    // in cents, as money is
                    long cents = Math.round(number(r.get("leftMoney")) * 100), cut = left == 1 ? cents : cents / left;
                    double share = cut / 100.0;
                    r.put("left", left - 1);
                    r.put("leftMoney", (cents - cut) / 100.0);
                    grabbed.add(me);
                    user.put("kmoney", number(user.get("kmoney")) + share);
                    bill(user, "RED_PACKAGE_BILL", "ROK_INCOME", "领取红包", "INCOME", "K_PAY", share);
                    // the grab, as the packet's details list it
                    Map<String, Object> grab = new LinkedHashMap<>();
                    grab.put("redPacketId", r.get("id"));
                    grab.put("imUserId", me);
                    grab.put("receiveName", user.get("nickname"));
                    grab.put("receiveLogo", user.get("headImg"));
                    grab.put("money", String.valueOf(share));
                    add(collection("redpacketreceive"), "redpacketreceive", grab, user);
                    info.put("failCode", 0);
                    info.put("money", String.valueOf(share));
                }
                return envelope(200, "ok", info);
            }
            case "findRedPacketRecord": {
                // a packet's details: its sender, the caller's share, the shares and money grabbed of all, a page of the grabs
                Map<String, Object> r = find(collection("redpacket"), "id", params.get("redPacketId"));
                if (r == null) {
                    return envelope(202, "红包不存在", null);
                }
                Map<String, Object> sender = find(collection("user"), "imUserId", r.get("senderImId"));
                List<Map<String, Object>> grabs = new ArrayList<>();
                java.math.BigDecimal got = java.math.BigDecimal.ZERO, mine = java.math.BigDecimal.ZERO;
                for (Map<String, Object> g : collection("redpacketreceive")) {
                    if (same(g.get("redPacketId"), r.get("id"))) {
                        grabs.add(g);
                        got = got.add(new java.math.BigDecimal(String.valueOf(g.get("money"))));
                        mine = same(g.get("imUserId"), me) ? new java.math.BigDecimal(String.valueOf(g.get("money"))) : mine;
                    }
                }
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("type", r.get("redPacketType"));
                details.put("remark", r.get("remark"));
                details.put("sendLogo", sender == null ? "" : sender.get("headImg"));
                details.put("sendName", sender == null ? "" : sender.get("nickname"));
                details.put("getMoney", mine.toPlainString());
                details.put("getNum", grabs.size());
                details.put("countNum", r.get("number"));
                details.put("getCountMoney", got.setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                details.put("countMoney", new java.math.BigDecimal(String.valueOf(r.get("money"))).stripTrailingZeros().toPlainString());
                details.put("receiveRedPacketListDTOS", page(grabs, params));
                return envelope(200, "ok", details);
            }
            case "transferDetails": {
                // a transfer by its sn: who sent it (his name as the title, his member id), the money, when sent and taken
                Map<String, Object> r = find(collection("transfer"), "sn", params.get("sn"));
                if (r == null) {
                    return envelope(202, "转账不存在", null);
                }
                Map<String, Object> from = find(collection("user"), "id", r.get("userId"));
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("tittle", from == null ? null : from.get("nickname"));
                details.put("sendMenderId", r.get("userId"));
                details.put("payMoney", r.get("money"));
                details.put("sendTime", r.get("createTime"));
                details.put("receiveTime", r.get("receiveTime"));
                return envelope(200, "ok", Arrays.asList(details));
            }
            case "transferMoney": {
                // the receiver takes the transfer (its K-coin moved when it was sent): the details show when
                Map<String, Object> r = find(collection("transfer"), "sn", params.get("sn"));
                if (r != null && user != null && same(r.get("toMemberId"), user.get("id"))) {
                    r.putIfAbsent("receiveTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                }
                return envelope(200, "ok", null);
            }
            default:
                return null;
        }
    }

    /** How many follow records name the user in that field: userId, the users he follows; followUserId, his fans. */
    int follows(Object id, String field) {
        int n = 0;
        for (Map<String, Object> f : collection("follow")) {
            n += same(f.get(field), id) ? 1 : 0;
        }
        return n;
    }

    boolean following(Object userId, Object followUserId) {
        for (Map<String, Object> f : collection("follow")) {
            if (same(f.get("userId"), userId) && same(f.get("followUserId"), followUserId)) {
                return true;
            }
        }
        return false;
    }

    private void befriend(String a, String b) {
        for (String[] pair : new String[][]{{a, b}, {b, a}}) {
            boolean known = false;
            for (Map<String, Object> f : collection("friend")) {
                known |= f.get("imId").equals(pair[0]) && f.get("friendImId").equals(pair[1]);
            }
            if (!known) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("imId", pair[0]);
                f.put("friendImId", pair[1]);
                collection("friend").add(f);
            }
        }
    }
}
