/*
 * Serves the contribution page controller by fetching billboard pages for the current range and
 * anchor, 50 per request. Its observer wraps the controller's observer. When the response reports
 * page 1, up to three leading entries are moved out of the page and sent to the view as the
 * header, and the rest is forwarded. Other callbacks pass straight through. setType and
 * setAnchorId should be called before any request, since both fields go into every call.
 */
package com.garnevio.ui.live.contributionList;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.channel.BillBoardEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ContributionListPresenter extends BasePresenter<ContributionListView> implements BPageController.OnRequest{
    /**
     * Range value sent with each request; "day" until setType changes it.
     */
    private String type="day";
    String anchorId;
    public  void setAnchorId(String anchorId){
        this.anchorId=anchorId;
    }
    @Override
    public void init(Intent intent) {

    }
    /**
     * Ints other than 0, 1 and 2 leave the current range unchanged.
     */
    public void setType(int i){
        switch (i){
            case 0:
                type="day";
                break;
            case 1:
                type="week";
                break;
            case 2:
                type="total";
                break;

        }
    }

    @Override
    public void onRequest(int page,      final Observer observer) {
        // mContext is cast to XBaseActivity, so this presenter must be attached to such an
        // activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getBillBoard(type,anchorId, page,50), new Observer<CommonEntity<PageEntity<BillBoardEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(CommonEntity<PageEntity<BillBoardEntity>> pageEntityCommonEntity) {

                // The first page's top three entries are split off for the header
                if (pageEntityCommonEntity.getData().getPage() == 1) {
                    List<BillBoardEntity> list = new ArrayList<>();
                    // Taking index 0 each time keeps rank order. A page of 50 gives a header of
                    // entries 0 to 2 and forwards 47 rows; a page of 2 sends both to the header
                    // and forwards an empty list.
                    if (pageEntityCommonEntity.getData().getData().size()>=3){
                        for (int i = 0; i < 3; i++) {
                            list.add(pageEntityCommonEntity.getData().getData().get(0));
                            pageEntityCommonEntity.getData().getData().remove(0);
                        }
                    }else {
                        int size =pageEntityCommonEntity.getData().getData().size();
                        for (int i= 0;i<size;i++){
                            list.add(pageEntityCommonEntity.getData().getData().get(0));
                            pageEntityCommonEntity.getData().getData().remove(0);
                        }
                    }
                    // With no attached view the header is skipped, but the trimmed page is still
                    // forwarded.
                    if (getView()!=null) getView().setBillBoardTop(list);
                }
                // The same entity, now without its header entries, goes to the controller, so
                // those entries never show as rows.
                observer.onNext(pageEntityCommonEntity);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });

    }
}
