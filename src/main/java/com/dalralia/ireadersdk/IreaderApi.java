/*
 * Entry points a host app uses to embed the reader module: lifecycle hooks, fragment factories and
 * navigation helpers. attachBaseContext hands TaskRunner.run work that gives the reader's
 * Application singleton the host's base context, and onCreate hands it work that initializes that
 * singleton and then the SDK with the app id. Each fragment getter builds a Bundle whose "type"
 * string selects the view and passes it to NovelFragment.b. The static novelFragment is set only
 * by getNovelBookStoreFragment; onBackPress, onActivityResult and getTargetFragment forward to it,
 * and onAppExit clears it. The jumpTo methods pass UriBuilder URIs to openUri, which fires an
 * ACTION_VIEW intent.
 */
package com.dalralia.ireadersdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.zhangyue.iReader.app.APP;
import com.zhangyue.iReader.app.IreaderApplication;
import com.zhangyue.iReader.thirdplatform.SdkManager;
import com.zhangyue.iReader.ui.fragment.NovelFragment;
import com.zhangyue.iReader.ui.fragment.base.BaseFragment;

import java.lang.reflect.Method;

import task.TaskRunner;

import route.UriBuilder;

public class IreaderApi {
    /**
     * Cached store fragment. Because it is static, it outlives any single host Activity until
     * onAppExit sets it to null.
     */
    public static NovelFragment novelFragment;

    /**
     * 初始化阅读器
     * @param app 主App的app
     * @param appID 传给SdkManager的appId
     */
    public static void onCreate(final Application app, final String appID) {
        TaskRunner.run(new Runnable() {

            @Override
            public void run() {
                // Any Throwable is caught and passed to LOG.e, not rethrown, so a failed
                // initialization never reaches the caller.
                try {
                    // The reader's Application onCreate runs before SdkManager.initSdk, in this
                    // order.
                    IreaderApplication.getInstance().onCreate();
                    SdkManager.initSdk(appID);
                } catch (Throwable e) {
                    LOG.e(e);
                }
            }
        });
    }

    /**
     * 作为主工程的attachBaseContext进行调用
     * @param app 主app的application 
     */
    public static void attachBaseContext(final Application app) {
        TaskRunner.run(new Runnable() {

            @Override
            public void run() {
                try {
                    // 通过反射把主app的baseContext挂到阅读器的Application上
                    Method attach = Application.class.getDeclaredMethod("attach", Context.class);
                    attach.setAccessible(true);
                    attach.invoke(IreaderApplication.getInstance(), app.getBaseContext());
                    IreaderApplication.getInstance().initLife(app);
                } catch (Throwable e) {
                    LOG.e(e);
                }

            }
        });

    }

    public static void onAppExit() {
        // Clearing the cache first makes the next getNovelBookStoreFragment build a new fragment.
        // APP.onAppExit is called only if APP reports it is initialized.
        novelFragment = null;
        if (APP.isInited()) {
            APP.onAppExit(true);
        }
    }

    /**
     * 返回键处理
     */
    public static boolean onBackPress() {
        // The cached store fragment takes precedence and its h() result is returned. Otherwise
        // APP's current fragment decides. false means neither handled the key.
        if (novelFragment != null) {
            return novelFragment.h();
        }
        if (APP.getCurrFragment() != null) {
            return APP.getCurrFragment().onBackPress();
        }
        return false;
    }

    /**
     * 获取在线阅读器主标签Fragment容器
     */
    public static Fragment getNovelMainFragment() {
        Bundle bundle = new Bundle();
        // The "type" value selects the view. This class uses "main", "channel", "bookStore" and
        // "bookShelf".
        bundle.putString("type", "main");
        return NovelFragment.b(bundle);
    }

