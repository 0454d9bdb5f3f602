/*
 * Loads bill pages for the activity through a page controller. init wraps the view's XRecyclerView
 * in a BPageController and triggers the first refresh, and the controller calls back onRequest
 * with a page number. onRequest joins the selected tags with commas and sends them with type, the
 * page and a page size of 20 to getBillsByType. The activity calls setType and setList before each
 * refresh so the request carries the current filters.
 */
package com.garnevio.ui.my.accounting.bill;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

import java.util.List;

public class MyBillPresenter extends BasePresenter<MyBillView> implements BPageController.OnRequest {

    private BPageController pageController;
    //选中搜索项
    private List<String> list;
    //交易分类 全部 类型
    //    INCOME    收入
    //    EXPEND    支出
    private String type;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Requires an attached view, whose list the controller drives; refreshData before init would
     * hit a null controller.
     */
    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(0);
        pageController.setRequest(this);
        refreshData();
    }

    public void refreshData() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        String getStrList = "";
        // A null or empty tag list sends an empty string. Otherwise ["TASK_BILL", "GIFT_BILL"]
        // becomes "TASK_BILL,GIFT_BILL".
        if (!(list == null || list.size() == 0)) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                if (i != list.size() - 1) {
                    sb.append(",");
                }
            }
            getStrList = sb.toString();
        }
        // mContext is cast to XBaseActivity for the request, and a loading dialog is created for
        // each page fetched.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getBillsByType(getStrList, type,
                page, 20),
                observer, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
