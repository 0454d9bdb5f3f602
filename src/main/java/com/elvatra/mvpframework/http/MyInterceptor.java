/*
 * Runs on each request of the shared client: it throws HttpException with code 999 when
 * XNetworkUtil reports no connection, otherwise sends a copy of the request with the user's token
 * and fixed headers added.
 */
package com.elvatra.mvpframework.http;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XNetworkUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyInterceptor implements Interceptor {

    public int maxRetry = 4;// 最大重试次数
    private int retryNum = 0;  //重试次数

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The check happens before the request proceeds, so offline calls reach neither the server
        // nor the cache.
        if (!XNetworkUtil.isNetworkConnected(X.app())) {
            throw new HttpException(999, "No network connection");
        }else {
            // addHeader appends, so an authorization header set on the interface method gets a
            // second value, while header replaces; a null token becomes an empty string, and
            // identity asks for an uncompressed body.
            return chain.proceed(XNetworkUtil.isNetworkConnected(X.app())
                    ?
                    request.newBuilder().method(request.method(), request.body())
                            .addHeader("authorization", X.user().getUserInfo().getToken() != null ? X.user().getUserInfo().getToken() : "")
                            .header("Accept-Encoding", "identity")
                            .header("source", "android")
                            .build()
                    :
                    request.newBuilder()
                            .method(request.method(), request.body())
                            .addHeader("authorization", X.user().getUserInfo().getToken() != null ? X.user().getUserInfo().getToken() : "")
                            .header("Accept-Encoding", "identity")
                            .header("source", "android")
                            .build());
        }
    }
}