    /**
     * 获取在线阅读器分类下面的Fragment
     * 
     * @param key 需要打开的标签标识
     */
    public static Fragment getNovelChannelFragment(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "channel");
        // The channel key travels under "key". The no-argument overload passes "ch_feature".
        bundle.putString("key", key);
        return NovelFragment.b(bundle);
    }

    /**
     * 获取在线阅读器分类下面的Fragment,默认打开分类标签为ch_feature
     * 
     * @return Fragment
     */
    public static Fragment getNovelChannelFragment() {
        return getNovelChannelFragment("ch_feature");
    }

    /**
     * 获取在线阅读器的书城Fragment
     * 
     * @return Fragment
     */
    public static Fragment getNovelBookStoreFragment() {
        // The cached fragment is reused unless it is missing or its j() returns null. In that case
        // a new one is built and cached.
        if (novelFragment == null || novelFragment.j() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "bookStore");
            novelFragment = NovelFragment.b(bundle);
            return novelFragment;
        }
        return novelFragment;
    }

    /**
     * 获取在线阅读器的书架Fragment
     * 
     * @return Fragment
     */
    public static Fragment getNovelBookShelfFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "bookShelf");
        return NovelFragment.b(bundle);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach only the cached store fragment. If none was ever created, they are
        // dropped.
        if (novelFragment != null) {
            novelFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 目前总是返回null
     * 
     * @return BaseFragment
     */
    public static BaseFragment getTargetFragment() {
        if (novelFragment != null) {
            novelFragment.j();
        }
        return null;
    }

    /**
     * 外部数据直接打开阅读打开阅读界面
     */
    public static synchronized boolean openUri(Context context, String path) {
        // A null context or an empty path returns false without starting anything. The method is
        // synchronized on the class.
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(path);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转电子书书架(档案室)
     */
    public static void jumpToBookShelf(Context context) {
        // 100 is the default backType here and in jumpToBookStoreTab, jumpToBookChannel and
        // jumpToReadBook.
        jumpToBookShelf(context, 100);
    }

    /**
     * 跳转电子书书架(档案室)
     * 
     * @param backType 返回的类型
     */
    public static void jumpToBookShelf(Context context, int backType) {
        // The second argument, 0 here and 1 in jumpToBookStoreTab, is the only difference between
        // the two tab URIs.
        String uri = UriBuilder.buildTabUri(backType, 0);
        openUri(context, uri);
    }

    /**
     * 跳转电子书城
     */
    public static void jumpToBookStoreTab(Context context) {
        jumpToBookStoreTab(context, 100);
    }

    /**
     * 打开ActivityBookShelf
     * 
     * @param uri 传给ActivityBookShelf的uri,可为null
     */
    @TargetApi(4)
    public static void openBookShelf(Context context, Uri uri) {
        if (context == null) {
            return;
        }
        String pkgName = context.getPackageName();
        Intent ex = new Intent();
        // The explicit intent names a class inside the host package, so that Activity must be
        // declared in the host's manifest. A null uri leaves the intent without data.
        ex.setClassName(pkgName, "com.zhangyue.iReader.bookshelf.ui.ActivityBookShelf");
        ex.setPackage(pkgName);
        if (uri != null) {
            ex.setData(uri);
        }
        context.startActivity(ex);
    }

    /**
     * 跳转电子书城
     * 
     * @param backType 返回的Fragment
     */
    public static void jumpToBookStoreTab(Context context, int backType) {
        String uri = UriBuilder.buildTabUri(backType, 1);
        openUri(context, uri);
    }

    /**
     * 跳转电子书书城分类界面
     * 
     * @param audit 需要打开的分类key
     */
    public static void jumpToBookChannel(Context context, String audit) {
        // audit is the channel key placed in the built URI.
        String uri = UriBuilder.buildChannelUri(100, audit);
        openUri(context, uri);
    }

    /**
     * 跳转到指定书籍
     * 
     * @param bookPath 书籍路径
     */
    public static void jumpToReadBook(Context context, String bookPath) {
        // bookPath is handed to UriBuilder as given, and any failure to open it surfaces only as
        // openUri returning false.
        String uri = UriBuilder.buildReadBookUri(bookPath, 100);
        openUri(context, uri);
    }

    /**
     * 启动阅读器
     */
    public static void startIreader(Activity activity) {
        Intent intent = new Intent();
        // Unlike openBookShelf, this has no null check and sets no package or data, so activity
        // must not be null.
        intent.setClassName(activity.getPackageName(), "com.zhangyue.iReader.bookshelf.ui.ActivityBookShelf");
        activity.startActivity(intent);
    }
}
