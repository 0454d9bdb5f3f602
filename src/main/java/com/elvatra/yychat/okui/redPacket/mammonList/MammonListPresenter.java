/*
 * Supplies pages for the ranking list and, on the first page, a separate one-item request for the
 * header. Both come from the same mammonList endpoint, filtered by the view's year.
 */
package com.elvatra.yychat.okui.redPacket.mammonList;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.os.MammontListBPageController;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.MammonListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MammonListPresenter extends BasePresenter<MammonListView> implements MammontListBPageController.OnRequest {

    @Override
    public void onRequest(int page, Observer observer) {
        // Page 1 also fetches the header entry.
        if (page==1){
            //只查一条头布局
            getone();
        }
        // The page size is a static value shared with the controller. getone sets it to 1, so this
        // reset must come after it to leave 10 for list paging.
        MammontListBPageController.setPageSize(10);
        Integer year = getView().getyear();
        // Every query value is sent as a string: the year, the page and a size of 10. Results flow
        // to the controller's observer.
        BaseApi.request(BaseApi.createApi(Api.class).mammonList(XUriUtil.getRedPacket_Url() + "app/redPacket/statistics/mammonList", year + "", page + "", "" + 10), observer);

    }
    private  void getone(){
        Integer year = getView().getyear();
        MammontListBPageController.setPageSize(1);
        // Page 1 with size 1 returns only the top entry, which goes to setOne if the view is still
        // attached. Errors are dropped.
        BaseApi.request(BaseApi.createApi(Api.class).mammonList(XUriUtil.getRedPacket_Url() + "app/redPacket/statistics/mammonList", year + "", "" + 1, "" + 1),
                new Observer<CommonEntity<PageEntity<MammonListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<MammonListEntity>> data) {
                        if (getView()!=null){
                            getView().setOne(data.getData());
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
