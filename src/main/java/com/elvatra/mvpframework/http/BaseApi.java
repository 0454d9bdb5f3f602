/*
 * Creates Retrofit service proxies and subscribes their Observables for callers. Every createApi
 * call builds a new Retrofit on one lazily built OkHttpClient, so cache, cookies and connection
 * pool are shared by all services. Most request overloads run work on the io scheduler, deliver on
 * the main thread, and wrap the caller's observer in MyObserver, which filters CommonEntity result
 * codes, triggers logout on 401, dismisses an optional dialog and ties the subscription to an
 * activity. On the client, toHostUrl moves absolute @GET and @POST paths to LOCAL_SERVER_URL's
 * host and MyInterceptor adds auth headers.
 */
package com.elvatra.mvpframework.http;

import android.app.Dialog;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.gson.JacksonConverterFactory;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XFileUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.tencent.bugly.crashreport.CrashReport;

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
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 网络请求相关
 */

public class BaseApi {
    public static final int REQUEST_NO_AUTH = 401;
    public static final int REQUEST_OK = 200;
    /**
     * Computed once at class initialization; it is the default base URL and the host that
     * toHostUrl forces onto absolute paths.
     */
    public static final String LOCAL_SERVER_URL = XUriUtil.getHostUrl();
    public static final int TIMEOUT_CONNECTION = 30; //连接超时时长
    public static final int TIMEOUT_READ = 30; //读超时长
    /**
     * Slice length in characters used by HttpLogger for each Log.i call.
     */
    private static int LOG_MAXLENGTH = 2000;
    /**
     * Built once by genericClient and reused by every service created afterwards.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * 创建网络请求接口实例
     *
     * @param clazz 网络请求接口
     * @param <T>
     * @return
     */
    public static <T> T createApi(final Class<T> clazz) {
        // A new Retrofit per call is cheap because the OkHttpClient is shared; the RxJava2 adapter
        // lets interface methods return Observable, which the request methods below subscribe.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LOCAL_SERVER_URL)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(genericClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit.create(clazz);
    }

    /**
     * 创建网络请求接口实例
     *
     * @param clazz   网络请求接口
     * @param baseUrl 网络请求url地址
     * @param <T>
     * @return
     */
    public static <T> T createApi(final Class<T> clazz, String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in a slash. Annotation paths
        // starting with http are still moved to LOCAL_SERVER_URL's host by toHostUrl, whatever
        // baseUrl is given here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(genericClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit.create(clazz);
    }

    /**
     * 发送请求
     *
     * @param activity
     * @param request   请求
     * @param observer  可为null
     * @param <T>
     */
    public static <T> void request(final XBaseActivity activity, Observable<T> request, Observer<T> observer) {
        // No dialog and auth checking on; results arrive on the main thread and the subscription
        // is added to the activity's compositeDisposable.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new BaseApi.MyObserver<>(observer, null, true, activity));
    }

    /**
     * 发送请求
     *
     * @param activity
     * @param request   请求
     * @param observer  可为null
     * @param <T>
     */
    public static <T> void request2(final XBaseActivity activity, Observable<T> request, FileUploadObserver<T> observer) {
        // The observer is subscribed as is, without MyObserver: no code filtering, no 401 logout,
        // and the activity is not used, so the disposable is not registered with it.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 发送请求
     *
     * @param request  请求
     * @param observer 可为null
     * @param <T>
     */
    public static <T> void request(Observable<T> request, Observer<T> observer) {
        // Without an activity the Disposable only reaches the observer's onSubscribe, so disposing
        // is up to the caller.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new MyObserver<>(observer, null, true, null));
    }

    /**
     * 发送请求  不建议
     *
     * @param request  请求
     * @param observer 可为null
     * @param <T>
     */
    public static <T> void requestThird(XBaseActivity activity, Observable<T> request, Observer<T> observer, Dialog progressDialog) {
        // The dialog is shown on the calling thread before subscribing, so call this on the main
        // thread.
        if (progressDialog != null) {
            progressDialog.show();
        }
        // No observeOn here, so MyObserver and the caller's callbacks run on an io scheduler
        // thread.
        request.subscribeOn(Schedulers.io()).subscribe(new MyObserver<>(observer, progressDialog, true, activity));
    }

    /**
     * 发送请求
     * 不建议
     * @param request  请求
     * @param observer 可为null
     * @param <T>
     */
    public static <T> void requestThird(Observable<T> request, Observer<T> observer) {
        // Same threading as above: callbacks arrive on an io thread, with no dialog and no
        // activity.
        request.subscribeOn(Schedulers.io()).subscribe(new MyObserver<>(observer, null, true, null));
    }

    /**
     * 带有LoadingDialog的请求
     *
     * @param activity
     * @param request          请求
     * @param observer         可为null
     * @param progressDialog   网络请求等待对话框,为null时不显示
     * @param <T>
     */
    public static <T> void request(final XBaseActivity activity, Observable<T> request, Observer<T> observer,
                                   Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        // The dialog is dismissed in MyObserver's onError or onComplete, not in onNext.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new MyObserver<>(observer, progressDialog, true, activity));
    }

    /**
     * 带有LoadingDialog的请求
     *
     * @param request          请求
     * @param observer         可为null
     * @param progressDialog   网络请求等待对话框,为null时不显示
     * @param <T>
     */
    public static <T> void request(Observable<T> request, Observer<T> observer,
                                   Dialog progressDialog, boolean isCheckAuth) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        // With isCheckAuth false a 401 does not log out, yet it is still not passed on, as it is
        // none of the codes MyObserver forwards.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new MyObserver<>(observer, progressDialog, isCheckAuth, null));
    }

