/*
 * Sends the edited profile to the server and, on success, copies the same values into the cached
 * user info so other screens read them. Each outcome reports back to the view: success calls
 * updateSuccess and then clears the busy flag, while both error callbacks only clear it. A loading
 * dialog from LoadingUtil accompanies the request.
 */
package com.pelretix.editPersonalData;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.api.SettingApi;
import com.pelretix.editPersonalData.data.UpdateUserNetWorkBean;

import io.reactivex.disposables.Disposable;

public class EditPersonalDataPresenter extends BasePresenter<EditPersonalDataView> {


    /*
    完善用户信息
     */
    public void upDataUser(String localPath,String name, String sex, String autograph, String country) {
        // The bean's argument order differs from this method's: the avatar value moves to fourth
        // place after the signature, and a constant "3" is appended.
        UpdateUserNetWorkBean updateUserNetWorkBean = new UpdateUserNetWorkBean(name, sex, autograph, localPath, country, "3");
        BaseApi.request(BaseApi.createApi(SettingApi.class).UpDataUser(updateUserNetWorkBean), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onErrorCode(Throwable ex) {
                if (getView() != null) {
                    getView().setIsLoading(false);
                }
            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                // An empty avatar value means none was uploaded, so the cached avatar stays as it
                // was.
                if (!StrUtils.isEmpty(localPath)) {
                    UserInfoManager.getUserInfo().setImgPath(localPath);  //设置头像
                }
                UserInfoManager.getUserInfo().setName(name);  // 昵称
                UserInfoManager.getUserInfo().setSex(sex);
                UserInfoManager.getUserInfo().setAutograph(autograph); //个性签名
                UserInfoManager.getUserInfo().setCountry(country);
                ToastUtils.show(objectCommonEntity.getMsg());  //提示信息
                // getView() can return null, so each use is guarded; updateSuccess closes the
                // activity before the flag is cleared.
                if (getView() != null) {
                    getView().updateSuccess();
                    getView().setIsLoading(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().setIsLoading(false);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }


}
