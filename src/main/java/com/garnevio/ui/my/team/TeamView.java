/*
 * Defines the callbacks TeamPresenter uses to deliver user data, commission totals and a domain
 * string to the activity.
 */
package com.garnevio.ui.my.team;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ExtensionCommissionEntity;
import com.garnevio.entity.SelectUserEntity;

public interface TeamView extends IBaseView {
void getUser(SelectUserEntity user);
void getCommission(ExtensionCommissionEntity commission);
void getUrl(String url);
}
