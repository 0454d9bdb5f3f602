/*
 * Full-screen web view that shows either a URL or an HTML fragment from the intent, and gives the
 * page a JavaScript bridge named "android". initView sets up the view and reads the content and
 * url extras. initData then starts loading the current user's profile into data and calls loadUrl.
 * Bridge methods let the page open a chat, open the shop window with the cached profile as JSON,
 * show a share dialog, close the screen, or pick an image. upData uploads that image and passes
 * the returned address back through H5.obtain or H5.obt. The profile request and the page load run
 * independently.
 */
package com.garnevio.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.WebViewUtils;
import com.elvatra.mvpframework.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.ShareDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.ui.my.shop.UserShopwindow.ShopwindowActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@YContentView(R.layout.activity_web_no_title)
public class NoTitleWebActivity extends BaseActivity {

    private WebView mWebview;
    private String title;
    /**
     * Raw HTML from the "content" extra, used only when url is empty.
     */
    private String content;
    private ProgressBar load_pb;
    /**
     * Address from the "url" extra; loadUrl prefers it over content.
     */
    private String url;
    /**
     * The current user's profile, set by findPersonalHomepage and read by getShop. It stays null
     * until that request succeeds.
     */
    private AllUserInfoEntity data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The last error dialog is kept so that showError can tell whether one is still on screen.
     */
    TipsDialog show_error_dilaog;

    /**
     * Returns early while the previous dialog is showing, so repeated errors produce at most one
     * dialog at a time.
     */
    public void showError(String message) {
        if (show_error_dilaog != null && show_error_dilaog.isShowing()) {
            return;
        }
        show_error_dilaog = new TipsDialog(mContext);
    }

