/*
 * Callbacks the member list presenter invokes after each page arrives, in the order setUserLevel,
 * setMaxPage, setListData.
 */
package com.garnevio.ui.channel.personlist;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AdmintorEntity;

import java.util.List;

public interface ChannelPersonListView extends IBaseView  {
  public   void setListData(List<AdmintorEntity> list);
  public void  setUserLevel(String level);
  public  void  setMaxPage(int maxPage );

}
