package com.garnevio.ui.channel.chanlBroadcast;

import com.elvatra.mvpframework.view.IBaseView;

public interface ChanlBroadcastView extends IBaseView{
    /**
     * isHave is true when a matching broadcast was found, and id is that broadcast's id.
     */
    public void checkSuccess(boolean isHave,String id);
    public void closeSuccess();
}
