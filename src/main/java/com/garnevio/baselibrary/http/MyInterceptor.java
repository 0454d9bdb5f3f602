/*
 * Signs and rewrites each outgoing OkHttp request before passing it down the chain. intercept
 * reads the URL and, for non-multipart bodies with a content type, the body text, joins path,
 * query and body into one sign string, and hashes it with hmacSha256Hex under h256Key. Multipart
 * requests go on with only the authorization, Accept-Encoding and source headers. Every other
 * request also gets appKey, timestamp, sign and nonce headers, and any query or text body is
 * replaced by an RSA-encrypted form.
 */
package com.garnevio.baselibrary.http;

import android.util.Log;

import com.google.gson.Gson;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.data.HttpRequestBody;
import com.garnevio.baselibrary.utils.RSAUtils;
import com.garnevio.baselibrary.utils.StrUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class MyInterceptor implements Interceptor {

    public int maxRetry = 4;
    private int retryNum = 0;

    /**
     * Writes the whole body into an in-memory okio Buffer and decodes all of it as UTF-8, so a
     * large body is held in memory in full.
     */
    public static String requestBodyToString(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * 将查询字符串解析为键值对，忽略空值
     *
     * @param query
     * @return
     */
    private static Map<String, String> queryToMap(String query) {
        // A repeated key keeps its later value, so "a=1&a=2&b=&=3" gives {a=2}: "b=" has an empty
        // value and "=3" has no key.
        Map<String, String> map = new HashMap<>();
        String[] strings = query.split("&");
        for (String s : strings) {
            // Splits at the first '=', so "k=a=b" maps k to "a=b"; index > 0 drops pairs with no
            // '=' and pairs with an empty key.
            int index = s.indexOf("=");
            if (index > 0) {
                String key = s.substring(0, index);
                String value = s.substring(index + 1);
                if (!StrUtils.isEmpty(value)) {
                    map.put(key, value);
                }
            }

        }
        return map;
    }

    /**
     * Returns null, not an empty map, for null or empty input, so callers must check for it. Keys
     * are ordered by String.compareTo, which compares UTF-16 code units, so "B" sorts before "a".
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Appends ten digits, each from nextInt(10) in 0..9, so the result is always exactly 10
     * characters and may start with zeros, e.g. "0372915846".
     */
    public static String getLenth10Str() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < 10; i++) {
            stringBuffer.append(new Random().nextInt(10));
        }
        return stringBuffer.toString();
    }

    /**
     * Returns the HMAC-SHA256 of the UTF-8 message under the UTF-8 key as 64 uppercase hex
     * characters, two for each of the 32 bytes.
     */
    public static String hmacSha256Hex(String message, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        mac.init(secretKeySpec);

        // 计算哈希
        byte[] hash = mac.doFinal(message.getBytes("UTF-8"));


        // 转换为两位十六进制字符串（借助 0x100 补位后删除前缀）
        StringBuilder hexString = new StringBuilder();
        for (byte b : hash) {
            // For example, byte 0x0a gives 0x10a, whose hex text "10a" becomes "0a" after
            // substring(1, 3).
            String hex = Integer.toHexString(b & 0xff | 0x100);
            hexString.append(hex.substring(1, 3));
        }
        return hexString.toString().toUpperCase();
    }

    /**
     * HMAC key for the sign header; a receiver needs the same value to recompute the signature
     * over signData.
     */
    private String h256Key = "YOUR_HMAC_KEY";

    /**
     * Sent as the appKey header on every non-multipart request.
     */
    private String appKey = "YOUR_APP_KEY";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request originalRequest = chain.request();

        // Same request as originalRequest; its parts are read from here, and each rebuilt request
        // starts from originalRequest.
        Request oldRequest = chain.request();
        String auth = GarneVioManager.getToken();
        HttpUrl httpUrl = oldRequest.url();
        String scheme = httpUrl.scheme();
        String host = httpUrl.host();
        // port() returns the scheme's default when the URL names none, e.g. 443 for https, so the
        // rebuilt URL below writes it out explicitly.
        int port = httpUrl.port();
        // encodedPath and encodedQuery keep percent escapes, so the signature covers the text as
        // sent, not decoded values.
        String uri = httpUrl.encodedPath();
        String encodedQuery = httpUrl.encodedQuery();
        Log.i("网络请求lpk", scheme + "\t" + host + "\t" + uri);
        RequestBody body = oldRequest.body();
        // Current time in milliseconds as text; it is the timestamp header and also the start of
        // the nonce, so both share one value per request.
        String httpUri = String.valueOf(System.currentTimeMillis());

        String bodyStr = "";
        MediaType mediaType = null;
        boolean isMulipart = false;
        // A multipart body is flagged and not read. A body without a content type is neither read
        // nor flagged, so its content is left out of the sign and it is sent unchanged.
        if (body != null) {
            mediaType = body.contentType();
            if (mediaType != null) {
                String type = body.contentType().type();
                if (!StrUtils.isEmpty(type)) {
                    if (!type.contains("multipart")) {
                        bodyStr = requestBodyToString(body);
                        Log.i("bodylpk", "length=" + bodyStr.length());
                    } else {
                        isMulipart = true;
                    }
                }
            }
        }
        boolean isHasParame = false;
        // With path /a, query x=1 and body {"k":2}, signData becomes /a?x=1&body={"k":2}; with no
        // query the body follows "?body=" instead.
        StringBuffer stringBuffer = new StringBuffer(uri);
        if (!StrUtils.isEmpty(encodedQuery)) {
            stringBuffer.append("?");
            stringBuffer.append(encodedQuery);
            isHasParame = true;
        }
        if (!StrUtils.isEmpty(bodyStr)) {
            if (isHasParame) {
                stringBuffer.append("&body=");
            } else {
                stringBuffer.append("?body=");
            }
            stringBuffer.append(bodyStr);
        }
        String signData = stringBuffer.toString();
        Log.i("sign转换前", "length=" + signData.length());

        // Stays null if hashing throws, since the exception is only printed.
        String oSign = null;
        try {
            oSign = hmacSha256Hex(signData, h256Key).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("sign转换后", oSign);
        // The first matching branch decides the request's form: multipart, then any query, then a
        // text body only, then the rest.
        if (isMulipart) {
            // The multipart body passes through as is, and oSign is not sent here. addHeader
            // appends authorization beside any existing value, while header replaces any existing
            // value of that name.
            response = chain.proceed(originalRequest.newBuilder()
                    .method(originalRequest.method(), originalRequest.body())
                    .addHeader("authorization", auth)
                    .header("Accept-Encoding", "identity")
                    .header("source", "android")
                    .build());
        } else if (!StrUtils.isEmpty(encodedQuery)) {

            // Rebuilds the URL from scheme, host, port and path, and replaces the whole query with
            // one param holding its RSA-encrypted form; if encryption throws, param is left empty.
            StringBuffer tempUrl = new StringBuffer();
            if (!StrUtils.isEmpty(port + "")) {
                tempUrl.append(scheme + "://" + host + ":" + port + uri);
            } else {
                tempUrl.append(scheme + "://" + host + uri);
            }
            tempUrl.append("?param=");
            try {
                String param = RSAUtils.encrypt(encodedQuery, RSAUtils.public_key);
                tempUrl.append(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!StrUtils.isEmpty(bodyStr)) {
                try {
                    bodyStr = RSAUtils.encrypt(bodyStr, RSAUtils.public_key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The encrypted body is wrapped in HttpRequestBody and sent as Gson JSON under the
                // original media type.
                HttpRequestBody httpRequestBody = new HttpRequestBody(bodyStr);

                RequestBody bodySend = RequestBody.create(mediaType, new Gson().toJson(httpRequestBody).getBytes());
                // The sign header still covers the plaintext query and body from signData, not the
                // encrypted forms sent here.
                response = chain.proceed(originalRequest.newBuilder()
                        .url(tempUrl.toString())
                        .method(originalRequest.method(), bodySend)
                        .addHeader("authorization", auth)
                        .header("Accept-Encoding", "identity")
                        .header("source", "android")
                        .header("appKey", appKey)
                        .header("timestamp", httpUri)
                        .header("sign", oSign)
                        .header("nonce", httpUri + getLenth10Str())
                        .build());

            } else {
                // The query is present but there is no text body, so the original body, which may
                // be null or have no content type, goes with the rewritten URL.
                response = chain.proceed(originalRequest.newBuilder()
                        .url(tempUrl.toString())
                        .method(originalRequest.method(), originalRequest.body())
                        .addHeader("authorization", auth)
                        .header("Accept-Encoding", "identity")
                        .header("source", "android")
                        .header("appKey", appKey)
                        .header("timestamp", httpUri)
                        .header("sign", oSign)
                        .header("nonce", httpUri + getLenth10Str())
                        .build());
            }


        } else if (!StrUtils.isEmpty(bodyStr)) {
            // Body only, no query: the URL is kept and the body is replaced by the encrypted JSON
            // wrapper, as in the query branch.
            try {
                bodyStr = RSAUtils.encrypt(bodyStr, RSAUtils.public_key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpRequestBody httpRequestBody = new HttpRequestBody(bodyStr);
            new Gson().toJson(httpRequestBody);
            RequestBody bodySend = RequestBody.create(mediaType, new Gson().toJson(httpRequestBody).getBytes());

            response = chain.proceed(originalRequest.newBuilder()
                    .method(originalRequest.method(), bodySend)
                    .addHeader("authorization", auth)
                    .header("Accept-Encoding", "identity")
                    .header("source", "android")
                    .header("appKey", appKey)
                    .header("timestamp", httpUri)
                    .header("sign", oSign)
                    .header("nonce", httpUri + getLenth10Str())
                    .build());
        } else {
            // No query and no text body: only headers are added, and the sign then covers just the
            // path.
            response = chain.proceed(originalRequest.newBuilder()
                    .method(originalRequest.method(), originalRequest.body())
                    .addHeader("authorization", auth)
                    .header("Accept-Encoding", "identity")
                    .header("source", "android")
                    .header("appKey", appKey)
                    .header("timestamp", httpUri)
                    .header("sign", oSign)
                    .header("nonce", httpUri + getLenth10Str())
                    .build());
        }
        return response;
    }
}