    @Override
    protected void initView() {
        load_pb = (ProgressBar) findViewById(R.id.load_pb);
        mWebview = (WebView) findViewById(R.id.webview);
        // The shared helper's settings are applied first, and the settings later in this method
        // come after them, so any setting set in both places ends with this method's value.
        WebViewUtils.seWebSettingst(mWebview);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load rather than going on.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onReceivedTitle(WebView view, String mtitle) {
                                           super.onReceivedTitle(view, mtitle);
                                           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                               if (mtitle.contains("404") || mtitle.contains("500") || mtitle.contains("Error") || mtitle.contains("找不到网页") || mtitle.contains("网页无法打开")) {
                                               }
                                           }
                                       }
                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {
                                           super.onProgressChanged(view, newProgress);
                                           // Progress runs from 0 to 100. Values below 100 move
                                           // the bar, and 100 hides it.
                                           if (newProgress == 100) {
                                               load_pb.setVisibility(View.GONE);
                                           } else {
                                               load_pb.setProgress(newProgress);
                                           }
                                       }

                                   }
        );

        // Either extra may be missing; loadUrl uses url when it is not empty and falls back to
        // content.
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page to reach the bridge and for upData's H5.obtain and
        // H5.obt calls to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Each public method of this activity marked @JavascriptInterface can be called from the
        // page as window.android.name(...), for example window.android.back().
        mWebview.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


    }

    /**
     * Expects "id,name". For example "42,guest" opens a chat with contact id 42 named guest. A
     * message with no comma throws ArrayIndexOutOfBoundsException on the bridge thread.
     */
    @JavascriptInterface
    public void toActivity(String msg) {
        String[] split = msg.split(",");
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setId(split[0]);
        contactEntity.setName(split[1]);
        ChatWithFriendsActivity.startActivity(NoTitleWebActivity.this, contactEntity);
    }

    @JavascriptInterface
    public void getShop() {
        // Sends whatever profile has arrived so far, serialized by fastjson under the "data"
        // extra; before findPersonalHomepage succeeds that is the JSON of null.
        Intent intent = new Intent(mContext, ShopwindowActivity.class);
        intent.putExtra("data", JSON.toJSONString(data));
        startActivity(intent);
    }

    /**
     * Takes two comma-separated fields: the second is passed to show2 first and the first is
     * passed fourth, next to a fixed icon address and label. Fewer than two fields throw.
     */
    @JavascriptInterface
    public void ShareGoods(String msg) {
        String[] split = msg.split(",");
        // Called on the web view's bridge thread; the dialog is built and shown on the main thread.
        runOnUiThread(() -> new ShareDialog(mContext).
                show2(split[1], "http://images.example/image/icon-start.png",
                        "ok语音", split[0],
                        null, null));
    }

    /**
     * Lets the page close this screen; onDestroy then detaches and destroys the web view.
     */
    @JavascriptInterface
    public void back() {
        finish();
    }

    /**
     * msg picks both the picker and the page callback. With "1" the album uses the cropping picker
     * and the result goes to H5.obtain. Any other value uses the plain picker and H5.obt. Camera
     * photos are never cropped.
     */
    @JavascriptInterface
    public void getImg(String msg) {
        // The page calls this on the web view's bridge thread; the dialog is built and shown on the
        // main thread.
        runOnUiThread(() -> DialogUtilsOld.upload(this,
                new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {

                        if (operation == DialogUtilsOld.Operation.CAMERA) {
                            X.rx().openCamera(NoTitleWebActivity.this, new RxUtils.RxCallbackMultiple() {
                                @Override
                                public void selectImage(List<String> imgPath) {
                                    Log.e("---->>", imgPath.toString());
                                    // Only the first picked path is uploaded; an empty selection
                                    // uploads nothing.
                                    if (imgPath.size() != 0)
                                        upData(imgPath.get(0), msg);

                                }

                            });
                        } else if (operation == DialogUtilsOld.Operation.ALBUM) {
                            if (msg.equals("1")) {
                                X.rx().selectRadioCrop(NoTitleWebActivity.this, new RxUtils.RxCallbackMultiple() {

                                    @Override
                                    public void selectImage(List<String> imgPath) {
                                        if (imgPath.size() != 0)
                                            upData(imgPath.get(0), msg);
                                    }

                                });
                            } else {
                                X.rx().selectRadio(NoTitleWebActivity.this, new RxUtils.RxCallbackMultiple() {

                                    @Override
                                    public void selectImage(List<String> imgPath) {
                                        if (imgPath.size() != 0)
                                            upData(imgPath.get(0), msg);
                                    }

                                });
                            }


                        }
                    }
                }).show());

    }

    /**
     * Uploads one local file as the multipart field "file", named after the file, then hands the
     * first string of the reply to the page. The same msg that getImg received chooses the page
     * function.
     */
    private void upData(String s, String msg) {

        File file = new File(s);

        List<MultipartBody.Part> imgs = new ArrayList<>(1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        imgs.add(body);
        // The cast needs mContext to be a BaseActivity. The loading dialog built in the last
        // argument goes with the request.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(imgs, 0),
                new Observer<CommonEntity<List<String>>>() {
                    @Override
                    public void onNext(CommonEntity<List<String>> data) {
                        if (data.isSuccess()) {
                            if (msg.equals("1")) {
                                String s1 = data.getData().get(0);
                                Log.e("------------->>>>>", s1);
                                // The returned string is placed inside single quotes in the
                                // script, so a reply "a/b.png" runs H5.obtain('a/b.png'). Whatever
                                // the page returns is ignored.
                                mWebview.evaluateJavascript("javascript:H5.obtain('" + s1 + "')", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {


                                    }
                                });
                            } else {
                                String s1 = data.getData().get(0);
                                mWebview.evaluateJavascript("javascript:H5.obt('" + s1 + "')", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {


                                    }
                                });
                            }

                        } else {
                            // A reply that is not a success and a failed request show the same
                            // toast.
                            XToastUtil.showToast("上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast("上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));

    }

    public void loadUrl() {
        if (!TextUtils.isEmpty(url)) {

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                mWebview.loadUrl("http://" + url);
            } else {
                mWebview.loadUrl(url);
            }


        } else {
            // Wraps the fragment in a mobile page whose style fits images to the screen width and
            // breaks long words.
            String data = "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width," +
                    "initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,minimal-ui,viewport-fit=cover\"><meta " +
                    "name=screen-orientation content=portrait><meta name=apple-mobile-web-app-capable content=yes><meta name" +
                    "=format-detection content=\"telephone=no\"><meta charset=utf-8><style type=\"text/css\"> img {width:100%;" +
                    "height:auto;}body {word-wrap:break-word;}</style></head><body>" + content + "</body></html>";
            // Content that already contains "<html><header>" is loaded as a full document;
            // anything else is wrapped. In both cases the HOST_URL setting is the base for
            // relative links.
            if (!content.contains("<html><header>")) {
                mWebview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), data, "text/html", "utf-8", null);
            } else {
                mWebview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), content, "text/html", "utf-8", null);
            }

        }
    }

    @Override
    protected void initData() {
        // The profile request starts first, but loadUrl does not wait for it, so the page may call
        // getShop before data is set.
        findPersonalHomepage(UserInfoUtil.getUserInfo().getImUserId());
        loadUrl();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    // 设置回退
    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the web view's own history. It leaves the screen only when
        // there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && mWebview != null
                && mWebview
                .canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
    }


    public void findPersonalHomepage(String id) {
        // Unlike upData, this request has no loading dialog. A reply that is not a success leaves
        // data unchanged, and a failure shows the exception message.
        BaseApi.request(BaseApi.createApi(Api.class).findPersonalHomepage(id), new Observer<CommonEntity<AllUserInfoEntity>>() {

            @Override
            public void onNext(CommonEntity<AllUserInfoEntity> data) {
                if (data.isSuccess()) {
                    NoTitleWebActivity.this.data = data.getData();
                }


            }


            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before destroy(). The field is then cleared so that
        // onKeyDown's null check skips it.
        if (mWebview != null) {
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }

    }

}
