/*
 * Builds Retrofit service proxies over one shared OkHttpClient and subscribes callers' Observables
 * through a wrapping observer. The wrapper shows toasts, dismisses an optional loading dialog and
 * sorts CommonEntity replies by code into onNext or onErrorCode. genericClient builds the client
 * once. Its chain first rewrites absolute-address endpoints to the HOST_URL server, then logs
 * headers through HttpLogger and applies MyInterceptor, with a per-host in-memory cookie jar and a
 * disk cache. The request overloads run work on the io scheduler and deliver on the main thread.
 * The requestThird overloads leave out observeOn, so their callbacks run on the io thread.
 */
package com.garnevio.baselibrary.http;

import com.elvatra.mvpframework.http.HttpException;
import android.app.Dialog;
import android.os.Environment;
import android.util.Log;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class BaseApi {
    /**
     * Base URL for createApi(Class) and the host that toHostUrl substitutes, copied from
     * ApiConfig.HOST_URL when this class initialises.
     */
    public static final String LOCAL_SERVER_URL = ApiConfig.HOST_URL;
    //请求成功
    public final static int REQUEST_OK = 200;
    //异常后返回的错误码
    public final static int ERROR_NULL_CODE = 123;
    //超时时间
    public static final int TIMEOUT_CONNECTION = 30;
    public static final int TIMEOUT_READ = 30;
    public static final int REQUEST_NO_AUTH = 401;//访问未授权
    /**
     * Built by the first genericClient call and then shared by every Retrofit instance that either
     * createApi overload makes.
     */
    private static OkHttpClient mOkHttpClient;


    /**
     * Builds a new Retrofit on each call, with Gson conversion and the RxJava2 call adapter, over
     * the shared client. Relative paths such as app/x resolve under LOCAL_SERVER_URL.
     */
    public static <T> T createApi(Class<T> api) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LOCAL_SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(genericClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(api);
    }


    /**
     * Relative paths resolve under url, which Retrofit requires to end in a slash. Endpoints with
     * absolute addresses still go to LOCAL_SERVER_URL's host, because the same client and its
     * toHostUrl interceptor are used.
     */
    public static <T> T createApi(Class<T> api, String url) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(genericClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(api);
    }

    /**
     * Sits between the Observable and a caller's HttpObserver, adding toasts, dialog dismissal,
     * the 401 logout and code filtering before anything reaches the listener.
     */
    static class MyObserver<T> implements Observer<T> {

        HttpObserver listener;
        Dialog dialog;
        private boolean isCheckAuth;


        public MyObserver(HttpObserver listener, Dialog dialog, boolean isCheckAuth) {
            this.listener = listener;
            this.dialog = dialog;
            this.isCheckAuth = isCheckAuth;
        }

        private Disposable mDisposable;

        @Override
        public void onError(Throwable e) {
            // A message containing Request Entity Too Large is replaced by a fixed upload-size
            // hint; any other non-empty message is shown as is, and an empty or null message shows
            // no toast.
            if (!StrUtils.isEmpty(e.getMessage())) {
                if (e.getMessage().contains("Request Entity Too Large")) {
                    ToastUtils.show("请上传小于50M的文件！");
                } else {
                    ToastUtils.show(e.getMessage());
                }
            }
            if (listener != null) {
                // The listener gets the original throwable only when it has a message. Otherwise
                // onErrorCode receives an HttpException with ERROR_NULL_CODE (123) and empty
                // strings, so the caller still learns of the failure.
                if (!StrUtils.isEmpty(e.getMessage())) {
                    listener.onError(e);
                } else {
                    listener.onErrorCode(new HttpException(ERROR_NULL_CODE, "", ""));
                }
            }
            // RxJava sends no onComplete after onError, so it is called here to dismiss the dialog
            // and run listener.onComplete on the error path too.
            onComplete();
        }

        @Override
        public void onComplete() {
            // The dialog is dismissed only while LoadingUtil.mContext is set; if it is null, the
            // dialog stays shown.
            if (dialog != null && LoadingUtil.mContext != null) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onComplete();
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (listener != null) {
                listener.onSubscribe(d);
            }
            mDisposable = d;
        }

        @Override
        public void onNext(T t) {
            // Only CommonEntity results are checked; a result of any other type goes straight to
            // listener.onNext.
            if (t instanceof CommonEntity) {
                CommonEntity commonEntity = (CommonEntity) t;
                Log.e("--TTLL--", commonEntity.getCode() + commonEntity.getMessage());
                // On 401 with isCheckAuth the user is logged out and the listener gets neither
                // onNext nor onErrorCode. Without isCheckAuth it reaches onErrorCode below.
                if (isCheckAuth && commonEntity.getCode() == REQUEST_NO_AUTH) {
                    UserInfoUtils.getInstance().logOutAndStartLogin();
                    return;
                }
                // A 202 reply with a non-empty message shows that message, and because 202 is not
                // 200 it still ends in onErrorCode below.
                if (commonEntity.getCode() == 202 && !StrUtils.isEmpty(commonEntity.getMessage())) {
                    ToastUtils.show(commonEntity.getMessage());
                }
                // Any code other than 200 stops here and onNext is skipped. onErrorCode gets the
                // code, getMsg() and the data as text. For example, code 500 with null data passes
                // the string null.
                if (commonEntity.getCode() != REQUEST_OK) {
                    if (listener != null)
                        listener.onErrorCode(new HttpException(commonEntity.getCode(), commonEntity.getMsg(), "" + commonEntity.getData()));
                    return;
                }
            }
            if (listener != null)
                listener.onNext(t);
        }
    }

    /**
     * Subscribes the upload observer without MyObserver. There are no toasts, dialog or code
     * checks, and FileUploadObserver maps onNext and onError to its own success and failure
     * callbacks.
     */
    public static <T> void requestUpload(Observable<T> o, FileUploadObserver<T> listener) {
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    public static <T> void request(Observable<T> o, HttpObserver<T> listener) {
        // Default call: auth check on and no dialog.
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<>(listener, null, true));
    }

    /**
     * Without observeOn, MyObserver and the listener run on the io thread, and that includes the
     * toasts and the dialog dismissal.
     */
    public static <T> void requestThird(Observable<T> o, HttpObserver<T> listener, Dialog dialog) {
        if (dialog != null) {
            // Shown on the caller's thread before subscribing. MyObserver dismisses it in
            // onComplete, which it also calls after onError.
            dialog.show();
        }
        o.subscribeOn(Schedulers.io()).subscribe(new MyObserver<>(listener, dialog, true));
    }

    /**
     * Same as the dialog overload but with no dialog; callbacks also arrive off the main thread.
     */
    public static <T> void requestThird(Observable<T> o, HttpObserver<T> listener) {
        o.subscribeOn(Schedulers.io()).subscribe(new MyObserver<>(listener, null, true));
    }


    public static <T> void request(Observable<T> o, HttpObserver<T> listener, Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<>(listener, dialog, true));
    }


    /**
     * Lets the caller turn the 401 logout off; the dialog handling matches the other overloads.
     */
    public static <T> void request(Observable<T> o, HttpObserver<T> listener, Dialog dialog, boolean isCheckAuth) {
        if (dialog != null) {
            dialog.show();
        }
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<>(listener, dialog, isCheckAuth));
    }

    public static <T> void request(Observable<T> o, HttpObserver<T> listener, boolean isCheckAuth) {
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<>(listener, null, isCheckAuth));
    }

    /**
     * After the first call the cached client is returned, so the settings below take effect only
     * once per process.
     */
    public static OkHttpClient genericClient() {
        if (mOkHttpClient != null) {
            return mOkHttpClient;
        }
        // Cookies are kept per host. A response's cookies replace stored ones with the same name,
        // domain and path, and each request sends only the unexpired cookies matching its URL.
        final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
        // Logs request and response headers only, not bodies, through HttpLogger.
        HttpLoggingInterceptor loggerInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggerInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        //设置缓存路径
        File httpCacheDirectory = new File(Environment.getExternalStorageDirectory(), "a_cache");
        //设置缓存 100M
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        // Interceptors run in the order they are added. toHostUrl runs first, so the logger sees
        // the rewritten URL but not any change MyInterceptor later makes to the request.
        return mOkHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)//添加失败重试机制
                .addInterceptor(chain -> chain.proceed(toHostUrl(chain.request())))
                .addInterceptor(loggerInterceptor)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                        // Starts from every new cookie and then keeps each old cookie that no new
                        // cookie matches by name, domain and path. For example, old a and b plus
                        // new b yields new b followed by old a.
                        List<Cookie> merged = new ArrayList<>(list);
                        List<Cookie> old = cookieStore.get(httpUrl.host());
                        if (old != null) {
                            for (Cookie c : old) {
                                boolean replaced = false;
                                for (Cookie n : list) {
                                    if (n.name().equals(c.name()) && n.domain().equals(c.domain()) && n.path().equals(c.path())) {
                                        replaced = true;
                                    }
                                }
                                if (!replaced) {
                                    merged.add(c);
                                }
                            }
                        }
                        // Cookies are filed under the exact response host, so a request to another
                        // host never sees them, whatever their domain attribute says.
                        cookieStore.put(httpUrl.host(), merged);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        List<Cookie> stored = cookieStore.get(httpUrl.host());
                        List<Cookie> cookies = new ArrayList<>();
                        if (stored != null) {
                            // Expired or non-matching cookies are filtered out on each load but
                            // remain in the store.
                            long now = System.currentTimeMillis();
                            for (Cookie c : stored) {
                                if (c.expiresAt() > now && c.matches(httpUrl)) {
                                    cookies.add(c);
                                }
                            }
                        }
                        return cookies;
                    }
                }).readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .addInterceptor(new MyInterceptor())
                .cache(cache)//配置缓存
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES))
                .build();
    }

    /**
     * The interfaces name fixed gateway addresses (@POST("https://gateway.../...")): their calls go to the server
     * LOCAL_SERVER_URL names (the manifest's HOST_URL), the path kept.
     */
    static Request toHostUrl(Request request) {
        // Retrofit tags each request with the Invocation of the interface method. A request
        // without that tag gets an empty path and passes through unchanged.
        Invocation call = request.tag(Invocation.class);
        POST post = call == null ? null : call.method().getAnnotation(POST.class);
        GET get = call == null ? null : call.method().getAnnotation(GET.class);
        // POST is checked before GET, and only these two annotations are read, so endpoints using
        // any other HTTP method are never rewritten.
        String path = post != null ? post.value() : get != null ? get.value() : "";
        // Parsed on every call; HttpUrl.get throws if HOST_URL is not a valid http or https URL.
        HttpUrl host = HttpUrl.get(LOCAL_SERVER_URL);
        // Only the scheme, host and port are replaced; path, query and fragment stay. For example,
        // an absolute /biz/app/oss/upload endpoint with a HOST_URL of http, host h and port 8080
        // goes to http on h:8080 with the same path. Any path prefix in HOST_URL is not added.
        return !path.startsWith("http") ? request : request.newBuilder()
                .url(request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build()).build();
    }

    protected static SSLSocketFactory createTrustAllSSLFactory(TrustAllManager tm) {
        SSLSocketFactory ssf = null;
        try {
            // 创建SSLContext对象，并使用我们指定的信任管理器初始化
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{tm}, null);
            // 从上述SSLContext对象中得到SSLSocketFactory对象
            ssf = sslContext.getSocketFactory();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return ssf;
    }

    protected static HostnameVerifier createTrustAllHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname,
                                  SSLSession session) {
                return true;
            }
        };
    }

    /**
     * Chunk size, in characters, for each log line HttpLogger writes.
     */
    private static int LOG_MAXLENGTH = 2000;

    /**
     * Writes at most 100 chunks, so text past 100 * 2000 = 200000 characters is dropped. Full
     * chunks are tagged okHttp3 plus their index and the last one plain okHttp3. For example, 4500
     * characters give okHttp30, okHttp31, then okHttp3 for the final 500.
     */
    private static class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            int strLength = message.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.i("okHttp3" + i, unicodeToUTF_8(message.substring(start, end)));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.i("okHttp3", unicodeToUTF_8(message.substring(start, strLength)));
                    break;
                }
            }
        }
    }

    /**
     * Replaces each escape made of a backslash, the letter u and four hex digits with the
     * character it encodes; other text is copied unchanged, and null returns null.
     */
    public static String unicodeToUTF_8(String str) {
        if (str == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            int i;
            int pos = 0;
            while (pos < str.length()) {
                char b = str.charAt(pos);
                //解析unicode
                if (pos + 6 < str.length() && b == '\\' && str.charAt(pos + 1) == 'u') {
                    // 读取4位字节的 unicode 数据
                    pos += 2;
                    String hex = str.substring(pos, pos + 4);
                    try {
                        // On invalid hex nothing is appended, but the six characters are still
                        // skipped, so a bad escape vanishes from the output.
                        i = Integer.parseInt(hex, 16);
                        sb.append((char) i);
                    } catch (NumberFormatException ex) {
                        ex.fillInStackTrace();
                    }
                    pos += 4;
                } else {
                    sb.append(str.charAt(pos));
                    pos++;
                }
            }
            return sb.toString();
        }
    }
}
