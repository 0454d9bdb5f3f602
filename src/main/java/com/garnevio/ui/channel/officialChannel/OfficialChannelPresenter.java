/*
 * Fetches problem entries from the channel API and passes the response's data list to the view's
 * getList. Nothing is passed while no view is attached. Subscription, error and completion
 * callbacks do nothing, so a failed request leaves the screen unchanged.
 */
package com.garnevio.ui.channel.officialChannel;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.yychat.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.ImProblemEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OfficialChannelPresenter extends BasePresenter<OfficialChannelView> {
  /**
   * Both arguments go to the API unchanged; the activity always passes a null id.
   */
  public void getImProblem(String id , String problemName) {
    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getImProblem(id,problemName), new Observer<CommonEntity<List<ImProblemEntity>>>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(CommonEntity<List<ImProblemEntity>> s) {
        // The view check drops a response that arrives after the view has detached.
        if (getView() != null) {
          getView().getList(s.getData());
        }

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
  }
}
