/*
 * Serves the task center. It pages the task list using the fragment's current filters, fetches the
 * type list, release roles, member price and member info, and hands results back through
 * TaskCenterView. Each request builds an Api with BaseApi.createApi and runs it against mContext
 * cast to XBaseActivity, so the host must be one. Membership data is fetched in a fixed order:
 * getMemberPrice must succeed before getUserReleaseMember starts, so setMemberPrice always runs
 * before setReleaseMember.
 */
package com.garnevio.ui.fragment.taskFragment.taskCenter;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.CenterTypeEntity;
import com.garnevio.entity.MemberPriceEntity;
import com.elvatra.yychat.entity.UserReleaseMemberEntity;
import com.garnevio.entity.YserReleaseRole;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TaskCenterPresenter extends BasePresenter<TaskCenterView> implements BPageController.OnRequest {

    private BPageController pageController;
    private String type;

    /**
     * Each call stores the given string, replaces the previous page controller with a new one on
     * the view's recycler view, and refreshes.
     */
    public void init(String type) {
        this.type = type;
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        Api api = BaseApi.createApi(Api.class);
        // Filters are read from the view when each page is requested, so later pages use whatever
        // values are current at that moment. The last argument is empty here, while the
        // administration screen passes a user id in that slot.
        BaseApi.request((XBaseActivity) mContext, api.searchTask(page + "", "10", getView().getend_time(), getView().getkey(),
                getView().getreference(), getView().getstart_time(),
                getView().gettype(), ""), observer);
    }

    //任务类型列表
    public void getType() {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.getTaskType(), new Observer<CommonEntity<List<CenterTypeEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<CenterTypeEntity>> s) {
                // There is no isSuccess check, so whatever data arrives replaces the fragment's
                // type list, while an error leaves the list as it was.
                getView().setData(s.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //查询用户是否是团队成员
    public void getUserReleaseRole(String userId) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.getUserReleaseRole(userId), new Observer<CommonEntity<YserReleaseRole>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<YserReleaseRole> s) {
                // Only a successful response updates the buttons; failures and errors leave them
                // unchanged.
                if (s.isSuccess()) {
                    getView().setView(s.getData());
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

    public void insertInfo(String id, String introduction, String memberId) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.insertInfo(id, introduction, memberId), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity s) {
                // The server message is shown whether or not the call succeeded.
                XToastUtil.showToast(s.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void openTaskMember(String id, String userId) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.openTaskMember(id, userId), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity s) {

                XToastUtil.showToast(s.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getUserReleaseMember(String userId) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.getUserReleaseMember(userId), new Observer<CommonEntity<UserReleaseMemberEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onNext(CommonEntity<UserReleaseMemberEntity> s) {
                // On failure nothing happens, so the member button opens neither the dialog nor
                // the member screen.
                if(s.isSuccess()){
                    getView().setReleaseMember(s.getData());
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

    public void getMemberPrice() {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.getMemberPrice(), new Observer<CommonEntity<MemberPriceEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MemberPriceEntity> s) {
                if(s.isSuccess()){
                    getView().setMemberPrice(s.getData());
                    // The member-info request starts only after the price is stored, because the
                    // dialog text uses that price.
                    getUserReleaseMember(UserInfoUtil.getUserInfo().getUid());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error toast appears only when there is a message to show.
                if(e!=null&&e.getMessage()!=null){
                    XToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void userOverduelist(String userId) {
        Api api = BaseApi.createApi(Api.class);
        // Both the response and any errors are ignored.
        BaseApi.request((XBaseActivity) mContext, api.userOverduelist(userId), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> s) {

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
