/*
 * Screen callbacks that NewTeamPresenter calls with the user record, the commission summary and
 * the URL string.
 */
package com.velvotra.newteam;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.newteam.data.ExtensionCommissionEntity;
import com.garnevio.entity.SelectUserEntity;

public interface NewTeamView extends BaseView {

    public void getUser(SelectUserEntity selectUserEntity);

    public void getCommission(ExtensionCommissionEntity extensionCommissionEntity);

    public void getUrl(String url);
}