    /**
     * @param activity
     * @param request  请求
     * @param observer 可为null
     * @param <T>
     */
    public static <T> void request(final XBaseActivity activity, Observable<T> request, Observer<T> observer, boolean isCheckAuth) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new MyObserver<>(observer, null, isCheckAuth, activity));
    }

    /**
     * Wraps the caller's Observer, which may be null; dialog and context are optional too. A
     * Retrofit Observable emits one value then completes, so onNext decides what the caller sees
     * and onComplete runs afterwards.
     */
    static class MyObserver<T> implements Observer<T> {
        Observer listener;
        Dialog dialog;
        XBaseActivity context;

        public MyObserver(Observer listener, Dialog dialog, boolean isCheckAuth, XBaseActivity context) {
            this.listener = listener;
            this.dialog = dialog;
            this.isCheckAuth = isCheckAuth;
            this.context = context;
        }

        private Disposable mDisposable;
        private boolean isCheckAuth;

        /**
         * 添加订阅监听
         *
         * @param d
         */
        @Override
        public void onSubscribe(Disposable d) {
            // The caller's onSubscribe is forwarded here at subscription, before any onNext.
            if (listener != null) {
                listener.onSubscribe(d);
            }
            mDisposable = d;
            if (context != null) {
                // Registering with the activity lets it dispose this request along with its other
                // subscriptions.
                context.compositeDisposable.add(d);
            }
        }

        /**
         * 成功接收
         *
         * @param s
         */
        @Override
        public void onNext(T s) {
            //普通接口返回类的处理
            if (s instanceof CommonEntity) {
                CommonEntity baseResult = (CommonEntity) s;
                //token失效或未登录
                if (isCheckAuth && baseResult.getCode() == REQUEST_NO_AUTH) {  //未验证登录
                    // Worked case: code 401 with isCheckAuth true starts the logout and login
                    // redirect, then the non-200 branch below returns without calling the listener
                    // at all.
                    X.user().logOutAndStartLogin();
                }
                if (baseResult.getCode() != REQUEST_OK) { //错误提示
                    // Only 202, -1, 412 and 110 (code login asked for) reach the caller, as an
                    // HttpException. Data is appended as text, so null data becomes "null". Every
                    // other non-200 code is dropped silently.
                    if (baseResult.getCode() == 202
                            || baseResult.getCode() == -1
                            || baseResult.getCode()==412
                            || baseResult.getCode() == 110) {
                        if (listener != null) {
                            Log.e("------>>>", "202");
                            listener.onError(new HttpException(baseResult.getCode(), baseResult.getMsg(), baseResult.getData() + ""));
                            return;
                        }
                    }
                    return;
                }
            }

            // Reached for code 200 and for values that are not CommonEntity; the value is passed
            // on unchanged.
            if (listener != null) {
                listener.onNext(s);
            }
        }

        /**
         * 发生错误
         *
         * @param e
         */
        @Override
        public void onError(Throwable e) {
            // Transport errors are reported to Bugly, dismiss the dialog and reach the
            // listener's onError.
            CrashReport.postCatchedException(e);
            Observer observer = listener;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (observer != null) {
                observer.onError(e);
            }
        }

        /**
         * 完成
         */
        @Override
        public void onComplete() {
            //网络响应完成时，取消加载对话框
            if (dialog != null) {
                // The listener gets onComplete even after its result was dropped in onNext, and
                // after an onError forwarded from onNext, so onError and onComplete can both
                // arrive.
                dialog.dismiss();
            }
            //监听
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    //获取OkHttpClient实例，一个应用应该是单例的，所以用static。
    private static OkHttpClient genericClient() {
        // Returns the cached client once built.
        if (mOkHttpClient != null) {
            return mOkHttpClient;
        }
        //用于cookies管理
        HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // Level NONE makes the interceptor log nothing, so HttpLogger receives no messages at this
        // setting.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // The disk cache lives in a cache subfolder of XFileUtil's cache directory.
        File httpCacheDirectory = new File(XFileUtil.getCacheDir(X.app()), "cache");
        //缓存 100M
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024L);
        //生成
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(chain -> chain.proceed(toHostUrl(chain.request())))
                .addInterceptor(loggingInterceptor)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                        // Cookies are stored per host. Each response replaces the previous list
                        // for that host, and that list is sent only to that host.
                        cookieStore.put(httpUrl.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        // Cookies are kept only in this in-memory map, so they last as long as the
                        // static client and are not written to disk.
                        List<Cookie> cookies = cookieStore.get(httpUrl.host());
                        // An empty list means no Cookie header for hosts never seen.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                //设置超时
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .addInterceptor(new MyInterceptor())
                .cache(cache)
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                //设置连接池
                .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));
        // Application interceptors run in the order added: toHostUrl, then logging, then
        // MyInterceptor, so the logger would see the rewritten URL but not the headers
        // MyInterceptor adds. The pool keeps up to 32 idle connections for 5 minutes.
        mOkHttpClient = builder.build();
        return mOkHttpClient;
    }

    /**
     * The interfaces name fixed gateway addresses (@POST("https://gateway.../...")): their calls go to the server
     * LOCAL_SERVER_URL names (the manifest's HOST_URL), the path kept.
     */
    static Request toHostUrl(Request request) {
        // Retrofit tags each request it builds with an Invocation naming the interface method;
        // requests without that tag keep their URL.
        Invocation call = request.tag(Invocation.class);
        POST post = call == null ? null : call.method().getAnnotation(POST.class);
        GET get = call == null ? null : call.method().getAnnotation(GET.class);
        // Only @POST and @GET are read; other method annotations, or one with no value, give an
        // empty path and leave the request untouched.
        String path = post != null ? post.value() : get != null ? get.value() : "";
        // HttpUrl.get throws IllegalArgumentException if LOCAL_SERVER_URL is not a valid http or
        // https URL; it is parsed again on every request.
        HttpUrl host = HttpUrl.get(LOCAL_SERVER_URL);
        // Example: a value such as user/login does not start with http and is returned unchanged;
        // an absolute one keeps its path and query but takes scheme, host and port from
        // LOCAL_SERVER_URL.
        return !path.startsWith("http") ? request : request.newBuilder()
                .url(request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build()).build();
    }

    /**
     * Splits long messages into LOG_MAXLENGTH slices and decodes escapes in each. For 4500
     * characters, tag okHttp30 gets 0 to 2000, okHttp31 gets 2000 to 4000, and the last 500 go
     * under okHttp3. After 100 full slices the loop stops, so text beyond 200000 characters is not
     * logged.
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

    public static String unicodeToUTF_8(String unicode) {
        if (unicode == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        char c;
        int i = 0;
        int len = unicode.length();

        while (i < len) {
            c = unicode.charAt(i);
            // unicode形式：\\uXXXX
            if (i + 6 <= len && (c == '\\') && (unicode.charAt(i + 1) == 'u')) {

                // 截取utf-8编码部分，格式：XXXX
                String s = unicode.substring(i + 2, i + 6);
                // If the four characters are not hex, the exception is swallowed and all six
                // characters are dropped from the output.
                try {
                    sb.append((char) Integer.parseInt(s, 16));
                } catch (NumberFormatException e) {
                    e.fillInStackTrace();
                }
                i += 6;
            } else {
                sb.append(unicode.charAt(i));
                i++;
            }

        }
        return sb.toString();
    }

}
