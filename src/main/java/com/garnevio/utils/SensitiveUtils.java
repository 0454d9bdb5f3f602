/*
 * Checks text against a list of sensitive words cached in the local store under the tag
 * "sensitive". On a hit it shows a tips dialog and returns false; on no hit it returns true. With
 * no cached list it starts a server request that saves the list for later calls, and returns false
 * for this call.
 */
package com.garnevio.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.common.ApiChannel;
import com.garnevio.utils.db.DbUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SensitiveUtils {

    public static boolean CheckIsSensitive(String str,Context context){

        String sensitiveJson =DbUtils.getInstance().loadInfoByTag("sensitive");
        if (!StringUtils.isEmpty(sensitiveJson)){
            List<String> sensitiveList=new Gson().fromJson(sensitiveJson, new TypeToken<List<String>>(){}.getType());
            for (int i = 0; i <sensitiveList.size() ; i++) {
                // A plain, case-sensitive substring test: "abc" is caught by the word "b", and an
                // empty word in the list matches every text.
                if(str.contains(sensitiveList.get(i))){
                    MyDialogUtils.showMgTips(context, "该内容涉及敏感词汇,不可发布", Color.parseColor("#0B69FF"), "知道了");
                    return false;
                }
            }
            return  true;
        }else{
            // This branch needs the context to be an XBaseActivity, or the cast throws
            // ClassCastException.
            XBaseActivity xBaseActivity= (XBaseActivity) context;
            Observable<CommonEntity<List<String>>> observable = BaseApi.createApi(ApiChannel.class).getSensitive();
            BaseApi.request(xBaseActivity, observable, new Observer<CommonEntity<List<String>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<String>> entity) {
                    // Stores the fetched list as JSON, so the next call takes the cached branch
                    // above.
                    DbUtils.getInstance().saveInfo("sensitive",new Gson().toJson(entity.getData()));
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("----....>",String.valueOf(e.getMessage()));
                }

                @Override
                public void onComplete() {

                }
            });
        }
        // Reached right after the request starts, before any reply, so the caller gets false
        // whether or not the fetch later succeeds.
        return  false;
    }
}
