/*
 * Receives the rules HTML that the task screen shows in its dialog.
 */
package com.garnevio.ui.live.newTask;

import com.elvatra.mvpframework.view.IBaseView;

public interface NewTaskView extends IBaseView {
    void setWebString(String data);
}
