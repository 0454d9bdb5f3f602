/*
 * Shows the list of community tasks and reacts to the events fired by their buttons.
 * CommnuityTaskPresenter fetches the list once the listeners are set up, and again whenever a
 * TaskFinishBean event arrives; the result comes back through loadTaskListSuccess. Tapping a
 * task's button in CommnuityTaskHolder posts a TaskToGoEventBean, and onTaskTodo turns that into
 * navigation. The fragment must stay registered on the default EventBus from onCreate to onDestroy
 * to receive either event.
 */
package com.garnevio.ui.circle.commnuitytaskfragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.circle.TaskFinishBean;
import com.garnevio.ui.circle.commnuitytaskfragment.data.CommnuityTaskBean;
import com.garnevio.ui.publish.publishActivity.NewPublishActivity;
import com.garnevio.utils.CircleTaskManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommnuityTaskFragment extends BaseFragment<CommnuityTaskPresenter> implements CommnuityTaskView {

    XRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from create to destroy, so events arrive even while the fragment is
        // not visible. The unregister in onDestroy must stay paired with this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_commnuitytask_layout;
    }

    @Override
    protected CommnuityTaskPresenter createPresenter() {
        return new CommnuityTaskPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.getAdapter().bindHolder(new CommnuityTaskHolder());
        recyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404,"暂无可接的社区任务~"));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The first fetch happens here, because initData is empty.
        mPresenter.getTaskList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskTodo(TaskToGoEventBean taskToGoEventBean){
        if(taskToGoEventBean != null){
            // The type is stored in CircleTaskManager for every event, including types the switch
            // below ignores.
            CircleTaskManager.task_type  = taskToGoEventBean.getType();
            switch (taskToGoEventBean.getType()){
                case "1" :
                case "2" :
                    // Types 1 and 2 open the publish screen, and types 3 to 6 close the host
                    // activity instead. Any other type only updates task_type.
                    startActivity(new Intent(getActivity(), NewPublishActivity.class));
                    break;
                case "3" :
                case "4" :
                case "5" :
                case "6" :
                    getActivity().finish();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskFinish(TaskFinishBean taskFinishBean){
        mPresenter.getTaskList();
    }

    @Override
    public void loadTaskListSuccess(List<CommnuityTaskBean> listBeans) {
        recyclerView.getAdapter().setData(0, listBeans);
    }
}
