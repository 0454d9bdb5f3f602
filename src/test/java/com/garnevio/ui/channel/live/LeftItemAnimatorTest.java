/*
 * Checks that a list using LeftItemAnimator drops a removed row. A three-row adapter over a plain
 * list of strings is laid out, the first string is removed and reported with notifyItemRemoved,
 * and after a second layout the list must hold two child views. The test needs no backend: it
 * builds the RecyclerView directly on the application context.
 */
package com.garnevio.ui.channel.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeftItemAnimatorTest {

    @Test
    public void aRemovedRowLeavesTheList() {
        List<String> rows = new ArrayList<>(Arrays.asList("a", "b", "c"));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setItemAnimator(new LeftItemAnimator());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. A
                // bare TextView is enough, since binding only sets its text.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        layout(list);
        // The data must change before notifyItemRemoved, so that getItemCount already reads 2 when
        // the removal is processed on the next layout.
        rows.remove(0);
        list.getAdapter().notifyItemRemoved(0);
        layout(list);
        assertEquals(2, list.getChildCount());
    }

    /**
     * Exact measure specs give the list a real 1080 by 1920 size, so the layout manager can create
     * a child view for each row; a zero size would leave no children to count.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
