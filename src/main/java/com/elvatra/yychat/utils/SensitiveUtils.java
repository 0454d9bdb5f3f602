/*
 * Decides whether content may be published by checking it against a sensitive-word list cached in
 * the local database as a JSON array. A match shows a tip dialog and rejects the content. With no
 * cache yet, it requests the list from the server, stores it for later calls, and rejects the
 * current content.
 */
package com.elvatra.yychat.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.db.DbUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SensitiveUtils {

    /**
     * When the cache is empty, mContext must be an XBaseActivity, because it is cast for the
     * request; content must be non-null.
     */
    public static boolean CheckIsSensitive(String content, Context mContext) {
        String s = DbUtils.getInstance().loadInfoByTag("sensitive");
        if (!StringUtils.isEmpty(s)) {
            List<String> sensitive = new Gson().<List<String>>fromJson(s, new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < sensitive.size(); i++) {
                // Matching is a case-sensitive substring search, and an empty string in the list
                // would match every content.
                if (content.contains(sensitive.get(i))) {
                    MyDialogUtils.showMgTips(mContext,"该内容涉及敏感词汇,不可发布",Color.parseColor("#0B69FF"),"知道了");
                    return false;
                }
            }
            return true;
        } else {
            // 本地没有敏感词缓存时先从服务器拉取，本次不允许发布
            Api api = BaseApi.createApi(Api.class);
            BaseApi.request((XBaseActivity) mContext, api.getSensitive(), new Observer<CommonEntity<List<String>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<List<String>> entity) {
                    DbUtils.getInstance().saveInfo("sensitive",new Gson().toJson(entity.getData()));
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("----....>", String.valueOf(e.getMessage()));
                }

                @Override
                public void onComplete() {

                }
            });
        }
        // Reached only by the fetch branch: the result is false whatever the request later
        // delivers, so the user has to try again once the list is stored.
        return false;
    }
}
