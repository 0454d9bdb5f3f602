/*
 * Stand-in for the app's backend (the servers behind HOST_URL and the other API bases). Not the real server: it keeps
 * its state in memory, seeded from stubs/server/seed.json (-Dbackend.seed=... for another file), and answers every
 * endpoint of the app's Retrofit interfaces in the envelope the app parses ({code, msg, data}; 200, 202 with a message
 * for a refused request, or 401 for a missing or unknown token in the "authorization" header).
 * The shape of each answer comes from the endpoint's declared return type; one generic rule per kind of endpoint
 * (list, detail, add, update, delete) works on the collection the endpoint's path or name points at; Store has the
 * few jobs that need more (log in, register, pay, friends and groups).
 * The same port serves the IM websocket (ImRelay) on the path im, the object store (OssStore) under oss/, and
 * multipart uploads (their files go to the object store; the answer is their addresses). The live rooms' messages
 * and joins, sent over HTTP, go on to the room's users through ImRelay.
 * Run: stubs/server/run.sh [port [mqtt-port]]   (the app's manifest points HOST_URL at http://127.0.0.1:18080/)
 */
package server;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendServer extends Dispatcher {
    public static final int PORT = 18080;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final MockWebServer server = new MockWebServer();
    public final Store store;
    public final Endpoints endpoints = new Endpoints();
    private final ImRelay im;
    public final OssStore oss = new OssStore();

    public BackendServer(Store store) {
        this.store = store;
        this.im = new ImRelay(store);
        server.setDispatcher(this);
    }

    public BackendServer start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    /** The address the server answers on, ending in '/'. */
    public String url() {
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceFirst("^/+", "");
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(im);
        }
        byte[] bytes = request.getBody().readByteArray();
        String type = String.valueOf(request.getHeader("Content-Type"));
        if (path.startsWith("oss/") || !request.getMethod().matches("GET|POST") && endpoints.find(request.getMethod(), path) == null) {
            // the interfaces GET and POST (one DELETE): any other request is the OSS client's
            return oss.handle(request.getMethod(), decode(path.replaceFirst("^oss/", "")), bytes, type);
        }
        Map<String, Object> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        List<String> uploaded = new ArrayList<>();
        if (type.startsWith("multipart/")) {
            multipart(bytes, type, params, uploaded, "http://" + request.getHeader("Host") + "/oss/");
        } else {
            params.putAll(body(new String(bytes, StandardCharsets.UTF_8), type));
        }
        Endpoints.Endpoint endpoint = endpoints.find(request.getMethod(), path);
        Map<String, Object> user = store.userByToken(request.getHeader("authorization"));
        Map<String, Object> answer;
        if (endpoint == null) {
            answer = Store.envelope(404, "no such endpoint: " + path, null);
        } else if (user == null && !endpoint.isPublic()) {
            answer = Store.envelope(401, "not logged in", null);
        } else if (!uploaded.isEmpty()) {
            // an upload answers the addresses its files are stored under
            answer = Store.envelope(200, "ok", endpoint.shape == Endpoints.Shape.LIST ? uploaded : uploaded.get(0));
        } else {
            answer = store.answer(endpoint, params, user);
            room(endpoint, params, user);
            groupBroadcast(endpoint, answer);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(answer));
    }

    /** A room's message or join sent over HTTP goes on to those in the room as an IM frame on its topic. */
    private void room(Endpoints.Endpoint endpoint, Map<String, Object> params, Map<String, Object> user) {
        if (user == null || params.get("topic") == null || !endpoint.path.matches(".*(sendAppChannelMessage|mq/intoChannel)")) {
            return;
        }
        JsonObject frame = params.get("jsonStr") != null ? JsonParser.parseString(String.valueOf(params.get("jsonStr"))).getAsJsonObject()
                : GSON.toJsonTree(params).getAsJsonObject();
        frame.addProperty("topic", String.valueOf(params.get("topic")));
        if (endpoint.path.endsWith("intoChannel") && frame.has("content")) {
            // a join or leave carries, as the server's does, who it is (userInfo), where from (source) and the room's count now
            JsonObject content = JsonParser.parseString(frame.get("content").getAsString()).getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("targetId", String.valueOf(user.get("id")));
            info.addProperty("name", String.valueOf(user.get("name")));
            info.addProperty("avatar", String.valueOf(user.get("headImg")));
            info.addProperty("imUserId", String.valueOf(user.get("imUserId")));
            info.addProperty("imNumber", String.valueOf(user.get("imNumber")));
            info.addProperty("isCa", String.valueOf(user.getOrDefault("isCa", 0)));
            content.add("userInfo", info);
            content.addProperty("source", String.valueOf(params.get("type")));
            synchronized (store) {
                content.addProperty("num", String.valueOf(Guilds.inRoom(store, String.valueOf(params.get("topic"))).size()));
            }
            frame.addProperty("content", content.toString());
        }
        im.publish(String.valueOf(params.get("topic")), frame.toString(), String.valueOf(user.get("imUserId")));
    }

    /**
     * A group broadcast (Chats answers its message) goes at once to the group's members on its topic, the publisher
     * too: his app shows his own broadcast when it comes back (MessageManageImpl); so do the stop frames of the
     * repeating ones a publisher closes (deleteUserGroupBroadcast).
     */
    private void groupBroadcast(Endpoints.Endpoint endpoint, Map<String, Object> answer) {
        Object data = answer.get("data");
        if (endpoint.name.matches("groupBroadcast|deleteUserGroupBroadcast") && data != null) {
            for (Object frame : data instanceof List ? (List<?>) data : java.util.Collections.singletonList(data)) {
                JsonObject f = GSON.toJsonTree(frame).getAsJsonObject();
                im.publish(f.get("topic").getAsString(), f.toString(), "");
            }
        }
    }

    /** A path's %-escapes decoded (a '+' stays). */
    private static String decode(String s) {
        return form(s.replace("+", "%2B"));
    }

    private static String form(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Form or JSON fields; the signed clients send the body as {"data": "<form or JSON text>"}. */
    private static Map<String, Object> body(String text, String type) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (text.isEmpty()) {
            return out;
        }
        if (type.contains("json") || text.startsWith("{")) {
            Map<String, Object> json;
            try {
                json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            } catch (RuntimeException e) {
                return out;
            }
            if (json != null && json.size() == 1 && json.get("data") instanceof String) {
                return body((String) json.get("data"), "");
            }
            if (json != null) {
                out.putAll(json);
            }
        } else {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(form(pair.substring(0, eq)), form(pair.substring(eq + 1)));
                }
            }
        }
        return out;
    }

    /** A multipart body: text parts become fields, file parts are stored in the object store under upload/. */
    private void multipart(byte[] bytes, String type, Map<String, Object> params, List<String> uploaded, String ossBase) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                String file = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                String key = "app/upload/" + UUID.randomUUID() + "-" + file.replaceAll("[^A-Za-z0-9._-]", "_");
                oss.put(key, content.getBytes(StandardCharsets.ISO_8859_1), head.replaceFirst("(?s).*Content-Type: *([^\r\n]+).*", "$1"));
                uploaded.add(ossBase + key);
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Starts what the app's start command needs: the backend and the IM websocket on 18080 (or args[0]) and, when
     * nothing listens on 1883 (or args[1]), Debian's mosquitto as the MQTT broker (stopped with this process).
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        int mqtt = args.length > 1 ? Integer.parseInt(args[1]) : 1883;
        if (free(mqtt)) {
            File conf = File.createTempFile("mosquitto", ".conf");
            conf.deleteOnExit();
            Files.write(conf.toPath(), ("listener " + mqtt + " 127.0.0.1\nallow_anonymous true\n").getBytes(StandardCharsets.UTF_8));
            Process broker = new ProcessBuilder(System.getProperty("mosquitto", "/usr/sbin/mosquitto"), "-c", conf.getAbsolutePath())
                    .inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
            System.out.println("mosquitto on tcp://127.0.0.1:" + mqtt);
        }
        BackendServer server = new BackendServer(Store.seeded()).start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/ (" + server.endpoints.size()
                + " endpoints), IM on ws://127.0.0.1:" + port + "/im, OSS on http://127.0.0.1:" + port + "/oss/");
        Thread.currentThread().join();
    }

    private static boolean free(int port) {
        try (ServerSocket s = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
