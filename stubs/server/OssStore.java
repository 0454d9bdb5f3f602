/*
 * Part of the backend stand-in (see BackendServer): stands for the OSS object store behind OSS_ENDPOINT
 * (http://127.0.0.1:18080/oss/). Not the real service: objects live in memory under "bucket/key" (or "key" when the
 * client addresses the endpoint as the bucket's own domain; a read of "bucket/key" finds it too). A PUT stores the
 * bytes, a GET or HEAD returns them, a DELETE removes them; the x-oss-callback header is accepted and ignored (the
 * answer carries no callback body). Signatures are not checked. It starts with the files under stubs/server/oss/ (the
 * navigation's tab icons, the shop banners' picture), each under its path there.
 */
package server;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class OssStore {
    private static class Blob {
        final byte[] bytes;
        final String type;

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final Map<String, Blob> objects = new ConcurrentHashMap<>();

    public OssStore() {
        Path dir = Paths.get("stubs/server/oss");
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                put(dir.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f), URLConnection.guessContentTypeFromName(f.toString()));
            }
        } catch (IOException e) {
            // run from another folder than the project's: it starts empty
        }
    }

    /** Stores an object; answers its ETag. */
    public String put(String key, byte[] bytes, String type) {
        objects.put(key, new Blob(bytes, type == null || type.equals("null") ? "application/octet-stream" : type));
        return etag(bytes);
    }

    public byte[] get(String key) {
        Blob b = objects.get(key);
        return b == null ? null : b.bytes;
    }

    /** One request to the store: the method and the "bucket/key" after oss/ in the path. */
    public MockResponse handle(String method, String key, byte[] body, String type) {
        String id = Long.toHexString(System.nanoTime());
        switch (method) {
            case "PUT":
            case "POST":
                return new MockResponse().setResponseCode(200).setHeader("ETag", "\"" + put(key, body, type) + "\"")
                        .setHeader("x-oss-request-id", id).setHeader("Content-Length", 0);
            case "DELETE":
                objects.remove(objects.containsKey(key) ? key : unbucketed(key));
                return new MockResponse().setResponseCode(204).setHeader("x-oss-request-id", id);
            default: {
                Blob b = objects.containsKey(key) ? objects.get(key) : objects.get(unbucketed(key));
                if (b == null) {
                    return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/xml")
                            .setHeader("x-oss-request-id", id)
                            .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message>"
                                    + "<RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>");
                }
                MockResponse r = new MockResponse().setResponseCode(200).setHeader("Content-Type", b.type)
                        .setHeader("ETag", "\"" + etag(b.bytes) + "\"").setHeader("x-oss-request-id", id);
                return method.equals("HEAD") ? r.setHeader("Content-Length", b.bytes.length) : r.setBody(new Buffer().write(b.bytes));
            }
        }
    }

    /** The client may put an object as "key" (its endpoint taken as the bucket's own domain) and read it as "bucket/key". */
    private static String unbucketed(String key) {
        return key.substring(key.indexOf('/') + 1);
    }

    private static String etag(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
