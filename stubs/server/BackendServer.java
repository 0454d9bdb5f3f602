/*
 * Stand-in for the app's backend (the servers behind HOST_URL and the other API bases). Not the real server: it keeps
 * its state in memory, seeded from stubs/server/seed.json, and answers every endpoint of the app's Retrofit
 * interfaces in the envelope the app parses ({code, msg, data}; 200, or 401 for a missing or unknown token).
 * The shape of each answer comes from the endpoint's declared return type; one generic rule per kind of endpoint
 * (list, detail, add, update, delete) works on the collection the endpoint's name points at; Store has the few
 * endpoints a job needs more than that for (log in, register, pay).
 * The same port serves the IM websocket (ImRelay) on the path im.
 * Run: java server.BackendServer [port]   (the app's manifest points HOST_URL at http://127.0.0.1:18080/)
 */
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

    public BackendServer(Store store) {
        this.store = store;
        this.im = new ImRelay(store);
        server.setDispatcher(this);
    }

    public BackendServer start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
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
        Map<String, Object> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        params.putAll(body(request));
        Endpoints.Endpoint endpoint = endpoints.find(path);
        Map<String, Object> user = store.userByToken(request.getHeader("authorization"));
        Map<String, Object> answer;
        if (endpoint == null) {
            answer = Store.envelope(404, "no such endpoint: " + path, null);
        } else if (user == null && !endpoint.isPublic()) {
            answer = Store.envelope(401, "not logged in", null);
        } else {
            answer = store.answer(endpoint, params, user);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(answer));
    }

    private static Map<String, Object> body(RecordedRequest request) {
        Map<String, Object> out = new LinkedHashMap<>();
        String text = request.getBody().readUtf8();
        String type = String.valueOf(request.getHeader("Content-Type"));
        if (text.isEmpty()) {
            return out;
        }
        if (type.contains("json")) {
            Map<String, Object> json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            if (json != null) {
                out.putAll(json);
            }
        } else if (type.contains("form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new BackendServer(Store.seeded()).start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
