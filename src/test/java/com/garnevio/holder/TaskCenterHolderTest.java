/*
 * Binds one TaskListEntity to a row built by TaskCenterHolder and checks the task number label,
 * the third picture slot and the overflow count. The holder creates its view inside a bare
 * FrameLayout of a plain activity, with no RecyclerView around it. The backend is started and
 * logged in before the test and stopped after it.
 */
package com.garnevio.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.TaskListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** A task-center row: a guild task of Alice's with five pictures shows its number, three pictures and the rest's count. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterHolderTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void rowShowsTheTaskWithItsPictures() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // create gets a parent layout and a null second argument; the returned holder's itemView
        // is what every assertion reads.
        XViewHolder row = new TaskCenterHolder(host).create(new FrameLayout(host), null);
        TaskListEntity task = new TaskListEntity();
        task.setUserId("1");
        task.setUname("Alice");
        task.setReference("0");
        task.setGuildId("1");
        task.setNumber("T100");
        task.setName("Sing a song");
        task.setTaskName("Live");
        task.setContent("Ten minutes");
        task.setStartTime("2024-05-01 10:00:00");
        // Five comma-separated pictures: three slots are shown, and the count reads +2 for the two
        // left over.
        task.setImg("a.png,b.png,c.png,d.png,e.png");
        task.setOnLineState(1);
        row.onBindItemData(task, 0);
        assertEquals("任务编号：T100", ((TextView) row.itemView.findViewById(R.id.tv_task_sn)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_image3).getVisibility());
        TextView more = row.itemView.findViewById(R.id.tv_image_num);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("+2", more.getText().toString());
    }
}
