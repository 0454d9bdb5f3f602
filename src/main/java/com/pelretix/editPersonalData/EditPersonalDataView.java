/*
 * Callbacks the presenter uses to report a saved profile and clear the busy flag.
 */
package com.pelretix.editPersonalData;

import com.garnevio.baselibrary.mvp.BaseView;

public interface EditPersonalDataView extends BaseView {

    /*
修改成功
 */
    void updateSuccess();

    void setIsLoading(boolean b);


}
