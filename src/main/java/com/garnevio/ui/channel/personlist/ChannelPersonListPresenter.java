/*
 * Requests one page of ten guild members of a given role type for the logged-in user. The result
 * reaches the view in a fixed order: role level, total pages, then rows. The rows come last
 * because setListData copies the level into the row holder. A loading dialog is passed with the
 * request. Errors are ignored, and nothing is delivered while no view is attached.
 */
package com.garnevio.ui.channel.personlist;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AdmintorEntity;
import com.garnevio.entity.MannageEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChannelPersonListPresenter extends BasePresenter<ChannelPersonListView> {
  public void getData(String guildId, String type, int page) {
    // The page number and the page size of 10 are sent as strings, together with the logged-in
    // user's uid.
    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).managerList(UserInfoUtil.getUserInfo().getUid(), guildId, page + "", "10", type), new Observer<MannageEntity<PageEntity<AdmintorEntity>>>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(MannageEntity<PageEntity<AdmintorEntity>> s) {
        if (getView() != null) {
          List<AdmintorEntity> list = s.getData().getData();
          getView().setUserLevel(s.getRoleType() + "");
          getView().setMaxPage(s.getData().getTotalPages());
          getView().setListData(list);

        }

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    }, CustomDialogUtil.showLoadDialog(mContext, ""));
  }
}
